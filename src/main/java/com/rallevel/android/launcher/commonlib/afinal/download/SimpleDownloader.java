/*
 * Picks the source by prefix: http and https go through HttpURLConnection with a 10 s connect and
 * 20 s read timeout, file: URLs go through URL.openStream, and anything else is opened as a local
 * path. The whole stream is copied into memory and returned. Any IOException is logged and turned
 * into null. The finally block closes the stream and disconnects on every path, including the
 * early non-200 return.
 */
package com.rallevel.android.launcher.commonlib.afinal.download;

import android.util.Log;

import com.rallevel.android.launcher.commonlib.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a URL (http, https or file) or a plain file path into bytes.
 */
public class SimpleDownloader implements Downloader {

    private static final String TAG = "SimpleDownloader";

    /**
     * @return the bytes, or null when the address cannot be read
     */
    @Override
    public byte[] download(String urlString) {
        if (urlString == null) {
            return null;
        }
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(urlString).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                // Only 200 counts: a 404, 500 or 204 reply returns null without reading a body,
                // and the connection is still disconnected in finally.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                in = connection.getInputStream();
            } else if (urlString.startsWith("file:")) {
                in = new URL(urlString).openStream();
            } else {
                in = new FileInputStream(new File(urlString));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // copy reads to the end of the stream and leaves closing to the finally block.
            FileUtil.copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "download " + urlString + ": " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "close: " + e.getMessage());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
