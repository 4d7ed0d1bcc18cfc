/*
 * Draws a ring with a gap at the bottom: a grey-style background arc covering the whole ring, and
 * a coloured arc over it whose length is a percentage of that ring. The constructor reads colours,
 * gap, stroke width and percent from styled attributes, then initPaints builds the two stroke
 * paints and derives the start and sweep angles from gap and percent. onMeasure picks a square
 * size and computes arcBounds, which onDraw needs, so drawing depends on a measure pass having run
 * first. The setters change a paint or the sweep and invalidate to redraw.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixlalor.gamespace.ResourceIds;

public class RingPercentView extends View {

    private static final String TAG = "RingPercentView";

    private int gapAngle;
    private int sweepAngle;
    private int startAngle;

    private int percent;

    private RectF arcBounds;

    private int backgroundColor;
    private Paint backgroundPaint;

    private int percentColor;
    private Paint percentPaint;

    private int arcWidth;

    private int measuredSize;

    private int defaultSize = 600;//以像素为单位，规定默认大小为600

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public RingPercentView(Context context) {
        this(context, null);
    }

    public RingPercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute values are read by index into the styleable array; the defaults apply when the
        // attribute is absent: black background, red percent arc, gap 60, width 100 px, percent
        // 100.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleables.RingPercentView, defStyleAttr, 0);

        backgroundColor = typedArray.getColor(1, Color.BLACK);
        percentColor = typedArray.getColor(4, Color.RED);
        gapAngle = typedArray.getColor(2, 60);
        arcWidth = typedArray.getDimensionPixelSize(0, 100);
        percent = typedArray.getInt(3, 100);

        // The array must be recycled only after every value has been read out of it.
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(arcWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);

        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(percentColor);
        percentPaint.setStrokeWidth(arcWidth);
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setStrokeJoin(Paint.Join.ROUND);

        // Canvas angles run clockwise from three o'clock, so 90 points straight down; with gap 60
        // the arc starts at 120 and ends at 420 (60), leaving the gap centred at the bottom.
        startAngle = gapAngle / 2 + 90;
        // Sweep is the percent share of the non-gap part, truncated by the cast: percent 50 with
        // gap 60 gives 0.5 × 300 = 150 degrees.
        sweepAngle = (int) ((percent / 100f) * (360 - gapAngle));
    }

    /**
     * AT_MOST caps the 600 px default at the available size (AT_MOST 400 gives 400, AT_MOST 800
     * gives 600); EXACTLY takes the given size; UNSPECIFIED uses the default.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = defaultSize;

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        switch (modeWidth) {
            case MeasureSpec.AT_MOST://wrap_content模式
                result = Math.min(defaultSize, sizeWidth);
                break;
            case MeasureSpec.EXACTLY://match_parent模式
                result = sizeWidth;
                break;
            case MeasureSpec.UNSPECIFIED://auto模式//缺省模式 或 不指定大小
                result = defaultSize;
                break;
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = defaultSize;

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        switch (modeHeight) {
            case MeasureSpec.AT_MOST://wrap_content模式
                result = Math.min(defaultSize, sizeHeight);
                break;
            case MeasureSpec.EXACTLY://match_parent模式
                result = sizeHeight;
                break;
            case MeasureSpec.UNSPECIFIED://auto模式//缺省模式 或 不指定大小
                result = defaultSize;
                break;
        }

        return result;
    }

    public int getArcWidth() {
        return arcWidth;
    }

    public int getColorBackgroundArc() {
        return backgroundColor;
    }

    public int getColorPercentArc() {
        return percentColor;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background arc is drawn first so the percent arc, sharing the same start, paints
        // over its opening part.
        canvas.drawArc(arcBounds, startAngle, 360 - gapAngle, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, percentPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preWidth = measureWidth(widthMeasureSpec);
        int preHeight = measureHeight(heightMeasureSpec);

        // Taking the smaller dimension keeps the view square so the ring stays circular.
        measuredSize = Math.min(preWidth, preHeight);

        setMeasuredDimension(measuredSize, measuredSize);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // The diameter is the smaller side left after padding, so the ring fits inside both padded
        // extents.
        int diameter = Math.min(measuredSize - paddingLeft - paddingRight, measuredSize - paddingTop - paddingBottom);

        // The stroke is centred on the path, so bounds are inset by half the width to keep the
        // stroke inside; size 600, no padding, width 100 gives bounds from 50 to 550.
        arcBounds = new RectF(paddingLeft + arcWidth / 2, paddingTop + arcWidth / 2, paddingLeft + diameter - arcWidth / 2, paddingTop + diameter - arcWidth / 2);
    }

    /**
     * Only the paints change here; arcBounds is recomputed from arcWidth in onMeasure.
     */
    public void setArcWidth(int width) {
        arcWidth = width;
        percentPaint.setStrokeWidth(arcWidth);
        backgroundPaint.setStrokeWidth(arcWidth);
        invalidate();
    }

    /**
     * Takes a colour resource id, resolved to a colour value through the context, not a raw
     * colour.
     */
    public void setColorBackgroundArc(int color) {
        backgroundColor = getContext().getColor(color);
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setColorPercentArc(int color) {
        percentColor = getContext().getColor(color);
        percentPaint.setColor(percentColor);
        invalidate();
    }

    /**
     * Recomputes the sweep with the current gap; the start angle is left as it is.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        sweepAngle = (int) ((percent / 100f) * (360 - gapAngle));

        invalidate();
    }
}
