/*
 * Converts a bitmap into an ashmem-backed bitmap, choosing the route by SDK level. On Q and later
 * it uses the wrapper call when AshmemSupport reports support, and otherwise a reflective call to
 * Bitmap's createAshmemBitmap, which O and P also use.
 */
package graphics;

import android.graphics.Bitmap;
import android.os.Build;

import com.ixlalor.inner.graphics.BitmapWrapper;

import support.AshmemSupport;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;

/**
 * 转换工具
 */
public class AshmemBitmaps {
    public static Bitmap toAshmemBitmap(Bitmap bitmap) {
        int osVersion = Build.VERSION.SDK_INT;
        if (osVersion >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return BitmapWrapper.createAshmemBitmap(bitmap);
        } else if (osVersion >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || osVersion == Build.VERSION_CODES.P || osVersion == Build.VERSION_CODES.O) {
            return (Bitmap) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(Bitmap.class,"createAshmemBitmap"),bitmap);
        }
        // Any level below O reaches this line and gets an AppException.
        throw new AppException("not Supported");
    }
}
