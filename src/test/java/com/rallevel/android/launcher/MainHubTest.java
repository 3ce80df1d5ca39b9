/*
 * Drives MainActivity under Robolectric against the StandInServer and checks four things: the hub
 * shows the server's car data, the re-login overlay appears on a stale token and its button leads
 * home, the upgrade dialog appears only for a version other than the installed one and its confirm
 * button downloads the package, and each hub entry starts its screen. Every test logs in through
 * TestSession first. It then opens the hub and polls with await until replies and pushes, which
 * arrive on other threads, have reached the main looper. setUp and tearDown reset the shared state
 * that would otherwise leak into the next test: the server's upgrade offer, the CommonDialog
 * singleton, the activity and the push socket.
 */
package com.rallevel.android.launcher;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.awaitStarted;
import static com.rallevel.android.launcher.AccountJobsTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;
import com.rallevel.android.launcher.ui.activity.bind.DeviceBindActivity;
import com.rallevel.android.launcher.ui.activity.drive.DrivingHabitsActivity;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.MaintenanceAssistantActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceCertificationUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceReviewActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.PreventLootingActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersCredentialsUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersReviewActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.PreventTheftActivity;
import com.rallevel.android.launcher.ui.activity.testSpeed.SelectCarActivity;
import com.rallevel.android.launcher.ui.activity.tire.TirePressureActivity;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.HomeActivity;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.app.AppRequest;
import com.rallevel.workflow.app.upgrade.LauncherUpgrade;
import com.rallevel.workflow.receiver.ReceiverDataFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 7, 8 and 34: the main hub's data, the re-login overlay, the upgrade dialog; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainHubTest {

    /**
     * One server serves the whole JVM, so its per-test settings (upgrade offer, user records) must
     * be reset in setUp and tearDown.
     */
    private StandInServer server;
    /**
     * Stays null in a test that never calls openMain, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestSession.server();
        // Clears any upgrade offer left by an earlier test, so the hub's start-up check does not
        // open an upgrade dialog in place of the dialog a test waits for.
        server.setUpgrade(null, null);
        // CommonDialog is a singleton, so a dialog it showed in the previous test can still be up.
        CommonDialog.getInstance().dismissDialog();
    }

    @After
    public void tearDown() {
        server.setUpgrade(null, null);
        if (controller != null) {
            // Destroying the hub ends its subscriptions before the next test opens a new one.
            controller.pause().stop().destroy();
        }
        // Closes the push socket the hub opened, so the next test's connections count starts from
        // its own login.
        ReceiverDataFlow.getInstance().release();
    }

    private MainActivity openMain() {
        // setup() runs create, start, postCreate, resume and visible, so the hub's start-up
        // requests are sent here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void mainShowsTheCarDataTheServerHolds() throws Exception {
        String phone = "13900000201";
        TestSession.loggedIn(phone, "pass1234");
        server.setCarData(phone, "520", "L", "12345", "41");
        MainActivity main = openMain();
        // Waits for the push socket first, so the car data assertions below run after the
        // connection exists.
        await(() -> server.connections(phone) > 0); // the push socket
        // The car data comes back asynchronously, so the first value is polled for; the other
        // three are then only checked once.
        await(() -> shows(main.getWindow().getDecorView(), "12345"));
        assertTrue(shows(main.getWindow().getDecorView(), "520"));
        assertTrue(shows(main.getWindow().getDecorView(), "41"));
        assertTrue(shows(main.getWindow().getDecorView(), "L"));
        // no device bound: the bind dialog is offered
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Without a bound device the latest dialog carries the unbind message.
        assertEquals(main.getString(R.string.dialog_content_unbind), dialogMessage(ShadowDialog.getLatestDialog()));
        // CAMERA is granted before the ok click, and the test then expects DeviceBindActivity to
        // be started.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_tv).performClick();
        awaitStarted(main, DeviceBindActivity.class);
    }

    @Test
    public void logoutCodeShowsTheOverlayAndItsButtonReturnsHome() throws Exception {
        String phone = "13900000202";
        TestSession.loggedIn(phone, "pass1234");
        server.registerUser(phone, "pass1234"); // a login elsewhere: the app's token is stale now
        MainActivity main = openMain();
        // A one-element array lets the lambda hand the found button out of the await condition.
        final View[] button = new View[1];
        await(() -> (button[0] = overlayButton()) != null);
        button[0].performClick();
        // Checked at once: the other start-up request's logout reply, still to come, shows the overlay again.
        assertNull(overlayButton());
        // The button's click starts HomeActivity and clears the stored token to the empty default.
        awaitStarted(main, HomeActivity.class);
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        // The local login flag is cleared too, not just the token.
        assertFalse(LocalBusiness.getLocalBusiness().isLogin());
    }

    @Test
    public void upgradeDialogForANewerVersionOnlyAndConfirmDownloads() throws Exception {
        String phone = "13900000203";
        TestSession.loggedIn(phone, "pass1234");
        server.user(phone).obeId = "OBE0203"; // bound: the bind dialog stays away
        byte[] apk = "stand-in package".getBytes("UTF-8");
        server.setUpgrade("1.0", server.putFile("app.apk", apk)); // the installed version
        // A bare Activity hosts the version check, so the first request runs without the hub and
        // its own start-up dialogs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean answered = new AtomicBoolean();
        // requestSuccess fires whether or not a dialog follows; the flag only marks that the reply
        // has been handled.
        LocalBusiness.getLocalBusiness().requestAppUpgrade(host, new AppRequest.CheckUpdateCallback() {
            @Override
            public void requestSuccess(CheckUpdateResponse data) {
                answered.set(true);
            }

            @Override
            public void requestError(String msg, int code) {
            }
        });
        await(answered::get);
        // The server offers the installed version (1.0), so no dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());

        // Offering 1.1, newer than the installed 1.0, makes the hub's start-up check show the
        // new-version dialog.
        server.setUpgrade("1.1", server.putFile("app.apk", apk));
        MainActivity main = openMain();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.common_new_version), dialogMessage(dialog));
        dialog.findViewById(R.id.dialog_ok_tv).performClick();
        // The download is expected in the app's external Downloads directory under
        // LauncherUpgrade.APK_NAME.
        File target = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), LauncherUpgrade.APK_NAME);
        await(target::exists);
        // The file must match the bytes the server holds byte for byte, and the dialog must close
        // once confirm is pressed.
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void entriesOpenTheirScreensAndDocumentsComeFirst() throws Exception {
        String phone = "13900000204";
        TestSession.loggedIn(phone, "pass1234");
        MainActivity main = openMain();
        // unbound: anti-theft offers the bind dialog instead of a screen
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The bind dialog is closed first. The device is then marked bound both locally (bind_id)
        // and on the server, so the entries below open screens instead of offering to bind.
        CommonDialog.getInstance().dismissDialog();
        SharedPreferencesUtils.setParam("bind_id", "OBE0204");
        server.user(phone).obeId = "OBE0204";

        click(main, R.id.main_prevent_theft);
        // With no audit value set, anti-theft opens the credentials upload screen with audit_state
        // 0. Each later click follows the server's current audit value: "1" opens the review
        // screen and "2" opens the anti-theft screen itself.
        assertEquals(0, awaitStarted(main, OwnersCredentialsUploadActivity.class).getIntExtra("audit_state", -1));
        server.user(phone).theftAudit = "1";
        click(main, R.id.main_prevent_theft);
        assertEquals("MainActivity", awaitStarted(main, OwnersReviewActivity.class).getStringExtra("states"));
        server.user(phone).theftAudit = "2";
        click(main, R.id.main_prevent_theft);
        awaitStarted(main, PreventTheftActivity.class);

        click(main, R.id.main_prevent_looting);
        // Anti-robbery follows the same three steps, driven by robberyAudit.
        assertEquals(0, awaitStarted(main, InsuranceCertificationUploadActivity.class).getIntExtra("audit_state", -1));
        server.user(phone).robberyAudit = "1";
        click(main, R.id.main_prevent_looting);
        assertEquals("MainActivity", awaitStarted(main, InsuranceReviewActivity.class).getStringExtra("states"));
        server.user(phone).robberyAudit = "2";
        click(main, R.id.main_prevent_looting);
        awaitStarted(main, PreventLootingActivity.class);

        // The remaining entries start their screens with no precondition.
        click(main, R.id.main_user_info);
        awaitStarted(main, UserInfoActivity.class);
        click(main, R.id.main_test_speed);
        awaitStarted(main, SelectCarActivity.class);
        click(main, R.id.main_driving_habits);
        awaitStarted(main, DrivingHabitsActivity.class);
        click(main, R.id.main_maintenance_assistant);
        awaitStarted(main, MaintenanceAssistantActivity.class);
        click(main, R.id.tire_pressure_btn);
        awaitStarted(main, TirePressureActivity.class);
    }

    private static String dialogMessage(Dialog dialog) {
        // Reads the message through the dialog layout's dialog_messge_tv view, so the CommonDialog
        // layout is assumed.
        return ((TextView) dialog.findViewById(R.id.dialog_messge_tv)).getText().toString();
    }

    /** The re-login overlay's button, when the overlay window is up. */
    private static View overlayButton() {
        // Searches every window root, because the overlay is its own window and not part of the
        // hub's view tree.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View b = root.findViewById(R.id.please_login);
            // A root whose parent is null has been removed from its window, so a button found in
            // it no longer counts as shown.
            if (b != null && root.getParent() != null) {
                return b;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Only the view's own visibility is checked, not its ancestors'; contentEquals compares
        // the text's characters, whether it is a String or a Spanned.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth-first search: it stops at the first match among the children.
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
