/*
 * Robolectric tests drive the anti-theft guard screen, the security-password centre and the digit
 * and gesture set and unlock screens. They check what each screen shows, what the server record
 * (StandInServer.User) holds, and what the local flows from FlowFactory return afterwards. Each
 * test logs a user in, opens screens with t.open or takes a started activity with t.follow, and
 * waits on asynchronous results with TestSession.await. The shared helper t holds per-test state
 * that tearDown releases. serverUser and userMessage look up the user name CommonParams holds, so
 * they only make sense after a login.
 */
package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.utils.AnimationUtils;
import com.rallevel.android.launcher.commonlib.utils.FileUtil;
import com.rallevel.android.launcher.ui.activity.preventTheft.DigitalPswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.GestureLockViewGroup;
import com.rallevel.android.launcher.ui.activity.preventTheft.GesturePswUnlockActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.PreventTheftActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetDigitalPswActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.SetGesturePswActivity;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Jobs 18-23: the guard switch and the security passwords, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftJobsTest {

    /**
     * Login password for every test user; passLoginPasswordCheck types it again when a set screen
     * asks for the login password before a first gesture or digit password can be set.
     */
    private static final String PASSWORD = "secret88";
    /**
     * JUnit makes a new instance for each test, so this helper and its state never carry over
     * between tests.
     */
    private final TheftTestSupport t = new TheftTestSupport();

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so whatever t set up is released before
        // the next test.
        t.tearDown();
    }

    /**
     * Tests both read this record, to see what the app sent, and write to it (obeId, token) to
     * steer the app's next step.
     */
    private StandInServer.User serverUser() {
        return TestSession.server().user(CommonParams.getInstance().getUserName());
    }

    /**
     * Blocks for the first emission, so an assertion sees the value the local flow holds at that
     * moment.
     */
    private UserMessage userMessage() {
        return FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName())
                .toBlocking().first();
    }

    private PreventTheftActivity openGuard() throws Exception {
        // The main hub copies the lock animation out of the assets before the guard screen can play it.
        AnimationUtils.loadingAnimation(RuntimeEnvironment.getApplication());
        // Opening the guard before this file exists would take the no-animation path, which the
        // second test uses on purpose.
        TestSession.await(() -> new File(FileUtil.getAnimationPath(), AnimationUtils.LOCK_GIF).exists());
        return t.open(PreventTheftActivity.class, null);
    }

    @Test
    public void guardOnIsConfirmedByThePushAndTheSwitchShowsOn() throws Exception {
        t.logIn("13900000301", PASSWORD);
        // from the main hub's entry: device bound, owner documents approved
        serverUser().obeId = "OBE0101";
        SharedPreferencesUtils.setParam("bind_id", "OBE0101");
        TestSession.server().audit(CommonParams.getInstance().getUserName(), "licences", true, null);
        // Opened only after bind_id and the licence audit are set, so the hub sees a bound device
        // with approved documents and its anti-theft entry leads to PreventTheftActivity, not to a
        // review screen.
        MainActivity hub = t.open(MainActivity.class, null);
        hub.findViewById(R.id.main_prevent_theft).performClick();
        // The click starts the guard asynchronously; follow would find no started intent if it ran
        // before the start is recorded.
        TestSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        // Here the hub copies the lock animation itself, so the test waits on the file instead of
        // calling openGuard.
        TestSession.await(() -> new File(FileUtil.getAnimationPath(), AnimationUtils.LOCK_GIF).exists());
        PreventTheftActivity guard = t.follow(hub, PreventTheftActivity.class).screen;
        ToggleButton sw = (ToggleButton) guard.findViewById(R.id.protective_switch);
        // A new user's guard starts off.
        assertFalse(sw.isChecked());
        // no security password yet: the hint to set one shows
        assertEquals(View.VISIBLE, guard.findViewById(R.id.protective_psw_set_tv).getVisibility());

        sw.performClick();
        assertFalse("the switch waits for the device", sw.isChecked());
        // The switch turns checked only once the device's confirmation arrives, here by push.
        TestSession.await(sw::isChecked);
        // The switch is visible again once the lock animation has run.
        assertEquals(View.VISIBLE, sw.getVisibility());
        // The server keeps the guard state as a string: "1" for on, "0" for off.
        assertEquals("1", serverUser().thiefSwitch);
        assertTrue(FlowFactory.getSwitchDataFlow().getGuardSwitch().toBlocking().first());
    }

    @Test
    public void withNoLockAnimationAndNoPushTheTenSecondCheckConfirmsGuardOn() throws Exception {
        // no push socket: the device's confirmation reaches the screen only through the status check
        TestSession.loggedIn("13900000305", PASSWORD);
        // With the copied GIF gone the guard screen has nothing to play, so the switch is not
        // hidden while the request runs.
        new File(FileUtil.getAnimationPath(), AnimationUtils.LOCK_GIF).delete();
        PreventTheftActivity guard = t.open(PreventTheftActivity.class, null);
        ToggleButton sw = (ToggleButton) guard.findViewById(R.id.protective_switch);

        sw.performClick();
        assertEquals("nothing to play: the switch is back at once", View.VISIBLE, sw.getVisibility());
        // Lets the ten-second status check run once the server shows the guard on. Without a push,
        // that check is the only way the confirmation reaches the screen.
        TheftTestSupport.passTenSeconds(() -> "1".equals(serverUser().thiefSwitch));
        // The wait also ends on a toast, so a failed check is reported by the next assertion
        // instead of by a timeout.
        TestSession.await(() -> sw.isChecked() || TestSession.toastText() != null);
        assertTrue(sw.isChecked());
        assertTrue(FlowFactory.getSwitchDataFlow().getGuardSwitch().toBlocking().first());
    }

    @Test
    public void aDigitPasswordTheServerRefusesIsReported() throws Exception {
        TestSession.loggedIn("13900000306", PASSWORD);
        // Opened directly with password_type 4 and no login-password step, so the first four
        // digits typed are the new password and the second four confirm it.
        SetDigitalPswActivity set = t.open(SetDigitalPswActivity.class, new Intent().putExtra("password_type", 4));
        TheftTestSupport.typeDigits(set, "5566");
        // Changing the server's token between the two entries makes the save request fail as if
        // the account had logged in on another phone.
        serverUser().token = "from a login on another phone";
        TheftTestSupport.typeDigits(set, "5566");
        TestSession.await(() -> TestSession.toastText() != null);
        assertEquals("Your login has expired, please log in again", TestSession.toastText());
        // The refused request stored nothing: thiefPassword stays empty.
        assertEquals("", serverUser().thiefPassword);
    }

    @Test
    public void guardOffNeedsTheDigitPasswordAndAWrongOneIsRefused() throws Exception {
        t.logIn("13900000302", PASSWORD);
        // A local digit password with switch status "1", plus the guard on, makes the screen open
        // checked and makes turning it off need an unlock.
        FlowFactory.getUserMessageFlow().saveDigitPassword("2468", "1");
        FlowFactory.getSwitchDataFlow().saveGuardSwitch(true);
        PreventTheftActivity guard = openGuard();
        ToggleButton sw = (ToggleButton) guard.findViewById(R.id.protective_switch);
        assertTrue(sw.isChecked());
        // With a password already set, the hint to set one is hidden.
        assertEquals(View.GONE, guard.findViewById(R.id.protective_psw_set_tv).getVisibility());

        sw.performClick();
        // Lets the click's work finish, so the next assertion proves the switch did not move.
        TestSession.idle();
        assertTrue("stays on until unlocked", sw.isChecked());
        TheftTestSupport.Started<DigitalPswUnlockActivity> unlock = t.follow(guard, DigitalPswUnlockActivity.class);
        // The guard screen asks the unlock screen for type 8.
        assertEquals(8, unlock.intent.getIntExtra("password_type", 0));
        TheftTestSupport.typeDigits(unlock.screen, "1357");
        assertFalse("a wrong password is refused", unlock.screen.isFinishing());
        TheftTestSupport.typeDigits(unlock.screen, "2468");
        // Only the right password finishes with result code 100; returnResult hands that back to
        // the guard, which then sends the switch off.
        assertEquals(100, shadowOf(unlock.screen).getResultCode());
        unlock.returnResult();

        // The switch unchecks only after the unlock result has been processed.
        TestSession.await(() -> !sw.isChecked());
        assertEquals("0", serverUser().thiefSwitch);
        assertFalse(FlowFactory.getSwitchDataFlow().getGuardSwitch().toBlocking().first());
    }

    @Test
    public void aGesturePasswordIsSetThenUnlocksTheGuardAndAThreePointGestureIsRefused() throws Exception {
        t.logIn("13900000303", PASSWORD);
        SecurityPswActivity centre = t.open(SecurityPswActivity.class, null);
        ToggleButton gestureSwitch = (ToggleButton) centre.findViewById(R.id.gesture_switch);
        // Turning the gesture switch on opens SetGesturePswActivity; the switch itself stays off
        // until that screen returns.
        gestureSwitch.performClick();
        TheftTestSupport.Started<SetGesturePswActivity> set = t.follow(centre, SetGesturePswActivity.class);
        // no gesture yet: the login password is checked first
        t.passLoginPasswordCheck(set.screen, PASSWORD);

        TextView prompt = (TextView) set.screen.findViewById(R.id.tv_prompt_message);
        GestureLockViewGroup grid = (GestureLockViewGroup) set.screen.findViewById(R.id.gestureLockView);
        // A three-point gesture is refused, and the prompt asks for at least 4 points.
        TheftTestSupport.draw(grid, "123");
        assertEquals(set.screen.getString(R.string.notice_draw_number, 4), prompt.getText().toString());
        // A four-point gesture is accepted as the first entry, and the prompt asks for it again.
        TheftTestSupport.draw(grid, "1478");
        assertEquals(set.screen.getString(R.string.please_input_pwd_again), prompt.getText().toString());
        // The same gesture again confirms it and finishes the screen.
        TheftTestSupport.draw(grid, "1478");
        TestSession.await(set.screen::isFinishing);
        set.returnResult();
        // The switch turns on only after the set screen's result is returned.
        assertTrue(gestureSwitch.isChecked());
        // The gesture is saved on the server as signalPassword and locally together with switch
        // status "1".
        assertEquals("1478", serverUser().signalPassword);
        assertEquals("1478", userMessage().getGesturePassword());
        assertEquals("1", userMessage().getGesturePasswordSwitchStatus());

        // the gesture now guards turning the anti-theft off
        FlowFactory.getSwitchDataFlow().saveGuardSwitch(true);
        PreventTheftActivity guard = openGuard();
        ToggleButton sw = (ToggleButton) guard.findViewById(R.id.protective_switch);
        // With a gesture password on, turning the guard off leads to the gesture unlock screen
        // rather than the digit one.
        sw.performClick();
        TestSession.idle();
        TheftTestSupport.Started<GesturePswUnlockActivity> unlock = t.follow(guard, GesturePswUnlockActivity.class);
        GestureLockViewGroup lock = (GestureLockViewGroup) unlock.screen.findViewById(R.id.gestureLockView);
        // 1236 has enough points but is the wrong gesture, so the screen stays open.
        TheftTestSupport.draw(lock, "1236");
        assertFalse("a wrong gesture is refused", unlock.screen.isFinishing());
        TheftTestSupport.draw(lock, "1478");
        unlock.returnResult();
        TestSession.await(() -> !sw.isChecked());
        assertEquals("0", serverUser().thiefSwitch);
    }

    @Test
    public void theSecurityCentreSetsTheDigitPasswordAndTurnsItOffAfterUnlock() throws Exception {
        t.logIn("13900000304", PASSWORD);
        // password_type 12 marks the centre as opened from the guard screen; the final
        // backLastPage check depends on it.
        SecurityPswActivity centre = t.open(SecurityPswActivity.class, new Intent().putExtra("password_type", 12));
        ToggleButton digitSwitch = (ToggleButton) centre.findViewById(R.id.digital_switch);
        digitSwitch.performClick();
        TheftTestSupport.Started<SetDigitalPswActivity> set = t.follow(centre, SetDigitalPswActivity.class);
        t.passLoginPasswordCheck(set.screen, PASSWORD);
        TheftTestSupport.typeDigits(set.screen, "5566");
        // A confirmation that does not match shows password_error and keeps the screen open. The
        // next 5566 is still checked against the first entry and finishes the screen.
        TheftTestSupport.typeDigits(set.screen, "5567");
        assertEquals(set.screen.getString(R.string.password_error),
                ((TextView) set.screen.findViewById(R.id.tv_prompt_message)).getText().toString());
        TheftTestSupport.typeDigits(set.screen, "5566");
        TestSession.await(set.screen::isFinishing);
        set.returnResult();
        assertTrue(digitSwitch.isChecked());
        assertEquals("5566", serverUser().thiefPassword);

        // Turning the digit password off also needs an unlock, so the switch stays on until the
        // unlock result returns.
        digitSwitch.performClick();
        assertTrue("stays on until unlocked", digitSwitch.isChecked());
        TheftTestSupport.Started<DigitalPswUnlockActivity> unlock = t.follow(centre, DigitalPswUnlockActivity.class);
        TheftTestSupport.typeDigits(unlock.screen, "5566");
        unlock.returnResult();
        TestSession.await(() -> !digitSwitch.isChecked());
        // The digit-password switch is kept on the server as thiefState, apart from thiefSwitch,
        // which holds the guard.
        assertEquals("0", serverUser().thiefState);
        assertEquals("0", userMessage().getDigitPasswordSwitchStatus());

        // opened from the guard screen (type 12), the title's back returns the result the guard screen waits for
        centre.backLastPage(null);
        assertEquals(100, shadowOf(centre).getResultCode());
    }
}
