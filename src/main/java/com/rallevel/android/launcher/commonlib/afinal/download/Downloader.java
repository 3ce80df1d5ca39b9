/*
 * Defines a single call that fetches the content at a URL string as raw bytes.
 */
package com.rallevel.android.launcher.commonlib.afinal.download;

public interface Downloader {
    byte[] download(String urlString);
}
