/*
 * Shows the locally saved insurance card image with rounded corners, together with a title and
 * buttons that depend on how the screen was opened. onCreate binds the shared title and insurance
 * review observables to the layout, so the values set in onResume drive the visible title and
 * button state. The "states" intent extra selects the title and whether the confirm or review
 * button is shown.
 */
package com.rallevel.android.launcher.ui.activity.preventLooting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.ActivityInsuranceReviewBinding;
import com.rallevel.android.launcher.ui.activity.user.UserInfoActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.utils.PhotoUtils.DrivingFileUtil;
import com.rallevel.android.launcher.utils.PhotoUtils.PhotoUtil;

public class InsuranceReviewActivity extends BaseActivity {

    private String inType;
    private ActivityInsuranceReviewBinding insuranceReviewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insuranceReviewBinding = ActivityInsuranceReviewBinding.bind(childView);
        // Binding these observables means the set calls in onResume update the layout directly.
        insuranceReviewBinding.setTitle(observableFactory.getTitleObservable());
        insuranceReviewBinding.setInsuranceReviewPage(observableFactory.getInsuranceReviewObservable());
    }

    private void setLicense(){
        // The card the upload saved (DrivingFileUtil.obtainInsuranceFile()).
        // BitmapFactory.decodeFile returns null if it is missing or unreadable.
        insuranceReviewBinding.insurenceCardIv.setImageBitmap(PhotoUtil.getRoundedCornerBitmap(BitmapFactory.decodeFile(
                DrivingFileUtil.obtainInsuranceFile().getPath())));
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_insurance_review,null);
    }

    /**
     * Only finishes this activity, returning to whichever screen is below it.
     */
    public void startMainActivity(View view){
        finish();
    }
    public void userInfo(View view){
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    @Override
    protected void onResume() {

        // "onReview" shows the review button and "reviewOk" shows the confirm button.
        // "MainActivity" changes only the title, and a null or other value leaves both buttons as
        // the observables already hold them.
        inType = getIntent().getStringExtra("states");
        if (inType != null) {

            switch (inType) {
                case "onReview":
                    observableFactory.getTitleObservable().titleText.set("车辆防劫");
                    observableFactory.getInsuranceReviewObservable().hasConfirmBtn.set(false);
                    observableFactory.getInsuranceReviewObservable().hasReviewBtn.set(true);
                    break;
                case "reviewOk":
                    observableFactory.getTitleObservable().titleText.set("查看保险卡");
                    observableFactory.getInsuranceReviewObservable().hasConfirmBtn.set(true);
                    observableFactory.getInsuranceReviewObservable().hasReviewBtn.set(false);
                    break;
                case "MainActivity":
                    observableFactory.getTitleObservable().titleText.set("车辆防劫");
                    break;
            }
        }
        // Reloaded on every resume, so the image reflects the file most recently saved by the
        // upload screen.
        setLicense();
        findViewById(R.id.base_view).setBackgroundColor(
                getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().userIcon.set(true);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        super.onResume();
    }
}
