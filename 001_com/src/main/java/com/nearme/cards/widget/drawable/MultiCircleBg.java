/*
 * Draws three faint white ring outlines that share one centre in the view, as a decorative
 * background. onMeasure picks a size from the measure specs with a 100-pixel default.
 * onSizeChanged derives the centre and outer radius from that size. onDraw strokes the rings at
 * fixed fractions of that radius, with alpha rising as the rings get smaller.
 */
package com.nearme.cards.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class MultiCircleBg extends View {

    private Paint mPaint;
    private float mRadius;
    private Point mCenter;

    /**
     * Resolves one dimension from a measure spec. UNSPECIFIED takes the default, AT_MOST caps it
     * (spec 80 with default 100 gives 80), and EXACTLY takes the spec size.
     */
    private int getHowToGetWH(int widthMeasureSpec, int dip) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                return dip;
            case MeasureSpec.AT_MOST:
                return Math.min(size, dip);
            case MeasureSpec.EXACTLY:
                return size;
        }
        return 0;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mCenter = new Point();
    }

    public MultiCircleBg(Context context) {
        this(context, null);
        init();
    }

    public MultiCircleBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public MultiCircleBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller each ring, the more opaque it is: alpha 10, 15 and 23 out of 255 at the full
        // radius, 82% of it and 65% of it.
        mPaint.setStrokeWidth(3);
        mPaint.setARGB(10, 255, 255, 255);
        canvas.drawCircle(mCenter.x, mCenter.y, mRadius, mPaint);

        mPaint.setARGB(15, 255, 255, 255);
        canvas.drawCircle(mCenter.x, mCenter.y, mRadius * 0.82f, mPaint);

        mPaint.setARGB(23, 255, 255, 255);
        canvas.drawCircle(mCenter.x, mCenter.y, mRadius * 0.65f, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wRect = 100;
        int hRect = 100;
        int w = getHowToGetWH(widthMeasureSpec, wRect);
        int h = getHowToGetWH(heightMeasureSpec, hRect);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is half the shorter side, so a 200 by 120 view gets centre (100, 60) and
        // radius 60.
        if (w != oldw || h != oldh) {
            mCenter.x = w / 2;
            mCenter.y = h / 2;
            mRadius = Math.min(mCenter.x, mCenter.y) * 1f;
        }
    }
}
