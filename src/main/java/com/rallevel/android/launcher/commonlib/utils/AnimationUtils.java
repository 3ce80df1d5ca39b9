/*
 * Copies two GIF animations from the app's assets into the animation directory on a background
 * thread, so other code can read them as plain files. Each file is copied only when it is absent
 * at its destination, so repeat calls copy nothing once both files exist.
 */
package com.rallevel.android.launcher.commonlib.utils;

import android.content.Context;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimationUtils {


    public static final String LOCK_GIF = "lock.gif";

    public static final String CAR_ANIM_GIF = "car_anim.gif";

    public static final String ASSET_LOCK_DIR = "animation/lock.gif";

    public static final String ASSET_CAR_ANIM_DIR = "animation/car_anim.gif";

    private static final String TAG = "AnimationUtils";

    /**
     * 开启线程，拷贝动画文件
     * 动画文件夹在files目录中
     *
     * @param context
     */
    public static void loadingAnimation(final Context context){

        // Runs off the caller's thread and returns at once, so the files may not exist yet when
        // the call returns.
        new Thread() {
            @Override
            public void run() {
                InputStream lockGif = null;
                try {
                    File path = new File(FileUtil.getAnimationPath(), LOCK_GIF);
                    LogUtils.v(TAG, "path:" + path.getPath() + "  " + path.exists());
                    // This is a presence check only: an existing file of any size is kept as it
                    // is.
                    if (!path.exists()) {
                        lockGif = context.getAssets().open(ASSET_LOCK_DIR);
                        FileUtil.copyFileAndCreateDir(lockGif, FileUtil.getAnimationPath(), LOCK_GIF);
                    }

                    File carGif = new File(FileUtil.getAnimationPath(), CAR_ANIM_GIF);
                    LogUtils.v(TAG, "path:" + carGif.getPath() + "  " + carGif.exists());
                    if (!carGif.exists()) {
                        InputStream carAnim = context.getAssets().open(ASSET_CAR_ANIM_DIR);
                        FileUtil.copyFileAndCreateDir(carAnim, FileUtil.getAnimationPath(), CAR_ANIM_GIF);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (lockGif != null) {
                        try {
                            lockGif.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }
}
