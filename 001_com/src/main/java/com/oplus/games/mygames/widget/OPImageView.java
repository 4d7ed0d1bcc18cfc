/*
 * Custom view that draws one bitmap scaled to the view's width while keeping the bitmap's aspect
 * ratio. onMeasure sizes the view from the bitmap, onSizeChanged and setBitmap rebuild the source
 * and destination rects, and onDraw paints the whole bitmap into the destination rect. With no
 * bitmap it measures like a plain View and draws nothing.
 */
package com.oplus.games.mygames.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class OPImageView extends View {

    private Bitmap bitmap;
    private Rect srcRect;
    private Rect dstRect;
    private Paint paint;

    public OPImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setFilterBitmap(true);
    }

    /**
     * The source rect is the whole bitmap, and the destination spans the view's width with its
     * height scaled to match; a 200 x 100 bitmap in a 400 px wide view gets a 400 x 200
     * destination. If this runs before layout, getWidth() is 0 and the destination stays empty
     * until onSizeChanged rebuilds it.
     */
    private void updateRects() {
        if (bitmap == null) {
            return;
        }
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        int dstH = bitmapH * getWidth() / bitmapW;
        dstRect = new Rect(0, 0, getWidth(), dstH);
    }

    /**
     * In AT_MOST mode the bitmap width is used, capped at specSize; UNSPECIFIED gives the bitmap
     * width.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int width;

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                width = specSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(bitmap.getWidth(), specSize);
                break;
            default:
                width = bitmap.getWidth();
        }
        return width;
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
            int w = measureWidth(widthMeasureSpec);
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();

            // Height follows the bitmap's ratio from the measured width, using integer division.
            // With a 200 x 100 bitmap and AT_MOST 150, w is 150 and h is 100 * 150 / 200 = 75.
            int h = bitmapH * w / bitmapW;

            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateRects();

        invalidate();
    }

    public void setBitmap(Bitmap mBitmap) {
        bitmap = mBitmap;
        // The rects are rebuilt, and a new layout and redraw are requested for the new bitmap.
        updateRects();
        requestLayout();
        invalidate();
    }

    public OPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
