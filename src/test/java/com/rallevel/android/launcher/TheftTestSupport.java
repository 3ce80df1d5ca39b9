/*
 * Helps the anti-theft and anti-robbery tests drive screens that start each other for results.
 * open records every screen it builds, so tearDown can destroy them all and close the push socket.
 * follow takes the parent's next started intent, opens the screen it names and wraps both in
 * Started, and returnResult later hands that screen's result back to the parent. The static
 * helpers type digit keys, draw gestures with touch events and run out a screen's ten-second push
 * wait.
 */
package com.rallevel.android.launcher;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rallevel.android.launcher.ui.activity.preventTheft.GestureLockViewGroup;
import com.rallevel.android.launcher.ui.activity.user.VerifyPswActivity;
import com.rallevel.workflow.receiver.ReceiverDataFlow;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Support for the anti-theft and anti-robbery job tests: screens started for a result, keys, gestures, waiting. */
class TheftTestSupport {

    /**
     * Every screen opened through open; screens left alive would keep receiving pushes in later
     * tests.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Logs a fresh user in and opens the push socket as the main hub does; waits for the connection. */
    void logIn(String phone, String password) throws Exception {
        TestSession.loggedIn(phone, password);
        // Opens the push socket the way the hub does, without starting the hub.
        ReceiverDataFlow.getInstance().init();
        // Returns only once the server counts a connection for this phone, so pushes sent
        // afterwards reach it.
        await(() -> TestSession.server().connections(phone) > 0);
    }

    /** Destroys the screens this test opened (they stay subscribed to pushes otherwise) and closes the socket. */
    void tearDown() {
        for (ActivityController<?> c : controllers) {
            try {
                // A screen can finish and be destroyed during the test; the exception from
                // destroying it twice is ignored.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        // Runs after the screens are gone, so no screen holds the released socket.
        ReceiverDataFlow.getInstance().release();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() brings the screen to resumed with the given intent, as the parent would have
        // started it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        // Runs the tasks the screen posted while starting.
        idle();
        return c.get();
    }

    /** The screen that parent started last, which must be cls, opened with its intent. */
    <T extends Activity> Started<T> follow(Activity parent, Class<T> cls) {
        // A start for a result is taken first, since the screens hand results back; a plain start
        // is the fallback.
        ShadowActivity.IntentForResult r = shadowOf(parent).getNextStartedActivityForResult();
        Intent intent = r != null ? r.intent : shadowOf(parent).getNextStartedActivity();
        assertNotNull("no screen started by " + parent.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The original intent is kept so returnResult can answer the same request the parent made.
        return new Started<>(parent, intent, open(cls, intent));
    }

    /** parent has opened VerifyPswActivity: the login password passes it and its result goes back. */
    void passLoginPasswordCheck(Activity parent, String password) {
        // Opens the password check screen the parent started, types the password and submits. The
        // result is then handed back, so the parent continues as after a real check.
        Started<VerifyPswActivity> verify = follow(parent, VerifyPswActivity.class);
        ((EditText) verify.screen.findViewById(R.id.nickname_et)).setText(password);
        verify.screen.findViewById(R.id.nickname_submit_btn).performClick();
        idle();
        // Fails here if the check screen did not finish after the submit.
        verify.returnResult();
    }

    /**
     * Links a started screen to the parent and intent that opened it, so its result can go back to
     * the right request.
     */
    static final class Started<T extends Activity> {
        final Activity parent;
        final Intent intent;
        final T screen;

        Started(Activity parent, Intent intent, T screen) {
            this.parent = parent;
            this.intent = intent;
            this.screen = screen;
        }

        /** The screen has finished: its result goes back to the parent's onActivityResult. */
        void returnResult() {
            // A result is only handed back once the screen has called finish, as on a device.
            assertTrue(screen.getClass().getSimpleName() + " still open", screen.isFinishing());
            ShadowActivity s = shadowOf(screen);
            // Passes the code and data the screen set with setResult to the parent's
            // onActivityResult.
            shadowOf(parent).receiveResult(intent, s.getResultCode(), s.getResultIntent());
            idle();
        }
    }

    /** Once the server has the request and the device has confirmed it, the screen's 10 s wait for the push runs out. */
    static void passTenSeconds(Callable<Boolean> requestReached) throws Exception {
        // The clock is only advanced once the server has the command, so the screen's wait has
        // already begun.
        await(requestReached);
        // 300 ms leaves room for the device confirmation that the server sends 50 ms after the
        // command.
        Thread.sleep(300); // the device confirms 50 ms after the command
        // Moves the paused main looper's clock ten seconds ahead, so the screen's timeout fires
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Clicks the keys tagged with the digits, as the digit pads do. */
    static void typeDigits(Activity a, String digits) {
        View root = a.getWindow().getDecorView();
        for (char c : digits.toCharArray()) {
            // Each key is found by a tag equal to its digit, so "12" clicks the keys tagged "1"
            // and then "2".
            root.findViewWithTag(String.valueOf(c)).performClick();
        }
        idle();
    }

    /** Draws a gesture through the cells, numbered 1..9 row by row, with real touch events. */
    static void draw(GestureLockViewGroup g, String cells) {
        // Cell bounds are needed for the touch coordinates, so the view must have been laid out.
        assertTrue("gesture view not laid out", g.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            // Cells are numbered 1 to 9 and children 0 to 8, so "159" touches children 0, 4 and 8.
            View cell = g.getChildAt(cells.charAt(i) - '1');
            float x = (cell.getLeft() + cell.getRight()) / 2f;
            float y = (cell.getTop() + cell.getBottom()) / 2f;
            // The first cell gets ACTION_DOWN and the rest ACTION_MOVE, at the centre of each cell
            // in the view's own coordinates.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Event times rise by 20 ms per cell, so "159" sends events at t, t+20 and t+40.
            g.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
            if (i == cells.length() - 1) {
                // ACTION_UP on the last cell, 10 ms after its move, ends the gesture; for "159"
                // that is t+50.
                g.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }
}
