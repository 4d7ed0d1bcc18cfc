package com.nearme.imageloader.blur;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Two layers: the source image and, over it, its processed (blurred or gradient) copy.
 */
public class BlurDrawable extends LayerDrawable {

    public BlurDrawable(Bitmap source, Bitmap blur) {
        this(blur == null ? new Drawable[]{new BitmapDrawable(Resources.getSystem(), source)}
                : new Drawable[]{new BitmapDrawable(Resources.getSystem(), source),
                new BitmapDrawable(Resources.getSystem(), blur)});
    }

    public BlurDrawable(Drawable[] layers) {
        super(layers);
    }

    public Drawable getDrawable() {
        return getDrawable(0);
    }

    public Drawable getSourceDrawable() {
        return getDrawable(0);
    }
}
