/*
 * Draws one bitmap scaled to the view's width with its aspect ratio kept, anchored at the top-left
 * corner. onMeasure picks a width from the parent's spec and derives the height from the bitmap's
 * ratio. onSizeChanged and setBitmap rebuild the two rects, and onDraw draws from one into the
 * other. With no bitmap the view measures as a plain View and draws nothing.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class OPImageView extends View {

    private Bitmap bitmap;

    /**
     * Anti-aliasing and bitmap filtering smooth the bitmap when it is scaled.
     */
    private Paint paint;

    /**
     * Covers the whole bitmap; stays null until updateRects runs with a bitmap set.
     */
    private Rect srcRect;

    private Rect dstRect;

    public OPImageView(Context context) {
        super(context);
        initPaint();
    }

    public OPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Height is bitmap height times view width over bitmap width, multiplied first so integer
     * division truncates once: a 200x100 bitmap in a 540-wide view gives 100*540/200 = 270, so
     * dstRect is (0,0,540,270). Before layout getWidth() is 0, so dstRect stays empty until
     * onSizeChanged runs.
     */
    private void updateRects() {
        if (bitmap == null) {
            return;
        }
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = getWidth();
        int bitmapHeight = bitmap.getHeight() * bitmapWidth / bitmap.getWidth();

        dstRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
    }

    /**
     * Only called from onMeasure after its null check, so bitmap is non-null here; EXACTLY takes
     * the parent's size even when that stretches the bitmap past its own width.
     */
    private int measureSize(int measureSpec) {
        int size = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int maxSize = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            // 1. UNSPECIFIED 布局中没有对View进行约束，View想要多大就多大
            // 2. AT_MOST父布局给出了一个SpecSize，子View的大小不能超过这个值
            // 3. EXACTLY 父布局知道显示的具体大小
            case MeasureSpec.AT_MOST:
                // The bitmap width, capped at maxSize; under UNSPECIFIED the default branch
                // returns the bitmap width.
                size = Math.min(bitmap.getWidth(), maxSize);
                break;
            case MeasureSpec.EXACTLY:
                size = maxSize;
                break;
            default:
                size = bitmap.getWidth();
                break;
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap != null) {
            int width = measureSize(widthMeasureSpec);
            // Same ratio as updateRects: width 300 for a 600x400 bitmap gives 300*400/600 = 200.
            int height = width * bitmap.getHeight() / bitmap.getWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rects first pick up the real laid-out width here.
        updateRects();
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Rebuilds the rects at the current width and asks for a new layout and redraw, so a new
        // aspect ratio gives a new height and the new bitmap is shown.
        updateRects();
        requestLayout();
        invalidate();
    }
}
