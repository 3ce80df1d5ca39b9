/*
 * Lets the owner pick, upload and submit for review two document photos. Each choose button opens
 * DisplayPhotoActivity with the document type and the current audit state. The type extra in its
 * result selects which local file uploadLicense sends to the guard service, updating that
 * document's image and status text. requestReview asks the server to review both documents once
 * both local files exist. initAuditState sets the status texts, the stored images and the submit
 * button from the audit state passed in the intent.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.afinal.FinalBitmap;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.databinding.ActivityOwnersCredentialsUploadBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.PhotoUtils.DrivingFileUtil;
import com.rallevel.android.launcher.utils.PhotoUtils.PhotoUtil;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.guard.GuardRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Upload of the two owner documents (driving licence and driver's licence) and the request for
 * their review; the twin of InsuranceCertificationUploadActivity. auditState comes from the
 * "audit_state" extra: 0 none, 1 under review, 2 approved, 3 rejected.
 */
public class OwnersCredentialsUploadActivity extends BaseActivity {
    private static final String TAG = "OwnersCredentialsUpload";

    private ActivityOwnersCredentialsUploadBinding uploadBinding;
    /**
     * Starts as the intent's audit state and becomes AUDIT_AUDITING after a successful review
     * request; it is passed on to DisplayPhotoActivity with each choose.
     */
    private int auditState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadBinding = ActivityOwnersCredentialsUploadBinding.bind(childView);
        initAuditState();
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_owners_credentials_upload, null);
    }

    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set("上传证件");
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void chooseDrivingLicense(View view) {
        chooseLicense(UserContants.DRIVING_TYPE);
    }

    public void chooseDriverLicense(View view) {
        chooseLicense(UserContants.DRIVER_TYPE);
    }

    /**
     * DisplayPhotoActivity shows, replaces and saves the document, then returns its LICENSE_TYPE.
     */
    private void chooseLicense(int licenseType) {
        Intent intent = new Intent(this, DisplayPhotoActivity.class);
        intent.putExtra(UserContants.LICENSE_TYPE, licenseType);
        intent.putExtra(UserContants.AUDIT_STATE, auditState);
        // The document type doubles as the request code.
        startActivityForResult(intent, licenseType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored. requestCode and resultCode are not checked; the
        // LICENSE_TYPE extra alone picks the document, and a value that matches neither type does
        // nothing.
        if (data == null) {
            return;
        }
        switch (data.getIntExtra(UserContants.LICENSE_TYPE, 0)) {
            case UserContants.DRIVING_TYPE:
                uploadLicense(DrivingFileUtil.obtainDrivingFile(), "driving",
                        uploadBinding.drivingLicenseIv, uploadBinding.tvDrivingAuditState);
                break;
            case UserContants.DRIVER_TYPE:
                uploadLicense(DrivingFileUtil.obtainDriverFile(), "driver",
                        uploadBinding.driverLicenseIv, uploadBinding.tvDriverAuditState);
                break;
        }
    }

    private void uploadLicense(File file, String type, ImageView licenseIv, final TextView stateTv) {
        // Nothing is shown or sent when no local file exists for the document.
        if (!file.exists()) {
            return;
        }
        // The local photo is shown at once, scaled for an 804 x 408 frame, before the upload
        // completes; the hint is cleared so an earlier rejection or missing-document message does
        // not linger.
        licenseIv.setImageBitmap(PhotoUtil.zoomImgToFitScreen(PhotoUtil.readBitmapFromPath(this, file.getPath()), 804, 408));
        stateTv.setText("正在上传");
        stateTv.setVisibility(View.VISIBLE);
        uploadBinding.hintTv.setText("");
        RequestFactory.getGuardRequest().theftUpload(file, type, new GuardRequest.UploadLicenseCallBack() {
            @Override
            public void uploadSucceed() {
                // Only this document's status changes, and a single successful upload is enough to
                // make the submit button visible.
                stateTv.setText("上传成功");
                uploadBinding.buttonUploadOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void uploadError(String error, int errorCode) {
                LogUtils.v(TAG, "上传证件失败:" + error + "  errorCode:" + errorCode);
                stateTv.setText("上传失败");
                // The server's logout code ends the session; any other failure is shown as a
                // message, and the status text stays at failed.
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(OwnersCredentialsUploadActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(OwnersCredentialsUploadActivity.this, error);
                }
            }
        });
    }

    /**
     * 请求车主双证审核
     */
    public void requestReview(View view) {
        // Review is requested only when both local files exist; the stored server URLs do not
        // count here.
        if (!DrivingFileUtil.obtainDrivingFile().exists() || !DrivingFileUtil.obtainDriverFile().exists()) {
            uploadBinding.hintTv.setText("请上传行驶证和驾驶证");
            return;
        }
        RequestFactory.getGuardRequest().reviewLicense(new GuardRequest.ReviewLicenseCallBack() {
            @Override
            public void licenseSucceed() {
                // After a successful request both status texts show under review, showAuditState
                // hides the submit button, and the new state is kept for later choose calls.
                CommonDialog.getInstance().showToast(OwnersCredentialsUploadActivity.this,
                        getResources().getString(R.string.upload_license_auditing_prompt));
                showAuditState(R.string.auditing);
                uploadBinding.hintTv.setText("");
                auditState = UserContants.AUDIT_AUDITING;
            }

            @Override
            public void licenseError(String error, int errorCode) {
                LogUtils.v(TAG, "请求证件审核失败:" + error + "  errorCode:" + errorCode);
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(OwnersCredentialsUploadActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(OwnersCredentialsUploadActivity.this, error);
                }
            }
        });
    }

    private void showAuditState(int textId) {
        uploadBinding.tvDrivingAuditState.setText(getResources().getString(textId));
        uploadBinding.tvDriverAuditState.setText(getResources().getString(textId));
        // Because of this, every known audit state leaves the submit button hidden until a later
        // upload succeeds.
        uploadBinding.buttonUploadOk.setVisibility(View.GONE);
    }

    private void initAuditState() {
        // The value is -1 when the extra is missing, which matches no case, so the status texts
        // keep their layout defaults.
        auditState = getIntent().getIntExtra(UserContants.AUDIT_STATE, -1);
        switch (auditState) {
            case UserContants.AUDIT_AUDITING:
                showAuditState(R.string.auditing);
                break;
            case UserContants.AUDIT_PASS:
                showAuditState(R.string.audit_pass);
                break;
            case UserContants.AUDIT_REJECT:
                showAuditState(R.string.audit_reject);
                // A rejection shows the prompt followed by the reason stored under
                // "driver_audit_desc".
                uploadBinding.hintTv.setText(getResources().getString(R.string.upload_effective_license_prompt)
                        + SharedPreferencesUtils.getParam("driver_audit_desc", ""));
                break;
        }
        // The stored documents are shown; with both present and no review yet, submit is offered.
        FinalBitmap finalBitmap = new FinalBitmap(this);
        String drivingUrl = (String) SharedPreferencesUtils.getParam("driving_license_url", "");
        String driverUrl = (String) SharedPreferencesUtils.getParam("driver_license_url", "");
        if (!drivingUrl.equals("")) {
            // Images are loaded from the stored URLs at the same 804 x 408 size used for local
            // photos.
            finalBitmap.display(uploadBinding.drivingLicenseIv, drivingUrl, 804, 408);
        }
        if (!driverUrl.equals("")) {
            finalBitmap.display(uploadBinding.driverLicenseIv, driverUrl, 804, 408);
        }
        if (auditState == UserContants.AUDIT_NOT_APPROVE && !drivingUrl.equals("") && !driverUrl.equals("")) {
            uploadBinding.buttonUploadOk.setVisibility(View.VISIBLE);
        }
    }
}
