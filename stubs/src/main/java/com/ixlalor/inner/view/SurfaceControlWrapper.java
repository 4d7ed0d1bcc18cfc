/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.view.SurfaceControlWrapper,
 * which only exists on the vendor's devices. No display surface is composed here: the screenshot
 * is a blank bitmap of the asked size.
 */
package com.ixlalor.inner.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SurfaceControlWrapper {

    public static Bitmap screenshot(Rect sourceCrop, int width, int height, int rotation) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
