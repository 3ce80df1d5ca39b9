/*
 * Decides whether an offered app version is newer, and fetches its package. isNewVersion compares
 * info.version with the installed version name through compareVersion, which reads the leading
 * digits of each dot-separated part as a number. downLoadApk picks a folder and starts a thread
 * that calls download. download writes to a ".part" file and renames it to APK_NAME only once the
 * body is fully copied. Failures are only logged.
 */
package com.rallevel.workflow.app.upgrade;

import android.app.Activity;
import android.os.Environment;

import com.rallevel.android.launcher.commonlib.CommonLib;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.utils.FileUtil;
import com.rallevel.android.launcher.commonlib.utils.VersionTools;
import com.rallevel.android.launcher.rest.model.response.CheckUpdateResponse;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App upgrade: compares the offered version with the installed version name and downloads the
 * offered package.
 */
public class LauncherUpgrade {

    private static final String TAG = "LauncherUpgrade";
    public static final String APK_NAME = "launcher_upgrade.apk";

    /**
     * True when the offered version is higher than the installed version name, comparing the
     * dot-separated numbers in turn ("1.10" is higher than "1.9").
     */
    public static boolean isNewVersion(CheckUpdateResponse.AppUpdateInfo info) {
        return compareVersion(info.version, VersionTools.getAppVersion(CommonLib.getInstance().getContext())) > 0;
    }

    /**
     * Missing parts count as 0, so "1.2" equals "1.2.0". For "1.10" against "1.9" the first parts
     * tie at 1, then 10 > 9 returns 1. A null installed name compares as all zeros, and offered
     * must not be null.
     */
    static int compareVersion(String offered, String installed) {
        String[] a = offered.trim().split("\\.");
        String[] b = installed == null ? new String[0] : installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        // Drops everything from the first non-digit on, so "3-beta" gives 3 and "rc1" gives 0. A
        // run of digits beyond the int range makes parseInt throw NumberFormatException.
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Fetches info.downloadUrl on a new thread into the app's download folder as APK_NAME.
     */
    public static void downLoadApk(Activity activity, final CheckUpdateResponse.AppUpdateInfo info) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        final File target = new File(dir, APK_NAME);
        // Keeps the network call off the caller's thread; the caller gets no result back, only a
        // log line.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(info.downloadUrl, target);
                    LogUtils.v(TAG, "downloaded " + info.downloadUrl + " to " + target);
                } catch (IOException | RuntimeException e) {
                    LogUtils.e(TAG, "download failed: " + e);
                }
            }
        }, "LauncherUpgrade").start();
    }

    static void download(String url, File target) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File part = new File(target.getPath() + ".part");
            FileUtil.copyFileAndCreateDir(response.body().byteStream(), target.getParent(), part.getName());
            // The old file is removed only after the new one is fully written, so a transfer that
            // fails partway leaves any earlier APK in place.
            target.delete();
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            // Closes the response on every path, including an HTTP error status and a failed
            // rename.
            response.close();
        }
    }
}
