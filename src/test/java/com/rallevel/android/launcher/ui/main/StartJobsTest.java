/*
 * Covers where the app goes first. LauncherActivity finishes at once and starts the guide,
 * HomeActivity or MainActivity, depending on the "opened" preference and the login. The guide's
 * last-page button picks Home or Main by whether a token is saved, and Home opens register and
 * login and quits on a second back press within two seconds. The helpers launch and guideNext
 * build a screen, drive it and return the class name of the activity it started, which is how
 * every route is checked.
 */
package com.rallevel.android.launcher.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.TestSession;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.ui.activity.login.LoginActivity;
import com.rallevel.android.launcher.ui.activity.register.TelephoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/**
 * Jobs 1-3: the launch routing, the guide and the logged-out home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static String launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher must finish itself rather than stay on screen; the route is read from the
        // next intent its shadow recorded.
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    private static String guideNext() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        View button = guide.findViewById(R.id.btn_experience);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
        ImageView anchor2 = (ImageView) guide.findViewById(R.id.iv_anchor2);
        // The experience button stays hidden until the last page.
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(1);
        // On page index 1 the second dot, anchor2, shows the selected icon; at page index 3 it is
        // back to a black dot.
        assertEquals(R.drawable.guide_selected_icon, shadowOf(anchor2.getDrawable()).getCreatedFromResId());
        pager.setCurrentItem(3);
        assertEquals(R.drawable.dot_black, shadowOf(anchor2.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Runs what the click posted to the main looper before checking that the guide finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        // Closing the guide marks it as seen.
        controller.pause().stop().destroy();
        // "opened" is the same preference launch reads, so once a guide has been closed the
        // launcher goes to Home instead.
        assertTrue((Boolean) SharedPreferencesUtils.getParam("opened", false));
        return shadowOf(guide).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchRoutesToGuideThenHomeOrMain() {
        // With an empty preference store the launcher goes to the guide. Setting "opened" sends it
        // to Home, and a logged-in user then goes to Main.
        assertEquals(GuideActivity.class.getName(), launch());
        SharedPreferencesUtils.setParam("opened", true);
        assertEquals(HomeActivity.class.getName(), launch());
        TestSession.loggedIn("13900000001", "abc123");
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void guideLastPageButtonGoesHomeWithoutTokenAndMainWithOne() {
        assertEquals(HomeActivity.class.getName(), guideNext());
        // A saved token, here just "t", is enough for the guide to route to Main instead of Home.
        SharedPreferencesUtils.setParam("token", "t");
        assertEquals(MainActivity.class.getName(), guideNext());
    }

    @Test
    public void homeOpensRegisterAndLoginAndQuitsOnTwoBacksWithinTwoSeconds() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        TestSession.findByText(root, home.getString(R.string.base_home_register)).performClick();
        assertEquals(TelephoneNumberActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestSession.findByText(root, home.getString(R.string.base_home_login)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the quit toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.common_quit), TestSession.toastText());
        // After two seconds the first press has lapsed: the next one only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Two toasts in total means the second press warned again instead of quitting.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // The third press, within two seconds of the second, calls System.exit. This
        // SecurityManager turns the exit into a SecurityException so the JVM keeps running. It
        // allows every other permission so that the previous manager can still be restored.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so that later tests run without the exit guard.
            System.setSecurityManager(previous);
        }
        // The message carries the status, so "exit 0" shows the app exited with status 0, and the
        // activity was finished as well.
        assertEquals("exit 0", exit);
        assertTrue(home.isFinishing());
    }
}
