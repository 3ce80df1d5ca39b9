/*
 * Runs the speed-test screens under Robolectric against a StandInServer: picking a car through
 * chained picker activities, running a timed test, and paging through the test history. Picker
 * screens return results through startActivityForResult, so helpers build each started activity
 * from its intent and hand a finished picker's result back to its caller by hand. List rows are
 * found by their display text, whatever the adapter item type, and clicked with the main looper
 * idled afterwards. Some tests point the app at an unreachable server address or reset fields of
 * the LocalBusiness singleton, and always restore them in finally blocks. Touch gestures on the
 * side bar and the refresh layout are built from raw MotionEvents.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import static com.rallevel.android.launcher.TestSession.await;
import static com.rallevel.android.launcher.TestSession.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManagerGlobal;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.TestSession;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.rest.model.response.GetCarBrandResponse;
import com.rallevel.android.launcher.ui.activity.testSpeed.widget.RefreshLayout;
import com.rallevel.android.launcher.ui.activity.testSpeed.widget.SideBar;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfo;
import com.rallevel.android.launcher.utils.carInfoUtils.CarInfoParse;
import com.rallevel.android.launcher.utils.carInfoUtils.CharacterUtils;
import com.rallevel.standin.StandInServer;
import com.rallevel.workflow.receiver.ReceiverDataFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * Speed test jobs 26-28: choosing the car, running a test against the stand-in, the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobsTest {

    /**
     * Creates a new logged-in user with login password "secret12" and returns that user's phone
     * number.
     */
    private static String login() {
        return TestSession.newUser("secret12");
    }

    /** Starts the activity the given one started (for a result or not), as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits until from has started an activity of the given type, then builds and sets up that
        // activity from the started intent.
        return Robolectric.buildActivity(type, TestSession.awaitStarted(from, type)).setup().get();
    }

    /** Passes a finished picker's result back to the activity that started it for a result. */
    static void returnResult(Activity from, Activity picker) {
        // A result is only available once the picker has finished, so passing back an unfinished
        // one fails here.
        assertTrue(picker.isFinishing());
        // The picker's own intent serves as the request intent, and its code and data go back to
        // from as a real result delivery would.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Finds the first adapter position whose text equals text: CarInfo items match by name, Map
     * items by their DICTIONARY_VALUE entry, and anything else (such as a year String) by the item
     * itself.
     */
    static int rowWith(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            Object name = item instanceof CarInfo ? ((CarInfo) item).getName()
                    : item instanceof java.util.Map ? ((java.util.Map<?, ?>) item).get(CarInfo.DICTIONARY_VALUE) : item;
            if (text.equals(name)) {
                return i;
            }
        }
        // Fails the test when no row matches; the return below is never reached and only satisfies
        // the compiler.
        fail("no row " + text);
        return -1;
    }

    static void clickRow(ListView list, String text) {
        int position = rowWith(list, text);
        // Builds a fresh row view for the position, since the row may not be on screen, and clicks
        // it with the row's id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        // Runs whatever the item click posted, such as a result or the start of the next picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingBrandModelYearAndDisplacementFillsTheSelection() throws Exception {
        String phone = login();
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class).setup().get();

        // "Next" refuses a missing choice.
        select.findViewById(R.id.acc_testing_next_btn).performClick();
        assertEquals(select.getString(R.string.tip_please_choose_brand_and_type), toastText());
        // With nothing chosen, Next shows a toast and starts nothing.
        assertTrue(shadowOf(select).peekNextStartedActivity() == null);

        select.findViewById(R.id.acc_testing_car_type_row).performClick();
        CarBrandActivity brands = next(select, CarBrandActivity.class);
        final ListView brandList = (ListView) brands.findViewById(R.id.list_car);
        // Brands load asynchronously, so the adapter is waited for before any row is looked up.
        await(() -> brandList.getAdapter() != null);
        clickRow(brandList, "Toyota");
        CarTypeActivity types = next(brands, CarTypeActivity.class);
        clickRow((ListView) types.findViewById(R.id.list_type), "Camry");
        // The order matters: the type picker answers the brand picker first, which then answers
        // the selection screen with both choices.
        returnResult(brands, types);
        returnResult(select, brands);

        select.findViewById(R.id.acc_testing_year_row).performClick();
        YearActivity years = next(select, YearActivity.class);
        ListView yearList = (ListView) years.findViewById(R.id.list_type);
        // From this year down to 1970, after the header.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), yearList.getAdapter().getItem(1));
        assertEquals("1970", yearList.getAdapter().getItem(yearList.getAdapter().getCount() - 1));
        clickRow(yearList, "2016");
        returnResult(select, years);

        select.findViewById(R.id.acc_testing_discharge_row).performClick();
        DischargeActivity discharges = next(select, DischargeActivity.class);
        clickRow((ListView) discharges.findViewById(R.id.list_type), "2.0L");
        returnResult(select, discharges);

        // The brand and model are shown joined by a space.
        assertEquals("Toyota Camry", ((TextView) select.findViewById(R.id.acc_testing_car_type)).getText().toString());
        assertEquals("2016", ((TextView) select.findViewById(R.id.acc_testing_year)).getText().toString());
        assertEquals("2.0L", ((TextView) select.findViewById(R.id.acc_testing_discharge)).getText().toString());

        select.findViewById(R.id.acc_testing_next_btn).performClick();
        Intent test = shadowOf(select).getNextStartedActivity();
        assertEquals(TestSpeedActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Toyota", test.getStringExtra("car_info_result"));
        assertEquals("Camry", test.getStringExtra("car_type_result"));
        assertEquals("2016", test.getStringExtra("year_result"));
        assertEquals("2.0L", test.getStringExtra("discharge_result"));
        // The chosen year is also kept in preferences under the phone number followed by
        // "car_info_year".
        assertEquals("2016", SharedPreferencesUtils.getParam(phone + "car_info_year", ""));
    }

    @Test
    public void aLogoutCodeForTheUserInfoShowsTheReLoginOverlay() throws Exception {
        String phone = login();
        TestSession.server().registerUser(phone, "secret12"); // a login elsewhere: the app's token is stale now
        // Clears the overlay fields first so the overlay is created against this test's
        // application.
        forgetLogoutOverlay();
        try {
            Robolectric.buildActivity(SelectCarActivity.class).setup();
            // The overlay is added as its own window, so it is searched for among all window views
            // rather than in the activity.
            await(() -> WindowManagerGlobal.getInstance().getWindowViews().stream().anyMatch(v -> v.findViewById(R.id.please_login) != null));
        } finally {
            // Runs even when the wait fails, so the overlay does not outlive the test.
            LocalBusiness.getLocalBusiness().dismissLogoutView();
            forgetLogoutOverlay();
        }
    }

    /** LocalBusiness keeps the overlay and its window manager for good: forgotten, they belong to this test's application. */
    private static void forgetLogoutOverlay() throws Exception {
        // Reflection sets the three private fields to null, which makes LocalBusiness build them
        // anew the next time they are needed.
        for (String name : new String[]{"logoutView", "windowManager", "mParams"}) {
            Field field = LocalBusiness.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(LocalBusiness.getLocalBusiness(), null);
        }
    }

    @Test
    public void aBrandWithAnAccentedNameOrNoTypesIsStillListed() throws Exception {
        // A name whose first letter does not convert to a plain letter is filed under "#".
        assertEquals("#", CharacterUtils.converterToFirstSpell("Škoda"));
        // "Lada" has an empty model list while "Audi" has one model.
        GetCarBrandResponse response = new Gson().fromJson("{\"resultCode\":0,\"result\":[{\"Lada\":[]},"
                + "{\"Audi\":[{\"value\":\"A4L\",\"version\":\"v1\"}]}]}", GetCarBrandResponse.class);
        List<CarInfo> brands = CarInfoParse.getCarInfoData(response);
        // Both brands are kept, the empty one included, in the order the response gives them, so
        // Audi comes second.
        assertEquals(2, brands.size());
        assertEquals("Audi", brands.get(1).getName());
    }

    @Test
    public void aSideBarLetterSelectsThatBrand() throws Exception {
        login();
        StandInServer server = TestSession.server();
        for (String brand : new String[]{"Wuling", "Xpeng", "Yema", "Zotye"}) {
            // Adds brands late in the alphabet so the list is long enough for Zotye to sit below
            // the visible rows.
            server.addCarModel(brand, brand + " One");
        }
        CarBrandActivity brands = Robolectric.buildActivity(CarBrandActivity.class).setup().get();
        final ListView list = (ListView) brands.findViewById(R.id.list_car);
        // Waits for rows to be laid out, since the visible-position checks below are meaningless
        // before that.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        int zotye = rowWith(list, "Zotye");
        assertTrue("Zotye starts off screen", zotye > list.getLastVisiblePosition());

        SideBar sideBar = (SideBar) brands.findViewById(R.id.side_bar_character);
        // No brand starts with Q, so that touch leaves the list at its top.
        touchLetter(sideBar, "Q"); // no brand: the list stays
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
        touchLetter(sideBar, "Z");
        // Touching Z scrolls until the Zotye row is visible; the scroll may be posted, hence the
        // wait.
        await(() -> list.getFirstVisiblePosition() <= zotye && zotye <= list.getLastVisiblePosition());
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void aTestRunShowsTheStandInsResultAndThenAppearsInTheHistory() throws Exception {
        final String phone = login();
        final StandInServer server = TestSession.server();
        // Opens the receiver connection, which the server must have before it can report a test
        // result.
        ReceiverDataFlow.getInstance().init(); // as the main hub does for a logged-in user
        await(() -> server.connections(phone) > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSpeedActivity.class)
                .putExtra("car_info_result", "Audi").putExtra("car_type_result", "A4L")
                .putExtra("year_result", "2016").putExtra("discharge_result", "2.0L");
        final TestSpeedActivity activity = Robolectric.buildActivity(TestSpeedActivity.class, intent).setup().get();
        final View start = activity.findViewById(R.id.start_test_speed);
        final TextView result = (TextView) activity.findViewById(R.id.acc_testing_result_tv);

        View guide = activity.findViewById(R.id.speed_test_guide_icon);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // Dismissing the guide hides it and records in preferences that it was seen.
        assertTrue((Boolean) SharedPreferencesUtils.getParam("speed_test_guide_is", false));

        // No bound device: the bind dialog instead of a test.
        start.performClick();
        // With no bound device, Start opens the bind dialog and the server never sees a test
        // begin.
        assertEquals(activity.getString(R.string.dialog_test_speed_unbind), dialogText(R.id.dialog_messge_tv));
        assertTrue(server.user(phone).runningTest == null);
        SharedPreferencesUtils.setParam("bind_id", "860000000000001");

        // A running test times out without a result, or can be stopped.
        server.setSpeedTestMillis(60000);
        // A 60-second test on the server cannot finish within the checks below, so only the app's
        // timeout or a stop ends it.
        try {
            start.performClick();
            await(() -> activity.findViewById(R.id.count_down).getVisibility() == View.VISIBLE);
            // Advancing the main-looper clock by 10 seconds is enough for the app to give up and
            // show the timeout toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(activity.getString(R.string.acc_testing_timeout), toastText());
            await(() -> server.user(phone).runningTest == null);
            start.performClick();
            await(() -> activity.findViewById(R.id.count_down).getVisibility() == View.VISIBLE);
            assertTrue(server.user(phone).runningTest != null);
            // Pressing Start during a running test asks for confirmation; OK stops the test on the
            // server and puts the ready text back.
            start.performClick();
            ((TextView) dialogView(R.id.dialog_ok_tv)).performClick();
            await(() -> server.user(phone).runningTest == null);
            assertEquals(activity.getString(R.string.acc_testing_ready), result.getText().toString());
        } finally {
            // Puts the short test duration back even if a step above failed, since the run below
            // relies on it.
            server.setSpeedTestMillis(300);
        }

        activity.findViewById(R.id.acc_200km_rb).performClick();
        start.performClick();
        await(() -> activity.findViewById(R.id.test_speed_ok).getVisibility() == View.VISIBLE);
        JsonObject record = server.user(phone).tests.get(0);
        assertEquals(1, server.user(phone).tests.size());
        // Choosing the 200 km option makes the stored record carry test type "2".
        assertEquals("2", record.get("testType").getAsString());
        String time = record.get("testResult").getAsString();
        // The result text is formatted from the time the server recorded for the test.
        assertEquals(activity.getString(R.string.acc_testing_result, time), result.getText().toString());

        activity.findViewById(R.id.history_records).performClick();
        HistoryRecordActivity history = next(activity, HistoryRecordActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.history_record_list);
        // Exactly one record exists, the run above, so one row is expected.
        await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(time + "s", ((TextView) row.findViewById(R.id.userTime)).getText().toString());
        assertEquals(activity.getString(R.string.acc_testing_speed_200km),
                ((TextView) row.findViewById(R.id.speed_show_text_1)).getText().toString());
        // The history row joins brand and model without a space.
        assertEquals("AudiA4L", ((TextView) row.findViewById(R.id.history_record_car_tv)).getText().toString());
        assertEquals("2.0L", ((TextView) row.findViewById(R.id.history_record_discharge_tv)).getText().toString());
    }

    @Test
    public void theHistoryPagesToTheEnd() throws Exception {
        String phone = login();
        // No connection: the error view; its retry then finds no record: the empty state.
        String address = System.getProperty("launcher.server.address");
        // Binding port 0 takes a free loopback port; closing the socket right away leaves an
        // address where connections are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        System.setProperty("launcher.server.address", "http://127.0.0.1:" + closed.getLocalPort());
        closed.close();
        HistoryRecordActivity empty;
        try {
            empty = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
            final View error = empty.findViewById(R.id.history_record_connect_error);
            await(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // The real address is restored before the retry, so the retry reaches the server.
            System.setProperty("launcher.server.address", address);
        }
        empty.findViewById(R.id.history_record_retry).performClick();
        final View noneHint = empty.findViewById(R.id.history_record_none_hint);
        await(() -> noneHint.getVisibility() == View.VISIBLE);
        // A successful retry with no records shows the empty hint and hides the connection error.
        assertEquals(View.GONE, empty.findViewById(R.id.history_record_connect_error).getVisibility());

        // Thirteen records with results 8 to 20; index 12 therefore holds 20 and shows "20s".
        for (int i = 0; i < 13; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("brand", "BMW");
            t.addProperty("model", "X3");
            t.addProperty("displacement", "2.0T");
            t.addProperty("createTime", "2026-12-01 10:" + (10 + i));
            t.addProperty("testResult", String.valueOf(8 + i));
            t.addProperty("testType", "1");
            TestSession.server().user(phone).tests.add(t);
        }
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.history_record_list);
        final RefreshLayout refresh = (RefreshLayout) history.findViewById(R.id.history_record_swipe_layout);
        // The first page holds 10 of the 13 records.
        await(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 0);
        assertEquals(View.VISIBLE, refresh.getVisibility());

        pullUpAtTheBottom(list, refresh);
        // The pull-up at the bottom loads the last page, bringing the count to 13.
        await(() -> list.getAdapter().getCount() == 13 && !refresh.isLoading());
        assertEquals("20s", ((TextView) list.getAdapter().getView(12, null, list).findViewById(R.id.userTime)).getText().toString());

        pullUpAtTheBottom(list, refresh);
        // A further pull-up finds no more records: it shows the last-page toast, adds nothing and
        // leaves loading off.
        assertEquals(history.getString(R.string.the_last_page_prompt), toastText());
        assertEquals(13, list.getAdapter().getCount());
        assertFalse(refresh.isLoading());
    }

    /**
     * Scrolls to the last row, then drags upward from y 300 to 100 across the middle of the
     * layout, a 200-pixel pull.
     */
    private static void pullUpAtTheBottom(ListView list, RefreshLayout refresh) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(int id) {
        // Looks through the dialog's window, since the view lives in the dialog rather than the
        // activity.
        return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }

    private static String dialogText(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    /**
     * Touches the middle of the letter's slot: for the third letter of ten on a 200-pixel bar, y =
     * 200 * 2.5 / 10 = 50.
     */
    private static void touchLetter(SideBar sideBar, String letter) {
        int index = java.util.Arrays.asList(SideBar.LETTERS).indexOf(letter);
        float y = sideBar.getHeight() * (index + 0.5f) / SideBar.LETTERS.length;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sideBar.getWidth() / 2f, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, sideBar.getWidth() / 2f, y, 0));
    }
}
