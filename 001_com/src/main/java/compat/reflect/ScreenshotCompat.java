/*
 * Captures the screen into a Bitmap, cropped to sourceCrop and scaled to width by height with the
 * given rotation.
 */
package compat.reflect;

import androidx.annotation.RequiresApi;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import com.ixlalor.inner.view.SurfaceControlWrapper;

import java.lang.reflect.Method;

public class ScreenshotCompat {
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static Bitmap screenshot(Rect sourceCrop, int width, int height, int rotation) {
        // Unlike the other helpers, this one does not cover O and O_MR1. Q or later with
        // AshmemSupport uses the wrapper, Q or later without it and P call
        // SurfaceControl.screenshot statically by reflection, and every older level, for example
        // SDK 27, throws AppException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && AshmemSupport.isSupported()) {
            return SurfaceControlWrapper.screenshot(sourceCrop, width, height, rotation);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)) {
            Class<?> clazz = ReflectClasses.forName("android.view.SurfaceControl");
            Method screenshot = ReflectMethods.findMethodByParams(clazz, "screenshot", Rect.class, int.class, int.class, int.class);
            Bitmap bitmap = (Bitmap) ReflectMethods.invokeWithArgs(screenshot, null, sourceCrop, width, height, rotation);
            return bitmap;
        } else {
            throw new AppException("not Supported");
        }
    }

}
