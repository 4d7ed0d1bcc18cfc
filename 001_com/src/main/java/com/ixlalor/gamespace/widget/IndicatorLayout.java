/*
 * Draws a speech-bubble shape: a rounded rectangle with a small triangular pointer on its top or
 * bottom edge, filled in one colour with a drop shadow. init passes the dp sizes through
 * DensityUtil.dip2px and builds the single Paint that onDraw uses, so every constructor calls it
 * before any drawing. onDraw rebuilds the whole path on each pass from the current width, height
 * and the two position fields. The position setters only store values, while setShadowColor also
 * updates the paint and requests a redraw.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.utils.DensityUtil;

public class IndicatorLayout extends View {
    /**
     * The vertical and horizontal constants are separate scales that reuse the same numbers, so 0
     * means below for the vertical field and left for the horizontal one.
     */
    public static final int POSITION_VER_BELOW = 0 ;
    public static final int POSITION_VER_ABOVE = 1 ;
    public static final int POSITION_HOR_LEFT = 0 ;
    public static final int POSITION_HOR_RIGHT = 1 ;
    public static final int POSITION_HOR_CENTER = 2 ;

    private int mBgColor = Color.WHITE;
    private Paint mPaint;

    /**
     * These starting values are overwritten in init with sizes passed through DensityUtil.dip2px,
     * so changing them here has no effect on a drawn view.
     */
    private int mXRadius = 8;
    private int mYRadius = 8;
    private int mIndicatorHeight = 80;
    private int mTriangleSideLength = 100;
    /**
     * Insets both the rectangle and the pointer from the view edges, leaving room inside the
     * bounds for the blurred shadow around the shape.
     */
    private int mShadowPadding = 10;
    private int mIndicatorPosVer = POSITION_VER_BELOW;
    private int mIndicatorPosHor = POSITION_HOR_LEFT;
    private int mShadowX;
    private int mShadowY;
    private int mShadowRadius;
    private int mShadowColor;


    public IndicatorLayout(Context context) {
        super(context);
        init();
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mXRadius = DensityUtil.dip2px(getContext(), 8);
        mYRadius = DensityUtil.dip2px(getContext(), 8);
        mIndicatorHeight = DensityUtil.dip2px(getContext(), 6);
        mTriangleSideLength = DensityUtil.dip2px(getContext(), 8);
        mShadowPadding = DensityUtil.dip2px(getContext(), 12);
        mShadowX = DensityUtil.dip2px(getContext(), 0);
        mShadowY = DensityUtil.dip2px(getContext(), 1);
        mShadowRadius = DensityUtil.dip2px(getContext(), 8);

        mShadowColor = getContext().getColor(R.color.game_space_bg_color_default);

        mBgColor = getContext().getColor(R.color.game_space_popup_bg_color);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mBgColor);
        mPaint.setStrokeWidth(0);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        mPaint.setShadowLayer(mShadowRadius, mShadowX, mShadowY, mShadowColor);

    }

    public int getIndicatorPosHor(){
        return mIndicatorPosHor;
    }
    public int getIndicatorPosVer(){
        return mIndicatorPosVer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int width = getWidth();

        Path path = new Path();

        int top = 0 ;
        int bottom = getHeight();

        // Upward pointer: its base lies on the rectangle's top edge at y = padding + indicator
        // height and its tip at y = padding. With width 600, padding 36 and side 24, x is 100, the
        // base runs from 124 to 148 and the tip is at 136, because the left case adds the padding.
        if ((mIndicatorPosVer == POSITION_VER_ABOVE) && (mIndicatorPosHor == POSITION_HOR_LEFT)) {
            float x = width / 6f;
            path.moveTo(mShadowPadding + x - mTriangleSideLength / 2, mShadowPadding + mIndicatorHeight);
            path.lineTo(mShadowPadding + x + mTriangleSideLength / 2, mShadowPadding + mIndicatorHeight);
            path.lineTo(mShadowPadding + x, mShadowPadding);

            top = mShadowPadding + mIndicatorHeight;
            bottom = getHeight() - mShadowPadding;
        }

        // The right case subtracts the padding instead: width 600, padding 36 and side 24 give x
        // 500, a base from 452 to 476 and the tip at 464.
        if ((mIndicatorPosVer == POSITION_VER_ABOVE) && (mIndicatorPosHor == POSITION_HOR_RIGHT)) {
            float x = width * 5 / 6f;
            path.moveTo(x - mTriangleSideLength / 2 - mShadowPadding, mShadowPadding + mIndicatorHeight);
            path.lineTo(x + mTriangleSideLength / 2 - mShadowPadding, mShadowPadding + mIndicatorHeight);
            path.lineTo(x - mShadowPadding, mShadowPadding);

            top = mShadowPadding + mIndicatorHeight;
            bottom = getHeight() - mShadowPadding;
        }

        // Centred pointers get no padding shift. mTriangleSideLength / 2 is integer division, so
        // an odd side of 25 gives half-widths of 12.
        if ((mIndicatorPosVer == POSITION_VER_ABOVE) && (mIndicatorPosHor == POSITION_HOR_CENTER)) {
            float x = width / 2f;
            path.moveTo(x - mTriangleSideLength / 2, mShadowPadding + mIndicatorHeight);
            path.lineTo(x + mTriangleSideLength / 2, mShadowPadding + mIndicatorHeight);
            path.lineTo(x, mShadowPadding);

            top = mShadowPadding + mIndicatorHeight;
            bottom = getHeight() - mShadowPadding;
        }

        // Downward pointer: the base sits on the rectangle's bottom edge at height - indicator
        // height - padding and the tip reaches height - padding.
        if ((mIndicatorPosVer == POSITION_VER_BELOW) && (mIndicatorPosHor == POSITION_HOR_LEFT)) {
            float x = width / 6f;
            path.moveTo(mShadowPadding + x - mTriangleSideLength / 2, getHeight() - mIndicatorHeight - mShadowPadding);
            path.lineTo(mShadowPadding + x + mTriangleSideLength / 2, getHeight() - mIndicatorHeight - mShadowPadding);
            path.lineTo(mShadowPadding + x, getHeight() - mShadowPadding);

            top = mShadowPadding;
            bottom = getHeight() - mIndicatorHeight - mShadowPadding;
        }

        if ((mIndicatorPosVer == POSITION_VER_BELOW) && (mIndicatorPosHor == POSITION_HOR_RIGHT)) {
            float x = width * 5 / 6f;
            path.moveTo(x - mTriangleSideLength / 2 - mShadowPadding, getHeight() - mIndicatorHeight - mShadowPadding);
            path.lineTo(x + mTriangleSideLength / 2 - mShadowPadding, getHeight() - mIndicatorHeight - mShadowPadding);
            path.lineTo(x - mShadowPadding, getHeight() - mShadowPadding);

            top = mShadowPadding;
            bottom = getHeight() - mIndicatorHeight - mShadowPadding;
        }

        if ((mIndicatorPosVer == POSITION_VER_BELOW) && (mIndicatorPosHor == POSITION_HOR_CENTER)) {
            float x = width / 2f;

            path.moveTo(x - mTriangleSideLength / 2, getHeight() - mIndicatorHeight - mShadowPadding);
            path.lineTo(x + mTriangleSideLength / 2, getHeight() - mIndicatorHeight - mShadowPadding);
            path.lineTo(x , getHeight() - mShadowPadding);

            top = mShadowPadding;
            bottom = getHeight() - mIndicatorHeight - mShadowPadding;
        }

        // If no branch matched, such as an out-of-range position value, top stays 0 and bottom
        // stays the full height, so only the rectangle is drawn with no top or bottom inset.
        path.addRoundRect(mShadowPadding,top,getWidth() - mShadowPadding,bottom,
                mXRadius,mYRadius,Path.Direction.CCW);

        path.close();

        // The triangle and the rectangle are two contours of one path drawn in a single call, so
        // they share one fill and one shadow.
        canvas.drawPath(path, mPaint);

    }

    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
    }

    public void setIndicatorPosHor(int indicatorPosHor) {
        mIndicatorPosHor = indicatorPosHor;
    }

    public void setIndicatorPosVer(int indicatorPosVer) {
        mIndicatorPosVer = indicatorPosVer;
    }

    /**
     * The paint keeps its own shadow settings, so the layer is set again with the new colour
     * before the redraw.
     */
    public void setShadowColor(int color){
        mShadowColor = color;
        mPaint.setShadowLayer(mShadowRadius,mShadowX,mShadowY,mShadowColor);
        invalidate();
    }


}
