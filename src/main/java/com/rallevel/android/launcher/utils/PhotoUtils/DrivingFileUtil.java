/*
 * Saves, copies, locates and downloads three certificate images in the audit photo directory under
 * the fixed names driving.png, driver.png and insurance.png. The save and obtain methods use the
 * same names, so an obtain method returns the path that the matching save method wrote. Bitmap
 * saves first delete any file at that path and then write through PhotoUtil. File saves copy the
 * source and only log whether the copy worked. The download writes `<license>.png` on a background
 * thread, so a license of "driving" replaces the same file that obtainDrivingFile returns.
 */
package com.rallevel.android.launcher.utils.PhotoUtils;

import android.graphics.Bitmap;

import com.rallevel.android.launcher.commonlib.afinal.download.SimpleDownloader;
import com.rallevel.android.launcher.commonlib.commonutils.FileUtils;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;

import java.io.File;

/**
 * Description:保存车辆审核中的证件照   行驶证-正面 、 行驶证-反面 、 车险证
 */
public class DrivingFileUtil {
    private static final String TAG = "DrivingFileUtil";
    /**
     * 保存 行驶证正面
     *
     * @param bitmap
     */
    public static void saveDrivingBitmap(Bitmap bitmap) {
        File file = new File(FileUtils.getAuditPhotoDir() + "/driving.png");
        // Removes any earlier image at the target path before PhotoUtil writes the new one. The
        // result of delete() is not checked, so a failed delete goes unnoticed.
        if (file.exists()) {
            LogUtils.v(TAG, "path：" + file.getPath() + "存在，将进行删除的操作");
            file.delete();
        }
        PhotoUtil.saveBitmaptoSdCard(bitmap, "driving.png", FileUtils.getAuditPhotoDir() + "/");

    }

    /**
     * 保存 行驶证反面
     *
     * @param bitmap
     */
    public static void saveDriverBitmap(Bitmap bitmap) {
        File file = new File(FileUtils.getAuditPhotoDir() + "/driver.png");
        if (file.exists()) {
            LogUtils.v(TAG, "path：" + file.getPath() + "存在，将进行删除的操作");
            file.delete();
        }
        PhotoUtil.saveBitmaptoSdCard(bitmap, "driver.png", FileUtils.getAuditPhotoDir() + "/");
    }

    /**
     * 保存车险证
     *
     * @param bitmap
     */
    public static void saveInsurance(Bitmap bitmap) {
        File file = new File(FileUtils.getAuditPhotoDir() + "/insurance.png");
        if (file.exists()) {
            LogUtils.v(TAG, "path：" + file.getPath() + "存在，将进行删除的操作");
            file.delete();
        }
        PhotoUtil.saveBitmaptoSdCard(bitmap, "insurance.png", FileUtils
                .getAuditPhotoDir() + "/");
    }

    /**
     * 保存 行驶证正面
     *
     * @param file
     */
    public static void saveDrivingBitmap(File file) {
        // Unlike the Bitmap overload, nothing is deleted first. The boolean result is only logged
        // and is not returned, so the caller cannot tell whether the copy failed.
        boolean isSave = FileUtils.fileCopy(file.getPath(), FileUtils.getAuditPhotoDir() + "/driving.png");
        LogUtils.v(TAG, "保存：" + (isSave ? "成功" : "失败"));
    }

    /**
     * 保存 行驶证反面
     *
     * @param file
     */
    public static void saveDriverBitmap(File file) {
        boolean isSave = FileUtils.fileCopy(file.getPath(), FileUtils.getAuditPhotoDir() + "/driver.png");
        LogUtils.v(TAG, "保存：" + (isSave ? "成功" : "失败"));
    }

    /**
     * 保存车险证
     *
     * @param file
     */
    public static void saveInsurance(File file) {
        boolean isSave = FileUtils.fileCopy(file.getPath(), FileUtils.getAuditPhotoDir() + "/insurance.png");
        LogUtils.v(TAG, "保存：" + (isSave ? "成功" : "失败"));
    }


    /**
     * 获取driving.png文件
     *
     * @return driving.png 的文件对象
     */
    public static File obtainDrivingFile() {
        // Only builds the path from the directory and name; the file may not exist yet, so callers
        // must check exists() before reading it.
        return new File(FileUtils.getAuditPhotoDir(),
                "driving.png");
    }

    /**
     * 获取driver.png文件
     *
     * @return driver.png 的文件对象
     */
    public static File obtainDriverFile() {
        return new File(FileUtils.getAuditPhotoDir(),
                "driver.png");
    }

    /**
     * 获取insurance.png文件
     *
     * @return insurance.png 的文件对象
     */
    public static File obtainInsuranceFile() {
        return new File(FileUtils.getAuditPhotoDir(),
                "insurance.png");
    }

    /**
     * 下载证件照文件, 以文件的方式保存到 FileUtils.getAuditPhotoDir()
     */
    public static void downloadLicenseFile(final String urlString,final String license) {
        // Runs on a new thread so the caller returns at once. There is no callback, so the caller
        // cannot learn when, or whether, the file was written.
        new Thread(){
            @Override
            public void run() {
                byte[] data = new SimpleDownloader().download(urlString);
                // A null download changes nothing on disk, and any older image at that path stays
                // in place.
                if (data != null) {
                    // For example, license "insurance" gives `<auditDir>/insurance.png`, the path
                    // that obtainInsuranceFile also returns.
                    File f = new File(FileUtils.getAuditPhotoDir()+"/"+license+".png");
                    if (f.exists()) {
                        LogUtils.v(TAG, "path：" + f.getPath() + "存在，将进行删除的操作");
                        f.delete();
                    }
                    File file = FileUtils.getFileFromBytes(data, FileUtils
                            .getAuditPhotoDir() + "/" + license + ".png");
                    if (file != null) {
                        LogUtils.v(TAG, "保存文件的路径：" + file.getPath() + "   +" + file.exists() + "        " + FileUtils
                                .getAuditPhotoDir());
                    }

                }
            }
        }.start();
    }

}
