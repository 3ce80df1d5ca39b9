/*
 * Each display call records the address as the view's latest request. A shared two-thread pool
 * then downloads the bytes through SimpleDownloader, decodes them, scales them if asked and posts
 * the bitmap back to the main thread. There the bitmap is set only if the view's recorded address
 * still matches, so a view reused for another address never shows an older image. display must be
 * called on the main thread, because the request map is touched there without locking.
 */
package com.rallevel.android.launcher.commonlib.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.rallevel.android.launcher.commonlib.afinal.download.Downloader;
import com.rallevel.android.launcher.commonlib.afinal.download.SimpleDownloader;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL or file off the main thread and sets it on an ImageView. A view
 * shows only the last address asked for it.
 */
public class FinalBitmap {

    /**
     * The pool is static, so every FinalBitmap shares the same two worker threads and extra
     * requests wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Downloader downloader = new SimpleDownloader();
    // The last address asked for each view; read and written on the main thread only.
    private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();

    /**
     * The context argument is not used.
     */
    public FinalBitmap(Context context) {
    }

    public void display(ImageView imageView, String url) {
        display(imageView, url, 0, 0);
    }

    /**
     * width and height (when above 0) scale the image to that size.
     */
    public void display(final ImageView imageView, final String url, final int width, final int height) {
        if (imageView == null || url == null) {
            return;
        }
        requested.put(imageView, url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = downloader.download(url);
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null && width > 0 && height > 0) {
                    // Scales to exactly width by height, so the aspect ratio changes unless the
                    // sizes match the source's.
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download or decode (result null) leaves the view's current
                        // image in place.
                        if (result != null && url.equals(requested.get(imageView))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}
