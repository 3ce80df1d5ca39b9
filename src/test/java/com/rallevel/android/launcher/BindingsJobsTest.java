/*
 * Robolectric tests cover the data-binding layouts, the driving-habits list and its detail chart,
 * the maintenance assistant, and the JPush notification receiver. The binding test inflates each
 * listed layout by name, found through reflection on R.layout, and checks every public view field
 * of the generated binding. The screen tests seed trips or maintenance items on the server for a
 * new user, build the screen, wait for its asynchronous load, and read the shown texts through
 * layOut and texts. The notification test uses the ActivityManager shadow to set the process
 * importance, which decides between foreground and background handling.
 */
package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rallevel.android.launcher.ui.activity.drive.DrivingHabitsActivity;
import com.rallevel.android.launcher.ui.activity.drive.DrvingHabitsInfoAcitity;
import com.rallevel.android.launcher.ui.activity.drive.LineChartView;
import com.rallevel.android.launcher.ui.activity.maintenanceAssistant.MaintenanceAssistantActivity;
import com.rallevel.android.launcher.ui.main.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Jobs 31-33: driving habits, the maintenance assistant and the push notification receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsJobsTest {

    /**
     * Creates and logs in a fresh user and returns the phone number that the server keys trips and
     * maintenance items by.
     */
    private static String login() {
        return TestSession.newUser("secret12");
    }

    /**
     * A RecyclerView creates its child rows only during layout, so views are measured and laid out
     * at a fixed 1080x1920 before any row is read.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Collects TextView texts depth-first in child order, so a row yields for example [name,
     * state]. Non-text views such as images add nothing, while subclasses of TextView, such as
     * Button, are counted.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The layouts DataBinderMapper maps: each binding finds every view it declares, of the class it
     * casts to. Not listed: activity_modifyhead, whose photo menu ModifyHeadActivity shows as the
     * alert_setphoto_menu_layout popup (setphoto_menu_title, btn_check_from_gallery and btn_cancel
     * stay unbound).
     */
    private static final String[] BINDING_LAYOUTS = {
            "activity_about_us", "activity_agreement", "activity_car_brand", "activity_car_type",
            "activity_common", "activity_confirm_new_gesture_psw", "activity_custom_title",
            "activity_device_match", "activity_driving_habits", "activity_drving_habits_info_acitity",
            "activity_forget_login_psw", "activity_history_record", "activity_insurance_certification",
            "activity_insurance_review", "activity_login", "activity_main", "activity_maintenance_assistant",
            "activity_modify_psw", "activity_new_digital_psw",
            "activity_new_gesture_psw", "activity_old_gesture_psw", "activity_owners_credentials_upload",
            "activity_owners_review", "activity_prevent_looting", "activity_protective_switch",
            "activity_regist_phone", "activity_set_car_info", "activity_set_nickname", "activity_test_speed",
            "activity_user_feedback", "activity_user_info", "activity_verifycode", "alert_dialog",
            "alert_setphoto_menu_layout", "maintenance_assistant_item", "real_data_show"};

    @Test
    public void everyBindingLayoutBindsAllItsViews() throws Exception {
        // A plain Activity supplies only the inflater context; no app screen runs in this test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // activity_protective_switch holds a SimpleDraweeView; its screen initialises Fresco first.
        Fresco.initialize(activity);
        for (String name : BINDING_LAYOUTS) {
            // A layout name missing from R fails here with NoSuchFieldException.
            int id = R.layout.class.getField(name).getInt(null);
            // DataBindingUtil returns null for a layout that is not a binding layout, and the
            // assertion names which one.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            assertTrue(name, binding != null);
            // Evaluates the binding expressions now, so an expression that throws fails this test.
            binding.executePendingBindings();
            // Generated bindings expose each view that has an id as a public field, and included
            // layouts as ViewDataBinding fields, so both kinds are checked for null.
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    assertTrue(name + "." + field.getName(), field.get(binding) != null);
                }
            }
        }
    }

    @Test
    public void drivingHabitsListsTripsAndARowOpensItsDetailWithTheChart() throws Exception {
        String phone = login();
        // Each trip is a score followed by eight speed values; the trip added second is the
        // newest.
        TestSession.server().addTrip(phone, 95, "40", "60", "80", "100", "90", "70", "50", "30");
        TestSession.server().addTrip(phone, 65, "30", "50", "70", "90", "110", "80", "60", "40");

        DrivingHabitsActivity list = Robolectric.buildActivity(DrivingHabitsActivity.class).setup().get();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        TestSession.await(() -> recycler.getAdapter() != null);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.driving_habits_none_hint).getVisibility());
        // The newest trip heads the list.
        assertEquals("65", ((TextView) list.findViewById(R.id.driving_habits_text)).getText().toString());
        // The newest trip, with score 65, shows the level Average, while the 95-point trip's row
        // reads Excellent.
        assertEquals("Average", ((TextView) list.findViewById(R.id.driving_habits_level_tv)).getText().toString());

        layOut(recycler);
        // Child 1 is the older 95-point trip, because the newest trip is child 0.
        View row = recycler.getChildAt(1);
        assertTrue(texts(row).contains("Excellent driving, score 95"));
        row.performClick();
        // The click only records the start intent; the detail screen is then built from that
        // intent, so it receives the trip's extras.
        Intent detail = TestSession.awaitStarted(list, DrvingHabitsInfoAcitity.class);

        DrvingHabitsInfoAcitity info = Robolectric.buildActivity(DrvingHabitsInfoAcitity.class, detail).setup().get();
        assertEquals("Excellent driving, score 95",
                ((TextView) info.findViewById(R.id.driving_habits_detail_level_tv)).getText().toString());
        // Matches the trip's highest value, 100, and its eight values.
        assertEquals("Top speed 100 km/h over 8 minutes", ((TextView) info.findViewById(R.id.habits_text)).getText().toString());
        String time = ((TextView) info.findViewById(R.id.driving_habits_time_text)).getText().toString();
        String date = ((TextView) info.findViewById(R.id.driving_habits_date_text)).getText().toString();
        // The time may or may not carry seconds; the date is year-month-day.
        assertTrue(time + " " + date, time.matches("\\d{2}:\\d{2}(:\\d{2})?") && date.matches("\\d{4}-\\d{2}-\\d{2}"));
        // The first level of driving_habits_level draws in green.
        assertEquals(R.drawable.green_ellipse,
                shadowOf(info.findViewById(R.id.driving_habits_detail_level_iv).getBackground()).getCreatedFromResId());

        ViewGroup chartFrame = (ViewGroup) info.findViewById(R.id.habits_data_fl);
        // The detail screen puts exactly one LineChartView into this frame.
        assertEquals(1, chartFrame.getChildCount());
        View chart = chartFrame.getChildAt(0);
        assertTrue(chart instanceof LineChartView);
        // The whole window is laid out so the chart has a size before it draws.
        layOut(info.getWindow().getDecorView());
        // Each pair of neighbouring values is drawn: seven segments for the trip's eight, two for three.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        assertEquals(7, shadowOf(canvas).getPathPaintHistoryCount());
        ((LineChartView) chart).setData(java.util.Arrays.asList("40", "60", "80"));
        // A fresh canvas is needed, because the shadow keeps a canvas's path-paint history across
        // draws.
        canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
    }

    @Test
    public void withoutTripsOrDeviceTheHistoryShowsTheEmptyStateAndWithoutServerTheRetry() throws Exception {
        login();
        final DrivingHabitsActivity list = Robolectric.buildActivity(DrivingHabitsActivity.class).setup().get();
        // A user with no bound device gets the empty state; the other views are checked only after
        // the hint shows.
        TestSession.await(() -> list.findViewById(R.id.driving_habits_none_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.driving_habits_none_msg).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.driving_habits_connect_error).getVisibility());
        // No adapter is set when there are no trips.
        assertNull(((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter());
        assertEquals("No device bound", TestSession.toastText());

        // With the server unreachable, "try again" shows the connection error instead.
        final ViewGroup connectError = (ViewGroup) list.findViewById(R.id.driving_habits_connect_error);
        // The old address is saved so the finally block restores it even if the wait times out,
        // and later tests reach the server again.
        String address = System.getProperty("launcher.server.address");
        System.setProperty("launcher.server.address", "http://127.0.0.1:1");
        try {
            // Child 1 of the error group is the retry control.
            connectError.getChildAt(1).performClick();
            TestSession.await(() -> connectError.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("launcher.server.address", address);
        }
        // The connection error replaces the empty hint, so both never show together.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.driving_habits_none_hint).getVisibility());
    }

    @Test
    public void maintenanceAssistantShowsTheScoreAndEachItemsState() throws Exception {
        String phone = login();
        // States "1", "2" and "3" give one row each; "2" is the only good state.
        TestSession.server().setMaintenance(phone, "Engine oil", "1");
        TestSession.server().setMaintenance(phone, "Brake pads", "2");
        TestSession.server().setMaintenance(phone, "Tyres", "3");

        MaintenanceAssistantActivity screen = Robolectric.buildActivity(MaintenanceAssistantActivity.class).setup().get();
        final RecyclerView recycler = (RecyclerView) screen.findViewById(R.id.maintenance_assistant_list);
        TestSession.await(() -> recycler.getAdapter().getItemCount() == 3);
        // Two of the three items are not "2" (good), so the stand-in scores 100 - 66.
        assertEquals(screen.getString(R.string.bindings_maintenance_assistant_score, "34"),
                ((TextView) screen.findViewById(R.id.maintenance_assistant_score_tv)).getText().toString());
        // The hint is hidden once items exist.
        assertEquals(View.GONE, screen.findViewById(R.id.maintenance_assistant_hint_tv).getVisibility());

        layOut(recycler);
        // Lets the rows finish binding before their texts are read.
        TestSession.idle();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(texts(recycler.getChildAt(i)));
        }
        // Each row reads as the item name followed by the state text for its value, so each state
        // value maps to its own literal.
        assertTrue(rows.toString(), rows.contains(java.util.Arrays.asList("Engine oil", "建议清洗")));
        assertTrue(rows.toString(), rows.contains(java.util.Arrays.asList("Brake pads", "状态良好")));
        assertTrue(rows.toString(), rows.contains(java.util.Arrays.asList("Tyres", "建议维修")));
    }

    @Test
    public void aTappedNotificationOpensTheAppOnlyFromTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // EXTRA_EXTRA holds JSON whose "json" field is itself a JSON string carrying method, so
        // method sits two levels deep.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"json\":\"{\\\"method\\\":\\\"robbery_alarm\\\"}\"}");

        // In the foreground the tap starts nothing.
        setImportance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        app.sendBroadcast(opened);
        TestSession.idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // In the background the tap starts LauncherActivity with method passed on.
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a non-activity context.
        setImportance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        app.sendBroadcast(opened);
        TestSession.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("robbery_alarm", started.getStringExtra("method"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A received (not opened) notification and a payload without "json" start nothing.
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // Same payload as before, but with the received action instead of opened.
        received.putExtra(JPushInterface.EXTRA_EXTRA, opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
        app.sendBroadcast(received);
        Intent plain = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Here method is at the top level and there is no "json" field.
        plain.putExtra(JPushInterface.EXTRA_EXTRA, "{\"method\":\"robbery_alarm\"}");
        app.sendBroadcast(plain);
        TestSession.idle();
        // getNextStartedActivity consumes each start it returns, so null here means neither of the
        // last two broadcasts started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Makes the shadow ActivityManager report a single running process, named after this package,
     * with the given importance.
     */
    private static void setImportance(Context context, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getPackageName();
        process.importance = importance;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }
}
