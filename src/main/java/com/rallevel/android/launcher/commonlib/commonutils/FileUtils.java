/*
 * Helpers for files under the app's files directory: the audit photo directory, copying one file
 * to another and saving a byte array as a file. Failures are logged through LogUtils and reported
 * as false or null rather than thrown. Streams are always closed through close, which logs and
 * swallows its own errors.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import com.rallevel.android.launcher.commonlib.CommonLib;
import com.rallevel.android.launcher.commonlib.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the licence audit photos.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * The directory of the audit photos in the app's files, created when missing.
     */
    public static String getAuditPhotoDir() {
        // Needs CommonLib.init to have run; otherwise getContext is null and this throws
        // NullPointerException.
        File dir = new File(CommonLib.getInstance().getContext().getFilesDir(), "audit");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Copies src over dst; false when src is missing or the copy fails.
     */
    public static boolean fileCopy(String src, String dst) {
        File from = new File(src);
        // isFile is false for a directory as well as for a missing path, so both give false before
        // any stream opens.
        if (!from.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // FileOutputStream truncates an existing dst, so the copy replaces its contents rather
            // than appending.
            out = new FileOutputStream(dst);
            FileUtil.copy(in, out);
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "fileCopy: " + e.getMessage());
            return false;
        } finally {
            // Both streams are closed even when the copy fails midway, and dst may then be left
            // partly written.
            close(in);
            close(out);
        }
    }

    /**
     * Writes the bytes to path; null when the write fails.
     */
    public static File getFileFromBytes(byte[] data, String path) {
        File file = new File(path);
        OutputStream out = null;
        try {
            // Replaces any existing file at path.
            out = new FileOutputStream(file);
            out.write(data);
            return file;
        } catch (IOException e) {
            LogUtils.e(TAG, "getFileFromBytes: " + e.getMessage());
            return null;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                LogUtils.e(TAG, "close: " + e.getMessage());
            }
        }
    }
}
