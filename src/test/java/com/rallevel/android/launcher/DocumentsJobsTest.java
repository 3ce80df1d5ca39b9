/*
 * With native graphics on, these Robolectric tests upload photos for the owner documents and the
 * insurance card from UserInfoActivity. They submit the documents, open the review screens from
 * MainActivity, and then have the server decide through StandInServer.audit. setUp gives each test
 * a fresh user and a locally bound device. The helpers open an upload screen, check the
 * audit_state extra, and hand a picked, cropped photo back as an activity result. Audit state 0
 * means nothing uploaded, 2 approved and 3 rejected.
 */
package com.rallevel.android.launcher;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.awaitStarted;
import static com.rallevel.android.launcher.TestSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceCertificationUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.InsuranceReviewActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.DisplayPhotoActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersCredentialsUploadActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.OwnersReviewActivity;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.receiver.ReceiverDataFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * Jobs 16 and 17: the owner documents and the insurance card, uploaded from the user centre,
 * submitted for review (each shown by its review screen) and decided by the stand-in server.
 * Native graphics: photos are decoded from the files the app saved, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsJobsTest {

    private StandInServer server;
    private String phone;
    private UserInfoActivity userInfo;

    @Before
    public void setUp() {
        server = TestSession.server();
        // A fresh user per test, so one test's audit states never reach another.
        phone = TestSession.newUser("pass1234");
        // Only the local binding is set here; the server's obeId is set later, just before the hub
        // is opened.
        SharedPreferencesUtils.setParam("bind_id", "OBE-16");
        // Built once per test; both open helpers start the upload screens from it.
        userInfo = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void ownerDocumentsAreUploadedReviewedAndApproved() throws Exception {
        // State 0: nothing uploaded yet.
        OwnersCredentialsUploadActivity upload = openOwnerDocuments(0);
        pickPhoto(upload, upload.findViewById(R.id.driving_license_iv));
        pickPhoto(upload, upload.findViewById(R.id.driver_license_iv));
        // Both photos must reach the server before submitting; each pickPhoto call uploads one.
        await(() -> !server.user(phone).drivingUrl.isEmpty() && !server.user(phone).driverUrl.isEmpty());
        await(() -> "上传成功".equals(text(upload, R.id.tv_driver_audit_state)));

        upload.findViewById(R.id.button_upload_ok).performClick();
        // Submitting sets theftAudit to "1" on the server, and the state view then shows auditing.
        await(() -> "1".equals(server.user(phone).theftAudit));
        await(() -> upload.getString(R.string.auditing).equals(text(upload, R.id.tv_driving_audit_state)));

        // Under review, the main hub's anti-theft entry opens the review with both licences from the server.
        server.user(phone).obeId = "OBE-16";
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.main_prevent_theft).performClick();
        OwnersReviewActivity review = Robolectric.buildActivity(OwnersReviewActivity.class,
                awaitStarted(hub, OwnersReviewActivity.class)).setup().get();
        // Waits until both images are decoded bitmaps; native graphics mode decodes them from the
        // saved files.
        await(() -> ((ImageView) review.findViewById(R.id.review_driving_iv)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) review.findViewById(R.id.review_travel_iv)).getDrawable() instanceof BitmapDrawable);
        // Releases the ReceiverDataFlow singleton before the upload screen is opened again.
        ReceiverDataFlow.getInstance().release();

        server.audit(phone, "licences", true, null);
        // State 2: approved.
        OwnersCredentialsUploadActivity approved = openOwnerDocuments(2);
        assertEquals(approved.getString(R.string.audit_pass), text(approved, R.id.tv_driver_audit_state));
    }

    @Test
    public void insuranceCardIsUploadedReviewedAndARejectionShowsTheReason() throws Exception {
        InsuranceCertificationUploadActivity upload = openInsurance(0);
        upload.findViewById(R.id.insurence_card_iv).performClick();
        // The click handlers are called directly with a null view, the same path pickPhoto takes
        // on DisplayPhotoActivity.
        upload.onUploadLicense(null);
        upload.doPickPhotoFromGallery(null);
        TestSession.pickAndCropPhoto(upload);
        await(() -> "上传成功".equals(text(upload, R.id.tv_insurance_audit_state)));
        assertTrue(!server.user(phone).insuranceUrl.isEmpty());

        upload.findViewById(R.id.insureence_confirm_btn).performClick();
        await(() -> "1".equals(server.user(phone).robberyAudit));
        await(() -> upload.getString(R.string.auditing).equals(text(upload, R.id.tv_insurance_audit_state)));
        // The auditing state is shown in a colour other than white.
        assertNotEquals(Color.WHITE, ((TextView) upload.findViewById(R.id.tv_insurance_audit_state)).getCurrentTextColor());

        // Under review, the main hub's anti-robbery entry opens the review with the card that was uploaded.
        server.user(phone).obeId = "OBE-16";
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.main_prevent_looting).performClick();
        InsuranceReviewActivity review = Robolectric.buildActivity(InsuranceReviewActivity.class,
                awaitStarted(hub, InsuranceReviewActivity.class)).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) review.findViewById(R.id.insurence_card_iv)).getDrawable()).getBitmap());
        ReceiverDataFlow.getInstance().release();

        // A rejection carries a reason, which hint_tv must end with.
        server.audit(phone, "insurance", false, "The card is blurred");
        // State 3: rejected.
        InsuranceCertificationUploadActivity rejected = openInsurance(3);
        assertEquals(rejected.getString(R.string.audit_reject), text(rejected, R.id.tv_insurance_audit_state));
        assertTrue(text(rejected, R.id.hint_tv).endsWith("The card is blurred"));
    }

    private OwnersCredentialsUploadActivity openOwnerDocuments(int expectedState) throws Exception {
        // The click handler is called directly; the started intent must carry the expected
        // audit_state, and -1 stands for a missing extra.
        userInfo.startCredentialsReview(null);
        Intent intent = awaitStarted(userInfo, OwnersCredentialsUploadActivity.class);
        assertEquals(expectedState, intent.getIntExtra("audit_state", -1));
        return Robolectric.buildActivity(OwnersCredentialsUploadActivity.class, intent).setup().get();
    }

    private InsuranceCertificationUploadActivity openInsurance(int expectedState) throws Exception {
        userInfo.startInsuranceReview(null);
        Intent intent = awaitStarted(userInfo, InsuranceCertificationUploadActivity.class);
        assertEquals(expectedState, intent.getIntExtra("audit_state", -1));
        return Robolectric.buildActivity(InsuranceCertificationUploadActivity.class, intent).setup().get();
    }

    /** A tap on a document opens DisplayPhotoActivity, whose gallery and crop path saves the photo. */
    private void pickPhoto(Activity upload, android.view.View card) throws Exception {
        // The tap does not pick a photo in place; it starts DisplayPhotoActivity.
        card.performClick();
        Intent display = awaitStarted(upload, DisplayPhotoActivity.class);
        DisplayPhotoActivity photo = Robolectric.buildActivity(DisplayPhotoActivity.class, display).setup().get();
        photo.onUploadLicense(null);
        photo.doPickPhotoFromGallery(null);
        TestSession.pickAndCropPhoto(photo);
        // The photo screen finishes itself after the crop.
        assertTrue(photo.isFinishing());
        // The two activities were built separately, so the photo screen's result is passed to the
        // upload screen by hand.
        shadowOf(upload).receiveResult(display, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        // Runs the work the result queues, such as the upload.
        idle();
    }

    /**
     * Assumes the id names a TextView in the activity; a missing id throws NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
