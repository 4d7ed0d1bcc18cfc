/*
 * Stand-in for the device vendor's framework class com.color.inner.provider.DownloadsWrapper,
 * which only exists on the vendor's devices. It answers from the platform's Downloads.Impl.
 */
package com.color.inner.provider;

import android.net.Uri;
import android.provider.Downloads;

public class DownloadsWrapper {

    public static boolean isStatusCompleted(int status) {
        return Downloads.Impl.isStatusCompleted(status);
    }

    public static boolean isStatusSuccess(int status) {
        return Downloads.Impl.isStatusSuccess(status);
    }

    public static class Impl {
        public static final Uri CONTENT_URI = Downloads.Impl.CONTENT_URI;
    }
}
