/*
 * Drives TirePressureActivity under Robolectric against a local StandInServer. open registers a
 * fresh user, seeds the four tires by position and waits for the app's push socket. start then
 * builds the screen and waits until the readings are shown. The helpers text, color and icon read
 * the activity that start stored, so each test must call open and then start before using them.
 * Later changes arrive either as server pushes over that socket or, once it is released, through
 * the screen's status poll, and the tests wait on the visible result with await.
 */
package com.rallevel.android.launcher.ui.activity.tire;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.TestSession;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.receiver.ReceiverDataFlow;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * Tire pressure jobs 29-30: the four tires from the stand-in, a warning push, the thresholds.
 */
@RunWith(RobolectricTestRunner.class)
public class TirePressureJobsTest {

    /**
     * Rows follow server positions 1 to 4 (left front, right front, left back, right back), so row
     * i is position i + 1. The columns are the pressure text, the temperature text and the icon.
     */
    private static final int[][] TIRES = {
            {R.id.top_left_tire, R.id.top_left_tem, R.id.top_left_icon},
            {R.id.top_right_tire, R.id.top_right_tem, R.id.top_right_icon},
            {R.id.bottom_left_tire, R.id.bottom_left_tem, R.id.bottom_left_icon},
            {R.id.bottom_right_tire, R.id.bottom_right_tem, R.id.bottom_right_icon}};

    /**
     * phone and activity are per-test state, set by open and by start; the server object is shared
     * through TestSession.
     */
    private final StandInServer server = TestSession.server();
    private String phone;
    private TirePressureActivity activity;

    /** Logs a user in with the given readings (left front, right front, left back, right back), socket open. */
    private void open(String... pressures) throws Exception {
        phone = TestSession.newUser("secret12");
        // Position p gets pressures[p - 1] and temperature 29 + p, so the temperatures are 30 to
        // 33 and row i expects 30 + i, as the first test checks.
        for (int p = 1; p <= 4; p++) {
            server.seedTire(phone, p, pressures[p - 1], String.valueOf(29 + p));
        }
        ReceiverDataFlow.getInstance().init(); // as the main hub does
        // Waiting for a connection on this phone means later server pushes, such as tireWarning,
        // have an open socket to arrive on.
        await(() -> server.connections(phone) > 0);
    }

    private TirePressureActivity start() throws Exception {
        activity = Robolectric.buildActivity(TirePressureActivity.class).setup().get();
        // The right-back pressure text is the last row, and once it is non-empty the screen is
        // taken to have applied the fetched readings. When the battery flag is set, that text
        // holds the warning instead of a pressure, which also counts as non-empty.
        await(() -> text(TIRES[3][0]).length() > 0);
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private int icon(int id) {
        // Compares resource ids, recorded by Robolectric's shadow as the R.drawable the icon was
        // built from, rather than comparing bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String pressure(String value) {
        // Expected pressure text is the label, the value and the unit string joined without
        // spaces.
        return activity.getString(R.string.tire_pressure) + value + activity.getString(R.string.bar);
    }

    @Test
    public void theFourTiresShowTheStandInsValuesAndAWarningPushTurnsThatTireRed() throws Exception {
        open("2.50", "2.41", "2.62", "2.33");
        // Sets the battery flag on position 4, the right-back tire in TIRES[3], before start so
        // that the first load already carries it.
        server.user(phone).tires.get(4).addProperty("battery", true);
        start();
        // Seeded values are shown to one decimal with no trailing zero: 2.50 becomes 2.5, 2.41
        // becomes 2.4 and 2.62 becomes 2.6.
        String[] shown = {"2.5", "2.4", "2.6"};
        int blue = activity.getResources().getColor(R.color.bluecolor);
        for (int i = 0; i < 3; i++) {
            assertEquals(pressure(shown[i]), text(TIRES[i][0]));
            assertEquals(activity.getString(R.string.temperature) + (30 + i) + activity.getString(R.string.tem), text(TIRES[i][1]));
            assertEquals(blue, color(TIRES[i][0]));
            assertEquals(R.drawable.tire_pressure_blue, icon(TIRES[i][2]));
        }
        // The battery flag shows the sensor's low battery.
        assertEquals(activity.getString(R.string.sensor_battery_low_waring), text(TIRES[3][0]));
        // The flagged tire's temperature view is hidden entirely, not just emptied.
        assertEquals(View.GONE, activity.findViewById(TIRES[3][1]).getVisibility());

        // Pushes a warning for position 1 with pressure 1.50 and temperature 30 over the socket
        // that open waited for.
        server.tireWarning(phone, 1, "1.50", "30");
        // The left-front tire (position 1 of the list) is the one that turns red.
        await(() -> text(TIRES[0][0]).contains("1.5"));
        // The warned value 1.50 is shown as 1.5, and both its text and its icon switch to red. The
        // right-front tire stays blue, so only the warned tire changes.
        int red = activity.getResources().getColor(R.color.red);
        assertEquals(pressure("1.5"), text(TIRES[0][0]));
        assertEquals(red, color(TIRES[0][0]));
        assertEquals(R.drawable.tire_pressure_red, icon(TIRES[0][2]));
        assertEquals(blue, color(TIRES[1][0]));
    }

    @Test
    public void thresholdsAreSavedAndConfirmedAndALowestAboveTheHighestIsRefused() throws Exception {
        // Only the left-front reading, 2.10, differs from the rest. It lies between the two
        // front-lowest values set later (2.2, then 2.0), so it turns red after the first and blue
        // again after the second.
        open("2.10", "2.60", "2.60", "2.60");
        start();
        int blue = activity.getResources().getColor(R.color.bluecolor);
        int red = activity.getResources().getColor(R.color.red);
        // With no thresholds set yet, 2.10 shows blue.
        assertEquals(blue, color(R.id.top_left_tire));

        View slideSwitch = activity.findViewById(R.id.tire_pressure_switch);
        // The switch toggles between the threshold form and the car view, and each click flips
        // which container is visible.
        slideSwitch.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_tire_params_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.car_show_container).getVisibility());

        // A front lowest of 3.0 above a front highest of 2.6 must be refused on the device. The
        // toast appears and the server's front lowest stays at 2.0, not 3.0, so nothing was sent.
        EditText backHighest = fill("3.0", "2.6", "2.0", "3.0");
        // IME done on the back-highest field, the last of the four, is what submits the form; fill
        // alone only types the text.
        backHighest.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.lowest_override_highest_prompt), toastText());
        assertEquals("2.0", server.user(phone).frontLow);

        // Confirmed by the device's push.
        ((SeekBar) activity.findViewById(R.id.tem_seekBar)).setProgress(80);
        fill("2.2", "3.2", "2.1", "3.1").onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The success toast comes only once the device's push has confirmed, so the server and
        // preference checks below run after that.
        await(() -> activity.getString(R.string.setting_success).equals(toastText()));
        assertEquals("2.2", server.user(phone).frontLow);
        assertEquals("80", server.user(phone).tempHigh);
        // Thresholds are stored as Float preferences, so they are compared with a 0.001 tolerance.
        assertEquals(2.2f, (Float) SharedPreferencesUtils.getParam("front_lowest_tire_value", 0f), 0.001f);
        assertEquals(3.1f, (Float) SharedPreferencesUtils.getParam("back_highest_tire_value", 0f), 0.001f);
        assertEquals(80, SharedPreferencesUtils.getParam("highest_tem_values", 0));
        slideSwitch.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.car_show_container).getVisibility());
        // Back on the car view, 2.10 is now below the front lowest of 2.2, so the left-front text
        // turns red.
        await(() -> color(R.id.top_left_tire) == red);

        // Confirmed by the 10 s status poll when no push comes: the app's socket is closed, a listener of
        // the user's pushes sees when the device has taken the setting.
        ReceiverDataFlow.getInstance().release();
        // Counts down when the listener on the user's push path sees a tire_pressure_set message,
        // that is, when the device has taken the setting. The app hears nothing itself, since its
        // socket was released.
        CountDownLatch deviceTookIt = new CountDownLatch(1);
        WebSocketClient listener = new WebSocketClient(URI.create("ws://127.0.0.1:" + server.socketPort() + "/push/" + phone)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                if (message.contains("tire_pressure_set")) {
                    deviceTookIt.countDown();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking returns only after the handshake, so the listener is connected before
        // the form is submitted and cannot miss the message.
        listener.connectBlocking();
        slideSwitch.performClick();
        // Sets the front lowest back to 2.0, which 2.10 is not below, so the tire should return to
        // blue.
        fill("2.0", "3.0", "2.0", "3.0").onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> deviceTookIt.getCount() == 0);
        listener.close();
        // Advances the main looper's clock by 10 s so that the status poll runs and can store the
        // new front lowest in the preferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The Float from getParam is unboxed here so it can be compared with 2.0f.
        await(() -> 2.0f == (Float) SharedPreferencesUtils.getParam("front_lowest_tire_value", 0f));
        slideSwitch.performClick();
        await(() -> color(R.id.top_left_tire) == blue);
    }

    @Test
    public void leavingAPressureBesideNonNumericTextKeepsItAsTyped() throws Exception {
        // All four tires are equal, since this test looks only at the threshold fields.
        open("2.50", "2.50", "2.50", "2.50");
        start();
        activity.findViewById(R.id.tire_pressure_switch).performClick();
        // The same field ids exist on the activity's inline form and on
        // TirePressureParamsSetActivity, so the loop runs identical steps on both screens.
        TirePressureParamsSetActivity params = Robolectric.buildActivity(TirePressureParamsSetActivity.class).setup().get();
        for (Activity screen : new Activity[]{activity, params}) {
            EditText backLowest = (EditText) screen.findViewById(R.id.txt_back_axle_lowest_tire);
            ((EditText) screen.findViewById(R.id.txt_back_axle_highest_tire)).setText("2,9");
            backLowest.setText("2.2");
            // Focusing back lowest and then moving focus to front lowest makes back lowest lose
            // focus. The typed "2.2" must come through that unchanged.
            backLowest.requestFocus();
            screen.findViewById(R.id.txt_front_axle_lowest_tire).requestFocus();
            assertEquals("2.2", backLowest.getText().toString());
        }
    }

    /**
     * Types the four thresholds in the order front lowest, front highest, back lowest, back
     * highest. It returns the last field, back highest, for the caller to fire IME done on.
     */
    private EditText fill(String frontLowest, String frontHighest, String backLowest, String backHighest) {
        String[] values = {frontLowest, frontHighest, backLowest, backHighest};
        int[] ids = {R.id.txt_front_axle_lowest_tire, R.id.txt_front_axle_highest_tire,
                R.id.txt_back_axle_lowest_tire, R.id.txt_back_axle_highest_tire};
        EditText last = null;
        for (int i = 0; i < 4; i++) {
            last = (EditText) activity.findViewById(ids[i]);
            last.setText(values[i]);
        }
        return last;
    }
}
