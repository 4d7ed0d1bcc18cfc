/*
 * Reaches four wallpaper operations on a caller-supplied WallpaperManager: a user's bitmap, the
 * keyguard bitmap, a user's wallpaper file descriptor and setting the keyguard image from a
 * stream. AshmemSupport.isSupported() sends calls to WallpaperManagerWrapper first, but only
 * getBitmapAsUser also requires API 29 and up for that route. Otherwise, the bitmap and file
 * methods call WallpaperManager's own methods reflectively on API 29 and up or on API 28 or 26.
 * The two keyguard methods instead call static methods of OpWallpaperManager by reflection, and
 * only when VersionChecker accepts the wrapper library version. All other cases throw
 * AppException.
 */
package com.ixlalor.compat.app;

import annotation.NonNull;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.WallpaperManagerWrapper;
import com.ixlalor.sdk.upgradecenter.utils.VersionChecker;
import support.AshmemSupport;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class WallpaperManagerCompat {

    /**
     * On API 28 the reflective route is taken whatever AshmemSupport reports. The (int, boolean)
     * signature fixes the argument order as userId then returnDefault.
     */
    public static Bitmap getBitmapAsUser(@NonNull WallpaperManager wallpaperManager, int userId, boolean returnDefault) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            return WallpaperManagerWrapper.getBitmapAsUser(wallpaperManager, userId, returnDefault);
        }
        else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            Method method = ReflectMethods.findMethodByParams(WallpaperManager.class, "getBitmapAsUser", int.class, boolean.class);
            Object aObject = ReflectMethods.invokeWithArgs(method, wallpaperManager, userId, returnDefault);
            return (Bitmap)aObject;
        }else
        {
            throw new AppException("not Supported");
        }
    }

    public static Bitmap getKeyguardBitmap(@NonNull WallpaperManager wallpaperManager) {
        // This test comes before any API-level check, so when it is true the wrapper is used on
        // every API level.
        if (AshmemSupport.isSupported()) {
            return WallpaperManagerWrapper.getKeyguardBitmap(wallpaperManager);
        }
        else if (VersionChecker.checkVersion("oplib.oneplus_sdk_wrapper:0.1.0"))
        {
            // OpWallpaperManager is loaded by name, and its getKeyguardBitmap(WallpaperManager) is
            // invoked statically with a null receiver and the manager passed as the argument.
            Class cls = ReflectClasses.forName("com.ixlalor.sdk.wrapper.android.app.OpWallpaperManager");
            Method method = ReflectMethods.findMethodByParams(cls,"getKeyguardBitmap", WallpaperManager.class);
            Object aObject = ReflectMethods.invokeWithArgs(method, null, wallpaperManager);
            return (Bitmap)aObject;
        }else {
            throw new AppException("not Supported");
        }
    }

    public static ParcelFileDescriptor getWallpaperFile(@NonNull WallpaperManager wallpaperManager, int userId, int which) {
        // This is checked before the API level. When it is false, reflection is used on API 29 and
        // up and on API 28 or 26, and other levels throw.
        if (AshmemSupport.isSupported()){
            return WallpaperManagerWrapper.getWallpaperFile(wallpaperManager, userId, which);
        } else {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method method = ReflectMethods.findMethodByParams(WallpaperManager.class, "getWallpaperFile", int.class, int.class);
                Object aObject = ReflectMethods.invokeWithArgs(method, wallpaperManager, userId, which);
                return (  ParcelFileDescriptor)aObject;
            }
            else
            {
                throw new AppException("not Supported");
            }
        }
    }

    /**
     * IOException is declared for the stream route. The reflective route passes data to the static
     * setKeyguardStream(WallpaperManager, InputStream) without reading or closing it here.
     */
    public static void setKeyguardStream(@NonNull WallpaperManager wallpaperManager, InputStream data) throws IOException {
        if (AshmemSupport.isSupported()){
            WallpaperManagerWrapper.setKeyguardStream(wallpaperManager, data);
        }else if (VersionChecker.checkVersion("oplib.oneplus_sdk_wrapper:0.1.0"))
        {
            Class cls = ReflectClasses.forName("com.ixlalor.sdk.wrapper.android.app.OpWallpaperManager");
            Method method = ReflectMethods.findMethodByParams(cls, "setKeyguardStream", WallpaperManager.class, InputStream.class);
            ReflectMethods.invokeWithArgs(method, null, wallpaperManager, data);
        }else {
            throw new AppException("not Supported");
        }
    }

}
