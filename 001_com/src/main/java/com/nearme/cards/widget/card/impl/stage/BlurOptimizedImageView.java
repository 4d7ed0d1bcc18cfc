/*
 * Splits the image across two offscreen bitmaps. The upper one is viewHeight - bottomHeight tall
 * and holds the content drawable. The lower one is bottomHeight tall and holds the wrapped
 * background, or else the matching slice of the drawable, covered by a translucent fill. Both are
 * painted through bitmap shaders: the upper one at the origin with only its top corners rounded,
 * the lower one shifted down by topHeight with only its bottom corners rounded. initLayers
 * supplies the sizes and creates the paint and matrix, so it must precede drawing. This path runs
 * only for a WrappedImageDrawable with sizes of at least 1; the bitmaps are created on the first
 * such draw and then reused.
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
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.nearme.common.AppResources;
import com.nearme.imageloader.drawable.WrappedImageDrawable;

public class BlurOptimizedImageView extends ImageView {
    private static final String TAG = "BlurImageView";

    private Paint paint;

    private Drawable blurMask;

    private Matrix matrix;

    private int borderRadius = 10;

    private int topHeight;

    private int bottomHeight;

    /**
     * Size given through initLayers; the bitmaps are sized from these values rather than from
     * getWidth and getHeight.
     */
    private int viewWidth;

    private int viewHeight;

    Canvas topCanvas;
    Bitmap topBitmap;
    RectF topBounds;
    BitmapShader topShader;
    Canvas bottomCanvas;
    Bitmap bottomBitmap;
    RectF bottomBounds;
    BitmapShader bottomShader;

    private boolean needsInit = true;
    private boolean shaderReady;
    private boolean hasBottomLayer = false;

    private RectF clipRect = new RectF();

    public BlurOptimizedImageView(Context context) {
        this(context, null);
    }

    public BlurOptimizedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurOptimizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setContentDescription(getResources().getString(AppResources.string.content_description_picture));
    }
    
    /**
     * Must run before the first layered draw. If topHeight, bottomHeight, width or height is zero
     * the view falls back to plain drawing, and viewHeight must exceed bottomHeight or the upper
     * bitmap cannot be created.
     */
    public void initLayers(int topHeight, int bottomHeight, int width, int height) {
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        this.viewWidth = width;
        this.viewHeight = height;
        setScaleType(ScaleType.FIT_XY);
        Drawable blurMask = getResources().getDrawable(AppResources.drawable.stage_image_blur_mask);
        setBlurMask(blurMask);

        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);

        needsInit = false;
        shaderReady = false;
        hasBottomLayer = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any image that is not a WrappedImageDrawable is drawn by ImageView unchanged.
        if (getDrawable() == null || !(getDrawable() instanceof WrappedImageDrawable)) {
            super.onDraw(canvas);
            return;
        }
        WrappedImageDrawable drawableWarp = (WrappedImageDrawable)getDrawable();

        int topH = topHeight;
        int bottomH = bottomHeight;
        if (topH < 1 || bottomH < 1 || viewWidth == 0 || viewHeight == 0) {
            super.onDraw(canvas);
            return;
        }

        int contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();

        // A null bottomBounds means the buffers are not yet built. They are made once from the
        // sizes known at this point, and a later initLayers call does not rebuild them.
        if (bottomBounds == null) {
            // For example, viewWidth 360, viewHeight 300 and bottomH 80 give a 360×220 upper
            // bitmap and a 360×80 lower bitmap.
            topBitmap = Bitmap.createBitmap(viewWidth, viewHeight - bottomH, Bitmap.Config.ARGB_8888);
            topCanvas = new Canvas(topBitmap);
            topShader = new BitmapShader(topBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            bottomBitmap = Bitmap.createBitmap(viewWidth, bottomH, Bitmap.Config.ARGB_8888);
            bottomCanvas = new Canvas(bottomBitmap);
            bottomShader = new BitmapShader(bottomBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            Rect topRect = new Rect(0, 0, viewWidth, viewHeight - bottomH);
            topBounds = new RectF(topRect);

            Rect bottomRect = new Rect(0, 0, viewWidth, bottomH);
            bottomBounds = new RectF(bottomRect);
        }

        Drawable contentDrawable = drawableWarp;
        Drawable backgroundDrawable = null;
        boolean isWrapped = drawableWarp instanceof WrappedImageDrawable;

        if (isWrapped) {
            WrappedImageDrawable blurDrawable = drawableWarp;
            Drawable drawableTemp = blurDrawable.getContentDrawable();
            if (drawableTemp == null) {
                super.onDraw(canvas);
                return;
            }
            contentDrawable = drawableTemp;

            if (WrappedImageDrawable.hasBackgroundDrawable(drawableWarp)) {
                backgroundDrawable = blurDrawable.getBackgroundDrawable();
            }
        }

        if (isWrapped) {
            // Zeroing the bounds rectangle in place makes the following setBounds see a change, so
            // the drawable's bounds-change handling runs on every frame.
            contentDrawable.getBounds().set(0, 0, 0, 0);
            contentDrawable.setBounds(0, 0, contentWidth, topH + bottomH);
            // The content is laid out topH + bottomH tall, and whatever extends past the upper
            // bitmap's height is cut off at its edge.
            contentDrawable.draw(topCanvas);
        } else {
            drawableWarp.getBounds().set(0, 0, 0, 0);
            drawableWarp.setBounds(0, 0, contentWidth, topH + bottomH);
            drawableWarp.draw(topCanvas);
        }

        // The lower bitmap is cleared to transparent each frame; otherwise the translucent fill
        // below would build up over repeated draws.
        bottomBitmap.eraseColor(0);
        if (backgroundDrawable != null) {
            backgroundDrawable.getBounds().set(0, 0, 0, 0);
            backgroundDrawable.setBounds(0, 0, contentWidth, bottomH);
            backgroundDrawable.draw(bottomCanvas);
        } else {
            // The drawable's own bounds are saved, because they are moved temporarily to cut out
            // the slice and restored afterwards.
            Rect oldBounds = drawableWarp.copyBounds();
            bottomCanvas.save();
            // The bounds put the drawable at y topH to topH + bottomH, and the -topH shift brings
            // that slice to the bitmap's origin. For example, with topH 200 and bottomH 80, rows
            // 200 to 280 land at rows 0 to 80.
            bottomCanvas.translate(0, -topH);
            drawableWarp.setBounds(0, topH, viewWidth, topH + bottomH);
            drawableWarp.draw(bottomCanvas);
            bottomCanvas.restore();
            drawableWarp.setBounds(oldBounds);
        }

        // A new ShapeDrawable filled with this colour is drawn over the whole lower strip on each
        // frame.
        int blurColor = 0x14000000;
        Drawable blurDrawable = new ShapeDrawable();
        ((ShapeDrawable) blurDrawable).getPaint().setColor(blurColor);
        blurDrawable.getBounds().set(0, 0, 0, 0);
        blurDrawable.setBounds(0, 0, contentWidth, bottomH);
        blurDrawable.draw(bottomCanvas);

        // The identity matrix maps each bitmap one to one onto its bounds rectangle.
        matrix.setScale(1f, 1f);
        topShader.setLocalMatrix(matrix);
        paint.setShader(topShader);
        canvas.drawRoundRect(topBounds, borderRadius, borderRadius, paint);
        // The two squares refill the bottom corners that drawRoundRect rounded, so only the upper
        // part's top corners stay rounded.
        canvas.drawRect(0, topBounds.bottom - borderRadius, borderRadius, topBounds.bottom, paint);
        canvas.drawRect(topBounds.right - borderRadius, topBounds.bottom - borderRadius, topBounds.right, topBounds.bottom, paint);

        bottomShader.setLocalMatrix(matrix);
        paint.setShader(bottomShader);
        canvas.save();
        // The lower part is drawn topH down. Its top corners are refilled by the squares, so only
        // its bottom corners stay rounded.
        canvas.translate(0,topH);
        canvas.drawRoundRect(bottomBounds, borderRadius, borderRadius, paint);
        canvas.drawRect(0, 0, borderRadius, borderRadius, paint);
        canvas.drawRect(bottomBounds.right - borderRadius, 0, bottomBounds.right, borderRadius, paint);
        canvas.restore();
    }

    public void setBlurMask(Drawable blurMask) {
        this.blurMask = blurMask;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
