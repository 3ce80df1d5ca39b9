/*
 * Robolectric tests for robbery mode: turning on the switch and choosing its three parameters, the
 * server-triggered alarm, the periodic status check that confirms changes when no push socket is
 * open, and parsing of a robbery state reply. Each test checks that three places agree: the
 * TestSession server's user, the RobberyMessage stored through FlowFactory's robbery flow for the
 * current user, and the screens' widgets. TheftTestSupport opens screens, follows started
 * activities and cleans up, so tearDown only delegates to it.
 */
package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.rest.model.response.QueryRobberyResponse;
import com.rallevel.android.launcher.ui.activity.preventLooting.PreventLootingActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.PreventLootingControlActivity;
import com.rallevel.android.launcher.ui.activity.preventLooting.SetRobberyParamsActivity;
import com.rallevel.android.launcher.ui.activity.preventTheft.DigitalPswUnlockActivity;
import com.rallevel.android.launcher.ui.dialog.DialogUtils;
import com.rallevel.android.launcher.ui.main.MainActivity;
import com.rallevel.persistence.RobberyMessage.RobberyMessage;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 24-25: robbery mode set-up and the alarm, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AntiRobberyJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh helper, and its tearDown
     * runs after every test.
     */
    private final TheftTestSupport t = new TheftTestSupport();

    @After
    public void tearDown() {
        t.tearDown();
    }

    private static String user() {
        return CommonParams.getInstance().getUserName();
    }

    private static StandInServer.User serverUser() {
        return TestSession.server().user(user());
    }

    private static RobberyMessage stored() {
        // Blocks for the first stored record of the current user. It is used inside await lambdas,
        // so it is read again on each poll.
        return FlowFactory.getRobberyFlow().findRobberyMessage(user()).toBlocking().first();
    }

    /** Opens the parameter list from a row of the set-up screen and picks the list row. */
    private void choose(PreventLootingActivity setup, int rowId, int listRow) {
        setup.findViewById(rowId).performClick();
        // follow() takes the activity that the row click started, so the click must come first;
        // returnResult then hands the choice back to the set-up screen.
        TheftTestSupport.Started<SetRobberyParamsActivity> list = t.follow(setup, SetRobberyParamsActivity.class);
        ListView lv = (ListView) list.screen.findViewById(R.id.robbery_params_list);
        // The same index serves as position and id. Row 1 of revolutions, row 2 of operations and
        // row 3 of complete time are what the server later holds as 2000, 3 and 30.
        lv.performItemClick(lv.getAdapter().getView(listRow, null, lv), listRow, listRow);
        list.returnResult();
    }

    /** The summary line: the three values (time, count, speed) are the coloured spans. */
    private static void assertSummary(TextView summary) {
        CharSequence text = summary.getText();
        // The plain text must equal the prompt resource filled with "30", "3" and "2000" in that
        // order.
        assertEquals(summary.getContext().getString(R.string.robbery_strike_params_prompt, "30", "3", "2000"),
                text.toString());
        Spanned spanned = (Spanned) text;
        StringBuilder values = new StringBuilder();
        // Each coloured span's text is appended with a trailing '|'. The check therefore needs
        // exactly three spans, covering 30, 3 and 2000 in the order getSpans yields them.
        for (ForegroundColorSpan s : spanned.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            values.append(text.subSequence(spanned.getSpanStart(s), spanned.getSpanEnd(s))).append('|');
        }
        assertEquals("30|3|2000|", values.toString());
    }

    @Test
    public void theSwitchAndTheThreeParametersReachTheServerAndSurviveAReopen() throws Exception {
        t.logIn("13900000401", "secret88");
        // from the main hub's entry: device bound, insurance card approved
        serverUser().obeId = "OBE0201";
        SharedPreferencesUtils.setParam("bind_id", "OBE0201");
        TestSession.server().audit(user(), "insurance", true, null);
        MainActivity hub = t.open(MainActivity.class, null);
        hub.findViewById(R.id.main_prevent_looting).performClick();
        // The hub may start the set-up screen only after an asynchronous step, so the test waits
        // until some activity has been started before following it.
        TestSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        PreventLootingActivity setup = t.follow(hub, PreventLootingActivity.class).screen;
        ToggleButton sw = (ToggleButton) setup.findViewById(R.id.robbery_switch);
        // Switching on must enable the parameter rows before any of them can be chosen.
        sw.performClick();
        assertTrue(sw.isChecked());
        assertTrue(setup.findViewById(R.id.revolutions_container).isEnabled());

        choose(setup, R.id.revolutions_container, 1);
        choose(setup, R.id.number_operations_container, 2);
        // After two of the three choices, the operations row already shows the chosen count with
        // its unit.
        assertEquals("3" + setup.getString(R.string.number),
                ((TextView) setup.findViewById(R.id.tv_number_operations_prompt)).getText().toString());
        choose(setup, R.id.complete_time_container, 3);
        // with all three known the whole set goes to the device and is stored once it confirms
        TestSession.await(() -> stored() != null && "30".equals(stored().getCompleteTime()));
        StandInServer.User u = serverUser();
        assertEquals("1", u.robberySwitch);
        assertEquals("2000", u.revolutions);
        assertEquals("3", u.operations);
        assertEquals("30", u.completeTime);
        assertSummary((TextView) setup.findViewById(R.id.robbery_params_prompt));

        // A new PreventLootingActivity must rebuild its widgets from the stored record: the switch
        // on, each row with its unit, and the same summary.
        PreventLootingActivity reopened = t.open(PreventLootingActivity.class, null);
        assertTrue(((ToggleButton) reopened.findViewById(R.id.robbery_switch)).isChecked());
        assertEquals("2000" + setup.getString(R.string.rpm),
                ((TextView) reopened.findViewById(R.id.tv_revolutions_prompt)).getText().toString());
        assertEquals("30" + setup.getString(R.string.s),
                ((TextView) reopened.findViewById(R.id.tv_complete_time_prompt)).getText().toString());
        assertSummary((TextView) reopened.findViewById(R.id.robbery_params_prompt));

        // switching off greys the rows out
        ((ToggleButton) reopened.findViewById(R.id.robbery_switch)).performClick();
        // the record is saved on the push's thread, the screen follows on the main thread
        TestSession.await(() -> "0".equals(serverUser().robberySwitch) && !stored().isRobberySwitch()
                && !reopened.findViewById(R.id.revolutions_container).isEnabled());
        // A disabled row shows the cannot-choose text in place of its value.
        assertEquals(setup.getString(R.string.cannot_choose_prompt),
                ((TextView) reopened.findViewById(R.id.tv_revolutions_prompt)).getText().toString());
    }

    @Test
    public void withNoPushTheTenSecondCheckConfirmsTheSwitchAndTheAlarmEnd() throws Exception {
        // no push socket: the device's confirmations reach the screens only through the status check
        TestSession.loggedIn("13900000403", "secret88");
        // The switch starts on both locally and on the server, so the screen opens checked and the
        // click turns it off.
        FlowFactory.getRobberyFlow().saveRobberyMessage(true, "2000", "3", "30");
        serverUser().robberySwitch = "1";
        PreventLootingActivity setup = t.open(PreventLootingActivity.class, null);
        ((ToggleButton) setup.findViewById(R.id.robbery_switch)).performClick();
        // passTenSeconds advances time until the server shows the switch off. The await then also
        // stops on a toast, so a refused change ends in a failed assertion instead of a long wait.
        TheftTestSupport.passTenSeconds(() -> "0".equals(serverUser().robberySwitch));
        TestSession.await(() -> !stored().isRobberySwitch() || TestSession.toastText() != null);
        assertFalse(stored().isRobberySwitch());

        // The same pattern for the alarm: the trigger starts on locally and on the server, and
        // switching it off must close the alarm screen and clear the stored trigger.
        FlowFactory.getRobberyFlow().saveRobberyTrigger(true);
        serverUser().robberyTrigger = "1";
        PreventLootingControlActivity alarm = t.open(PreventLootingControlActivity.class, null);
        ((ToggleButton) alarm.findViewById(R.id.protective_switch)).performClick();
        TheftTestSupport.passTenSeconds(() -> "0".equals(serverUser().robberyTrigger));
        TestSession.await(() -> alarm.isFinishing() || TestSession.toastText() != null);
        assertTrue(alarm.isFinishing());
        assertFalse(stored().isRobberyTrigger());
    }

    @Test
    public void aRobberyStateReplyIsRead() {
        // protect_rob_state, audit_state and audit_desc map straight to fields of result, with
        // audit_state read as an int.
        QueryRobberyResponse reply = new Gson().fromJson("{\"resultCode\":0,\"result\":{\"protect_rob_state\":[1,0],"
                + "\"audit_state\":2,\"audit_desc\":\"The card is blurred\"}}", QueryRobberyResponse.class);
        assertEquals(2, reply.result.audit_state);
        assertEquals("The card is blurred", reply.result.audit_desc);
        assertEquals(1, reply.result.protect_rob_state[0]);
    }

    @Test
    public void theTriggerOpensTheAlarmAndTheDigitPasswordEndsIt() throws Exception {
        t.logIn("13900000402", "secret88");
        FlowFactory.getRobberyFlow().saveRobberyMessage(true, "2000", "3", "30");
        FlowFactory.getUserMessageFlow().saveDigitPassword("2468", "1");
        PreventLootingActivity setup = t.open(PreventLootingActivity.class, null);

        // The server triggers the alarm for this user. The set-up screen reacts by finishing and
        // starting the alarm screen, with the stored trigger already on.
        TestSession.server().triggerRobbery(user());
        TestSession.await(setup::isFinishing);
        PreventLootingControlActivity alarm = t.follow(setup, PreventLootingControlActivity.class).screen;
        assertTrue(stored().isRobberyTrigger());
        ToggleButton sw = (ToggleButton) alarm.findViewById(R.id.protective_switch);
        assertTrue(sw.isChecked());

        // Clicking the alarm's switch does not turn it off; it opens the digit unlock screen
        // instead.
        sw.performClick();
        TestSession.idle();
        assertTrue("stays on until unlocked", sw.isChecked());
        TheftTestSupport.Started<DigitalPswUnlockActivity> unlock = t.follow(alarm, DigitalPswUnlockActivity.class);
        // The wrong "1111" leaves the unlock screen open, while "2468", the password saved above,
        // lets it return its result.
        TheftTestSupport.typeDigits(unlock.screen, "1111");
        assertFalse("a wrong password is refused", unlock.screen.isFinishing());
        TheftTestSupport.typeDigits(unlock.screen, "2468");
        unlock.returnResult();

        // After unlocking, the alarm closes and leads back to set-up. The server's trigger is
        // cleared while its robbery switch stays on.
        TestSession.await(alarm::isFinishing);
        t.follow(alarm, PreventLootingActivity.class);
        assertEquals("0", serverUser().robberyTrigger);
        assertEquals("1", serverUser().robberySwitch);
        assertFalse(stored().isRobberyTrigger());
        // DialogUtils.mWaitingNetworkDialog is static, so a dialog left showing would carry into
        // later tests.
        assertTrue("no waiting dialog left behind", DialogUtils.mWaitingNetworkDialog == null
                || !DialogUtils.mWaitingNetworkDialog.isShowing());
    }
}
