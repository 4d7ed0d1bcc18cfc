/*
 * Builds a two-layer BlurDrawable when the resource's inner drawable is a BitmapDrawable. The
 * original drawable is the first layer and a ReflectionBitmapDrawable is the second. That second
 * layer is made from the same bitmap with the configured gradient radius and reverse flag. Other
 * drawables pass through unchanged. Both settings feed the disk key, equals and hashCode, so two
 * instances with the same pair are interchangeable for caching.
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
import com.nearme.imageloader.base.ReflectionBitmapDrawable;
import com.nearme.imageloader.blur.BlurDrawable;

import resource.DrawableResource;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 二层图片，
 * 第一层为原始Drawable，
 * 第二层为带渐变效果的图片
 *
 * @see BlurDrawable
 */
public class BlurLayerGradientDrawableTransformation implements Transformation<BlurDrawable> {

    private static final String TAG = "com.nearme.imageloader.impl.transformation.BlurLayerGradientDrawableTransformation";

    private static final byte[] KEY_BYTES = TAG
            .getBytes(Key.CHARSET);

    /**
     * Set only by the constructor; passed straight to ReflectionBitmapDrawable and part of the
     * cache identity.
     */
    private boolean reverse;
    private int gradientRadius;

    /**
     * @param reverse        渐变反向
     * @param gradientRadius 渐变
     */
    public BlurLayerGradientDrawableTransformation(boolean reverse, int gradientRadius) {
        this.reverse = reverse;
        this.gradientRadius = gradientRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);

        // Each int goes in as 4 big-endian bytes, radius first, then reverse as 1 or 0; for
        // example, radius 8 adds 00 00 00 08. Changing this order changes every key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(gradientRadius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(reverse ? 1 : 0).array());
    }

    @Override
    @NonNull
    public Resource<BlurDrawable> transform(@NonNull Context context, @NonNull Resource<BlurDrawable> resource,
                                            int outWidth, int outHeight) {
        Drawable sourceDrawable = resource.get().getDrawable();
        if (sourceDrawable instanceof BitmapDrawable) {
            Bitmap sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
            // The source bitmap is handed over directly; no copy is made in this method.
            ReflectionBitmapDrawable reflectionBitmapDrawable = new ReflectionBitmapDrawable(sourceBitmap, gradientRadius, reverse);
            // Layer order matters: source drawable first, reflection second.
            BlurDrawable blurDrawable = new BlurDrawable(new Drawable[]{sourceDrawable, reflectionBitmapDrawable});
            return new DrawableResource(blurDrawable, Glide.get(context).getBitmapPool());
        }
        // Non-bitmap drawables return the same resource object.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlurLayerGradientDrawableTransformation)) {
            return false;
        }
        BlurLayerGradientDrawableTransformation blurLayerGradientDrawableTransformation = (BlurLayerGradientDrawableTransformation) o;
        // Equal exactly when both reverse and gradientRadius match, consistent with the disk key.
        return (reverse == blurLayerGradientDrawableTransformation.reverse)
                && (gradientRadius == blurLayerGradientDrawableTransformation.gradientRadius);
    }

    @Override
    public int hashCode() {
        // Seeds a fixed constant with a hash of both settings so equal instances hash alike.
        return Util.hashCode(
                1446177545,
                Util.hashCode(reverse, gradientRadius));
    }

}
