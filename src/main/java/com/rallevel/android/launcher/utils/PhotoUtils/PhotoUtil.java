/*
 * Static helpers that decode photos from files and content URIs, sample or scale them to the
 * screen, and read their EXIF rotation. They also turn photos, round their corners and write them
 * out as JPEG or PNG. getExifOrientation returns an angle that rotaingImageView takes directly.
 * Both save methods create their folder first and share write, which logs an IO failure and
 * reports it as false, so the callers return null. No method keeps state between calls.
 */
package com.rallevel.android.launcher.utils.PhotoUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading, turning, scaling and saving photos.
 */
public class PhotoUtil {

    private static final String TAG = "PhotoUtil";

    /**
     * The bitmap with rounded corners; null for null.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Draws a rounded rectangle into a fresh ARGB_8888 bitmap as a mask, then paints the
        // source over it with SRC_IN. Only pixels inside the mask survive, and the corners stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The corner radius is a twentieth of the shorter side: a 200 by 100 bitmap gets a radius
        // of 5.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 20f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Decodes the file at path, sampled down to about the screen's size; null when it cannot be
     * read.
     */
    public static Bitmap readBitmapFromPath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sample = 1;
        // Doubles the sample while halving once more still leaves the image at least screen-sized
        // both ways. For a 4000 by 3000 photo on a 1920 by 1080 screen, 2000 by 1500 passes and
        // 1000 by 750 fails, so sample is 2 and the decode is 2000 by 1500. An unreadable file
        // leaves the sample at 1.
        while (options.outWidth / (sample * 2) >= metrics.widthPixels
                && options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        // The second pass decodes the pixels at the chosen power-of-two sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The rotation in degrees that the file's EXIF data asks for; 0 when none or unreadable.
     */
    public static int getExifOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to angles. Mirrored or normal orientations, and a
            // missing tag (read as normal), all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "getExifOrientation: " + e.getMessage());
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by angle degrees.
     */
    public static Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        // Filtering smooths the resampled pixels. For 90 or 270 degrees the result has its width
        // and height swapped.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves the bitmap as a JPEG with a time-stamped name under external storage + subDir.
     *
     * @return the file, or null when it cannot be written
     */
    public static File saveBitmaptoSdCard(Bitmap bitmap, Context context, String subDir) {
        // subDir is joined to the storage path as plain text, so it needs its own leading
        // separator, as in /photos.
        File dir = new File(Environment.getExternalStorageDirectory() + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps files from saves in different milliseconds apart.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        return write(bitmap, file, Bitmap.CompressFormat.JPEG) ? file : null;
    }

    /**
     * Saves the bitmap as a PNG named fileName in dirPath.
     *
     * @return the file, or null when it cannot be written
     */
    public static File saveBitmaptoSdCard(Bitmap bitmap, String fileName, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        return write(bitmap, file, Bitmap.CompressFormat.PNG) ? file : null;
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 asks for the least JPEG compression; PNG output is lossless whatever the
            // quality. A false result from compress is passed on as failure.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "save " + file + ": " + e.getMessage());
            return false;
        } finally {
            // The stream is closed on every path, and a failed close is only logged, so it never
            // changes the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "close: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Decodes the image behind the uri.
     */
    public static Bitmap obtainBitmapFromUri(Uri uri, Context context) throws FileNotFoundException {
        // A uri that cannot be opened throws FileNotFoundException, which reaches the caller.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            // Data that is not a decodable image gives null.
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                LogUtils.e(TAG, "close: " + e.getMessage());
            }
        }
    }

    /**
     * The bitmap scaled to the screen's width, keeping its proportions.
     */
    public static Bitmap zoomImgToFitScreen(Bitmap bitmap, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the aspect ratio using float math and rounding: an 800 by 600 bitmap on a
        // 1080-wide screen becomes 1080 by 810.
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return zoomImgToFitScreen(bitmap, width, height);
    }

    /**
     * The bitmap scaled to width x height; unchanged when either is not above 0.
     */
    public static Bitmap zoomImgToFitScreen(Bitmap bitmap, int width, int height) {
        // createScaledBitmap rejects sizes of zero or less, so the same bitmap instance comes back
        // unscaled.
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
