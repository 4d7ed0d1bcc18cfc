package com.nearme.imageloader.listener;

import android.graphics.Bitmap;

import com.nearme.imageloader.base.ImageLoadListener;

/**
 * Image load listener that takes the colours of the loaded image for a gradient. The views keep it
 * as a tag, from which the loading code hands it the image.
 */
public interface ImageGradientListener extends ImageLoadListener {

    /**
     * The colours taken from the last loaded image, or null before an image was loaded.
     */
    int[] getGradientColors();
}
