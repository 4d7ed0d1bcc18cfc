/*
 * Draws a vertical bar chart with horizontal grid lines, a column of labels to their right, bars
 * filled with a gradient and rounded on top, x-axis labels below, and a tip box above a bar chosen
 * by touch. setData loads a HistogramViewData and derives several values from it: the axis height
 * from the label count and row height, the group count from the bottom labels, and the right
 * column width from the longest y label. It then requests layout and a redraw. onMeasure computes
 * the height from the tip band, the axis and the bottom text, and onDraw recomputes each slot
 * width from the current view width before drawing grid, bars and labels in that order. Releasing
 * a touch marks the bar under the finger as checked, and drawHistogram then draws a dashed line
 * and a tip for it. When showAnim is set, HistogramAnimation grows every value in animatedValues
 * from zero to its real value.
 */
package com.oplus.games.mygames.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.oplus.games.core.utils.DensityUtils;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.HistogramData;
import com.oplus.games.mygames.entity.HistogramViewData;
import com.oplus.games.mygames.utils.GameModeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout, from the top padding down: a band of tipsHeight for the tip box, then the chart
 * area of axisHeight whose top is the first grid line, then bottomTextMargin and one line of
 * bottom text.
 */
public class HistogramView extends View {

    private static final String TAG = "HistogramView";
    /** 一个柱子的实际宽度 */
    private float barWidth = GameModeUtils.dpToPx(getContext(), 40.0f);

    /** 一个柱子的圆角大小 */
    private float barRadius;

    /** 右边一列数值的宽度 */
    private float rightTextWidth = GameModeUtils.dpToPx(getContext(), 40.0f);

    /** 左右留出的边距 */
    private float horizontalMargin = GameModeUtils.dpToPx(getContext(), 20.0f);

    /** 圆角矩形，水平方向内部左右间距 */
    private float tipsPaddingHorizontal = GameModeUtils.dpToPx(getContext(), 11.0f);

    /** 阴影的大小 */
    private float tipsShadowRadius = GameModeUtils.dpToPx(getContext(), 0.0f);

    /** 提示框圆角大小 */
    private float tipsCornerRadius = GameModeUtils.dpToPx(getContext(), 5.0f);

    /** 上边距 */
    private int tipsPaddingTop = GameModeUtils.dpToPx(getContext(), 5.0f);

    /**
     * Height of the band reserved above the chart for the tip box, set in initPaints. Every
     * vertical coordinate of the grid, bars and labels adds it, whether or not a tip is showing.
     */
    private int tipsHeight;

    /**
     * Recomputed on each drawTips call as the wider of the two tip texts plus
     * tipsPaddingHorizontal on both sides.
     */
    private int tipsWidth;

    /** 两行字的间距 */
    private int tipsSpacing = GameModeUtils.dpToPx(getContext(), 5.0f);

    /**
     * Value mapped to the full axisHeight, since a bar's height is value / maxValue of that
     * height. setData raises it to any larger bar value after cutting that value to int, so a bar
     * of 23.7 against a max of 20 gives maxValue 23.
     */
    private float maxValue = 20.0f;

    /** 行高 */
    private int rowHeight;

    /**
     * Number of bars, taken from the data size in setData. It starts at 1, so the width division
     * in onDraw has a non-zero divisor before any data arrives.
     */
    private int itemCount = 1;
    /**
     * Horizontal slot of one bar in pixels, recomputed in onDraw from the current width and read
     * by the drawing code and by touch hit-testing. It stays 0 until the first onDraw, and
     * drawLabels skips its work while it is 0 or less.
     */
    private int itemWidth;

    /** 可绘制的内容部分宽度 */
    private float contentWidth;

    /** 刻度线长度 */
    private float tickLength;

    /** 分组数量 */
    private float groupCount = 1.0f;

    /** 组间距 */
    private float groupMargin;

    /** 最高一根线的高度 */
    private float axisHeight;

    /**
     * Index of the last grid line, one less than the number of y labels. axisHeight is rowHeight
     * times this, so five labels with 20 dp rows give an 80 dp axis.
     */
    private int maxRowIndex;
    /**
     * Top color of the bar gradient, chosen again for each bar in drawHistogram from how full that
     * bar is.
     */
    private int gradientStartColor;

    /**
     * Bottom color of every bar gradient, read once in initPaints.
     */
    private int gradientEndColor;

    /** 底部X轴数值距离顶部间距 */
    private int bottomTextMargin;

    /** y轴间距 */
    private float yAxisMargin;

    /**
     * Distance from the top padding to the bottom of the x-axis text line, set in onDraw as
     * tipsHeight + axisHeight + bottomTextMargin + one bottom text height.
     */
    private float bottomTextBaseline;
    private Paint gridPaint;
    private TextPaint rightTextPaint;
    private TextPaint topTextPaint;

    /** 底部X轴数值画笔 */
    private TextPaint bottomTextPaint;

    private Paint barPaint;
    private Paint tickPaint;
    private Paint tipsTitlePaint;
    private Paint tipsContentPaint;
    private Paint tipsBackgroundPaint;
    /**
     * One animation instance shared by setData and restartAnimation. Its duration is copied from
     * animDuration when initPaints runs.
     */
    private HistogramAnimation animation;
    /**
     * Bar entries from the last setData. Their checked flags decide where the dashed line and tip
     * are drawn.
     */
    private List<HistogramData> histogramDatas;
    /**
     * Y-axis labels from top to bottom. Their count sets the number of grid lines and, through
     * maxRowIndex, the axis height.
     */
    private String[] rightTextArray;
    /**
     * Optional group labels. When present, the bars are split into groups of histogramDatas.size()
     * / length bars each, each group is shifted right by groupMargin per earlier group, and one
     * label per group replaces the per-bar names.
     */
    private String[] bottomTextArray;
    /**
     * Per-bar heights used while showAnim is true. setData refills it with one zero per bar, and
     * HistogramAnimation raises those values toward the real ones.
     */
    private List<Integer> animatedValues = new ArrayList<>();

    // 根据XML中样式进行设置
    private boolean showAnim;
    /**
     * Animation length in milliseconds; the attribute default is 1000.
     */
    private long animDuration;
    private int gridColor;
    private int rightTextColor;
    private float rightTextSize;
    private int bottomTextColor;
    private float bottomTextSize;
    private int topTextColor;
    private float topTextSize;
    private boolean showHistogramText;
    /**
     * When false, drawRightAxis labels only the even rows other than the last.
     */
    private boolean showAllRightText;
    private boolean showAllBottomText;
    private int barColor;
    private int selectedBarColor;
    private float tipsTitleSize;
    private float tipsContentSize;

    /** TIPS背景颜色 */
    private int tipsBackgroundColor;

    private int tipsTitleColor;
    private int tipsContentColor;

    /** 是否显示底部刻度线段 */
    private boolean showLineSegment;

    /**
     * Programmatic construction reads no attributes. Fields without initializers, such as
     * rowHeight and the text sizes and colors, keep their zero defaults when initPaints builds the
     * paints.
     */
    public HistogramView(Context context) {
        super(context);
        initPaints();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        // Delegates to the styled constructor, which already calls initPaints, and then builds the
        // paints a second time.
        this(context, attrs, 0);
        initPaints();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initPaints, because initPaints copies these colors, sizes and
        // the duration into the paints and the animation.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, AppResources.StyleableRes.HistogramView);
        barWidth =
                typedArray.getDimension(
                        AppResources.StyleableRes.HistogramView_histogramItemWidth,
                        GameModeUtils.dpToPx(getContext(), 40.0f));
        barRadius =
                typedArray.getDimension(
                        AppResources.StyleableRes.HistogramView_histogramItemRadius,
                        GameModeUtils.dpToPx(getContext(), 0.0f));

        horizontalMargin =
                typedArray.getDimension(
                        AppResources.StyleableRes.HistogramView_leftRightMargin,
                        GameModeUtils.dpToPx(getContext(), 20.0f));

        // Truncated to whole pixels; axisHeight is always a whole multiple of this value.
        rowHeight =
                (int)
                        typedArray.getDimension(
                                AppResources.StyleableRes.HistogramView_rowHeight,
                                GameModeUtils.dpToPx(getContext(), 20.0f));
        bottomTextMargin =
                (int)
                        typedArray.getDimension(
                                AppResources.StyleableRes.HistogramView_bottomTextTopMargin,
                                GameModeUtils.dpToPx(getContext(), 10.0f));
        gridColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_horizontalLineColor,
                        getResources().getColor(AppResources.ColorRes.op_control_divider_color_dark));

        rightTextColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_rightTextColor,
                        getResources().getColor(AppResources.ColorRes.op_control_divider_color_dark));
        rightTextSize =
                typedArray.getDimension(AppResources.StyleableRes.HistogramView_rightTextSize, spToPx(10));

        bottomTextColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_bottomTextColor,
                        getResources().getColor(AppResources.ColorRes.op_control_divider_color_dark));
        bottomTextSize =
                typedArray.getDimension(AppResources.StyleableRes.HistogramView_bottomTextSize, spToPx(10));
        topTextColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_topTextColor,
                        getResources().getColor(AppResources.ColorRes.op_control_divider_color_dark));
        topTextSize =
                typedArray.getDimension(AppResources.StyleableRes.HistogramView_topTextSize, spToPx(10));
        groupMargin =
                typedArray.getDimension(
                        AppResources.StyleableRes.HistogramView_groupMargin,
                        GameModeUtils.dpToPx(getContext(), 0));
        showAnim =
                typedArray.getBoolean(AppResources.StyleableRes.HistogramView_showHistogramAnim, false);
        animDuration = typedArray.getInteger(AppResources.StyleableRes.HistogramView_animDuration, 1000);
        showHistogramText =
                typedArray.getBoolean(AppResources.StyleableRes.HistogramView_showHistogramText, false);
        showAllRightText =
                typedArray.getBoolean(AppResources.StyleableRes.HistogramView_showAllRightText, false);
        showAllBottomText =
                typedArray.getBoolean(AppResources.StyleableRes.HistogramView_showAllBottomText, true);
        barColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_histogramColor,
                        getResources().getColor(AppResources.ColorRes.histogram));
        selectedBarColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_histogramSelectedColor,
                        getResources().getColor(AppResources.ColorRes.histogramSelected));

        tipsTitleSize =
                typedArray.getDimension(AppResources.StyleableRes.HistogramView_tipsTitleSize, spToPx(13));
        tipsContentSize =
                typedArray.getDimension(AppResources.StyleableRes.HistogramView_tipsContentSize, spToPx(13));
        tipsTitleColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_tipsTitleColor,
                        getResources()
                                .getColor(AppResources.ColorRes.op_control_text_color_secondary_dark));
        tipsContentColor =
                typedArray.getColor(
                        AppResources.StyleableRes.HistogramView_tipsContentColor,
                        getResources()
                                .getColor(AppResources.ColorRes.op_control_text_color_primary_dark));

        showLineSegment =
                typedArray.getBoolean(AppResources.StyleableRes.HistogramView_showLineSegment, false);
        // The typed array is released here once all attribute values have been copied into fields.
        typedArray.recycle();
        initPaints();
    }

    /**
     * Hit-tests the release point against every bar slot, marks the slot containing it as checked
     * and clears all the others. A point outside every slot therefore clears the selection. Slots
     * span the full itemWidth rather than only barWidth, and vertically they cover the chart area
     * from its top line down to its baseline. The tip band lies above this area, so tapping a
     * visible tip deselects the bar.
     */
    private void updateCheckedByTouch(int x, int y) {
        if (histogramDatas == null || histogramDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < histogramDatas.size(); i++) {
            // 计算每个柱子的矩形区域
            float left;
            if (bottomTextArray == null) {
                left = getPaddingLeft() + itemWidth * i + horizontalMargin;
            } else {
                // Bars per group, by integer division. For example, 24 bars with 4 labels gives 6,
                // so bar i belongs to group i / 6 and is shifted by that many groupMargins.
                int factor = histogramDatas.size() / bottomTextArray.length;
                left = getPaddingLeft() + itemWidth * i + horizontalMargin + i / factor * groupMargin;
            }
            // Right edge is exclusive, so adjacent slots never both match and at most one bar is
            // checked.
            float right = left + itemWidth;
            float top = getPaddingTop() + tipsHeight;
            float bottom = getPaddingTop() + tipsHeight + axisHeight;
            HistogramData data = histogramDatas.get(i);
            if (x >= left && x < right && y >= top && y <= bottom) {
                data.setChecked(true);
            } else {
                data.setChecked(false);
            }
        }
        // Redraws so that drawHistogram shows the dashed line and tip for the new selection.
        invalidate();
    }

    /**
     * Zeroes the animated heights and replays the shared animation, so the bars grow again from
     * the baseline. drawHistogram reads these values only while showAnim is true.
     */
    public void restartAnimation() {
        if (animatedValues == null) {
            return;
        }
        for (int i = 0; i < animatedValues.size(); i++) {
            animatedValues.set(i, 0);
        }
        this.startAnimation(animation);
    }

    /**
     * Removes any selection, so the next pass draws no dashed line or tip box.
     */
    public void clearChecked() {
        if (histogramDatas == null || histogramDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < histogramDatas.size(); i++) {
            HistogramData data = histogramDatas.get(i);
            data.setChecked(false);
        }
        invalidate();
    }

    /**
     * Animation that applies no view transform. It only uses the framework's timing to drive the
     * bar heights and invalidates the view on every frame.
     */
    private class HistogramAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (animatedValues == null) {
                return;
            }
            // Each value is the real value scaled by interpolatedTime and truncated to int. A
            // value of 7.8 gives 3 at time 0.5 and 7 at time 1.0.
            for (int i = 0; i < animatedValues.size(); i++) {
                animatedValues.set(
                        i, (int) (histogramDatas.get(i).getHistogramValue() * interpolatedTime));
            }
            invalidate();
        }
    }

    /** 绘制底部横坐标值 */
    private void drawLabels(Canvas canvas) {
        // Draws the x-axis text. With group labels, one label is centered over each group's width;
        // otherwise each bar gets its own name, optionally with tick marks. It returns early until
        // onDraw has given itemWidth a positive value.
        if (histogramDatas == null || histogramDatas.size() == 0 || itemWidth <= 0) {
            return;
        }
        if (bottomTextArray != null) {
            for (int i = 0; i < bottomTextArray.length; i++) {
                float textWidth = bottomTextPaint.measureText(bottomTextArray[i]);
                int factor = histogramDatas.size() / bottomTextArray.length;
                // The group label is laid out within the group's width, so a long label can wrap
                // onto further lines instead of running into the next group.
                StaticLayout staticLayout =
                        new StaticLayout(
                                bottomTextArray[i],
                                bottomTextPaint,
                                factor * itemWidth,
                                Layout.Alignment.ALIGN_NORMAL,
                                1.0f,
                                0f,
                                false);
                canvas.save();
                // X centers the unwrapped text width within the group. With a factor of 6, an
                // itemWidth of 30 and a 60 px label, the offset is (180 - 60) / 2 = 60. Y puts the
                // layout top one text height above bottomTextBaseline, which is the top of the
                // bottom text line.
                canvas.translate(
                        getPaddingLeft()
                                + i * factor * itemWidth
                                + horizontalMargin
                                + (factor * itemWidth - textWidth) / 2f
                                + i * groupMargin,
                        getPaddingTop() + bottomTextBaseline - getTextHeight(bottomTextPaint));
                staticLayout.draw(canvas);
                canvas.restore();
            }
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            boolean showTick = false;
            // Ticks go under bar 0, every sixth bar and the last bar. With 24 bars that is bars 0,
            // 6, 12, 18 and 23.
            if (showLineSegment) {
                showTick = (i % 6) == 0 || i == itemCount - 1;
            }
            // 画底部刻度线段
            if (showTick) {
                // X is the center of slot i measured from horizontalMargin. startY is the last
                // grid line, so the tick hangs tickLength below the axis; this requires
                // rightTextArray to be non-null.
                float startX = horizontalMargin + (itemWidth / 2) + (itemWidth * i);
                float startY = getPaddingTop() + tipsHeight + (rightTextArray.length - 1) * rowHeight;
                canvas.drawLine(startX, startY, startX, startY + tickLength, tickPaint);
            }
            // 绘制横坐标文字
            if (!showLineSegment || ((i % 6) == 0 && i != 0)) {
                float textWidth = rightTextPaint.measureText(histogramDatas.get(i).getHistogramName());
                // 共7项时，过长的文本需要截断
                if (itemCount == 7 && histogramDatas != null) {
                    String valueName = histogramDatas.get(i).getHistogramName();
                    textWidth = rightTextPaint.measureText(valueName);
                    if (textWidth > itemWidth) {
                        int index;
                        for (index = valueName.length() - 1; index > 0; index--) {
                            textWidth = rightTextPaint.measureText(valueName.substring(0, index) + "..");
                            // 把长度固定在itemWidth之内
                            if (textWidth < itemWidth) {
                                break;
                            }
                        }
                        String substring = valueName.substring(0, index) + "..";
                        // 超过100px时宽度按一半计算
                        if (textWidth > 100) {
                            textWidth = textWidth / 2;
                        }

                        canvas.drawText(
                                substring,
                                horizontalMargin + i * itemWidth + (itemWidth - textWidth) / 2,
                                getPaddingTop()
                                        + bottomTextBaseline
                                        - getTextHeight(bottomTextPaint) / 2,
                                bottomTextPaint);
                    } else {
                        canvas.drawText(
                                valueName,
                                horizontalMargin + i * itemWidth + (itemWidth - textWidth) / 2,
                                getPaddingTop() + bottomTextBaseline - getTextHeight(bottomTextPaint) / 2,
                                bottomTextPaint);
                    }
                } else {
                    // The baseline sits half a bottom text height above bottomTextBaseline, and
                    // the name is centered in its slot by measured width.
                    canvas.drawText(
                            histogramDatas.get(i).getHistogramName(),
                            horizontalMargin + i * itemWidth + (itemWidth - textWidth) / 2,
                            getPaddingTop() + bottomTextBaseline - getTextHeight(bottomTextPaint) / 2,
                            bottomTextPaint);
                }
            }
        }
    }

    /** 绘制柱状图 */
    private void drawHistogram(Canvas canvas) {
        // Draws every bar as a path with rounded top corners. Each bar's height is its value,
        // animated or real, divided by maxValue, and the same ratio picks the top color of its
        // gradient. A checked bar also gets a dashed marker line and the tip box.
        if (histogramDatas == null) {
            return;
        }
        for (int i = 0; i < histogramDatas.size(); i++) {
            float value;
            if (showAnim) {
                // setData gives animatedValues one entry per bar, so its indices line up with
                // histogramDatas.
                value = animatedValues.get(i);
            } else {
                HistogramData data = histogramDatas.get(i);
                value = data.getHistogramValue();
            }
            // 计算柱子所占矩形
            float left = getPaddingLeft() + (itemWidth - barWidth) / 2 + itemWidth * i + horizontalMargin;
            // Groups are shifted only when there is more than one; in that case setData set
            // groupCount from a non-null bottomTextArray.
            if (groupCount > 1 && bottomTextArray.length > 0) {
                int factor = histogramDatas.size() / bottomTextArray.length;
                left += i / factor * groupMargin;
            }
            // A percent of 1 puts the bar top on the chart's top line. With a maxValue of 20 and a
            // value of 5 the percent is 0.25, so the bar fills the lowest quarter of axisHeight.
            float percent = value / maxValue;
            float right = left + barWidth;
            float top = axisHeight - axisHeight * percent + tipsHeight + getPaddingTop();
            float bottom = getPaddingTop() + tipsHeight + axisHeight;
            // 绘制点击虚线
            if (histogramDatas.get(i).isChecked()) {
                // Dashed line, 8 px on and 8 px off, running from the chart top down to the bar
                // top through the bar's center, marking the selection below the tip.
                float lineX = left + barWidth / 2f;
                float lineTop = getPaddingTop() + tipsHeight;
                float lineBottom = top;
                Paint linePaint = new Paint();
                linePaint.setAntiAlias(true);
                linePaint.setColor(selectedBarColor);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(barColor);
                linePaint.setStrokeWidth(3);
                PathEffect effects = new DashPathEffect(new float[] {8, 8}, 0);
                linePaint.setPathEffect(effects);
                canvas.drawLine(lineX, lineTop, lineX, lineBottom, linePaint);
                drawTips(canvas, i);
            }
            // The ranges do not overlap. Up to 0.25 uses start color 1, up to 0.5 color 2, up to
            // 0.75 color 3, and anything above uses color 4; a percent of 0.6 picks color 3.
            if (percent > 0.5 && percent <= 0.75) {
                gradientStartColor = getContext().getColor(AppResources.ColorRes.histogram_start_color_3);
            } else if (percent > 0.25 && percent <= 0.5) {
                gradientStartColor = getContext().getColor(AppResources.ColorRes.histogram_start_color_2);
            } else if (percent <= 0.25) {
                gradientStartColor = getContext().getColor(AppResources.ColorRes.histogram_start_color_1);
            } else {
                gradientStartColor = getContext().getColor(AppResources.ColorRes.histogram_start_color_4);
            }
            // The gradient spans only this bar, from its own top to the baseline, so short bars
            // also show the full range from start color to end color.
            LinearGradient linearGradient = new LinearGradient(left, top, left, bottom,
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            barPaint.setShader(linearGradient);
            // 绘制矩形
            RectF rect = new RectF(left, top, right, bottom);
            Path path = new Path();
            // Radii pairs are top-left, top-right, bottom-right and bottom-left, so only the top
            // corners are rounded and the bars stand flat on the axis.
            float[] radii = new float[] {barRadius, barRadius, barRadius, barRadius, 0, 0, 0, 0};
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, barPaint);
            if (showHistogramText) {
                float width = topTextPaint.measureText(String.format("%.1f", value));
                // The one-decimal value label is centered over the slot, starts at the slot's left
                // edge when it is wider than the slot, and sits 10 dp above the bar top.
                float offset = width > itemWidth ? (float) 0 : (itemWidth - width) / 2;
                canvas.drawText(
                        String.format("%.1f", value),
                        itemWidth * i + offset + horizontalMargin,
                        top - GameModeUtils.dpToPx(getContext(), 10),
                        topTextPaint);
            }
        }
    }

    /** 绘制右侧Y轴数值和线 */
    private void drawRightAxis(Canvas canvas) {
        // Draws one horizontal grid line per y label, rowHeight apart and starting at the chart
        // top, with the labels in a column to the right of the lines.
        if (rightTextArray == null || rightTextArray.length == 0) {
            return;
        }
        int count = rightTextArray.length;
        float axisWidth = contentWidth - rightTextWidth - 2 * yAxisMargin;
        for (int i = 0; i < count; i++) {
            canvas.drawLine(
                    getPaddingLeft(),
                    getPaddingTop() + tipsHeight + i * rowHeight,
                    getPaddingLeft() + axisWidth,
                    getPaddingTop() + tipsHeight + i * rowHeight,
                    gridPaint);
            // With five labels only rows 0 and 2 are labeled by default; row 4, the baseline,
            // stays blank.
            if ((i % 2 == 0 && i != count - 1) || showAllRightText) {
                // This baseline centers the label vertically on its line: half a text height below
                // the line, minus the descent.
                canvas.drawText(
                        rightTextArray[i],
                        getPaddingLeft() + axisWidth + yAxisMargin,
                        getPaddingTop()
                                + tipsHeight
                                + i * rowHeight
                                + getTextHeight(rightTextPaint) / 2
                                - rightTextPaint.descent(),
                        rightTextPaint);
            }
        }
    }

    /** 绘制提示框 */
    private void drawTips(Canvas canvas, int position) {
        // Draws the tip for the bar at position in the top band. The rounded rectangle is as wide
        // as its wider text line plus padding, with the time above the duration.
        if (histogramDatas == null || histogramDatas.size() == 0) {
            return;
        }
        HistogramData data = histogramDatas.get(position);
        String dataTime = data.getTimeStr();
        String dataValue = data.getDurationStr();
        float timeLength = tipsTitlePaint.measureText(dataTime);
        float valueLength = tipsContentPaint.measureText(dataValue);
        tipsWidth =
                (int)
                        (tipsPaddingHorizontal
                                * 2
                                + (timeLength > valueLength ? timeLength : valueLength));
        float border = GameModeUtils.dpToPx(getContext(), 6f);
        // 先居中显示
        float left = getPaddingLeft() + horizontalMargin + (itemWidth / 2) - tipsWidth / 2
                + itemWidth * position;
        if (groupCount > 1) {
            int factor = histogramDatas.size() / bottomTextArray.length;
            left += position / factor * groupMargin;
        }
        if (left < border) {
            left = border;
        }
        float right = left + tipsWidth;
        // Clamps the box to end one border inside the content's right bound. The left edge is then
        // recomputed from the right, so this clamp wins when both bounds are exceeded.
        if (right > getPaddingLeft() + contentWidth + horizontalMargin - border) {
            right = getPaddingLeft() + contentWidth + horizontalMargin - border;
            left = right - tipsWidth;
        }
        float top = getPaddingTop();
        float bottom = getPaddingTop() + tipsHeight;
        // 绘制背景，背景加上阴影
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, tipsCornerRadius, tipsCornerRadius, tipsBackgroundPaint);
        // 上面的时间
        float dataTimeX = left + tipsPaddingHorizontal;
        // The title baseline is one title height below tipsPaddingTop, raised by half its descent
        // rounded. The content line repeats that pattern after tipsSpacing.
        float dataTimeY =
                top
                        + tipsPaddingTop
                        + getTextHeight(tipsTitlePaint)
                        - Math.round(tipsTitlePaint.descent() / 2);
        canvas.drawText(dataTime, dataTimeX, dataTimeY, tipsTitlePaint);
        float valueX = left + tipsPaddingHorizontal;
        float valueY =
                top
                        + tipsPaddingTop
                        + getTextHeight(tipsTitlePaint)
                        - Math.round(tipsTitlePaint.descent() / 2)
                        + tipsSpacing
                        + getTextHeight(tipsContentPaint)
                        - Math.round(tipsContentPaint.descent() / 2);
        canvas.drawText(dataValue, valueX, valueY, tipsContentPaint);
    }

    /**
     * itemWidth depends on the view's width, so it is derived here on every pass before the three
     * drawing steps read it. Example: width 360 with no padding, margins of 20, rightTextWidth 30,
     * yAxisMargin 16 and seven bars give (360 - 40 - 30 - 32) / 7, truncated to 36.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        bottomTextBaseline = tipsHeight + axisHeight + bottomTextMargin + getTextHeight(bottomTextPaint);

        // 有多组数据时扣除组间距
        if (groupCount > 1) {
            // With more than one group the gaps between groups are removed first; four groups with
            // a groupMargin of 10 take out 30 px more before dividing.
            itemWidth =
                    (int)
                            ((contentWidth
                                            - horizontalMargin * 2
                                            - rightTextWidth
                                            - 2 * yAxisMargin
                                            - (groupCount - 1) * groupMargin)
                                    / itemCount);
        } else {
            itemWidth =
                    (int)
                            ((contentWidth - horizontalMargin * 2 - rightTextWidth - 2 * yAxisMargin) / itemCount);
        }
        // 绘制右侧Y轴数值和横线
        drawRightAxis(canvas);
        // 绘制柱状图
        drawHistogram(canvas);
        // 绘制底部横坐标值
        drawLabels(canvas);
    }

    /**
     * Width is whatever the parent gives. Height is computed unless the spec is exact, which is
     * why setData calls requestLayout after axisHeight changes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽度根据父布局的大小来调整，包括手动设置的大小
        // 高度需要根据文本高度手动计算
        if (heightMode != MeasureSpec.EXACTLY) {
            // 高度=上边距+提示框高度+Y轴高度+X轴数值间距+X轴数值高度+下边距
            heightSize =
                    getPaddingTop()
                            + tipsHeight
                            + (int) axisHeight
                            + bottomTextMargin
                            + (int) Math.ceil(getTextHeight(bottomTextPaint))
                            + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Returns true for every event so that the later ACTION_UP reaches this view. Only the release
     * point selects a bar, so a drag selects the bar where it ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            updateCheckedByTouch((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /**
     * Builds every paint and the animation from the current field values and derives yAxisMargin
     * and tipsHeight. Field changes made after it runs do not reach the paints unless it runs
     * again.
     */
    private void initPaints() {
        animation = new HistogramAnimation();
        animation.setDuration(animDuration);
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(
                getResources()
                        .getDimension(
                                AppResources.DimenRes.game_space_divider_height_standard));
        gridPaint.setAntiAlias(true);

        rightTextPaint = new TextPaint();
        rightTextPaint.setStyle(Paint.Style.FILL);
        rightTextPaint.setColor(rightTextColor);
        rightTextPaint.setTextSize(rightTextSize);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextAlign(Paint.Align.LEFT);
        // 柱状图上面的文字画笔
        topTextPaint = new TextPaint();
        topTextPaint.setStyle(Paint.Style.FILL);
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setAntiAlias(true);
        topTextPaint.setTextAlign(Paint.Align.LEFT);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        gradientStartColor = getContext().getColor(AppResources.ColorRes.histogram_start_color_4);
        gradientEndColor = getContext().getColor(AppResources.ColorRes.histogram_end_color);
        bottomTextPaint = new TextPaint();
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setTextSize(bottomTextSize);

        tipsTitlePaint = new Paint();
        tipsTitlePaint.setColor(tipsTitleColor);
        tipsTitlePaint.setAntiAlias(true);
        tipsTitlePaint.setTextSize(tipsTitleSize);

        tipsContentPaint = new Paint();
        tipsContentPaint.setColor(tipsContentColor);
        tipsContentPaint.setAntiAlias(true);
        tipsContentPaint.setTextSize(tipsContentSize);
        // 绘制背景，背景加上阴影
        tipsBackgroundPaint = new Paint();
        tipsBackgroundPaint.setColor(getContext().getColor(AppResources.ColorRes.histogram_tips_rect_bg));
        tipsBackgroundPaint.setShadowLayer(
                tipsShadowRadius, 0f, 0f, tipsBackgroundColor);
        tipsBackgroundColor = getContext().getColor(
                AppResources.ColorRes.histogram_tips_rect_bg);
        yAxisMargin = getResources().getDimension(
                AppResources.DimenRes.game_space_layout_margin_left1);
        // Two top paddings, both text heights and the spacing between them. With a padding of 15,
        // a spacing of 15 and text heights of 45 px this gives 30 + 45 + 15 + 45 = 135 px.
        tipsHeight =
                Math.round(tipsPaddingTop * 2 + getTextHeight(tipsTitlePaint) + tipsSpacing + getTextHeight(tipsContentPaint));
        // On a high-density screen with a large font scale, the bottom text shrinks to half size
        // and the right text to 80%; the size fields keep their unscaled values.
        if (GameModeUtils.isHighDensityScreen(getContext()) && GameModeUtils.isLargeFontScale(getContext())) {
            bottomTextPaint.setTextSize(bottomTextSize * 0.5f);
            rightTextPaint.setTextSize(rightTextSize * 0.8f);
        }

        // 底部刻度线画笔
        tickPaint = new Paint();
        tickPaint.setColor(gridColor);
        tickPaint.setStrokeWidth(GameModeUtils.dpToPx(getContext(), 2));
        tickPaint.setAntiAlias(true);
        tickLength = GameModeUtils.dpToPx(getContext(), 5);
    }

    /**
     * Full line height from the font's ascent to its descent; ascent is negative, so the result is
     * positive. All vertical text placement here uses it.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private int spToPx(int sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 sp at a scaledDensity of
        // 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Replaces the whole data set. A null argument is ignored and the previous data stays; a
     * non-null one must supply a non-null bar list.
     */
    public void setData(HistogramViewData data) {
        if (data == null) {
            return;
        }
        histogramDatas = data.getHistogramDatas();
        bottomTextArray = data.getBottomTextArray();
        rightTextArray = data.getRightTextArray();
        this.maxValue = data.getMaxHistogramValue();
        itemCount = histogramDatas.size();
        maxRowIndex = rightTextArray == null ? 0 : rightTextArray.length - 1;
        // An axis of zero height results when there are no y labels or only one.
        axisHeight = rowHeight * maxRowIndex;
        // Refilling with one zero per bar keeps animatedValues the same size as histogramDatas,
        // which both drawHistogram and the animation index by position.
        animatedValues.clear();
        for (int i = 0; i < itemCount; i++) {
            HistogramData histogramData = histogramDatas.get(i);
            int histogramValue = (int) histogramData.getHistogramValue();
            if (histogramValue > maxValue) {
                maxValue = histogramValue;
            }
            animatedValues.add(0);
        }
        if (bottomTextArray != null) {
            // The group count equals the number of bottom labels, which drives the group gaps in
            // onDraw, drawHistogram and drawTips.
            groupCount = bottomTextArray.length;
        } else {
            groupCount = 1;
        }
        // 选出Y轴数值中长度最大的文本
        String maxText = findLongestText(rightTextArray);
        // Measures the label with the most characters, which is not always the widest one once
        // rendered.
        rightTextWidth = rightTextPaint.measureText(maxText);
        // The axis height feeds onMeasure, and the new bars must be drawn with or without the
        // animation.
        requestLayout();
        invalidate();
        if (showAnim) {
            // Starting here grows the new bars from zero; without showAnim they appear at full
            // height on the next draw.
            startAnimation(animation);
        }
    }

    /** 找出最长的数据，作为Y轴的宽度 */
    private String findLongestText(String[] axesTextArray) {
        // Compares by character count and keeps the first of equal lengths; null input, or input
        // where every label is empty, returns an empty string.
        if (axesTextArray == null) {
            return "";
        }
        String maxText = "";
        int maxLength = 0;
        for (int i = 0; i < axesTextArray.length; i++) {
            String rightText = axesTextArray[i];
            if (rightText.length() > maxLength) {
                maxLength = rightText.length();
                maxText = axesTextArray[i];
            }
        }
        return maxText;
    }
}
