/*
 * Rounds the corners of a bitmap in Glide's pipeline. The input is first brought to ARGB_8888, or
 * kept at RGBA_F16 on API 26 and up. It is then optionally center-cropped or stretched to the
 * exact target size, and painted through a shader into a cleared pooled bitmap. The clip shape is
 * chosen in order: per-corner radii if any is positive, else a path from RoundRectPathUtil when
 * useCircle is set, else a uniform rounded rect. A border is drawn when borderColor is non-zero,
 * and intermediate bitmaps go back to the pool. Every field, scale included, feeds the disk key,
 * equals and hashCode.
 */
package com.nearme.imageloader.impl.transformation;

import annotation.NonNull;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.nearme.widget.util.RoundRectPathUtil;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.nearme.imageloader.base.BorderDrawer;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 增加中心裁剪
 */
public class CroppedRoundCornerTransformation extends BitmapTransformation {

    private static final String TAG = "CroppedRoundCorner";

    private static final String KEY = "com.nearme.imageloader.impl.transformation.CroppedRoundCornerTransformation";
    private static final byte[] KEY_BYTES = KEY.getBytes(Key.CHARSET);

    /**
     * Fixed corner radius, used only when radiusRatio is outside (0, 0.5].
     */
    private final float radius;
    private final float bottomLeft;
    private final float topLeft;
    private final float topRight;
    private final float bottomRight;
    private final int borderColor;
    private final boolean fitToBounds;
    private final boolean centerCrop;

    /**
     * Fraction of the shorter side used as the radius; for example, 0.5 on a 200x100 bitmap gives
     * 50.
     */
    private float radiusRatio;
    /**
     * Starts at 1.0 and is read by calculateRadius, the disk key, equals and hashCode.
     */
    private float scale = DEFAULT_SCALE;
    private static final float DEFAULT_SCALE = 1.0f;
    private final boolean useCircle;

    /**
     * Corner arguments arrive as tl, bl, br, tr, an order unlike the field order, so callers must
     * match it.
     */
    public CroppedRoundCornerTransformation(float roundCornerRadius, float borderRadiusRatio, float tl, float bl, float br, float tr, int borderColor, boolean fitToBounds, boolean centerCrop, boolean isCircle) {
        this.radius = roundCornerRadius;
        this.radiusRatio = borderRadiusRatio;
        this.bottomLeft = bl;
        this.topLeft = tl;
        this.topRight = tr;
        this.bottomRight = br;
        this.borderColor = borderColor;
        this.fitToBounds = fitToBounds;
        this.centerCrop = centerCrop;
        this.useCircle = isCircle;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // All eleven settings are written as 4-byte values in a fixed order; reordering them
        // changes every key and orphans cached entries.
        messageDigest.update(KEY_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radiusRatio).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(topLeft).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(bottomLeft).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(bottomRight).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(topRight).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(borderColor).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(fitToBounds ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(centerCrop ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(useCircle ? 1 : 0).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scale).array());
    }

    private static void recycleCanvas(Canvas canvas) {
        // Detaches the target bitmap so the canvas no longer references it.
        canvas.setBitmap(null);
    }

    private static Bitmap scaleBitmap(Bitmap bitmapToScaled, Bitmap toBitmap, int width, int height) {
        // A non-positive target size returns the input unchanged and toBitmap is left unused.
        if (width <= 0 || height <= 0) {
            return bitmapToScaled;
        }
        // The x and y factors are independent, so aspect ratio is not kept: 100x50 into 200x200
        // gives sx 2 and sy 4.
        float targetSx = (float) width / bitmapToScaled.getWidth();
        float targetSy = (float) height / bitmapToScaled.getHeight();
        Matrix m = new Matrix();
        m.postScale(targetSx, targetSy);
        Canvas canvas = new Canvas(toBitmap);
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmapToScaled, m, paint);
        recycleCanvas(canvas);
        return toBitmap;
    }

    private static Bitmap ensureConfig(@NonNull BitmapPool pool, @NonNull Bitmap bit) {
        Bitmap.Config safeConfig = getSafeConfig(bit);
        // Already in the safe config: the input itself is returned, and transform relies on this
        // identity to avoid pooling the caller's bitmap.
        if (safeConfig.equals(bit.getConfig())) {
            return bit;
        }

        // Otherwise a same-sized pooled bitmap receives a copy drawn at the origin, converting the
        // pixel format.
        Bitmap result = pool.getDirty(bit.getWidth(), bit.getHeight(), safeConfig);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bit, 0, 0, null);
        return result;
    }

    @NonNull
    private static Bitmap.Config getSafeConfig(@NonNull Bitmap bit) {
        // RGBA_F16 survives only on API 26 and up; every other config, such as RGB_565, becomes
        // ARGB_8888.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Bitmap.Config.RGBA_F16.equals(bit.getConfig()) ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int width, int height) {
        Bitmap.Config safeConfig = getSafeConfig(bitmap);
        Bitmap toTransform = ensureConfig(pool, bitmap);
        // Center crop wins over fitToBounds when both are set.
        if (centerCrop) {
            toTransform = TransformationUtils.centerCrop(pool, toTransform, width, height);
        } else if (fitToBounds && (width != bitmap.getWidth() || height != bitmap.getHeight())) {
            // 缩放后达到预期尺寸
            Bitmap outBit = pool.getDirty(width, height, safeConfig);
            // The size check compares against the original bitmap, whose dimensions ensureConfig
            // preserves.
            toTransform = scaleBitmap(toTransform, outBit, width, height);
        }
        // Output size follows toTransform, so with neither crop nor fit the requested width and
        // height are ignored.
        Bitmap transformedBitmap = pool.getDirty(toTransform.getWidth(), toTransform.getHeight(), safeConfig);
        // Pooled bitmaps may hold old pixels and lack alpha; this call plus the CLEAR fill below
        // make the cut-off corners transparent.
        transformedBitmap.setHasAlpha(true);
        BitmapShader shader =
                new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0f, 0f, transformedBitmap.getWidth(), transformedBitmap.getHeight());
        Canvas canvas = new Canvas(transformedBitmap);
        // The radius is based on the final bitmap size, after crop or scaling.
        float calculatedRadius = calculateRadius(transformedBitmap);
        int clearColor = 0x00000000;
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.CLEAR;
        canvas.drawColor(clearColor, porterDuffMode);
        // Any positive corner enables per-corner mode, which ignores useCircle and the ratio; the
        // array holds x,y pairs clockwise from top-left.
        if (topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0) {
            Path path = new Path();
            path.addRoundRect(rect, new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else if (useCircle) {
            Path path = RoundRectPathUtil.createRectFPath(rect, calculatedRadius);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRoundRect(rect, calculatedRadius, calculatedRadius, paint);

        }
        // The border uses calculatedRadius even when per-corner radii shaped the fill.
        if (borderColor != 0) {
            BorderDrawer borderDrawer = new BorderDrawer(borderColor, rect, calculatedRadius);
            borderDrawer.draw(canvas, paint);
        }

        recycleCanvas(canvas);
        // 中间生成的 Bitmap 放回 pool
        if (!toTransform.equals(bitmap)) {
            // Only intermediates are pooled; the input bitmap remains the caller's.
            pool.put(toTransform);
        }
        return transformedBitmap;
    }

    /**
     * With a 300x200 bitmap and ratio 0.25, the radius is 200 * 0.25 = 50; a ratio of 0 or 0.6
     * falls back to the fixed radius.
     */
    private float calculateRadius(Bitmap transformedBitmap) {
        float calculatedRadius;
        if (CroppedRoundCornerTransformation.isValidRatio(radiusRatio)) {
            calculatedRadius = Math.min(transformedBitmap.getWidth(), transformedBitmap.getHeight()) * radiusRatio;
        } else {
            calculatedRadius = radius;
        }
        // 缩放比例
        if (!(scale > 1.0f) && !(scale <= 0)) {
            // Only a scale in (0, 1] applies: 0.5 halves the radius, while values above 1 or at
            // most 0 leave it unchanged.
            return calculatedRadius * scale;
        }
        return calculatedRadius;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CroppedRoundCornerTransformation) {
            CroppedRoundCornerTransformation other = (CroppedRoundCornerTransformation) o;
            // Compares the same fields the disk key and hashCode cover.
            return radius == other.radius && radiusRatio == other.radiusRatio
                    && topLeft == other.topLeft && bottomLeft == other.bottomLeft
                    && bottomRight == other.bottomRight && topRight == other.topRight
                    && borderColor == other.borderColor && fitToBounds == other.fitToBounds
                    && centerCrop == other.centerCrop
                    && scale == other.scale && useCircle == other.useCircle;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Nests every field into one hash, starting from a fixed seed.
        int result = Util.hashCode(
                -120736763,
                Util.hashCode(radius,
                        Util.hashCode(radiusRatio,
                                Util.hashCode(topLeft,
                                        Util.hashCode(bottomLeft,
                                                Util.hashCode(bottomRight, Util.hashCode(topRight, Util.hashCode(borderColor,
                                                        Util.hashCode(fitToBounds,
                                                                Util.hashCode(centerCrop,
                                                                        Util.hashCode(useCircle,
                                                                                Util.hashCode(scale))))))))))));
        return result;
    }

    private static boolean isValidRatio(float ratio) {
        // The range excludes 0 and allows 0.5, the largest ratio, which gives half the shorter
        // side.
        return ratio > 0 && ratio <= 0.5f;
    }

}
