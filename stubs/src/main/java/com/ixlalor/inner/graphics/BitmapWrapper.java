/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.graphics.BitmapWrapper,
 * which only exists on the vendor's devices. It passes the call to the platform's own Bitmap.
 */
package com.ixlalor.inner.graphics;

import android.graphics.Bitmap;

public class BitmapWrapper {

    public static Bitmap createAshmemBitmap(Bitmap bitmap) {
        return bitmap.createAshmemBitmap();
    }
}
