/*
 * Draws a ring split into coloured arcs, one per percentage in the proportions list, optionally
 * over a solid background. Styled attributes supply the gap colour, background, ring width and
 * start angle. onMeasure makes the view square and computes the arc rectangle, and onDraw walks
 * the proportions clockwise from startAngle. Arc colours come from a list shared by all instances,
 * which the first view fills with defaults and setProportionsColors can replace; the caller must
 * keep it in step with setProportions.
 */
package com.oplus.games.mygames.widget;

import annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.games.mygames.AppResources;

import java.util.LinkedList;
import java.util.List;

public class RingProportionView extends View {

    private static final String TAG = "RingProportionView";

    /**
     * Degrees at which the first arc starts. As Canvas.drawArc measures them, 0 is the three
     * o'clock position and arcs advance clockwise.
     */
    private int startAngle;

    private Paint gapPaint;//间隙的画笔
    private Paint ringPaint;//圆环画笔
    private RectF arcRect;//圆环所在区域
    private Rect boundsRect;

    private int ringColor;//间隙颜色
    private int ringWidth;//圆环宽度
    private int defaultSize = 600;//圆环默认大小
    private int backgroundColor;//背景色

    private int measuredSize;//控件是个正方形，所以他的大小是宽高的较小值
    private List<Integer> proportions;
    /**
     * Colour index for the last proportion, chosen by the caller rather than following list order.
     */
    private int lastProportionColorIndex;

    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private int paddingTop;

    /**
     * Static, so every instance shares it; the first constructed view fills in ten default
     * colours, and setProportionsColors swaps it for all views.
     */
    private static List<Integer> proportionColors = new LinkedList<>();

    public RingProportionView(Context context) {
        this(context, null);
    }

    public RingProportionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProportionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: grey gap colour, background 0 (which onDraw skips,
        // leaving it transparent), ring width 100 px and start angle 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AppResources.StyleableRes.RingProportionView, defStyleAttr, 0);
        ringColor = typedArray.getColor(AppResources.StyleableRes.RingProportionView_proportion_gap_color, Color.GRAY);
        backgroundColor = typedArray.getColor(AppResources.StyleableRes.RingProportionView_background_color, 0);
        ringWidth = typedArray.getDimensionPixelSize(AppResources.StyleableRes.RingProportionView_ring_width, 100);
        startAngle = typedArray.getInt(AppResources.StyleableRes.RingProportionView_start_angle, 0);
        typedArray.recycle();
        initPaints();
    }

    /**
     * 绘制各个分近占比的弧轨迹
     */
    private void drawRing(Canvas canvas) {
        // Each value is read as a percentage of 360 degrees. A single entry always draws a full
        // circle in the first colour whatever its value, and an empty list draws nothing because
        // the loop never runs.
        if (proportions == null) {
            return;
        }

        if (proportions.size() == 1) {// Draw the ring directly when there is only one proportion.
            ringPaint.setColor(proportionColors.get(0));
            canvas.drawArc(arcRect, startAngle, 360f, false, ringPaint);
        } else {
            // 将所有类别的占比映射到 360 * 占比之后，需要逐个绘制上，起始角度和路径大小
            int startRingAngle = startAngle;
            int pathSweepAngle = 0;
            // Worked example: [30, 50, 20] with startAngle 0 draws arcs from 0 and 108 with sweeps
            // 107 and 179. The last arc then gets 360 - 288 - 1 = 71 from 288, leaving 1-degree
            // gaps at 107, 287 and 359 where the background shows.
            for (int i = 0; i < proportions.size(); i++) {
                //总和的长度 * 该类占比
                int singlePathWidth = (int) (360 * (proportions.get(i) / 100.0f));
                if (i == proportions.size() - 1) {// 最后一部分
                    // 剩余空间给最后一种颜色，可避免转圆而无法衔接
                    singlePathWidth = 360 - pathSweepAngle - 1;
                    // 容错，
                    int colorIndex = Math.min(proportionColors.size() - 1, lastProportionColorIndex);
                    ringPaint.setColor(proportionColors.get(colorIndex));
                    canvas.drawArc(arcRect, startRingAngle, singlePathWidth, false, ringPaint);
                } else {// 正常绘制
                    ringPaint.setColor(proportionColors.get(i));
                    canvas.drawArc(arcRect, startRingAngle, singlePathWidth - 1, false, ringPaint);
                }

                startRingAngle += singlePathWidth;
                pathSweepAngle += singlePathWidth;
            }
        }

    }

    private void initPaints() {
        gapPaint = new Paint();
        gapPaint.setAntiAlias(true);//设置抗锯齿
        gapPaint.setColor(ringColor);//间隙颜色
        gapPaint.setStrokeWidth(ringWidth);//宽度
        gapPaint.setStyle(Paint.Style.STROKE);//画笔画出来的是空心
        gapPaint.setStrokeJoin(Paint.Join.ROUND);//连接处为圆角

        // Both paints stroke with the ring width, so each arc's thickness is centred on arcRect's
        // outline.
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);//设置抗锯齿
        ringPaint.setStrokeWidth(ringWidth);//设置笔触宽度
        ringPaint.setStyle(Paint.Style.STROKE);//画笔画出来的是空心
        ringPaint.setStrokeJoin(Paint.Join.ROUND);//连接处为圆角

        // The defaults are added only while the shared list is empty, so normally just the first
        // view fills in the ten defaults.
        if (proportionColors.isEmpty()) {
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion1));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion2));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion3));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion4));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion5));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion6));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion7));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion8));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion9));
            proportionColors.add(getResources().getColor(AppResources.ColorRes.ring_proportion10));
        }
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With no size limit the view falls back to defaultSize (600 px), AT_MOST caps the size at
        // that, and EXACTLY uses the given size; measureWidth applies the same rule to width.
        int height = defaultSize;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                height = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                height = specSize;
                break;
            default:
                break;
        }
        return height;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int width = defaultSize;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                width = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                width = specSize;
                break;
            default:
                break;
        }

        return width;
    }

    public static int getProportionColorSize() {
        return proportionColors.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 绘制背景，可为透明
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        //draw the ring
        drawRing(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // The smaller dimension wins so the view is square; a 600 x 400 request measures 400 x
        // 400.
        this.measuredSize = Math.min(width, height);
        setMeasuredDimension(measuredSize, measuredSize);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int viewWidth = measuredSize - paddingLeft - paddingRight;
        int viewHeight = measuredSize - paddingTop - paddingBottom;
        int size = Math.min(viewHeight, viewWidth);

        // The arc rectangle is inset by half the stroke width so the stroke stays inside the
        // padded square. Size 600, no padding and ring width 100 give an arc rect from 50 to 550.
        int left = paddingLeft + (ringWidth / 2);
        int top = paddingTop + ringWidth / 2;
        int right = paddingLeft + size - ringWidth / 2;
        int bottom = paddingTop + size - ringWidth / 2;

        arcRect = new RectF(left, top, right, bottom);

        boundsRect = new Rect(paddingLeft, paddingTop, paddingLeft + size, paddingTop + size);
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to it show at the next draw.
     */
    public void setProportions(List<Integer> proportions, int colorIndexLastProportion) {
        this.proportions = proportions;
        this.lastProportionColorIndex = colorIndexLastProportion;
        invalidate();
    }

    /**
     * Replaces the list shared by every instance, so all ring views switch colours, although only
     * this view is invalidated here.
     */
    public void setProportionsColors(List<Integer> mProportionsColors) {
        proportionColors = mProportionsColors;
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    /**
     * Layout is requested because arcRect depends on the ring width and is recomputed only in
     * onMeasure.
     */
    public void setRingWidth(int strokeWidth) {
        this.ringWidth = strokeWidth;
        gapPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeWidth(strokeWidth);
        requestLayout();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = (startAngle < 0 || startAngle > 360) ? 0 : startAngle;
        this.startAngle = startAngle;
        invalidate();
    }
}
