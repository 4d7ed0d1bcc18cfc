/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.WallpaperManagerWrapper
 * (wallpaper calls the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call goes to the platform's WallpaperManager; the keyguard wallpaper is its lock wallpaper.
 */
package com.ixlalor.inner.app;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperManagerWrapper {

    public static Bitmap getBitmapAsUser(WallpaperManager manager, int userId, boolean returnDefault) {
        return manager.getBitmapAsUser(userId, returnDefault);
    }

    /** The lock wallpaper's picture, or null when none is set. */
    public static Bitmap getKeyguardBitmap(WallpaperManager manager) {
        ParcelFileDescriptor file = manager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
        if (file == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
        } finally {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static ParcelFileDescriptor getWallpaperFile(WallpaperManager manager, int userId, int which) {
        return manager.getWallpaperFile(which, userId);
    }

    public static void setKeyguardStream(WallpaperManager manager, InputStream data) throws IOException {
        manager.setStream(data, null, true, WallpaperManager.FLAG_LOCK);
    }
}
