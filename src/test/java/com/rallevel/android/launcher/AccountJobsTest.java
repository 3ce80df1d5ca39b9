/*
 * Robolectric tests that drive the account screens by typing into fields and clicking buttons.
 * They check both the screen outcome and the state behind it: the TestSession server's user
 * record, the token in SharedPreferences, the password check in LocalBusiness and the user name in
 * CommonParams. Each test uses its own phone number on the shared server, so tests don't see each
 * other's users. Replies that arrive asynchronously are waited for with await and awaitStarted,
 * and the static type and click helpers are reused by another test class.
 */
package com.rallevel.android.launcher;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.awaitStarted;
import static com.rallevel.android.launcher.TestSession.idle;
import static com.rallevel.android.launcher.TestSession.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.ui.activity.login.ForgetLoginPswActitivy;
import com.rallevel.android.launcher.ui.activity.login.LoginActivity;
import com.rallevel.android.launcher.ui.activity.register.TelephoneNumberActivity;
import com.rallevel.android.launcher.ui.activity.register.VerifyCodeActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.android.launcher.utils.MD5;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.common.CommonParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 4-6: register with an SMS code, log in, reset a forgotten password; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // CommonDialog is a singleton, so a dialog an earlier test left showing is dismissed here
        // before this test starts.
        server = TestSession.server();
        CommonDialog.getInstance().dismissDialog();
    }

    @Test
    public void registerWithSmsCodeLandsOnMain() throws Exception {
        String phone = "13900000101";
        TelephoneNumberActivity register = Robolectric.buildActivity(TelephoneNumberActivity.class).setup().get();
        // passwords that differ are refused with the tip under the confirmation, before any dialog
        type(register, R.id.regist_phone_et, phone);
        type(register, R.id.regist_psw_et, "abc12345");
        type(register, R.id.confirm_psw_et, "abc12346");
        click(register, R.id.regist_phonenumber_btn);
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_psw_again_tip_tv).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        type(register, R.id.confirm_psw_et, "abc12345");
        click(register, R.id.regist_phonenumber_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog echoes the typed phone number. Its OK button sends the request
        // and starts VerifyCodeActivity.
        assertEquals(phone, ((TextView) confirm.findViewById(R.id.dialog_messge_2_tv)).getText().toString());
        confirm.findViewById(R.id.dialog_ok_tv).performClick();
        Intent toVerify = awaitStarted(register, VerifyCodeActivity.class);

        String code = server.lastSmsCode(phone);
        assertNotNull("the register request sends the SMS code", code);
        // Built from the captured Intent, so the verify screen gets whatever extras the register
        // screen put in it.
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, toVerify).setup().get();
        // Picks a code that is surely wrong: "000000", unless the real code is exactly that, in
        // which case "111111".
        type(verify, R.id.verifycode_et, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.verifycode_confirm_btn);
        // A wrong code is refused only after the server replies, so the test waits for the toast,
        // then checks that no next activity was started.
        await(() -> verify.getString(R.string.register_verifycode_error).equals(toastText()));
        assertNull(shadowOf(verify).getNextStartedActivity());

        type(verify, R.id.verifycode_et, code);
        click(verify, R.id.verifycode_confirm_btn);
        // With the right code, the register screen finishes, the server marks the user active, its
        // token is stored locally, LocalBusiness accepts the plain password and the phone becomes
        // the current user name.
        awaitStarted(verify, MainActivity.class);
        assertTrue(verify.isFinishing());
        assertTrue(server.user(phone).active);
        assertEquals(server.user(phone).token, SharedPreferencesUtils.getParam("token", ""));
        assertTrue(LocalBusiness.getLocalBusiness().isLoginPassword("abc12345"));
        assertEquals(phone, CommonParams.getInstance().getUserName());
    }

    @Test
    public void loginLandsOnMainAndWrongPasswordIsRefused() throws Exception {
        String phone = "13900000102";
        server.registerUser(phone, MD5.getMD5("right123"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn);
        // With both fields empty the refusal is local: the toast is already shown once click() has
        // idled, with no await.
        assertEquals(login.getString(R.string.account_login_empty), toastText());

        type(login, R.id.login_user_name_et, phone);
        type(login, R.id.login_password_et, "wrong123");
        click(login, R.id.login_btn);
        // A wrong password needs the server round trip; the expected toast is compared as a
        // literal, not a resource string.
        await(() -> "Wrong phone number or password".equals(toastText()));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.login_password_et, "right123");
        click(login, R.id.login_btn);
        awaitStarted(login, MainActivity.class);
        assertEquals(server.user(phone).token, SharedPreferencesUtils.getParam("token", ""));
        assertTrue(LocalBusiness.getLocalBusiness().isLoginPassword("right123"));
        assertEquals(phone, CommonParams.getInstance().getUserName());
    }

    @Test
    public void forgotPasswordResetThenLoginWithTheNewOne() throws Exception {
        String phone = "13900000103";
        server.registerUser(phone, MD5.getMD5("old12345"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_user_name_et, phone);
        click(login, R.id.login_forget_psw_tv);
        // The forget link passes the typed phone number as the "user_name" extra, and the reset
        // screen shows it prefilled.
        Intent toForget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetLoginPswActitivy.class.getName(), toForget.getComponent().getClassName());
        assertEquals(phone, toForget.getStringExtra("user_name"));

        ActivityController<ForgetLoginPswActitivy> c = Robolectric.buildActivity(ForgetLoginPswActitivy.class, toForget).setup();
        ForgetLoginPswActitivy forget = c.get();
        assertEquals(phone, ((TextView) forget.findViewById(R.id.forget_psw_phone_et)).getText().toString());
        click(forget, R.id.forget_psw_verifycode_btn);
        TextView codeButton = (TextView) forget.findViewById(R.id.forget_psw_verifycode_btn);
        String getCode = forget.getString(R.string.regist_get_verify_code_hint);
        await(() -> !getCode.equals(codeButton.getText().toString())); // the reply starts the countdown
        // reading the SMS in another app pauses the screen: the countdown still ends and frees the button
        c.pause().resume();
        // Runs 61 seconds of main-looper time so the countdown started before the pause has ended
        // and the button reads the get-code hint again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(getCode, codeButton.getText().toString());
        type(forget, R.id.forget_psw_verifyCode_et, server.lastSmsCode(phone));
        type(forget, R.id.forget_psw_newPsw_et, "new12345");
        type(forget, R.id.forget_psw_confirmPsw_et, "new12345");
        click(forget, R.id.forget_psw_confirm_btn);
        await(forget::isFinishing);
        assertEquals(forget.getString(R.string.hint_reset_password_success), toastText());
        // The server keeps the MD5 of the new password, and the uuid preference must not contain
        // it in plain text.
        assertEquals(MD5.getMD5("new12345"), server.user(phone).password);
        assertFalse("no plain password kept", ((String) SharedPreferencesUtils.getParam("uuid", "")).contains("new12345"));

        // The login screen built at the start is reused; its phone field still holds the number,
        // so only the new password is typed.
        type(login, R.id.login_password_et, "new12345");
        click(login, R.id.login_btn);
        awaitStarted(login, MainActivity.class);
        assertTrue(LocalBusiness.getLocalBusiness().isLoginPassword("new12345"));
    }

    // ------------------------------------------------------------------ support (shared with MainHubTest)

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The main looper is idled after performClick so that work the click posted has run before the
     * test asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }
}
