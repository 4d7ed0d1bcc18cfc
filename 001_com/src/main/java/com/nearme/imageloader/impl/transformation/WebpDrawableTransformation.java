/*
 * Applies a Bitmap transformation to a WebpDrawable. Only the first frame is transformed, through
 * a temporary BitmapResource. The drawable then receives both the transformation and the
 * transformed frame, and the same resource is returned. The disk key, equals and hashCode all
 * delegate to the wrapped transformation, so wrapper and wrapped share one cache identity.
 */
package com.nearme.imageloader.impl.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.Glide;
import com.nearme.imageloader.impl.webp.WebpDrawable;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {

    private final Transformation<Bitmap> bitmapTransformation;

    public WebpDrawableTransformation(Transformation<Bitmap> transformation) {
        // A null transformation is rejected at construction by Preconditions.
        this.bitmapTransformation = Preconditions.checkNotNull(transformation);
    }

    @Override
    public Resource<WebpDrawable> transform(Context context, Resource<WebpDrawable> resource,
                                                         int outWidth, int outHeight) {
        WebpDrawable webpDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        // Only this frame passes through the wrapped transformation here.
        Bitmap firstFrame = webpDrawable.getFirstFrame();

        // A temporary resource lets the frame enter the Bitmap transformation API, backed by
        // Glide's pool.
        Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformedBitmapResource = bitmapTransformation.transform(context,
                bitmapResource, outWidth, outHeight);
        // The wrapper is recycled only when the transformation produced a different resource; if
        // it returned the same one, the frame is the result and must stay alive.
        if (!bitmapResource.equals(transformedBitmapResource)) {
            bitmapResource.recycle();
        }

        Bitmap transformedFrame = transformedBitmapResource.get();
        // The drawable receives the transformation object itself along with the transformed first
        // frame.
        webpDrawable.setTransformation(bitmapTransformation, transformedFrame);
        // The incoming resource is returned, now mutated, rather than a new one.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Adds no prefix of its own, so the key equals that of the wrapped transformation.
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WebpDrawableTransformation) {
            WebpDrawableTransformation other = (WebpDrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
