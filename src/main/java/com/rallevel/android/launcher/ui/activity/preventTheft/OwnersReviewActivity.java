/*
 * Shows the owner's two licence images for owner verification, with the title and button
 * visibility driven by data binding. onCreate binds the layout, connects the title and
 * owner-review observables to it, caches the two ImageViews and loads images from URLs saved in
 * preferences. Each onResume reads the "states" extra to pick the title and which of the review
 * and confirm buttons appear. The button handlers either finish the screen or open the user info
 * page.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.afinal.FinalBitmap;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.databinding.ActivityOwnersReviewBinding;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.utils.PhotoUtils.PhotoUtil;
import com.rallevel.workflow.common.CommonParams;

/**
 * 车主认证的Activity
 */
public class OwnersReviewActivity extends BaseActivity {
    private static final String TAG = "OwnersReviewActivity";

    /**
     * Assigned in onCreate; initView reads the ImageViews from it, so it must be bound first.
     */
    private ActivityOwnersReviewBinding ownersReviewBinding;
    private ImageView reviewDrivingIv;
    private ImageView reviewTravelIv;
    private FinalBitmap finalBitmap;
    private String inType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding to childView has to happen before initView, because both image views are taken
        // from the binding.
        ownersReviewBinding = ActivityOwnersReviewBinding.bind(childView);

        ownersReviewBinding.setTitle(observableFactory.getTitleObservable());
        ownersReviewBinding.setOwnerReviewPage(observableFactory.getOwnerReviewObservable());
        initView();
        iniData();


    }

    private void iniData() {
        loadDrivingBitmap();
    }

    /**
     * 加载主界面车主认证图片
     */
    private void loadDrivingBitmap() {
        // A new FinalBitmap is created on each load and kept in the field.
        finalBitmap = new FinalBitmap(this);

         // Both URLs come from preferences with a null default, so a key that was never saved
         // yields null.
         String drivingLicenseUrl = (String)SharedPreferencesUtils.getParam("driving_license_url", null);
         String driverLicenseUrl = (String)SharedPreferencesUtils.getParam("driver_license_url", null);

        LogUtils.v(TAG, "行驶证：" + drivingLicenseUrl+"  驾驶证："+driverLicenseUrl);

        // Each image is displayed only when its URL is non-null; a missing URL leaves that
        // ImageView as the layout defines it.
        if (drivingLicenseUrl != null) {

            finalBitmap.display(reviewDrivingIv, drivingLicenseUrl);
        }

        if (driverLicenseUrl != null) {
            // The driver_license_url value is shown in reviewTravelIv.
            finalBitmap.display(reviewTravelIv, driverLicenseUrl);
        }


    }

    private void initView() {
        reviewDrivingIv = ownersReviewBinding.reviewDrivingIv;
        reviewTravelIv = ownersReviewBinding.reviewTravelIv;

    }

    /**
     * 加载本地证件图片到Imageview上。
     */
    private void setLicense() {

        // The file path is the external storage root plus "/DCIM/Photo/", the user name and a
        // suffix with no separator; for example, user "abc" gives ".../DCIM/Photo/abcdriving.png".
        reviewDrivingIv.setImageBitmap(PhotoUtil.getRoundedCornerBitmap(BitmapFactory
                .decodeFile(Environment.getExternalStorageDirectory()
                        + "/DCIM/Photo/" + CommonParams.getInstance().getUserName()
                        + "driving.png")));
        reviewTravelIv.setImageBitmap(PhotoUtil.getRoundedCornerBitmap(BitmapFactory
                .decodeFile(Environment.getExternalStorageDirectory()
                        + "/DCIM/Photo/" + CommonParams.getInstance().getUserName()
                        + "travel.png")));

    }


    @Override
    protected View getChildView() {
        return LayoutInflater.from(OwnersReviewActivity.this).inflate(R.layout.activity_owners_review, null);
    }

    /**
     * 预览返回按钮
     *
     * @param view
     */
    public void startMainActivity(View view) {
        // Only closes this screen and returns to whatever opened it.
        finish();
    }

    /**
     * 跳转到用户信息界面
     *
     * @param view
     */
    public void userInfo(View view) {
        // Opens user info on top of this screen without finishing it.
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    /**
     * 车主审核认证界面确认和重拍按钮
     *
     * @param view
     */
    public void startConfirmBtn(View view) {
        // Like startMainActivity, this only finishes the activity.
        finish();
    }


    @Override
    protected void onResume() {

        // Re-read on every resume; a null value skips the switch and leaves the title and buttons
        // unchanged.
        inType = getIntent().getStringExtra("states");
        if (inType != null) {
            switch (inType) {
                // "onReview" shows the review button and hides the confirm button; "reviewOk" does
                // the reverse, with a different title.
                case "onReview":
                    observableFactory
                            .getTitleObservable()
                            .titleText
                            .set("车辆防盗");
                    observableFactory
                            .getOwnerReviewObservable()
                            .hasReviewBtn.set(true);
                    observableFactory
                            .getOwnerReviewObservable()
                            .hasConfirmBtn.set(false);
                    break;
                case "reviewOk":
                    observableFactory
                            .getTitleObservable()
                            .titleText
                            .set("查看证件");
                    observableFactory
                            .getOwnerReviewObservable()
                            .hasReviewBtn.set(false);
                    observableFactory
                            .getOwnerReviewObservable()
                            .hasConfirmBtn.set(true);
                    break;
                // "MainActivity" sets only the title, so both button flags keep whatever values
                // they already had.
                case "MainActivity":
                    observableFactory
                            .getTitleObservable()
                            .titleText
                            .set("车辆防盗");
                    break;
            }
        }
        findViewById(R.id.base_view)
                .setBackgroundColor(
                        getResources()
                                .getColor(R.color.aiowner));

        // Every state shows the user icon and hides the bottom icon.
        observableFactory
                .getTitleObservable().userIcon.set(true);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);

        // super.onResume runs after all the observable updates above.
        super.onResume();
    }
}
