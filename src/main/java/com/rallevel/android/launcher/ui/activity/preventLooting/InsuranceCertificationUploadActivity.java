/*
 * Lets the user photograph or pick an insurance card image, crop it with the system cropper, save
 * and upload it, and then submit it for review. The audit state read from the launching intent
 * decides which status text and buttons are shown, and whether tapping the card opens an upload
 * guide or DisplayPhotoActivity. A photo flows from the popup to the camera or gallery, then
 * through startPhotoZoom, and ends in the crop result branch of onActivityResult. That branch
 * saves the image with DrivingFileUtil and uploads it. A successful upload reveals the submit
 * button that calls requestReview. mAvatarUri and imageUri carry the camera and crop output files
 * between a launch and its result.
 */
package com.rallevel.android.launcher.ui.activity.preventLooting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.afinal.FinalBitmap;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.PermissionVerifyUtils;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.AppUtils;
import com.rallevel.android.launcher.databinding.ActivityInsuranceCertificationBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.ui.activity.preventTheft.DisplayPhotoActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.PhotoUtils.DrivingFileUtil;
import com.rallevel.android.launcher.utils.PhotoUtils.PhotoUtil;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.robbery.RobberyRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class InsuranceCertificationUploadActivity extends BaseActivity {

    private static final String TAG = "UploadActivity";
    /**
     * Request codes for gallery pick, camera capture and crop, matched in onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 1881;
    private static final int CAMERA_WITH_DATA = 1882;
    private static final int PHOTO_CROP_RESULT = 1883;
    private static final String IMAGE_FILE = Environment
            .getExternalStorageDirectory() + "/Yun/Images";
    /**
     * The same file the camera writes to through mAvatarUri; the camera branch of onActivityResult
     * reads it back from this path.
     */
    private static final String IMAGE_FILE_PHOTO = Environment
            .getExternalStorageDirectory() + "/Yun/Images/avatar_test";

    /**
     * Fixed crop output file, overwritten by each crop; startPhotoZoom points imageUri at it.
     */
    private static final String IMAGE_FILE_LOCATION = Environment
            .getExternalStorageDirectory() + "/Yun/Images/avatar_crop";

    private Uri mAvatarUri;
    ActivityInsuranceCertificationBinding insuranceCertificationBinding;

    private File mCurrentPhotoFile;
    private Bitmap imageBitmap;
    private Uri imageUri;
    private PopupWindow mSetPhotoPop;
    private FinalBitmap finalBitmap;
    /**
     * Read from the intent in initAuditState, set to AUDIT_AUDITING after a successful review
     * request, and also used as the request code when opening DisplayPhotoActivity.
     */
    private int auditState;

    private TextView tvSubmitAudit;
    private TextView hintTv;
    private RelativeLayout mLicenseGuideContainer;
    private ImageView mLicenseGuideIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads its views from this binding, so the binding must be assigned first.
        insuranceCertificationBinding = ActivityInsuranceCertificationBinding.bind(childView);
        initView();
        // Runs after initView because initAuditState and obtainInsuranceBitmap write to hintTv and
        // tvSubmitAudit.
        iniData();
    }

    private void iniData(){
        initAuditState();
    }

    private void initView(){
        hintTv = insuranceCertificationBinding.hintTv;
        tvSubmitAudit = insuranceCertificationBinding.insureenceConfirmBtn;
        mLicenseGuideIcon = insuranceCertificationBinding.licenseGuideIcon;
        mLicenseGuideContainer = insuranceCertificationBinding.guideIconContainer;
    }



    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_insurance_certification, null);
    }
    @Override
    protected void onResume() {
        findViewById(R.id.base_view).setBackgroundColor(
                getResources().getColor(R.color.aiowner));
        // Sets the shared title to "upload insurance card" and hides the user icon and bottom icon
        // for this screen.
        observableFactory.getTitleObservable().titleText.set("上传保险卡");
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

    /**
     * When not yet approved and no insurance URL is stored, it only shows the upload guide.
     * Otherwise it opens DisplayPhotoActivity. That includes the not-approved case with a stored
     * URL, which falls through to default because the break sits inside the if.
     */
    public void chooseInsurenceCard(View view){
        switch (auditState){
            case UserContants.AUDIT_NOT_APPROVE:
                if(SharedPreferencesUtils.getParam("insurance_url","").equals("")){
                    MobclickAgent.onEvent(this, UmengContants.UPLOADING_INSURANCE_LICENSE);
                    mLicenseGuideContainer.setVisibility(View.VISIBLE);
                    break;
                }
            default:
                MobclickAgent.onEvent(this, UmengContants.CHECK_INSURANCE_LICENSE);
                Intent intent = new Intent(this, DisplayPhotoActivity.class);
                intent.putExtra(UserContants.LICENSE_TYPE, UserContants.INSURANCE_TYPE);
                intent.putExtra(UserContants.AUDIT_STATE,auditState);
                // The request code is auditState, not one of the three photo codes. The returned
                // data is therefore handled by the trailing LICENSE_TYPE check in
                // onActivityResult.
                startActivityForResult(intent, auditState);
                break;

        }
    }

    /**
     * 请求保险卡审核
     * @param view
     */
    public void requestReview(View view) {
        // Only checks that the saved local card file exists; the review request itself is sent
        // without the file.
        File file = DrivingFileUtil.obtainInsuranceFile();
        if(!file.exists()){
            hintTv.setText("请上传保险卡");
        }else{
            LogUtils.v(TAG, "开始保险认证。");
            MobclickAgent.onEvent(this, UmengContants.INSURANCE_APPROVE_SUBMIT_AUDIT);

            // On success the state becomes AUDIT_AUDITING and the submit button is hidden,
            // matching what initAuditState shows for that state.
            RequestFactory.getRobberyRequest().reviewInsuranceCar(new RobberyRequest.ReviewInsuranceCarCallBack() {
                @Override
                public void LicenceSucceed() {
                    LogUtils.v(TAG, "认证保险卡成功");
                    CommonDialog.getInstance().showToast(InsuranceCertificationUploadActivity.this, getResources().getString(R.string.upload_license_auditing_prompt));
                   insuranceCertificationBinding.tvInsuranceAuditState.setText(getResources().getString(R.string.auditing));//保险审核状态
                   insuranceCertificationBinding.insureenceConfirmBtn.setVisibility(View.GONE);//提交审核按钮，审核中不显示
                    hintTv.setText("");
                    auditState = UserContants.AUDIT_AUDITING;
                }

                @Override
                public void LicenceError(String error, int errorCode) {
                    LogUtils.v(TAG, "请求认证保险卡失败:" + error + "  errorCode:" + errorCode);
                    // A logout error code logs the user out; any other error is shown as a
                    // message.
                    if (errorCode == Request.getInstance().getLogoutCode()) {
                        LocalBusiness.getLocalBusiness().logout(InsuranceCertificationUploadActivity.this);
                    } else {
                        LocalBusiness.getLocalBusiness().showErrorMsg(InsuranceCertificationUploadActivity.this, error);
                    }
                }
            });
        }
    }

    public void doTakePhoto(View view) {
        LogUtils.v(TAG, "拍照获取图片..");
        // mSetPhotoPop is only created by showPhotoPop, so this assumes the popup is currently
        // showing.
        mSetPhotoPop.dismiss();
        try {
            // Creates /Yun/Images so the camera has a directory to write avatar_test into.
            File mediaDirectory = new File(IMAGE_FILE);
            if (!mediaDirectory.exists()) {
                mediaDirectory.mkdirs();
            }
            // When this returns false the camera is not started here; onRequestPermissionsResult
            // builds the same intent once the permission result arrives.
            boolean verify = PermissionVerifyUtils.getInstance().permissionVerifyAndRequest(this, Manifest.permission.CAMERA);
            if(verify) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE, null);
                // Stored in a field because onActivityResult needs this URI to crop the unrotated
                // photo.
                mAvatarUri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "/Yun/Images/avatar_test"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);
                startActivityForResult(intent, CAMERA_WITH_DATA);
            }
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "手机中无可用的图片", Toast.LENGTH_LONG).show();
        }
    }

    public void doPickPhotoFromGallery(View view) {
        mSetPhotoPop.dismiss();
        LogUtils.v(TAG, "从从相册中获取图片..");
        try {
            // The picked image's URI comes back in data.getData() under PHOTO_PICKED_WITH_DATA.
            Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "手机中无可用的图片", Toast.LENGTH_LONG).show();
        }
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Starts the system crop activity on the given image, writing the result to the fixed crop
     * file rather than returning it in the intent.
     */
    public void startPhotoZoom(Uri uri) {

        // Ensures the parent directory of IMAGE_FILE_LOCATION exists before the cropper writes
        // there.
        File mediaDirectory = new File(IMAGE_FILE);
        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdirs();
        }


        File file = new File(IMAGE_FILE_LOCATION);
        // Kept in a field because the PHOTO_CROP_RESULT branch reads the cropped image from this
        // URI.
        imageUri = Uri.fromFile(file);

        // 调用系统裁剪，结果写入 imageUri
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Requested output size equals the screen size, for example 1080 by 1920 on such a screen.
        intent.putExtra("outputX", AppUtils.obtainScreenWidth(this));
        intent.putExtra("outputY", AppUtils.obtainScreenHeight(this));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false the cropped image is read only from the EXTRA_OUTPUT file.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_CROP_RESULT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "   " + (data != null) + "  " + requestCode + "  " + resultCode);
        Bitmap bitmap = null;
        // Cancelled or failed results skip all three photo branches; the LICENSE_TYPE check below
        // still runs.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    LogUtils.v(TAG, "相册选择后开始剪裁图片..");
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case CAMERA_WITH_DATA:
                    LogUtils.v(TAG, "拍照选择后开始剪裁图片..");
                    // The camera wrote to IMAGE_FILE_PHOTO, so the bitmap and its EXIF orientation
                    // are read from that path.
                    bitmap = PhotoUtil.readBitmapFromPath(this, IMAGE_FILE_PHOTO);
                    int degree = PhotoUtil.getExifOrientation(IMAGE_FILE_PHOTO);
                    // For a rotated photo, for example degree 90, the bitmap is rotated and saved
                    // as a new file under /Yun/Images, and that file is cropped. A degree of 0
                    // crops the original camera file directly.
                    if (degree != 0) {
                        bitmap = PhotoUtil.rotaingImageView(bitmap, degree);
                        if (mCurrentPhotoFile == null) {
                            mCurrentPhotoFile = new File(IMAGE_FILE_LOCATION);
                        }
                        mCurrentPhotoFile = PhotoUtil.saveBitmaptoSdCard(bitmap, this, "/Yun/Images");
                        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    } else {
                        startPhotoZoom(mAvatarUri);
                    }
                    break;

                case PHOTO_CROP_RESULT:
                    LogUtils.v(TAG, "开始剪裁图片..");
                    try {
                        // Decodes the crop output, shows it scaled to insuranceImageView's current
                        // size, saves it as the local insurance file, then uploads that saved
                        // file.
                        bitmap = PhotoUtil.obtainBitmapFromUri(imageUri, this);
                        hintTv.setText("");
                        insuranceCertificationBinding.insurenceCardIv.setImageBitmap(PhotoUtil.zoomImgToFitScreen(bitmap, insuranceCertificationBinding.insuranceImageView.getWidth(), insuranceCertificationBinding.insuranceImageView.getHeight()));
                        DrivingFileUtil.saveInsurance(bitmap);
                        uploadFile(DrivingFileUtil.obtainInsuranceFile());
                        showUploadingView();
                    } catch (Exception e) {
                        Toast.makeText(this, "失败，请重新设置", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        // Runs for any request and result code. A returned intent whose LICENSE_TYPE is
        // INSURANCE_TYPE re-uploads the local file; a missing extra reads as 0.
        if(data!=null){
            int licenseType = data.getIntExtra(UserContants.LICENSE_TYPE,0);
            if(licenseType ==UserContants.INSURANCE_TYPE){
                LogUtils.v(TAG, "从上传保险证的界面返回。。");
                showUploadingView();
                obtainInsuranceBitmapUploadLicense();
                hintTv.setText("");
            }
        }
    }

    /**
     * Uploads the card file and updates the status text from the callback. A successful upload
     * reveals the submit button used by requestReview.
     */
    private void uploadFile(File file){
        RequestFactory.getRobberyRequest().robberyUpload(file, new RobberyRequest.UploadInsuranceCardCallBack() {

            @Override
            public void uploadSucceed() {
                LogUtils.v(TAG, "上传保险证成功。。");

                showUploadSuccessView();
            }

            @Override
            public void uploadError(String error, int errorCode) {
                LogUtils.v(TAG, "上传保险证失败:" + error + "  errorCode:" + errorCode);
                //显示上传失败视图
                showUploadFailView();

                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(InsuranceCertificationUploadActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(InsuranceCertificationUploadActivity.this, error);
                }
            }
        });
    }

    /**
     * Builds a new bottom popup on each call with the photo source menu; its take-photo and
     * gallery entries lead to doTakePhoto and doPickPhotoFromGallery.
     */
    private void showPhotoPop(){
        View mainView = LayoutInflater.from(this).inflate(
                R.layout.alert_setphoto_menu_layout, null);
        mSetPhotoPop = new PopupWindow(this);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mSetPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        mSetPhotoPop.setFocusable(true);
        mSetPhotoPop.setTouchable(true);
        mSetPhotoPop.setOutsideTouchable(true);
        mSetPhotoPop.setContentView(mainView);
        mSetPhotoPop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mSetPhotoPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mSetPhotoPop.setAnimationStyle(R.style.bottomStyle);
        mSetPhotoPop.showAtLocation(insuranceCertificationBinding.uploadInsuranceCarRl,
                Gravity.BOTTOM, 0, 0);
        mSetPhotoPop.update();
        mainView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSetPhotoPop != null) {
                    mSetPhotoPop.dismiss();
                    // Cleared so a later dismissal check sees no popup.
                    mSetPhotoPop = null;

                }
            }
        });
        mSetPhotoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full window opacity, undoing the 0.5 dim that onUploadLicense applies
                // when the popup opens.
                windowsBackground(1f);
            }
        });
    }
    /**
     * Sets the alpha of the whole activity window; 1f is fully opaque and 0.5f half transparent.
     */
    private void windowsBackground(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Each of the three status helpers rewrites the same audit status text and makes it visible;
     * only the success view also shows the submit button.
     */
    private void showUploadingView(){
        insuranceCertificationBinding.tvInsuranceAuditState.setText("正在上传");
        insuranceCertificationBinding.tvInsuranceAuditState.setVisibility(View.VISIBLE);
    }

    private void showUploadSuccessView(){
        insuranceCertificationBinding.tvInsuranceAuditState.setText("上传成功");
        insuranceCertificationBinding.tvInsuranceAuditState.setVisibility(View.VISIBLE);
        tvSubmitAudit.setVisibility(View.VISIBLE);
    }

    private void showUploadFailView(){
        insuranceCertificationBinding.tvInsuranceAuditState.setText("上传失败");
        insuranceCertificationBinding.tvInsuranceAuditState.setVisibility(View.VISIBLE);
    }

    // 本地已有保险证文件时上传并显示
    private void obtainInsuranceBitmapUploadLicense(){
        // Does nothing when no local card file exists. Otherwise it uploads the file and shows it
        // scaled to a fixed 804 by 408.
        File insurenceFile = DrivingFileUtil.obtainInsuranceFile();
        LogUtils.v(TAG, "获取保险证的目录:" + insurenceFile.getPath() + " --" + insurenceFile.exists());
        if (insurenceFile.exists()) {
            uploadFile(insurenceFile);
            Bitmap bitmap = PhotoUtil.readBitmapFromPath(this, insurenceFile.getPath());
            bitmap = PhotoUtil.zoomImgToFitScreen(bitmap, 804, 408);
            insuranceCertificationBinding.insurenceCardIv.setImageBitmap(bitmap);
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's path, or null when the
     * cursor has no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }
    private void initAuditState(){
        Intent intent = getIntent();
        if(intent!=null){
            // Defaults to -1 when the launching intent has no audit state extra.
            auditState = intent.getIntExtra(UserContants.AUDIT_STATE,-1);
            LogUtils.v("devlog","审核的状态："+auditState);
            switch (auditState){
                case UserContants.AUDIT_NOT_APPROVE:
                    insuranceCertificationBinding.tvInsuranceAuditState.setVisibility(View.GONE);
                    break;
                case UserContants.AUDIT_AUDITING:
                    insuranceCertificationBinding.tvInsuranceAuditState.setText(getResources().getString(R.string.auditing));
                    insuranceCertificationBinding.insureenceConfirmBtn.setVisibility(View.GONE);//提交审核按钮，审核中不显示
                    break;
                case UserContants.AUDIT_PASS:
                    insuranceCertificationBinding.tvInsuranceAuditState.setText(getResources().getString(R.string.audit_pass));
                    insuranceCertificationBinding.insureenceConfirmBtn.setVisibility(View.GONE);
                    break;
                case UserContants.AUDIT_REJECT:
                    insuranceCertificationBinding.tvInsuranceAuditState.setText(getResources().getString(R.string.audit_reject));
                    insuranceCertificationBinding.insureenceConfirmBtn.setVisibility(View.GONE);
                    // A rejection shows the effective-license prompt followed by the stored
                    // rejection description, or by nothing if none is stored.
                    hintTv.setText(getResources().getString(R.string.upload_effective_license_prompt)+ SharedPreferencesUtils.getParam("insurance_audit_desc",""));
                    break;

            }
        }
        // Runs whether or not an intent was present, so a stored card URL is always loaded here.
        obtainInsuranceBitmap();
        // Hides both hint lines afterwards, whatever obtainInsuranceBitmap decided.
        insuranceCertificationBinding.hintTv1.setVisibility(View.GONE);
        insuranceCertificationBinding.hintAdd.setVisibility(View.GONE);
    }

    /**
     * 有保险证URL时，加载该URL的图片
     */
    private void obtainInsuranceBitmap(){
        // Loads the stored insurance URL into the card view at 804 by 408 when one exists. Only in
        // the not-approved state does a stored URL also show the submit button.
        finalBitmap = new FinalBitmap(this);
        String insuranceUrl = (String) SharedPreferencesUtils.getParam("insurance_url","");
        LogUtils.v(TAG,"获取保险证的URL："+insuranceUrl);
        if(!insuranceUrl.equals("")){
            finalBitmap.display(insuranceCertificationBinding.insurenceCardIv,insuranceUrl,804,408);
            insuranceCertificationBinding.hintAdd.setVisibility(View.GONE);
            insuranceCertificationBinding.hintTv1.setVisibility(View.GONE);
            if(auditState==UserContants.AUDIT_NOT_APPROVE){
                tvSubmitAudit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Retries the camera launch from doTakePhoto once the permission result arrives.
            // Denial shows a toast and closes this activity.
            case PermissionVerifyUtils.REQUEST_PERMISSIONS_TOKEN_CAMERA:
                boolean verify = PermissionVerifyUtils.getInstance().permissionVerify(this, Manifest.permission.CAMERA);
                if(verify) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE, null);
                    mAvatarUri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "/Yun/Images/avatar_test"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);
                    startActivityForResult(intent, CAMERA_WITH_DATA);
                }else{
                    Toast.makeText(this,getString(R.string.info_have_no_permission),Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }


    /**
     * Swaps the guide for the photo source popup and dims the window to half opacity until the
     * popup is dismissed.
     */
    public void onUploadLicense(View view) {
        mLicenseGuideContainer.setVisibility(View.GONE);
        showPhotoPop();
        windowsBackground(0.5f);
    }
}
