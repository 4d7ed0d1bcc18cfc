/*
 * Draws a popup-style background: a filled rounded rectangle joined to a small triangular pointer,
 * both under one drop shadow. init converts dp sizes to pixels and builds a single paint from
 * theme colours. onDraw reads the two position fields each time it builds the path, so the setters
 * change only what the next draw shows. The vertical position picks whether the pointer sits above
 * or below the rectangle, and the horizontal position picks one of three anchor x values for it.
 */
package com.oplus.games.mygames.widget;

import com.oplus.games.mygames.utils.GameModeUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.games.core.utils.DensityUtils;
import com.oplus.games.mygames.AppResources;

public class IndicatorLayout extends View {


    private int popupBgColor = Color.WHITE;

    /**
     * These pixel defaults are replaced in init by dp-based values before the first draw.
     */
    private int cornerRadiusX = 8;

    private int cornerRadiusY = 8;

    private int indicatorHeight = 80;

    private int indicatorWidth = 100;

    private int padding = 10;

    private Paint paint;

    //三角形位置
    public static final int POS_VERTICAL_TOP = 0;

    public static final int POS_VERTICAL_BOTTOM = 1;

    public static final int POS_HORIZONTAL_LEFT = 0;

    public static final int POS_HORIZONTAL_CENTER = 1;

    public static final int POS_HORIZONTAL_RIGHT = 2;

    /**
     * With these defaults (TOP, LEFT) the pointer hangs under the rectangle near its left edge.
     */
    private int indicatorPosVer = POS_VERTICAL_TOP;

    private int indicatorPosHor = POS_HORIZONTAL_LEFT;

    //阴影参数
    private int shadowRadius;

    private int shadowDx = 0;

    private int shadowDy;

    private int shadowColor;

    public IndicatorLayout(Context context) {
        super(context);
        init();
    }

    public int getIndicatorPosHor() {
        return indicatorPosHor;
    }

    public int getIndicatorPosVer() {
        return indicatorPosVer;
    }

    /**
     * Runs from every constructor, so the paint exists before any setter touches it. The shadow
     * layer is set on the fill paint itself, so the rectangle and the pointer cast one shared
     * shadow.
     */
    private void init() {
        cornerRadiusX = GameModeUtils.dpToPx(getContext(), 16f);
        cornerRadiusY = GameModeUtils.dpToPx(getContext(), 16f);
        indicatorHeight = GameModeUtils.dpToPx(getContext(), 6f);
        indicatorWidth = GameModeUtils.dpToPx(getContext(), 8f);
        padding = GameModeUtils.dpToPx(getContext(), 12f);
        shadowDx = GameModeUtils.dpToPx(getContext(), 0f);
        shadowDy = GameModeUtils.dpToPx(getContext(), 1f);
        shadowRadius = GameModeUtils.dpToPx(getContext(), 8f);
        shadowColor = getContext().getColor(AppResources.ColorRes.game_space_bg_color_default);
        popupBgColor = getContext().getColor(AppResources.ColorRes.game_space_popup_bg_color);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(popupBgColor);
        paint.setStrokeWidth(0);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // top and bot bound the rectangle vertically. When the two positions match none of the
        // branches below, they stay at 0 and the full height, so the rectangle has no pointer and
        // only horizontal padding.
        int top = 0;
        int bot = height;
        Path path = new Path();

        // The vertical BOTTOM branches put the pointer above the rectangle, with its apex at y =
        // padding pointing up and its base on the rectangle's top edge at padding +
        // indicatorHeight. Anchor x is padding + width/6 for LEFT, width*5/6 - padding for CENTER
        // and width/2 for RIGHT; with width 300 and padding 12 these are 62, 238 and 150.
        if (indicatorPosVer == POS_VERTICAL_BOTTOM && indicatorPosHor == POS_HORIZONTAL_LEFT) {
            path.moveTo(padding + width / 6f - indicatorWidth / 2, padding + indicatorHeight);
            path.lineTo(padding + width / 6f + indicatorWidth / 2, padding + indicatorHeight);
            path.lineTo(padding + width / 6f, padding);
            top = padding + indicatorHeight;
            bot = getHeight() - padding;
        }

        if (indicatorPosVer == POS_VERTICAL_BOTTOM && indicatorPosHor == POS_HORIZONTAL_CENTER) {
            path.moveTo(width * 5 / 6f - indicatorWidth / 2 - padding, padding + indicatorHeight);
            path.lineTo(width * 5 / 6f + indicatorWidth / 2 - padding, padding + indicatorHeight);
            path.lineTo(width * 5 / 6f - padding, padding);
            top = padding + indicatorHeight;
            bot = getHeight() - padding;
        }

        if (indicatorPosVer == POS_VERTICAL_BOTTOM && indicatorPosHor == POS_HORIZONTAL_RIGHT) {
            path.moveTo(width / 2f - indicatorWidth / 2, padding + indicatorHeight);
            path.lineTo(width / 2f + indicatorWidth / 2, padding + indicatorHeight);
            path.lineTo(width / 2f, padding);
            top = padding + indicatorHeight;
            bot = getHeight() - padding;
        }

        //Top

        if (indicatorPosVer == POS_VERTICAL_TOP && indicatorPosHor == POS_HORIZONTAL_LEFT) {
            // The vertical TOP branches mirror the ones above. The rectangle ends indicatorHeight
            // above the bottom padding, and the pointer hangs beneath it with its apex at height -
            // padding, using the same three anchor x values.
            path.moveTo(padding + width / 6f - indicatorWidth / 2, getHeight() - indicatorHeight - padding);
            path.lineTo(padding + width / 6f + indicatorWidth / 2, getHeight() - indicatorHeight - padding);
            path.lineTo(padding + width / 6f, getHeight() - padding);
            top = padding;
            bot = getHeight() - indicatorHeight - padding;
        }

        if (indicatorPosVer == POS_VERTICAL_TOP && indicatorPosHor == POS_HORIZONTAL_CENTER) {
            path.moveTo(width * 5 / 6f - indicatorWidth / 2 - padding, getHeight() - indicatorHeight - padding);
            path.lineTo(width * 5 / 6f + indicatorWidth / 2 - padding, getHeight() - indicatorHeight - padding);
            path.lineTo(width * 5 / 6f - padding, getHeight() - padding);
            top = padding;
            bot = getHeight() - indicatorHeight - padding;
        }

        if (indicatorPosVer == POS_VERTICAL_TOP && indicatorPosHor == POS_HORIZONTAL_RIGHT) {
            path.moveTo(width / 2f - indicatorWidth / 2, getHeight() - indicatorHeight - padding);
            path.lineTo(width / 2f + indicatorWidth / 2, getHeight() - indicatorHeight - padding);
            path.lineTo(width / 2f, getHeight() - padding);
            top = padding;
            bot = getHeight() - indicatorHeight - padding;
        }

        // The triangle contour is left open, but the paint's default fill style still fills it.
        // Its base lies on the rectangle's edge, so one drawPath call draws both as a single
        // shadowed shape.
        path.addRoundRect(padding, top, getWidth() - padding, bot, cornerRadiusX, cornerRadiusY, Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * None of the geometry or position setters invalidate, so a caller that changes them after the
     * view is shown must request a redraw itself.
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorPosHor(int indicatorPosHor) {
        this.indicatorPosHor = indicatorPosHor;
    }

    public void setIndicatorPosVer(int indicatorPosVer) {
        this.indicatorPosVer = indicatorPosVer;
    }

    /**
     * Unlike the other setters, this one reapplies the shadow layer to the paint and redraws at
     * once, keeping the current radius and offsets.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
