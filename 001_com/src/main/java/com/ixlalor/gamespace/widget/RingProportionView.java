/*
 * Draws a ring split into coloured arcs, one per entry of a list of percentages, over an optional
 * background fill. The constructor reads colours, ring width and start angle from styled
 * attributes; onMeasure fixes a square size and the arc rectangle; onDraw walks the list given to
 * setProportions and draws arcs clockwise from the start angle. Arc colours come from a static
 * list shared by every instance: it is filled from resources when empty, and setProportionsColors
 * replaces it for all views.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.GameSpaceStyles;

import java.util.LinkedList;
import java.util.List;

/**
 * 画一个带比例显示的圆环
 */
public class RingProportionView extends View {

    private static final String TAG = "RingProportionView";

    /**
     * Static, so any replacement is seen by every RingProportionView in the process.
     */
    private static List<Integer> proportionsColors = new LinkedList<>();

    /**
     * Side length in pixels used when the parent gives no exact size; under AT_MOST it is capped
     * at the spec size.
     */
    private int defaultSize = 600;

    // 环形的形状区域（圆环的外围的正方形）
    private RectF rectFArc;
    private Rect rectRing;

    // 圆弧的画笔
    private Paint paintArc;
    // 用于绘制环形
    private Paint paintRing;

    // 环形的颜色
    private int ringColor;
    // 背景颜色
    private int backgroundColor;
    // 环形的宽度
    private int ringWidth;
    // 圆弧开始位置
    private int startAngle;
    // 比例列表（总共100）
    private List<Integer> proportions;
    // 最后一个比例使用的颜色下标
    private int colorIndexLastProportion;

    // view大小
    private int size;
    // 控件 paddingLeft
    private int paddingLeft;
    // 控件 paddingRight
    private int paddingRight;
    // 控件 paddingTop
    private int paddingTop;
    // 控件 paddingBottom
    private int paddingBottom;

    public RingProportionView(Context context) {
        this(context, null);
    }

    public RingProportionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProportionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                GameSpaceStyles.Styleables.RingProportionView, defStyleAttr, 0);

        // The indices are positions in the GameSpaceStyles.Styleables.RingProportionView array and
        // must follow its order; ring width falls back to 100 px when absent.
        ringColor = ta.getColor(1, Color.GRAY);
        backgroundColor = ta.getColor(0, Color.TRANSPARENT);
        ringWidth = ta.getDimensionPixelSize(2, 100);
        startAngle = ta.getInt(3, 0);

        // Recycled only after every value is read, since the TypedArray cannot be used afterwards.
        ta.recycle();

        init();

    }

    private void init() {
        paintRing = new Paint();
        paintRing.setAntiAlias(true);
        paintRing.setColor(ringColor);
        paintRing.setStrokeWidth(ringWidth);
        paintRing.setStyle(Paint.Style.STROKE);
        paintRing.setStrokeJoin(Paint.Join.ROUND);

        paintArc = new Paint();
        paintArc.setAntiAlias(true);
        paintArc.setStrokeWidth(ringWidth);
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setStrokeJoin(Paint.Join.ROUND);

        // Only a view that finds the shared list empty loads the ten resource colours; a non-empty
        // list already in place is kept.
        if (proportionsColors.isEmpty()) {
            proportionsColors.add(getResources().getColor(R.color.ring_proportion1));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion2));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion3));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion4));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion5));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion6));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion7));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion8));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion9));
            proportionsColors.add(getResources().getColor(R.color.ring_proportion10));
        }
    }

    /**
     * Returns the spec size for EXACTLY, the smaller of defaultSize and the spec size for AT_MOST,
     * and defaultSize otherwise; measureWidth applies the same rule.
     */
    private int measureHeight(int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;

        case MeasureSpec.AT_MOST:
            result = Math.min(defaultSize, specSize);
            break;

        case MeasureSpec.UNSPECIFIED:
            result = defaultSize;
            break;

        default:
            break;
        }

        return result;
    }

    private int measureWidth(int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;

        case MeasureSpec.AT_MOST:
            result = Math.min(defaultSize, specSize);
            break;

        case MeasureSpec.UNSPECIFIED:
            result = defaultSize;
            break;

        default:
            break;
        }

        return result;
    }

    /**
     * Counts the shared colour list, which holds ten entries after the default fill.
     */
    public static int getProportionColorSize() {
        return proportionsColors.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero is the transparent default, so no fill is drawn unless a background colour was set.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }

        // 绘制比例的圆弧
        drawProportions(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always square: width EXACTLY 400 and height AT_MOST 800 give min(400, 600) =
        // 400.
        size = Math.min(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        setMeasuredDimension(size, size);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // The stroke is centred on the arc path, so the arc rectangle is inset by half the ring
        // width to keep the ring inside the padded square. With size 400, padding 20 on each side
        // and ring width 40, realSize is 360 and the arc rectangle runs from 40 to 360 on both
        // axes.
        int realWidth = size - paddingLeft - paddingRight;
        int realHeight = size - paddingTop - paddingBottom;
        int realSize = Math.min(realHeight, realWidth);
        rectFArc = new RectF(paddingLeft + ringWidth / 2, paddingTop + ringWidth / 2,
                paddingLeft + realSize - ringWidth / 2, paddingTop + realSize - ringWidth / 2);
        rectRing = new Rect(paddingLeft, paddingTop, paddingLeft + realSize, paddingTop + realSize);
    }

    /**
     * 设置比例
     * @param proportions 比例列表，总数为100
     */
    public void setProportions(List<Integer> proportions, int colorIndexLastProportion) {
        // The list is kept by reference, so later changes to it show on the next redraw.
        this.proportions = proportions;
        this.colorIndexLastProportion = colorIndexLastProportion;
        invalidate();
    }

    /**
     * 设置比例颜色
     * @param proportionsColors 颜色值列表
     */
    public void setProportionsColors(List<Integer> proportionsColors) {
        RingProportionView.proportionsColors = proportionsColors;
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        // A width change needs a new layout because the arc rect is computed in onMeasure. The
        // paints take the new width as well.
        paintRing.setStrokeWidth(ringWidth);
        paintArc.setStrokeWidth(ringWidth);
        requestLayout();
    }

    /**
     * 绘制圆弧
     * @param canvas 画布
     */
    private void drawProportions(Canvas canvas) {
        if (proportions == null) {
            return;
        }

        int startAngleIn = startAngle;
        // 只有一个比例时直接画整个圆
        if (proportions.size() == 1) {

            // A single entry draws a full circle in the first colour whatever its value, and
            // colorIndexLastProportion is not used.
            paintArc.setColor(proportionsColors.get(0));
            canvas.drawArc(rectFArc, startAngleIn, 360, false, paintArc);
        // 有多个比例时需按比例画圆弧
        } else {
            int proportionSum = 0;
            for (int i = 0; i < proportions.size(); i++) {
                // Sweeps are truncated to whole degrees, so [30, 50, 20] gives 108 and 180.
                int sweepAngle = (int) ((proportions.get(i) / 100f) * 360);

                // The last arc takes what the earlier sweeps left minus one degree, so its own
                // value is ignored and truncation losses land here: after 108 and 180 it sweeps
                // 360 - 288 - 1 = 71. Its colour index is clamped to the last colour in the list.
                if (i == proportions.size() - 1) {
                    // 最后一个比例
                    sweepAngle = 360 - proportionSum - 1;
                    int colorIndex = Math.min(proportionsColors.size() - 1, colorIndexLastProportion);
                    paintArc.setColor(proportionsColors.get(colorIndex));
                    canvas.drawArc(rectFArc, startAngleIn, sweepAngle, false, paintArc);
                } else {
                    paintArc.setColor(proportionsColors.get(i));
                    // Each arc is drawn one degree short while the start still advances by the
                    // full sweep, leaving a one-degree gap between neighbours.
                    canvas.drawArc(rectFArc, startAngleIn, sweepAngle - 1, false, paintArc);
                }

                startAngleIn += sweepAngle;
                proportionSum += sweepAngle;
            }
        }

    }

    /**
     * 设置开始的角度
     * @param startAngle 开始角度，不在0~360之间时使用0
     */
    public void setStartAngle(int startAngle) {
        if (startAngle <0 || startAngle > 360) {
            startAngle = 0;
        }
        this.startAngle = startAngle;
        invalidate();
    }
}
