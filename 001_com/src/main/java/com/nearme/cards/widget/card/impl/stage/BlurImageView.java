/*
 * Renders the image into an offscreen bitmap the size of the view and repaints its lower strip,
 * from topHeight to topHeight + bottomHeight, with either the wrapped drawable's background or the
 * image itself. It then lays the mask drawable over that strip and paints the bitmap onto the view
 * through a bitmap shader as a rounded rectangle. initBlur must run before any draw with both
 * heights at least 1, because it creates the matrix and paint that onDraw uses. With no drawable,
 * a height below 1, or a wrapped drawable without content, the plain ImageView drawing is used
 * instead.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.common.AppResources;
import com.nearme.imageloader.drawable.WrappedImageDrawable;

public class BlurImageView extends ImageView {
    private static final String TAG = "BlurImageView";

    private Paint paint;

    private Drawable blurMask;

    private Matrix matrix;

    /**
     * Corner radius in pixels, used for both the x and y radius of the rounded rectangle.
     */
    private int borderRadius = 10;

    private int topHeight;

    private int bottomHeight;

    /**
     * Offscreen state built by initBitmaps, which onDraw calls only while bitmapCanvas is null, so
     * the first drawn size is kept.
     */
    Bitmap bitmap;
    Canvas bitmapCanvas;
    RectF bitmapBounds;
    BitmapShader shader;
    private RectF clipRect = new RectF();

    public BlurImageView(Context context) {
        this(context, null);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setContentDescription(getResources().getString(AppResources.string.content_description_picture));
    }

    /**
     * Stores the strip heights, forces FIT_XY and loads the mask. It also creates the matrix and
     * the anti-aliased paint that onDraw needs once both heights are at least 1.
     */
    public void initBlur(int topHeight, int bottomHeight) {
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        setScaleType(ScaleType.FIT_XY);
        Drawable blurMask = getResources().getDrawable(AppResources.drawable.stage_image_blur_mask);
        setBlurMask(blurMask);

        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Bitmap.createBitmap throws when a size is zero or less, so this relies on being called
     * during a draw pass after layout.
     */
    public void initBitmaps() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888); //创建一个bitmap
        bitmapCanvas = new Canvas(bitmap); // 初始化一个画布
        // The shader wraps the same bitmap the canvas draws into, so later drawing shows through
        // without rebuilding the shader.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        bitmapBounds = new RectF(bounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        int topH = topHeight;
        int bottomH = bottomHeight;
        // For example, a topHeight of 0 skips all offscreen work and draws like a normal
        // ImageView.
        if (topH < 1 || bottomH < 1) {
            super.onDraw(canvas);
            return;
        }

        // The first frame seeds the bitmap with the whole drawable at its current bounds before
        // the strips are drawn over it.
        if (bitmapCanvas == null) {
            initBitmaps();
            drawable.draw(bitmapCanvas);
        }

        Drawable backgroundDrawable = null;
        boolean isWrapped = drawable instanceof WrappedImageDrawable;
        Drawable contentDrawable = drawable;

        if (isWrapped) {
            WrappedImageDrawable blurDrawable = (WrappedImageDrawable) drawable;
            Drawable drawableTemp = blurDrawable.getContentDrawable();
            if (drawableTemp == null) {
                super.onDraw(canvas);
                return;
            }
            contentDrawable = drawableTemp;

            if (WrappedImageDrawable.hasBackgroundDrawable(drawable)) {
                backgroundDrawable = blurDrawable.getBackgroundDrawable();
            }
        }

        // The content is stretched to the padded width and the full height of both strips. For
        // example, with width 400, padding 16 on each side, topH 200 and bottomH 80, the bounds
        // become (0, 0, 368, 280).
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentDrawable.setBounds(0, 0, contentWidth, topH + bottomH);
        if (isWrapped) {
            contentDrawable.draw(bitmapCanvas);
        } else {
            // An unwrapped image is drawn by ImageView itself, but onto the offscreen canvas
            // rather than the view's canvas.
            super.onDraw(bitmapCanvas);
        }

        // The background is sized to bottomH and moved down by topH, so it fills exactly the lower
        // strip.
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, contentWidth, bottomH);
            bitmapCanvas.save();
            bitmapCanvas.translate(0, topH);
            backgroundDrawable.draw(bitmapCanvas);
            bitmapCanvas.restore();
        } else {
            bitmapCanvas.save();
            clipRect.set(0, topH, getWidth(), topH + bottomH);
            bitmapCanvas.clipRect(clipRect);
            // The image is drawn unshifted and clipped to the bottom strip, which begins topH pixels
            // down, so that strip is repainted in place.
            drawable.draw(bitmapCanvas);
            bitmapCanvas.restore();
        }

        // The mask spans the full view width, not the padded width, and covers only the lower
        // strip.
        if (blurMask != null) {
            bitmapCanvas.save();
            bitmapCanvas.translate(0, topH);
            blurMask.setBounds(0, 0, getWidth(), bottomH);
            blurMask.draw(bitmapCanvas);
            bitmapCanvas.restore();
        }

        // An identity scale maps bitmap pixels one to one onto bitmapBounds, which starts at the
        // view's origin.
        matrix.setScale(1f, 1f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only the rounded rectangle is painted, so the corners outside it stay as they are on the
        // view's canvas.
        canvas.drawRoundRect(bitmapBounds, borderRadius, borderRadius, paint);
    }

    public void setBlurMask(Drawable blurMask) {
        this.blurMask = blurMask;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }
}
