/*
 * The base screen most screens build on. onCreate sets activity_common as the content view, binds
 * this screen's own common and title observables, inflates the subclass view from getChildView
 * into main_container, and registers the screen with ActivitiesManager and EventBus. onDestroy
 * undoes both registrations. Subclasses set their observable flags in onResume before calling
 * super. The title buttons and push events reach the empty default handlers here unless a screen
 * overrides them.
 */
package com.rallevel.android.launcher.ui.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.ActivityCommonBinding;
import com.rallevel.android.launcher.ui.activity.preventLooting.observable.InsuranceReviewObservable;
import com.rallevel.android.launcher.ui.activity.preventTheft.observable.OwnerReviewObservable;
import com.rallevel.android.launcher.ui.base.observable.CommonObservable;
import com.rallevel.android.launcher.ui.base.observable.TitleBarObservable;
import com.rallevel.android.launcher.utils.ActivitiesManager;
import com.rallevel.workflow.push.model.ReceiverPushData;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The frame of most screens: activity_common with the title bar on top, the screen's own view
 * (getChildView) in main_container and the bottom icon. Each screen has its own observables, so
 * the flags one screen sets do not reach another.
 */
public abstract class BaseActivity extends Activity {

    protected View childView;

    /**
     * Created when the activity is constructed, so the bindings in onCreate and the subclasses'
     * onResume can already use it.
     */
    protected ObservableFactory observableFactory = new ObservableFactory();

    protected ActivityCommonBinding commonBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonBinding = DataBindingUtil.setContentView(this, R.layout.activity_common);
        commonBinding.setCommon(observableFactory.getCommonObservable());
        commonBinding.setTitle(observableFactory.getTitleObservable());
        // Subclasses can use childView only after super.onCreate returns. A null view leaves the
        // container empty.
        childView = getChildView();
        if (childView != null) {
            // The child view fills the container in both directions.
            commonBinding.mainContainer.addView(childView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The screen stays in ActivitiesManager and on the event bus from here until onDestroy
        // removes it.
        ActivitiesManager.getInstance().add(this);
        EventBus.getDefault().register(this);
    }

    /**
     * The screen's own view, inflated without a parent.
     */
    protected abstract View getChildView();

    /**
     * Screens set their flags before super.onResume(); they show from the first frame on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Applies pending flag changes right away instead of on the next frame.
        commonBinding.executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivitiesManager.getInstance().remove(this);
    }

    /**
     * The title's back button.
     */
    public void backLastPage(View view) {
        // By default the title's back button just closes the screen.
        finish();
    }

    /**
     * The title's complete button; screens that show it handle it.
     */
    public void onCompleteClick(View view) {
    }

    /**
     * Push frames from the socket. Screens that wait for one override this.
     */
    @Subscribe
    public void onEventMainThread(ReceiverPushData receiverPushData) {
    }

    /**
     * The observables of one screen.
     */
    public static class ObservableFactory {
        /**
         * The common and title observables are created at once because onCreate binds them. The
         * two review observables are created on first use and kept after that.
         */
        private final CommonObservable commonObservable = new CommonObservable();
        private final TitleBarObservable titleObservable = new TitleBarObservable();
        private OwnerReviewObservable ownerReviewObservable;
        private InsuranceReviewObservable insuranceReviewObservable;

        public CommonObservable getCommonObservable() {
            return commonObservable;
        }

        public TitleBarObservable getTitleObservable() {
            return titleObservable;
        }

        public OwnerReviewObservable getOwnerReviewObservable() {
            if (ownerReviewObservable == null) {
                ownerReviewObservable = new OwnerReviewObservable();
            }
            return ownerReviewObservable;
        }

        public InsuranceReviewObservable getInsuranceReviewObservable() {
            if (insuranceReviewObservable == null) {
                insuranceReviewObservable = new InsuranceReviewObservable();
            }
            return insuranceReviewObservable;
        }
    }
}
