/*
 * Shows the stored image of one license type, chosen by the LICENSE_TYPE extra, lets the user pan
 * and pinch-zoom it, and lets them replace it with a new photo. At creation the activity reads the
 * extras, loads the saved file for that type, and hides the choose button while the audit is in
 * progress. To replace the image, the choose button leads to either a dialog or the guide view,
 * and onUploadLicense then opens a bottom popup whose camera or gallery handler starts an external
 * activity. onActivityResult chains the camera or gallery output into a crop request. The cropped
 * image is then shown, saved to the type's file and returned to the caller, with licenseType as
 * the result code, before the activity finishes.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.commonutils.PermissionVerifyUtils;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.commonlib.utils.AppUtils;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.android.launcher.utils.PhotoUtils.DrivingFileUtil;
import com.rallevel.android.launcher.utils.PhotoUtils.PhotoUtil;
import com.rallevel.workflow.common.FlowFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import rx.functions.Action1;

public class DisplayPhotoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DisplayPhotoActivity";
    /**
     * Directory for the camera and crop files; doTakePhoto and startPhotoZoom create it on demand
     * before anything is written under it.
     */
    private static final String IMAGE_FILE = Environment.getExternalStorageDirectory() + "/Yun/Images";
    /**
     * Fixed path the camera writes its full-size shot to; each capture overwrites the previous
     * one, and onActivityResult reads the shot back from here rather than from the result intent.
     */
    private static final String IMAGE_FILE_PHOTO = Environment.getExternalStorageDirectory() + "/Yun/Images/avatar_test";
    /**
     * Fixed crop target; startPhotoZoom points imageUri at it, so the crop result is always read
     * from this one file.
     */
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/Yun/Images/avatar_crop";
    /**
     * These three request codes let onActivityResult tell the gallery, camera and crop results
     * apart, so they only need to differ from each other.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 1881;// 相册
    private static final int CAMERA_WITH_DATA = 1882;// 拍照
    private static final int PHOTO_CROP_RESULT = 1883;// 截取的圖像
    private ImageView mDisplayView;
    private Button mChoosePhoto;
    private Button mBackButton;
    /**
     * 审核状态的类间通信
     */
    private int auditType;
    /**
     * 证件类型
     */
    private int licenseType;
    /**
     * 拍照后的图片文件
     */
    private File mCurrentPhotoFile;
    /**
     * Uri of IMAGE_FILE_PHOTO, handed to the camera as its output and reused as the crop source
     * when the shot needs no rotation.
     */
    private Uri mAvatarUri;
    /**
     * 选择照片的pop
     */
    private PopupWindow mSetPhotoPop;
    /**
     * 裁剪的图片地址
     */
    private Uri imageUri;

    /**
     * Guide overlay shown before the upload popup; the icon inside it changes with the license
     * type.
     */
    private RelativeLayout mLicenseGuideContainer;
    private ImageView mLicenseGuideIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up first because both the data display and the listener setup
        // dereference them.
        super.onCreate(savedInstanceState);
        initView();
        iniData();
        iniListener();
    }

    @Override
    protected View getChildView() {
        // Layout for this screen, handed to BaseActivity through this override and inflated
        // without a parent view.
        return LayoutInflater.from(this).inflate(R.layout.activity_display_photo, null);
    }

    @Override
    protected void onResume() {
        // Set on every resume rather than once in onCreate, so the colour and the shared title and
        // bottom-icon flags are applied again whenever this screen comes back to the front.
        findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
        observableFactory.getCommonObservable().hasTitle.set(false);
        super.onResume();
        // Umeng session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void iniData() {
        // The order matters: obtainFromInterface fills licenseType and auditType, which
        // disPlayBitmap and initAuditState then switch on.
        obtainFromInterface();
        disPlayBitmap();
        initAuditState();
    }

    @Override
    public void onClick(View v) {
        // iniListener registers only the back and choose buttons with this listener; the choose
        // path passes the current licenseType along.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.choosePhoto:
                actionChoosePhoto(licenseType);
                break;
        }
    }

    /**
     * 拍照上传图片
     */
    public void doTakePhoto(View view) {
        // Public and taking a View, which fits an onClick handler named in a layout. It closes the
        // popup, makes sure IMAGE_FILE exists, and launches the camera only if
        // permissionVerifyAndRequest reports the permission as held; the same launch code runs in
        // onRequestPermissionsResult for the camera request token.
        LogUtils.v(TAG,"拍照。。"+licenseType);
        // Clearing the field as well as dismissing lets the other null checks on mSetPhotoPop mean
        // that no popup is open.
        if (mSetPhotoPop != null) {
            mSetPhotoPop.dismiss();
            mSetPhotoPop = null;
        }
        try {
            // Launch camera to take photo
            File file = new File(IMAGE_FILE);
            if (!file.exists()) {
                file.mkdirs();
            }
            boolean isPermissioned = PermissionVerifyUtils.getInstance().permissionVerifyAndRequest(this, Manifest.permission.CAMERA);
            if (isPermissioned) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                // The camera is told to write to the fixed file, so the camera branch of
                // onActivityResult reads IMAGE_FILE_PHOTO instead of the data in the returned
                // intent.
                mAvatarUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/Yun/Images/avatar_test"));
                intent.putExtra("output", mAvatarUri);
                startActivityForResult(intent, CAMERA_WITH_DATA);
            }

        } catch (ActivityNotFoundException ex) {
            // Reached when no app handles the capture intent.
            Toast.makeText(this, "手机中无可用的图片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从本地相册里获取
     */
    public void doPickPhotoFromGallery(View view) {
        // Gallery counterpart of doTakePhoto: it closes the popup, then asks a picker app for one
        // image from shared external storage, whose Uri comes back as the data of the result
        // intent.
        if (mSetPhotoPop != null) {
            mSetPhotoPop.dismiss();
            mSetPhotoPop = null;
        }
        try {
            final Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "手机中无可用的图片", Toast.LENGTH_LONG).show();
        }
    }

    // 调用相册
    private Intent getPhotoPickIntent() {
        // ACTION_PICK on the external images collection returns a content Uri, which
        // startPhotoZoom passes straight to the crop activity.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Any result other than RESULT_OK is ignored, so backing out of the camera, the gallery or the
     * crop leaves the displayed image unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:// 相册返回数据
                    LogUtils.v(TAG, "相册选择后开始剪裁图片..");
                    // Only the gallery branch reads data; the camera branch does not need it,
                    // because the output file was fixed before the capture.
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_WITH_DATA:// 拍照返回数据
                    LogUtils.v(TAG, "拍照选择后开始剪裁图片..");
                    Bitmap photo = PhotoUtil.readBitmapFromPath(this, IMAGE_FILE_PHOTO);
                    // getExifOrientation gives the rotation the camera recorded, and 0 means the
                    // file can be cropped as it is. For a value such as 90, the bitmap is rotated
                    // in memory and written to a new file, and that file becomes the crop source.
                    int angle = PhotoUtil.getExifOrientation(IMAGE_FILE_PHOTO);
                    if (angle != 0) {
                        photo = PhotoUtil.rotaingImageView(photo, angle);
                        if (mCurrentPhotoFile == null) {
                            mCurrentPhotoFile = new File(IMAGE_FILE_LOCATION);
                        }
                        mCurrentPhotoFile = PhotoUtil.saveBitmaptoSdCard(photo, DisplayPhotoActivity.this,
                                "/Yun/Images");
                        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    } else {
                        // No rotation is needed, so the camera's own output file is cropped
                        // directly.
                        startPhotoZoom(mAvatarUri);
                    }
                    break;
                case PHOTO_CROP_RESULT:
                    LogUtils.v(TAG, "剪裁图片完毕..");
                    try {
                        // The crop activity wrote to imageUri because return-data is false, so the
                        // image is decoded from that file. Any exception while decoding,
                        // displaying, saving or returning shows a retry toast and leaves the
                        // activity open.
                        Bitmap bitmap = PhotoUtil.obtainBitmapFromUri(imageUri, DisplayPhotoActivity.this);
                        mDisplayView.setImageBitmap(bitmap);
                        saveBitmapToFile(bitmap);
                        // This runs after saveBitmapToFile, so the new file is written before the
                        // activity finishes and returns to the caller.
                        skipLicenseActivity();
                    } catch (Exception e) {
                        Toast.makeText(DisplayPhotoActivity.this, "失败，请重新设置", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     * Only the auditing state hides the choose button; every other audit value, including the -1
     * default for a missing extra, leaves it visible.
     */
    private void initAuditState() {
        switch (auditType) {
            case UserContants.AUDIT_AUDITING:
                mChoosePhoto.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据证件类型显示图片
     */
    private void disPlayBitmap() {
        // Each license type maps to its own stored file; a type that matches none of the three
        // cases shows nothing.
        switch (licenseType) {
            case UserContants.DRIVING_TYPE:
                obtainDrivingBitmap();
                break;
            case UserContants.DRIVER_TYPE:
                obtainDriverBitmap();
                break;
            case UserContants.INSURANCE_TYPE:
                obtainInsuranceBitmap();
                break;
        }
    }


    private void obtainInsuranceBitmap() {
        // Logs the path and whether the file exists before passing it on; showBitmapToView handles
        // the case where no file exists.
        File file = DrivingFileUtil.obtainInsuranceFile();
        LogUtils.v(TAG, "获取保险证的目录:" + file.getPath() + " --" + file.exists());
        showBitmapToView(file);
    }

    private void obtainDriverBitmap() {
        File file = DrivingFileUtil.obtainDriverFile();
        LogUtils.v(TAG, "获取驾驶证的目录:" + file.getPath() + " --" + file.exists());
        showBitmapToView(file);
    }

    private void obtainDrivingBitmap() {
        // Same pattern as the other two loaders, for the driving license file.
        File file = DrivingFileUtil.obtainDrivingFile();
        LogUtils.v(TAG, "获取驾驶证的目录:" + file.getPath() + " --" + file.exists());
        showBitmapToView(file);
    }

    /**
     * Shows the file only if it exists and decodes, after scaling it with zoomImgToFitScreen; a
     * null from either step leaves the view's current image in place.
     */
    private void showBitmapToView(File file) {
        if (file.exists()) {
            Bitmap bitmap = PhotoUtil.readBitmapFromPath(this, file.getPath());
            if (bitmap != null) {
                Bitmap zoomImg = PhotoUtil.zoomImgToFitScreen(bitmap, this);
                if (zoomImg != null) {
                    mDisplayView.setImageBitmap(zoomImg);
                }
            }
        }
    }

    /**
     * 从前一个页面获取信息
     */
    private void obtainFromInterface() {
        // With no intent, both fields keep their initial value of zero. With an intent, a missing
        // AUDIT_STATE extra gives -1 and a missing LICENSE_TYPE extra gives 0.
        Intent intent = getIntent();
        if (null != intent) {
            auditType = intent.getIntExtra(UserContants.AUDIT_STATE, -1);
            licenseType = intent.getIntExtra(UserContants.LICENSE_TYPE, 0);
            LogUtils.v(TAG, "licenseType:" + licenseType);
        }
    }

    private void initView() {
        mDisplayView = (ImageView) findViewById(R.id.displayBitmap);
        mChoosePhoto = (Button) findViewById(R.id.choosePhoto);
        mBackButton = (Button) findViewById(R.id.back_button);
        mLicenseGuideIcon = (ImageView) findViewById(R.id.license_guide_icon);
        mLicenseGuideContainer = (RelativeLayout) findViewById(R.id.guide_icon_container);
    }

    /**
     * Latest known switch states, written by the two query callbacks: index 0 holds the guard
     * switch and index 1 the robbery trigger. Both start true, so until a callback stores false
     * the pass-state check treats the features as on.
     */
    private boolean[] switchs = new boolean[]{true, true};

    /**
     * 选择照片
     */
    private void actionChoosePhoto(final int type) {
        // Only an approved license goes through the switch check. If both the guard and the
        // robbery trigger are off, a dialog offers re-uploading; if either is on, an unlock prompt
        // is shown and no upload is offered. Any other audit state goes straight to the guide
        // view.
        if (auditType == UserContants.AUDIT_PASS) {
            queryGuardSwitchStatus();
            queryRobberyTriggerStatus();
            if (!switchs[0] && !switchs[1]) {
                showFunctionNotAvailablePrompt(type);
            } else {
                // Driving and driver licenses share one analytics event, insurance has its own,
                // and other types log nothing.
                switch (licenseType){
                    case UserContants.DRIVING_TYPE:
                    case UserContants.DRIVER_TYPE:
                        MobclickAgent.onEvent(this, UmengContants.LICENSE_AUDIT_RE_UPLOADING_PRIORITY_UNLOCK);
                        break;
                    case UserContants.INSURANCE_TYPE:
                        MobclickAgent.onEvent(this, UmengContants.INSURANCE_LICENSE_RE_UPLOADING_PRIORITY_UNLOCK);
                        break;
                }
                CommonDialog.getInstance().showVerifyDialog(this, getResources().getString(R.string.guard_switch_unlock_prompt));
            }
        } else {
            showPhotoView(type);
        }
    }

    private void queryGuardSwitchStatus() {
        // The emitted value is stored in switchs[0]; the error callback does nothing, so on
        // failure the previous value stays.
        FlowFactory.getSwitchDataFlow().getGuardSwitch()
                .subscribe(
                        new Action1<Boolean>(){
                            @Override
                            public void call(Boolean aBoolean) {
                                LogUtils.v(TAG, "防盗的开关状态：" + aBoolean);
                                DisplayPhotoActivity.this.switchs[0] = aBoolean;
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }
                );
    }

    private void queryRobberyTriggerStatus() {
        // Stores the trigger state in switchs[1]; on error it only logs, so switchs[1] keeps its
        // previous value.
        FlowFactory.getRobberyFlow().getRobberyTriggerSwitch()
                .subscribe(
                        new Action1<Boolean>(){
                            @Override
                            public void call(Boolean aBoolean) {
                                LogUtils.v(TAG,"获取防劫触发的状态:"+aBoolean);
                                DisplayPhotoActivity.this.switchs[1]= aBoolean;
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.v(TAG,"throwable:"+throwable);
                            }
                        }
                );
    }

    private void showFunctionNotAvailablePrompt(final int type) {
        // The dialog's button closes the dialog and continues to the guide view with the type
        // passed in.
        CommonDialog.getInstance().showDialog(
                this,
                getResources().getString(R.string.dialog_default_title),
                getResources().getString(R.string.re_uploading_license_prompt), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog.getInstance().dismissDialog();
                        //重新上传证件
                        showPhotoView(type);
                    }
                }
        );
    }

    private void showPhotoView(int type){
        // Both the analytics event and the guide icon follow the licenseType field.
        switch (licenseType){
            case UserContants.DRIVING_TYPE:
            case UserContants.DRIVER_TYPE:
                MobclickAgent.onEvent(DisplayPhotoActivity.this, UmengContants.LICENSE_AUDIT_RE_UPLOADING);
                break;
            case UserContants.INSURANCE_TYPE:
                MobclickAgent.onEvent(DisplayPhotoActivity.this, UmengContants.INSURANCE_LICENSE_AUDIT_RE_UPLOADING);
                break;
        }
        showLicenseGuideView(licenseType);
    }

    private void showPhotoPop(int type) {
        // Builds a full-width popup anchored at the bottom of the window. The background drawable,
        // together with outside-touchable, lets a tap outside the popup dismiss it, and focusable
        // lets it take key events such as back.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_setphoto_menu_layout, null);
        mSetPhotoPop = new PopupWindow(this);
        mSetPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        mSetPhotoPop.setFocusable(true);
        mSetPhotoPop.setTouchable(true);
        mSetPhotoPop.setOutsideTouchable(true);
        mSetPhotoPop.setContentView(view);
        mSetPhotoPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mSetPhotoPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSetPhotoPop.setAnimationStyle(R.style.bottomStyle);
        mSetPhotoPop.showAtLocation(mDisplayView, Gravity.BOTTOM, 0, 0);
        mSetPhotoPop.update();

        // Only the cancel button is wired in code; the take-photo and gallery actions are the
        // public View-taking methods of the activity.
        View but_cancel = view.findViewById(R.id.btn_cancel);
        but_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSetPhotoPop != null) {
                    mSetPhotoPop.dismiss();
                    mSetPhotoPop = null;
                }
            }
        });

        // Every dismissal, whether by cancel, an outside tap or the photo handlers, restores full
        // window alpha and undoes the 0.5 dim set in onUploadLicense.
        mSetPhotoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                windowsBackground(1f);
            }
        });
        // Records the type the popup was opened for; saveBitmapToFile and skipLicenseActivity read
        // this field later.
        licenseType = type;
    }

    private void windowsBackground(float alpha) {
        // Changes the alpha of the whole window: 0.5 dims the screen behind the popup and 1
        // restores it.
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        attribute.alpha = alpha;
        getWindow().setAttributes(attribute);
    }

    private void skipLicenseActivity() {
        // The license type goes back both as the result code and as an extra, so the caller can
        // tell which license image changed.
        Intent intent = new Intent(this, OwnersCredentialsUploadActivity.class);
        intent.putExtra(UserContants.LICENSE_TYPE, licenseType);
        setResult(licenseType, intent);
        finish();
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        // Writes the cropped bitmap to the file for its type, the same file disPlayBitmap reads
        // the next time the screen opens; other types are not saved.
        switch (licenseType) {
            case UserContants.DRIVING_TYPE:
                DrivingFileUtil.saveDrivingBitmap(bitmap);
                break;
            case UserContants.DRIVER_TYPE:
                DrivingFileUtil.saveDriverBitmap(bitmap);
                break;
            case UserContants.INSURANCE_TYPE:
                LogUtils.v(TAG, "开始保存保险证的图片..");
                DrivingFileUtil.saveInsurance(bitmap);
                break;
        }
    }

    /**
     * Starts the crop action on the given image and has it write a JPEG to IMAGE_FILE_LOCATION
     * instead of returning the data. outputX and outputY ask for a result at screen size, for
     * example 1080 by 1920 on such a screen. The directory is created first so the crop app can
     * write into it.
     */
    public void startPhotoZoom(Uri uri) {
        File file = new File(IMAGE_FILE);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Set before the crop starts, because the crop-result branch decodes from imageUri.
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", AppUtils.obtainScreenWidth(this));
        intent.putExtra("outputY", AppUtils.obtainScreenHeight(this));
        intent.putExtra("output",imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_CROP_RESULT);
    }

    private void iniListener() {
        mChoosePhoto.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        // Pans and pinch-zooms the displayed image by editing matrix; returning true keeps the
        // later events of the gesture coming to this listener.
        mDisplayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // 主点按下
                    case MotionEvent.ACTION_DOWN:
                        // Starts from the image's current matrix and switches to the MATRIX scale
                        // type, so the transform is drawn exactly as set.
                        matrix.set(view.getImageMatrix());
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        mDisplayView.setScaleType(ImageView.ScaleType.MATRIX);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger starts zoom only when the two fingers are more than 10
                        // pixels apart, which also keeps a tiny oldDist from inflating the scale
                        // ratio.
                        oldDist = spacing(event);
                        // 如果连续两点距离大于10，则判定为多点模式
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // Lifting any finger ends the gesture; the remaining finger does not drag
                    // again until a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            // Each move applies the full offset from the gesture start to
                            // savedMatrix instead of adding step deltas, so errors do not build
                            // up. For example, down at (100,200) and a move to (130,180) give a
                            // translation of (30,-20).
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - start.x, event.getY() - start.y); // 平移
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // The scale is relative to the distance when zoom began: fingers
                                // 100 px apart at the start and 150 px now give 1.5, applied about
                                // the midpoint mid.
                                float tScale = newDist / oldDist;
                                matrix.postScale(tScale, tScale, mid.x, mid.y); // 縮放
                            }
                        }
                        break;
                }

                // Applied after every event, including down and up, where matrix is unchanged.
                view.setImageMatrix(matrix);
                return true;
            }
        });
    }

    // 触点距离计算
    private float spacing(MotionEvent event) {

        // Distance between the first two pointers; it is called only when at least two pointers
        // are down. Pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);

    }

    // 取连续触点的中点
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the coordinates of the first two pointers into point: (0,0) and (30,40) give
        // (15,20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);

        point.set(x / 2, y / 2);
    }

    // 最初触点映像，当前和以前触点移动步骤映像
    Matrix matrix = new Matrix();
    /**
     * savedMatrix is the snapshot taken at the start of the gesture, and matrix is rebuilt from it
     * on each move.
     */
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    /**
     * Finger distance when zoom began; it is the divisor of the scale ratio.
     */
    float oldDist;

    // 无操作
    static final int NONE = 0;
    // 拖动
    static final int DRAG = 1;
    // 缩放
    static final int ZOOM = 2;
    // 触点模式
    int mode = NONE;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request token is handled. If the permission is now granted, the camera
        // is launched exactly as in doTakePhoto; if it is refused, a toast is shown and the whole
        // activity finishes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PermissionVerifyUtils.REQUEST_PERMISSIONS_TOKEN_CAMERA: {
                boolean isPermissioned = PermissionVerifyUtils.getInstance().permissionVerify(this, Manifest.permission.CAMERA);
                if (isPermissioned) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                    mAvatarUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/Yun/Images/avatar_test"));
                    intent.putExtra("output", mAvatarUri);
                    startActivityForResult(intent, CAMERA_WITH_DATA);
                } else {
                    Toast.makeText(this, getString(R.string.info_have_no_permission), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    }

    public void onUploadLicense(View view) {
        // Hides the guide, opens the photo popup for the current type and dims the window behind
        // it; the popup's dismiss listener restores the alpha.
        mLicenseGuideContainer.setVisibility(View.GONE);
        showPhotoPop(licenseType);
        windowsBackground(0.5f);
    }

    private void showLicenseGuideView(int type) {
        // Shows the overlay and picks the icon for the type; for a type that matches no case, the
        // overlay appears with whatever icon it already had.
        mLicenseGuideContainer.setVisibility(View.VISIBLE);
        switch (type) {
            case UserContants.DRIVING_TYPE:
                mLicenseGuideIcon.setImageResource(R.drawable.driving_license_guide_icon);
                break;
            case UserContants.DRIVER_TYPE:
                mLicenseGuideIcon.setImageResource(R.drawable.driver_license_guide_icon);
                break;
            case UserContants.INSURANCE_TYPE:
                mLicenseGuideIcon.setImageResource(R.drawable.insurance_license_guide_iocn);
                break;
        }
    }
}
