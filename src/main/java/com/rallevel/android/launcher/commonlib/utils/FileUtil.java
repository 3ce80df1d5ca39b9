/*
 * Gives the animation directory under the app's files and writes streams to files through copy, an
 * 8 KB buffered loop that SimpleDownloader and FileUtils also use.
 */
package com.rallevel.android.launcher.commonlib.utils;

import com.rallevel.android.launcher.commonlib.CommonLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The animation files, kept in the app's files directory, and copying streams to files.
 */
public class FileUtil {

    public static String getAnimationPath() {
        // Only builds the path; nothing here creates the directory.
        return new File(CommonLib.getInstance().getContext().getFilesDir(), "animation").getPath();
    }

    /**
     * Writes the stream to dir/name, creating dir when missing.
     */
    public static void copyFileAndCreateDir(InputStream in, String dir, String name) throws IOException {
        File directory = new File(dir);
        // mkdirs is tried only when dir is missing, and if it fails the method throws before any
        // file is opened.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(new File(directory, name));
        try {
            copy(in, out);
        } finally {
            // out is closed even when copy throws; in stays open for the caller to close.
            out.close();
        }
    }

    /**
     * Writes what is left in the stream to out; closes neither.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // A 20000-byte stream takes reads of 8192, 8192 and 3616 bytes (read may return fewer),
        // then -1 ends the loop.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
