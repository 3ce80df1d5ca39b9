/*
 * Drives the user-centre screens end to end under Robolectric against a StandInServer, checking
 * both what the screens show and what ends up on the server and in local storage. Each test starts
 * from a fresh logged-in user created in setUp, seeds or reads that user's server record through
 * server.user(phone), builds activities one at a time, and follows each screen's started intent
 * into the next screen by hand. Most server calls finish asynchronously, so results are polled
 * with await, and idle flushes posted main-looper work before toasts and dialogs are checked. Some
 * tests change global state (system properties, SharedPreferences, FlowFactory flows) and restore
 * it in finally blocks or assert on it directly.
 */
package com.rallevel.android.launcher;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.ui.activity.bind.DeviceBindActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.DigitalPswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersCredentialsUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetDigitalPswActivity;
import com.rallevel.android.launcher.ui.activity.user.DeviceMatchActivity;
import com.rallevel.android.launcher.ui.activity.user.ModifyHeadActivity;
import com.rallevel.android.launcher.ui.activity.user.ModifyPswActivity;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.activity.user.SetNicknameActivity;
import com.rallevel.android.launcher.ui.activity.user.UserFeedbackActivity;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.activity.user.VerifyPswActivity;
import com.rallevel.android.launcher.ui.activity.user.widget.PasswordTextView;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.HomeActivity;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.android.launcher.utils.MD5;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.common.FlowFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;


/**
 * User centre jobs (JOBS.md 10-13, 15) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    /**
     * Shared per-test handle on the server; tests both seed its user records before a screen loads
     * and read them back afterwards to confirm what the app sent.
     */
    private StandInServer server;
    /**
     * Phone number of the user created in setUp, with login password "secret1"; it keys the server
     * record as well as the local user-message and robbery flows.
     */
    private String phone;

    /**
     * Runs before every test, so each test works on a brand-new account and cannot see another
     * test's nickname, feedback or bound device.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSession.server();
        phone = TestSession.newUser("secret1");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void headerShowsWhatTheServerHoldsAndNicknameChangeReachesIt() throws Exception {
        // The record is changed before any activity is built, so the very first load of the user
        // centre already sees these values.
        StandInServer.User u = server.user(phone);
        u.nickname = "Rider";
        // putFile stores the PNG bytes and returns a URL; the header image is later expected to
        // load from it as a BitmapDrawable.
        u.headUrl = server.putFile("head.png", TestSession.png(0xFF2080C0));
        u.thiefPassword = "4321";
        JsonObject test = new JsonObject();
        test.addProperty("brand", "Audi");
        test.addProperty("model", "A4");
        // The screen shows a test record's brand and model joined by a space, which is why "Audi
        // A4" is expected further down.
        u.tests.add(test);

        // The main hub's user entry opens the user centre.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hub does not open the user centre itself; it only fires an intent, which the test
        // then replays into a new activity.
        main.findViewById(R.id.main_user_info).performClick();
        Intent toUser = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), toUser.getComponent().getClassName());

        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // at the end to force a reload.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, toUser).setup();
        final UserInfoActivity a = info.get();
        final TextView nick = (TextView) a.findViewById(R.id.userinfo_nickname_tv);
        // The nickname arrives asynchronously from the server, so it is polled rather than
        // asserted right after setup.
        await(() -> "Rider".equals(nick.getText().toString()));
        assertEquals("Audi A4", ((TextView) a.findViewById(R.id.userinfo_car_tv)).getText().toString());
        await(() -> ((android.widget.ImageView) a.findViewById(R.id.userInfo_head_iv)).getDrawable() instanceof BitmapDrawable);
        // The user message (the security passwords) is saved locally.
        await(() -> "4321".equals(FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first()
                .getDigitPassword()));

        // Header -> profile -> nickname row -> set-nickname screen.
        a.findViewById(R.id.userInfo_head_iv).performClick();
        // Tapping the header image opens the profile screen, whose own nickname label must also
        // reflect the server value.
        Intent toHead = shadowOf(a).getNextStartedActivity();
        ModifyHeadActivity head = Robolectric.buildActivity(ModifyHeadActivity.class, toHead).setup().get();
        final TextView headNick = (TextView) head.findViewById(R.id.userInfo_user_tv);
        await(() -> "Rider".equals(headNick.getText().toString()));
        head.findViewById(R.id.modifyhead_nickname_row).performClick();
        Intent toNick = shadowOf(head).getNextStartedActivity();
        assertEquals(SetNicknameActivity.class.getName(), toNick.getComponent().getClassName());

        final SetNicknameActivity set = Robolectric.buildActivity(SetNicknameActivity.class, toNick).setup().get();
        EditText et = (EditText) set.findViewById(R.id.nickname_et);
        et.setText("Night Rider");
        // The clear icon empties the field regardless of what it held.
        set.findViewById(R.id.nickname_clear_iv).performClick();
        assertEquals("", et.getText().toString());
        // A whitespace-only nickname counts as empty: submitting it shows the empty-nickname toast
        // and leaves the screen open.
        et.setText("   ");
        set.findViewById(R.id.nickname_submit_btn).performClick();
        // Flushes the main looper so the toast posted by the click is visible to ShadowToast.
        idle();
        assertTrue(ShadowToast.showedCustomToast(set.getString(R.string.user_set_nickname_empty), R.id.toast_message_tv));
        assertFalse(set.isFinishing());

        et.setText("Night Rider");
        set.findViewById(R.id.nickname_submit_btn).performClick();
        // The screen finishes only after the server accepted the new name, so waiting for
        // isFinishing orders the following server check.
        await(set::isFinishing);
        assertEquals("Night Rider", server.user(phone).nickname);

        // Back on the user centre the header reloads from the server.
        info.pause().resume();
        // Pausing and resuming the kept controller makes the user centre fetch the header again,
        // which now carries the changed name.
        await(() -> "Night Rider".equals(nick.getText().toString()));
    }

    @Test
    public void logoutConfirmedGoesHomeLoggedOut() throws Exception {
        // Stores a digit password with status "1"; the later check expects the logout to wipe it.
        FlowFactory.getUserMessageFlow().saveDigitPassword("2468", "1");
        // Turns the local robbery switch on so its removal on logout can be observed.
        FlowFactory.getRobberyFlow().saveRobberyMessage(true, "2000", "3", "30");
        // Both saves are asynchronous; waiting until they read back for this phone keeps the
        // post-logout check from passing trivially.
        await(() -> FlowFactory.getRobberyFlow().findRobberyMessage(phone).toBlocking().first().isRobberySwitch()
                && "2468".equals(FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first().getDigitPassword()));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.user_logout_btn).performClick();
        idle();
        // The logout button alone only opens a confirmation dialog; the session stays logged in
        // until OK is pressed.
        assertTrue(LocalBusiness.getLocalBusiness().isLogin());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_tv).performClick();
        idle();
        assertFalse(LocalBusiness.getLocalBusiness().isLogin());
        // The default "x" tells a missing key apart from the empty token the logout is expected to
        // leave behind.
        assertEquals("", SharedPreferencesUtils.getParam("token", "x"));
        assertEquals(HomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
        // The local security passwords and robbery set-up of the user are deleted.
        await(() -> FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first().getDigitPassword() == null
                && !FlowFactory.getRobberyFlow().findRobberyMessage(phone).toBlocking().first().isRobberySwitch());
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        // Built without an intent: the profile screen works from the logged-in session alone.
        ModifyHeadActivity head = Robolectric.buildActivity(ModifyHeadActivity.class).setup().get();

        head.findViewById(R.id.profile_setting_layout).performClick();
        // The settings row opens a popup menu rather than a new activity, so it is fetched from
        // the application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_check_from_gallery).performClick();
        // Choosing the gallery entry must close the menu before the picker flow starts.
        assertFalse(menu.isShowing());
        // Returns the cropped bytes the app will upload, so they can be compared with what the
        // server stores.
        byte[] cropped = TestSession.pickAndCropPhoto(head);

        String done = head.getString(R.string.user_upload_icon_success);
        await(() -> ShadowToast.showedCustomToast(done, R.id.toast_message_tv));
        // Downloads the new head image from the URL now held by the server and requires it to be
        // byte-for-byte the cropped photo.
        assertArrayEquals(cropped, get(server.user(phone).headUrl));
    }

    @Test
    public void feedbackSentAndEmptyRefused() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.user_entry_feedback).performClick();
        Intent toFeedback = shadowOf(info).getNextStartedActivity();
        UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class, toFeedback).setup().get();
        EditText et = (EditText) a.findViewById(R.id.feedback_et);
        TextView num = (TextView) a.findViewById(R.id.feedback_text_num_tv);
        // The counter shows characters left out of 400; an empty field gives 400.
        assertEquals(a.getString(R.string.feedback_text_num, 400), num.getText().toString());

        // The Done action on the keyboard submits; with nothing typed it is refused with a toast
        // instead of a request.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(ShadowToast.showedCustomToast(a.getString(R.string.tip_input_feedback_error), R.id.toast_message_tv));

        et.setText("Great app");
        // "Great app" has 9 characters, so the counter drops from 400 to 391.
        assertEquals(a.getString(R.string.feedback_text_num, 391), num.getText().toString());
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A successful send clears the field, so its emptiness marks the moment the server has the
        // message.
        await(() -> et.getText().length() == 0);
        assertEquals(1, server.user(phone).feedback.size());
        assertEquals("Great app", server.user(phone).feedback.get(0));
        // After clearing, the counter is back to the full 400.
        assertEquals(a.getString(R.string.feedback_text_num, 400), num.getText().toString());
    }

    @Test
    public void passwordChangedWithTheSmsCode() throws Exception {
        ModifyHeadActivity head = Robolectric.buildActivity(ModifyHeadActivity.class).setup().get();
        head.findViewById(R.id.modifyhead_password_row).performClick();
        Intent toPsw = shadowOf(head).getNextStartedActivity();
        ModifyPswActivity a = Robolectric.buildActivity(ModifyPswActivity.class, toPsw).setup().get();
        // The change-password screen shows the logged-in phone number, taken from the session.
        assertEquals(phone, ((TextView) a.findViewById(R.id.modifyPsw_phone_tv)).getText().toString());

        a.findViewById(R.id.modify_psw_verifycode_btn).performClick();
        // The SMS code is only readable from the server once the request has reached it, so it is
        // polled before being typed in.
        await(() -> server.lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.modifyPsw_verifyCode_et)).setText(server.lastSmsCode(phone));
        ((EditText) a.findViewById(R.id.forgetPsw_newPsw_et)).setText("newpass9");
        ((EditText) a.findViewById(R.id.modifyPsw_confirmPsw_et)).setText("newpass8");
        a.findViewById(R.id.modifyPsw_confirm_btn).performClick();
        idle();
        // "newpass9" and "newpass8" differ, so the app refuses locally with the not-equals toast
        // and the screen stays open.
        assertTrue(ShadowToast.showedCustomToast(a.getString(R.string.not_equals), R.id.toast_message_tv));
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.modifyPsw_confirmPsw_et)).setText("newpass9");
        a.findViewById(R.id.modifyPsw_confirm_btn).performClick();
        await(a::isFinishing);
        // The stored "uuid" preference must not hold the new password as plain text.
        assertFalse("no plain password kept", ((String) SharedPreferencesUtils.getParam("uuid", "")).contains("newpass9"));
        assertTrue(LocalBusiness.getLocalBusiness().isLoginPassword("newpass9"));
        // The server receives and keeps the MD5 of the new password, not the password itself.
        assertEquals(MD5.getMD5("newpass9"), server.user(phone).password);
    }

    @Test
    public void bindThenUnbindAfterPasswordCheckRefusedWhileGuardOn() throws Exception {
        // Camera permission is granted up front so the bind screen opens without a permission
        // request getting in the way.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // An empty bind_id means no device is bound, which is the starting state this test needs.
        SharedPreferencesUtils.setParam("bind_id", "");
        FlowFactory.getSwitchDataFlow().saveGuardSwitch(true);
        // The guard switch is saved asynchronously; waiting for it ensures the later unbind
        // attempt sees it on.
        await(() -> FlowFactory.getSwitchDataFlow().getGuardSwitch().toBlocking().first());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Unbound: the security password entry asks to bind first.
        info.findViewById(R.id.user_entry_security_password).performClick();
        idle();
        assertEquals(info.getString(R.string.dialog_content_unbind),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_messge_tv)).getText().toString());
        // While unbound, the security-password entry shows the bind-first dialog and starts no
        // activity.
        assertNull(shadowOf(info).getNextStartedActivity());
        // Dismissing through CommonDialog lets the next dialog be found as the latest one.
        CommonDialog.getInstance().dismissDialog();

        info.findViewById(R.id.user_entry_device).performClick();
        Intent toBind = shadowOf(info).getNextStartedActivity();
        assertEquals(DeviceBindActivity.class.getName(), toBind.getComponent().getClassName());

        DeviceBindActivity bind = Robolectric.buildActivity(DeviceBindActivity.class, toBind).setup().get();
        bind.findViewById(R.id.device_bind_btn).performClick();
        // With nothing typed, binding is refused with the IMEI error toast.
        assertEquals(bind.getString(R.string.tip_imei_error), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.device_bind_et)).setText(" OBE-7731 ");
        // The padded input " OBE-7731 " is trimmed, so both the preference and the server get
        // "OBE-7731".
        bind.findViewById(R.id.device_bind_btn).performClick();
        await(bind::isFinishing);
        assertEquals("OBE-7731", SharedPreferencesUtils.getParam("bind_id", ""));
        assertEquals("OBE-7731", server.user(phone).obeId);

        // Bound: the security password entry opens its screen, the device entry the match screen.
        info.findViewById(R.id.user_entry_security_password).performClick();
        // Once bound, the same entries lead to the security-password screen and the device match
        // screen instead.
        assertEquals(SecurityPswActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.user_entry_device).performClick();
        Intent toMatch = shadowOf(info).getNextStartedActivity();
        DeviceMatchActivity match = Robolectric.buildActivity(DeviceMatchActivity.class, toMatch).setup().get();
        assertEquals("OBE-7731", ((TextView) match.findViewById(R.id.imei_tv)).getText().toString());

        // Guard on: refused, no password screen.
        match.findViewById(R.id.device_match_bind_btn).performClick();
        idle();
        assertEquals(match.getString(R.string.guard_switch_unlock_prompt),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.verify_message)).getText().toString());
        assertNull(shadowOf(match).getNextStartedActivity());
        // With the guard on, the unbind is refused by dialog and the server still holds the device
        // id.
        assertEquals("OBE-7731", server.user(phone).obeId);
        CommonDialog.getInstance().dismissVerifyDialog();

        // Guard off: confirm, then the login password check.
        FlowFactory.getSwitchDataFlow().saveGuardSwitch(false);
        // Waits until the stored guard switch reads off, since the match screen checks it when the
        // button is pressed.
        await(() -> !FlowFactory.getSwitchDataFlow().getGuardSwitch().toBlocking().first());
        match.findViewById(R.id.device_match_bind_btn).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok_tv).performClick();
        // Pressing OK closes the confirmation before the password check is started for a result.
        assertFalse(confirm.isShowing());
        ShadowActivity.IntentForResult toVerify = shadowOf(match).getNextStartedActivityForResult();
        assertEquals(VerifyPswActivity.class.getName(), toVerify.intent.getComponent().getClassName());
        // The verify screen is told which check to run through the "password_type" extra, here 11.
        assertEquals(11, toVerify.intent.getIntExtra("password_type", 0));

        VerifyPswActivity verify = Robolectric.buildActivity(VerifyPswActivity.class, toVerify.intent).setup().get();
        EditText psw = (EditText) verify.findViewById(R.id.nickname_et);
        psw.setText("wrong");
        verify.findViewById(R.id.nickname_submit_btn).performClick();
        assertEquals(verify.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // A wrong login password shows the error toast and keeps the verify screen open for
        // another try.
        assertFalse(verify.isFinishing());
        psw.setText("secret1");
        verify.findViewById(R.id.nickname_submit_btn).performClick();
        assertTrue(verify.isFinishing());
        // The right password finishes the screen with result code 100, which the match screen acts
        // on.
        assertEquals(100, shadowOf(verify).getResultCode());

        // Separately built activities do not exchange results, so the verify screen's result is
        // handed to the match screen here.
        shadowOf(match).receiveResult(toVerify.intent, 100, shadowOf(verify).getResultIntent());
        await(match::isFinishing);
        assertEquals("", server.user(phone).obeId);
        // The unbind clears the device id on the server and empties the local bind_id.
        assertEquals("", SharedPreferencesUtils.getParam("bind_id", "x"));
    }

    @Test
    public void repliesWithoutResultLeaveTheUserCentreWorking() throws Exception {
        // Marks a device as bound so the driving-licence entry leads on to the credentials screen.
        SharedPreferencesUtils.setParam("bind_id", "OBE-7731");
        // The server's next answer on /user/info comes without a result; the user centre must
        // still load.
        server.answerNextWithoutResult("/user/info");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits until that armed answer has been used, so the next arming applies to the status
        // request only.
        await(() -> !server.answersWithoutResult("/user/info"));
        server.answerNextWithoutResult("/theft/getStatus");
        info.findViewById(R.id.user_entry_driving_license).performClick();
        TestSession.awaitStarted(info, OwnersCredentialsUploadActivity.class);
        // A reply lacking its result must neither stop the credentials screen from opening nor
        // raise a toast.
        assertNull(TestSession.toastText());
    }

    @Test
    public void aSwitchTheServerNeverTookStaysOffAndTheLogKeepsNoPassword() throws Exception {
        // Status "0" is what the switch status is later expected to stay at after the failed
        // request.
        FlowFactory.getUserMessageFlow().saveDigitPassword("2468", "0");
        await(() -> "2468".equals(FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first().getDigitPassword()));
        SecurityPswActivity centre = Robolectric.buildActivity(SecurityPswActivity.class).setup().get();
        ToggleButton digitSwitch = (ToggleButton) centre.findViewById(R.id.digital_switch);
        // The configured server address is saved so it can be put back in finally, even if the
        // wait below fails.
        String address = System.getProperty("launcher.server.address");
        // Points the app's requests at port 1 on the loopback interface, so the switch request
        // cannot reach the server.
        System.setProperty("launcher.server.address", "http://127.0.0.1:1");
        try {
            digitSwitch.performClick();
            // The failure surfaces as a toast; waiting for it means the request has finished.
            await(() -> TestSession.toastText() != null);
        } finally {
            System.setProperty("launcher.server.address", address);
        }
        // A switch change the server never confirmed is rolled back on screen and in local
        // storage.
        assertFalse(digitSwitch.isChecked());
        assertEquals("0", FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first().getDigitPasswordSwitchStatus());
        // Every line logged under "UserRequest" during the failed request must leave out the digit
        // password "2468".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UserRequest")) {
            assertFalse(item.msg, item.msg.contains("2468"));
        }
    }

    @Test
    public void aForgottenDigitPasswordSetBehindTheLoginPasswordAnswersTheDigitUnlock() {
        // Opened with "password_type" 6, the verify screen leads on to setting a new digit
        // password after the login password is checked.
        VerifyPswActivity verify = Robolectric.buildActivity(VerifyPswActivity.class,
                new Intent().putExtra("password_type", 6)).setup().get();
        ((EditText) verify.findViewById(R.id.nickname_et)).setText("secret1");
        verify.findViewById(R.id.nickname_submit_btn).performClick();
        ShadowActivity.IntentForResult toSet = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(SetDigitalPswActivity.class.getName(), toSet.intent.getComponent().getClassName());
        // Result code 100 from the set screen makes the verify screen finish with a result intent
        // aimed at the digit unlock screen.
        shadowOf(verify).receiveResult(toSet.intent, 100, null);
        assertTrue(verify.isFinishing());
        assertEquals(DigitalPswUnlockActivity.class.getName(), shadowOf(verify).getResultIntent().getComponent().getClassName());
    }

    @Test
    public void aDigitClearedWithinItsPlainMomentStaysEmpty() throws Exception {
        // The view is built directly, with no activity, as only its text and listener behaviour
        // are under test.
        PasswordTextView digit = new PasswordTextView(RuntimeEnvironment.getApplication(), null);
        String[] changed = {null};
        // The one-element array lets the lambda record the last text reported, which stays null if
        // the listener never fires.
        digit.setOnTextChangedListener(text -> changed[0] = text);
        digit.setTextContent("7");
        // The digit is cleared right after being entered, before any delayed work the view
        // scheduled for it has run.
        digit.setTextContent("");
        // Real time passes and the looper is then idled, so anything the view posted for the
        // entered digit has had its chance to run.
        Thread.sleep(300);
        idle();
        assertEquals("", digit.getText().toString());
        // Neither the delayed work nor the clearing may report a text change.
        assertNull(changed[0]);
    }

    /**
     * Reads the whole body at a URL into memory; try-with-resources closes the stream whether or
     * not reading throws.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at end of stream; each chunk is
            // appended at its actual length n.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
