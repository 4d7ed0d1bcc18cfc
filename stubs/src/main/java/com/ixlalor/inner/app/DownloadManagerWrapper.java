/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.DownloadManagerWrapper
 * (download manager calls the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call goes to the platform's DownloadManager.
 */
package com.ixlalor.inner.app;

import android.app.DownloadManager;

public class DownloadManagerWrapper {

    public static void setAccessAllDownloads(DownloadManager downloadManager, boolean accessible) {
        downloadManager.setAccessAllDownloads(accessible);
    }
}
