/*
 * Turns a BlurDrawable resource into a two-layer BlurDrawable when the drawable it wraps is a
 * BitmapDrawable. The source bitmap is run through the BlurProcessor, and the new BlurDrawable is
 * built from the source bitmap and the processed result, then wrapped in a DrawableResource backed
 * by Glide's bitmap pool. Any other drawable passes through untouched. The disk key, equals and
 * hashCode depend only on a fixed prefix and the processor's class, so instances whose processors
 * share a class are treated as the same transformation for caching.
 */
package com.nearme.imageloader.impl.transformation;

import annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.nearme.imageloader.blur.BlurDrawable;
import com.nearme.imageloader.BlurProcessor;

import resource.DrawableResource;

import java.security.MessageDigest;

/**
 * 二层图片，
 * 第一层为原始Bitmap，
 * 第二层为虚化后的图片
 *
 * @see com.nearme.imageloader.blur.BlurDrawable
 */
public class BlurLayerDrawableTransformation implements Transformation<BlurDrawable> {

    private static final String TAG = "com.nearme.imageloader.impl.transformation.BlurLayerDrawableTransformation";

    /**
     * Fixed prefix of the disk cache key, encoded once with Glide's key charset.
     */
    private static final byte[] KEY_BYTES = TAG
            .getBytes(Key.CHARSET);

    /**
     * May be null; transform then builds the BlurDrawable with a null second bitmap, and the cache
     * key gets no processor part.
     */
    private final BlurProcessor blurProcessor;

    public BlurLayerDrawableTransformation(BlurProcessor blurProcessor) {
        this.blurProcessor = blurProcessor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);

        if (blurProcessor != null) {
            // Only the processor's class name is hashed, not any state it holds, so processors of
            // the same class produce the same key.
            messageDigest.update(blurProcessor.getClass().toString().getBytes());
        }
    }

    @Override
    @NonNull
    public Resource<BlurDrawable> transform(@NonNull Context context, @NonNull Resource<BlurDrawable> resource,
                                            int outWidth, int outHeight) {
        // The incoming resource holds a BlurDrawable; the layer to blur is the drawable nested
        // inside it.
        Drawable sourceDrawable = resource.get().getDrawable();
        if (sourceDrawable instanceof BitmapDrawable) {
            Bitmap sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
            Bitmap blurBitmap = null;
            if (blurProcessor != null) {
                blurBitmap = blurProcessor.process(sourceBitmap);
            }
            BlurDrawable blurDrawable = new BlurDrawable(sourceBitmap, blurBitmap);
            // A new resource is returned and the incoming one is not recycled here.
            return new DrawableResource(blurDrawable, Glide.get(context).getBitmapPool());
        }
        // Non-bitmap drawables come back as the very same resource object.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlurLayerDrawableTransformation)) {
            return false;
        }
        BlurProcessor otherBlurProcessor = ((BlurLayerDrawableTransformation) o).blurProcessor;
        // Both processors non-null compare by class string, both null are equal, and exactly one
        // null is unequal.
        if (otherBlurProcessor != null && blurProcessor != null) {
            return otherBlurProcessor.getClass().toString().equals(blurProcessor.getClass().toString());
        } else if (otherBlurProcessor == null && blurProcessor == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with the processor class hash, or 0 when there is no processor.
        return Util.hashCode(
                -1053205063,
                blurProcessor != null ? blurProcessor.getClass().hashCode() :
                        0);
    }

}
