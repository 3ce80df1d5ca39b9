/*
 * Lets the user replace the avatar and shows the current nickname and head picture. modifyHead
 * opens a bottom popup menu. The photo and gallery handlers close it and start an outside
 * activity. onActivityResult sends the camera or gallery picture to startPhotoZoom for a square
 * crop, then shows the cropped file and uploads it. After a successful upload, requestUserInfo
 * reloads the profile. Two Uri fields carry state between these calls: startCamera sets mAvatarUri
 * for the camera result, and startPhotoZoom sets imageUri for the crop result, so each has to run
 * before its own result arrives.
 */
package com.rallevel.android.launcher.ui.activity.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.afinal.FinalBitmap;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.PermissionVerifyUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.databinding.ActivityModifyheadBinding;
import com.rallevel.android.launcher.databinding.AlertSetphotoMenuLayoutBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.UserInfoResponse;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.user.UserRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import rx.functions.Action1;

/**
 * Profile screen: the avatar (picked from the gallery or taken with the camera, cropped and
 * uploaded), the nickname row to the set-nickname screen and the password row to ModifyPswActivity.
 */
public class ModifyHeadActivity extends BaseActivity {
    private static final String TAG = "ModifyHeadActivity";
    /**
     * Both output files sit under this folder on external storage and have fixed names, so each
     * new capture or crop overwrites the file from the previous one.
     */
    private static final String IMAGE_FILE = Environment.getExternalStorageDirectory() + "/Yun/Images";
    private static final String IMAGE_FILE_PHOTO = IMAGE_FILE + "/avatar_photo";
    private static final String IMAGE_FILE_CROP = IMAGE_FILE + "/avatar_head";
    /**
     * These request codes tell the three results apart in onActivityResult; they only have to
     * differ from each other.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 1881;// 相册
    private static final int CAMERA_WITH_DATA = 1882;// 拍照
    private static final int PHOTO_CROP_RESULT = 1883;// 裁剪
    /**
     * Crop output width and height in pixels, so the uploaded head is 300 by 300.
     */
    private static final int HEAD_SIZE = 300;

    private ActivityModifyheadBinding activityBinding;
    private FinalBitmap finalImage;
    private PopupWindow mSetPhotoPop;
    /**
     * Holds the camera's output file. startCamera sets it, and the CAMERA_WITH_DATA branch reads
     * it, because the camera writes to EXTRA_OUTPUT instead of returning the picture in the result
     * intent.
     */
    private Uri mAvatarUri;
    /**
     * Holds the crop output file. startPhotoZoom sets it, and the PHOTO_CROP_RESULT branch reads
     * it.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // childView is inflated by BaseActivity.onCreate through getChildView, so it can only be
        // bound after super.onCreate returns.
        activityBinding = ActivityModifyheadBinding.bind(childView);
        // Loads the server's head_url into the head image view in requestUserInfo.
        finalImage = new FinalBitmap(this);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_modifyhead, null);
    }

    @Override
    protected void onResume() {
        // These flags are set before super.onResume so the frame hides the title, the user icon
        // and the bottom icon and drops the white container background for this screen.
        observableFactory.getCommonObservable().hasTitle.set(false);
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getCommonObservable().hasUserBackground.set(false);
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloaded on every resume, so a nickname changed on the set-nickname screen shows on return.
        requestUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void requestUserInfo() {
        RequestFactory.getUserRequest().userInfo()
                .subscribe(new Action1<UserInfoResponse>() {
                    @Override
                    public void call(UserInfoResponse userInfoResponse) {
                        // There are three outcomes. Code 0 with a result fills the nickname and
                        // the head image. The logout code ends the session. Any other code shows
                        // the server's message.
                        if (userInfoResponse.resultCode == 0 && userInfoResponse.result != null) {
                            activityBinding.userInfoUserTv.setText(userInfoResponse.result.nickname);
                            finalImage.display(activityBinding.modifyHeadIv, userInfoResponse.result.head_url);
                        } else if (userInfoResponse.resultCode == Request.getInstance().getLogoutCode()) {
                            LocalBusiness.getLocalBusiness().logout(ModifyHeadActivity.this);
                        } else {
                            LocalBusiness.getLocalBusiness().showErrorMsg(ModifyHeadActivity.this, userInfoResponse.resultMsg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LocalBusiness.getLocalBusiness().showErrorMsg(ModifyHeadActivity.this, throwable.toString() + "");
                    }
                });
    }

    public void back(View view) {
        finish();
    }

    /**
     * 修改头像：弹出拍照或相册的菜单
     */
    public void modifyHead(View view) {
        MobclickAgent.onEvent(this, UmengContants.MODIFY_HEAD_PORTRAIT);
        // The menu is inflated anew on each tap. Only its cancel button gets a listener here.
        AlertSetphotoMenuLayoutBinding menuBinding = AlertSetphotoMenuLayoutBinding.inflate(LayoutInflater.from(this));
        mSetPhotoPop = new PopupWindow(this);
        // A PopupWindow needs a background drawable before touches outside it, or the back key,
        // will dismiss it.
        mSetPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        mSetPhotoPop.setFocusable(true);
        mSetPhotoPop.setTouchable(true);
        mSetPhotoPop.setOutsideTouchable(true);
        mSetPhotoPop.setContentView(menuBinding.getRoot());
        mSetPhotoPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mSetPhotoPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup is pinned to the bottom of the main layout, full width and as tall as its
        // content.
        mSetPhotoPop.showAtLocation(activityBinding.mainLayout, Gravity.BOTTOM, 0, 0);
        menuBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPhotoPop();
            }
        });
    }

    private void dismissPhotoPop() {
        // The field is cleared after dismissing, so a second call, for example cancel after a menu
        // choice, does nothing.
        if (mSetPhotoPop != null) {
            mSetPhotoPop.dismiss();
            mSetPhotoPop = null;
        }
    }

    /**
     * 修改昵称
     */
    public void setNickname(View view) {
        MobclickAgent.onEvent(this, UmengContants.MODIFY_NICKNAME);
        startActivity(new Intent(this, SetNicknameActivity.class));
    }

    /**
     * 修改登录密码
     */
    public void modifyPassword(View view) {
        MobclickAgent.onEvent(this, UmengContants.MODIFY_LOGIN_PASSWORD);
        startActivity(new Intent(this, ModifyPswActivity.class));
    }

    /**
     * 拍照
     */
    public void doTakePhoto(View view) {
        dismissPhotoPop();
        // Without the camera permission the capture starts from onRequestPermissionsResult.
        if (PermissionVerifyUtils.getInstance().permissionVerifyAndRequest(this, Manifest.permission.CAMERA)) {
            startCamera();
        }
    }

    private void startCamera() {
        // Creates the folder if it is missing. The return value is ignored, so an existing folder
        // is no problem.
        new File(IMAGE_FILE).mkdirs();
        mAvatarUri = Uri.fromFile(new File(IMAGE_FILE_PHOTO));
        // The capture intent is told to write the full picture to mAvatarUri, and the result
        // intent is not read.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);
        try {
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no camera app");
        }
    }

    /**
     * 从相册选择
     */
    public void doPickPhotoFromGallery(View view) {
        dismissPhotoPop();
        try {
            // Picks from the shared image store. The chosen item's Uri comes back in the result
            // intent's data.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no gallery app");
        }
    }

    /**
     * Crops the picture to a square head image written to IMAGE_FILE_CROP.
     */
    private void startPhotoZoom(Uri uri) {
        new File(IMAGE_FILE).mkdirs();
        // Sets the crop target before the crop starts, because the PHOTO_CROP_RESULT branch builds
        // its file from this field.
        imageUri = Uri.fromFile(new File(IMAGE_FILE_CROP));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The extras ask for a square selection scaled to HEAD_SIZE, saved as JPEG at imageUri.
        // Because return-data is false, the picture comes back as that file, not as a bitmap
        // extra.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", HEAD_SIZE);
        intent.putExtra("outputY", HEAD_SIZE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        try {
            startActivityForResult(intent, PHOTO_CROP_RESULT);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no crop app");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results at any step are dropped, so the shown avatar and the server
        // stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                // A gallery result without data is ignored, and no crop is started.
                if (data != null && data.getData() != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_WITH_DATA:
                // The camera result ignores data and crops the file that startCamera chose.
                startPhotoZoom(mAvatarUri);
                break;
            case PHOTO_CROP_RESULT:
                File headFile = new File(imageUri.getPath());
                // Decoding the crop file checks that it holds a readable image. If it gives null,
                // no crop was saved, so the user gets a failure toast and nothing is uploaded.
                Bitmap bitmap = BitmapFactory.decodeFile(headFile.getPath());
                if (bitmap == null) {
                    Toast.makeText(this, R.string.user_upload_icon_fail, Toast.LENGTH_SHORT).show();
                } else {
                    // The local bitmap is shown at once. The server copy replaces it only when
                    // requestUserInfo runs after a successful upload.
                    activityBinding.modifyHeadIv.setImageBitmap(bitmap);
                    uploadIcon(headFile);
                }
                break;
        }
    }

    private void uploadIcon(File headFile) {
        RequestFactory.getUserRequest().uploadIcon(headFile, new UserRequest.UploadIconCallBack() {
            @Override
            public void uploadSucceed() {
                LogUtils.v(TAG, "头像上传成功");
                CommonDialog.getInstance().showToast(ModifyHeadActivity.this, R.string.user_upload_icon_success);
                // Reloading after upload brings in the new head_url and nickname from the server.
                requestUserInfo();
            }

            @Override
            public void uploadError(String errMsg, int errCode) {
                // Errors split the same way as in requestUserInfo: the logout code logs out, and
                // anything else shows errMsg.
                if (errCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(ModifyHeadActivity.this);
                } else {
                    LocalBusiness.getLocalBusiness().showErrorMsg(ModifyHeadActivity.this, errMsg);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera token is handled. The permission is checked again instead of reading
        // grantResults, and the capture starts only if it is now granted.
        if (requestCode == PermissionVerifyUtils.REQUEST_PERMISSIONS_TOKEN_CAMERA) {
            if (PermissionVerifyUtils.getInstance().permissionVerify(this, Manifest.permission.CAMERA)) {
                startCamera();
            } else {
                Toast.makeText(this, getString(R.string.info_have_no_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
