/*
 * Exercises the shared screen layer through AboutUsActivity: EventBus registration over the
 * lifecycle, the screen's own view hosted in the base container, and a title bar whose views
 * follow the observables from observableFactory. A change to an observable shows on the views only
 * after idle() runs the main looper, so each batch of sets is followed by one idle before
 * asserting. The last two tests call the static helpers MultVerify.isPasswordValid and
 * FormatUtils.formalDecimal directly, without any screen.
 */
package com.rallevel.android.launcher.ui.base;

import static com.rallevel.android.launcher.TestSession.findByText;
import static com.rallevel.android.launcher.TestSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.MultVerify;
import com.rallevel.android.launcher.commonlib.utils.FormatUtils;
import com.rallevel.android.launcher.ui.activity.user.AboutUsActivity;
import com.rallevel.android.launcher.ui.base.observable.CommonObservable;
import com.rallevel.android.launcher.ui.base.observable.TitleBarObservable;
import com.rallevel.android.launcher.ui.main.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import de.greenrobot.event.EventBus;

/**
 * The base screen layer: AboutUs on BaseActivity, the title bar and the checks screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void aboutUsShowsVersionAndGuideOpensAndClosesBack() {
        // The controller is kept so the same activity can be taken through pause, stop and destroy
        // at the end, where unregistration is checked.
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity about = controller.get();
        idle();
        // Registration happens during setup and must be undone by destroy.
        assertTrue(EventBus.getDefault().isRegistered(about));
        // The screen's own view sits in the base's container; its onResume flags hid the title.
        assertEquals(about.findViewById(R.id.main_container), about.childView.getParent());
        assertEquals(View.GONE, about.findViewById(R.id.base_title_layout).getVisibility());
        TextView version = (TextView) about.findViewById(R.id.about_us_current_version_tv);
        assertEquals("AIowner 1.0", version.getText().toString());

        // Finds the guide entry by its label inside the child view and clicks it. The started
        // intent is read from the activity's shadow rather than launching anything.
        findByText(about.childView, about.getString(R.string.bindings_about_us_guide)).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());

        // Building the guide from the intent AboutUs sent gives it whatever that intent carries,
        // as a real start would.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(3);
        guide.findViewById(R.id.btn_experience).performClick();
        idle();
        // Opened from AboutUs, the button only finishes the guide and starts neither Home nor
        // Main, unlike the route after launch in StartJobsTest. AboutUs stays open underneath.
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(about.isFinishing());

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(about));
    }

    @Test
    public void titleBarFollowsItsObservables() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        idle();
        TitleBarObservable title = about.observableFactory.getTitleObservable();
        CommonObservable common = about.observableFactory.getCommonObservable();
        View back = about.findViewById(R.id.title_back_btn);
        TextView text = (TextView) about.findViewById(R.id.title_changeable_tv);
        // Defaults: back button and text shown, the other buttons hidden.
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue(back.isClickable());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.tire_pressure_btn).getVisibility());
        // AboutUs asked for the user back button, the white-on-colour one.
        assertEquals(R.drawable.user_back_btn_sel, shadowOf(back.getBackground()).getCreatedFromResId());

        // All six observables are set before a single idle, so the bar must apply the whole batch
        // together.
        common.hasTitle.set(true);
        common.hasUserBackground.set(true);
        title.titleText.set("About");
        title.userIcon.set(true);
        title.completeBtnClick.set(true);
        title.hasUserBackButton.set(false);
        idle();
        assertEquals(View.VISIBLE, about.findViewById(R.id.base_title_layout).getVisibility());
        // hasUserBackground true paints the container opaque white. When it is set back to false
        // below, the container takes R.color.aiowner.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) about.findViewById(R.id.main_container).getBackground()).getColor());
        assertEquals("About", text.getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.title_userinfo_btn).getVisibility());
        assertEquals(View.VISIBLE, findByText(about.findViewById(R.id.title_layout),
                about.getString(R.string.base_title_complete)).getVisibility());
        // With hasUserBackButton off, the back button falls back to base_back_btn_sel.
        assertEquals(R.drawable.base_back_btn_sel, shadowOf(back.getBackground()).getCreatedFromResId());

        title.titleLogo.set(true);
        title.hasBackButton.set(false);
        common.hasUserBackground.set(false);
        idle();
        // Turning titleLogo on hides the title text, and turning hasBackButton off hides the back
        // button.
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(about.getResources().getColor(R.color.aiowner),
                ((ColorDrawable) about.findViewById(R.id.main_container).getBackground()).getColor());

        title.hasBackButton.set(true);
        idle();
        // Once the back button is shown again, clicking it finishes the activity.
        back.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void multVerifyRefusesFourWaysAndPasses() {
        // Return codes follow the checks: 0 for an empty first argument, 1 for "ab1" and for "abc
        // 123" with its space, 2 for an empty second argument, 3 when the two differ, and 4 when
        // everything passes.
        assertEquals(0, MultVerify.isPasswordValid("", "abc123"));
        assertEquals(1, MultVerify.isPasswordValid("ab1", "ab1"));
        assertEquals(1, MultVerify.isPasswordValid("abc 123", "abc 123"));
        assertEquals(2, MultVerify.isPasswordValid("abc123", ""));
        assertEquals(3, MultVerify.isPasswordValid("abc123", "abc124"));
        assertEquals(4, MultVerify.isPasswordValid("abc123", "abc123"));
    }

    @Test
    public void formalDecimalRoundsTheShownDecimalHalfUp() {
        // 0.35f and 2.35f are stored in binary slightly below .35, so expecting 0.4 and 2.4 means
        // rounding half up on the decimal as shown, not on the raw float. The delta of 0f demands
        // exact float equality.
        assertEquals(0.4f, FormatUtils.formalDecimal(0.35f, 1), 0f);
        assertEquals(2.4f, FormatUtils.formalDecimal(2.35f, 1), 0f);
        assertEquals(2.3f, FormatUtils.formalDecimal(2.34f, 1), 0f);
    }
}
