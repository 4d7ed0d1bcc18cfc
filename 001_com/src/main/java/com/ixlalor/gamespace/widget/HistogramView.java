/*
 * Draws a bar chart: horizontal grid lines with labels in a right-hand column, one gradient bar
 * per data item with rounded top corners, labels under the bars, and a tooltip in a strip above
 * the plot for any checked item. setData loads a HistogramViewData and derives the column count,
 * plot height, maximum value, group count and right label width, then requests layout and a redraw
 * and can start the grow animation. Each onDraw recomputes content and column widths, then draws
 * the grid, the bars and tooltips, and the bottom labels, in that order. An ACTION_UP touch checks
 * the bar under the finger and unchecks the rest, and tipsDismiss unchecks all. When animation is
 * enabled, bar heights come from mAnimProgress, which HistogramAnimation fills frame by frame.
 */
package com.ixlalor.gamespace.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.GameSpaceStyles;
import com.ixlalor.gamespace.util.DensityUtil;
import com.ixlalor.gamespace.entity.HistogramData;
import com.ixlalor.gamespace.entity.HistogramViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout metrics live in fields shared by the draw and touch paths: onDraw writes mContentWidth,
 * mContentHeight and mColumWidth, and changeListData reads them, so hit-testing uses the sizes
 * from the most recent draw.
 */
public class HistogramView extends View {

    private Paint mHorizontalPaint;//横线画笔
    private Paint mTopTextPaint;//柱状图头部文字画笔
    private Paint mRightTextPaint;//右侧纵坐标文字画笔
    private Paint mHistogramPaint;//柱状图画笔
    private TextPaint mBottomPaint;//底部文字画笔
    private Paint mTipsTitlePaint;//tips标题画笔
    private Paint mTipsContentPaint;//tips内容画笔
    private Paint mTipsRectPaint;//tips矩形画笔
    private Paint mLineSegmentPaint;//底部文字分段线画笔

    private int mHorizontalLineColor;//水平线颜色
    private int mRightTextColor;//右侧文字颜色
    private float mRightTextSize;//右侧文字大小
    private int mTopTextColor;//头部文字颜色
    private float mTopTextSize;//头部文字尺寸
    private int mBottomTextColor;//底部文字颜色
    private float mBottomTextSize;//底部文字尺寸

    private float mRightTextMargin;//右侧文字的左右margin

    /**
     * Field initializers run after the super constructor, so getContext() is available here;
     * setData replaces this 40dp default with the measured width of the longest right label.
     */
    private float mRightTextWidth = DensityUtil.dip2px(getContext(), 40);
    private float mHistogramItemWidth = DensityUtil.dip2px(getContext(), 40);//柱状图宽度
    private float mHistogramItemRadius;//上方圆角半径
    /**
     * Computed in every onDraw from the content width and mColumCount, and truncated to whole
     * pixels.
     */
    private int mColumWidth;//每一个单元格的宽度
    /**
     * setData sets this to the number of data items.
     */
    private int mColumCount = 1;//x轴有几个单元格
    /**
     * One less than the number of right labels, because N grid lines bound N-1 row gaps.
     */
    private int mRowCount;//y轴有几个单元格
    private int mRowHeight;//y轴单元格高度
    /**
     * setData replaces this with the supplied maximum, then raises it to any larger item value.
     */
    private float maxHistogramValue = 20;//柱状图的最大值

    private float mLeftRightMargin = DensityUtil.dip2px(getContext(), 20f);//左右边距
    private float mContentWidth;//书写范围的宽度
    private float mContentHeight;//书写范围的高度

    private int mHistogramStartColor;//柱状图的渐变的开始颜色
    private int mHistogramEndColor;//柱状图的新变的结束颜色
    /**
     * mRowHeight times mRowCount, e.g. 5 right labels and 20px rows give 4 * 20 = 80px of bar
     * area; zero until setData runs.
     */
    private float mHistogramMaxHeight;//柱状图的最大高度

    private int mBottomTextTopMargin;//底部文字的上边距
    private float mTipsLeftRightPadding = DensityUtil.dip2px(getContext(), 11f);//tips的左右内边距
    private float mTipsShadowRaduis = DensityUtil.dip2px(getContext(), 0f);//tips框的阴影
    private float mTipsRaduis = DensityUtil.dip2px(getContext(), 5);//tipsrect的圆角半径
    private int mTipsRectWidth;//tips的宽度
    /**
     * Height of the strip reserved above the plot for the tooltip; grid lines, bars and hit boxes
     * are all offset down by it.
     */
    private int mTipsRectHeight;//tips的高度
    private int mTipsTitleMarginTop = DensityUtil.dip2px(getContext(), 5f);//tips标题离顶部高度
    private int mTipsContentMarginTop = DensityUtil.dip2px(getContext(), 5f);//tips内容离标题高度
    private int mTipsShadowColor;//tip框的阴影颜色

    private String[] mBottomGroupTextArray;//底部文字按组显示
    private String[] mRightTextArray;//右侧文字
    private List<HistogramData> mHistogramDataList;

    /**
     * Number of bottom group labels, or 1 when there are none; above 1 it turns on group gaps in
     * drawing and hit-testing.
     */
    private float mGroupCount = 1; //组的数量
    private float mGroupMargin;//组的间隔

    /**
     * One truncated-integer height per data item, rebuilt with zeros in setData and overwritten by
     * HistogramAnimation.
     */
    private List<Integer> mAnimProgress = new ArrayList<>();
    private HistogramAnimation mHistogramAnim;
    private boolean mShowHistogramAnim;
    private long mAnimDuration;
    private boolean mShowHistogramText;
    private boolean mShowAllRightText;
    private boolean showAllBottomText;
    private int mHistogramColor;//柱状选中后虚线颜色
    private int mHistogramSeletedColor;//柱状图选中颜色

    private float mTipsTitleSize;
    private float mTipsContentSize;
    private int mTipsTitleColor;
    private int mTipsContentColor;
    private boolean mShowLineSegment;
    private float mLineSegmentHeight;

    private static final String TAG = "HistogramView";

    public HistogramView(Context context) {
        super(context);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from the styleable array, and each getter falls back to its
        // second argument when the attribute is unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, GameSpaceStyles.styleable.HistogramView);
        mHistogramItemWidth = ta.getDimension(7,
                DensityUtil.dip2px(getContext(), 40f));
        mHistogramItemRadius = ta.getDimension(6,
                DensityUtil.dip2px(getContext(), 0f));
        mLeftRightMargin = ta.getDimension(10,
                DensityUtil.dip2px(getContext(), 20f));
        // Truncated to whole pixels, so row positions and the plot height derived from it are
        // integers.
        mRowHeight = (int) ta.getDimension(13, DensityUtil.dip2px(getContext(), 20f));
        mBottomTextTopMargin = (int) ta.getDimension(3,
                DensityUtil.dip2px(getContext(), 10f));

        mHorizontalLineColor = ta.getColor(9,
                getResources().getColor( R.color.accentColor));

        mRightTextColor = ta.getColor(11,
                getResources().getColor( R.color.accentColor));
        mRightTextSize = ta.getDimension(12, sp2px(10));

        mBottomTextColor = ta.getColor(1,
                getResources().getColor( R.color.accentColor));
        mBottomTextSize = ta.getDimension(2, sp2px(10));

        mTopTextColor = ta.getColor(23,
                getResources().getColor( R.color.accentColor));
        mTopTextSize = ta.getDimension(24, sp2px(10));

        mGroupMargin = ta.getDimension(4, DensityUtil.dip2px(getContext(), 0f));

        mShowHistogramAnim = ta.getBoolean(16, false);

        // Animation duration in milliseconds, passed to setDuration in init.
        mAnimDuration = ta.getInteger(0, 1000);

        mShowHistogramText = ta.getBoolean(17, false);

        mShowAllRightText = ta.getBoolean(15, false);

        showAllBottomText = ta.getBoolean(14, true);

        mHistogramColor = ta.getColor(5,
                getResources().getColor( R.color.histogram));

        mHistogramSeletedColor = ta.getColor(8,
                getResources().getColor( R.color.histogramSelected));

        mTipsTitleSize = ta.getDimension(22, sp2px(13));

        mTipsContentSize = ta.getDimension(20, sp2px(13));

        mTipsTitleColor = ta.getColor(21,
                getResources().getColor( R.color.op_control_text_color_secondary_dark));

        mTipsContentColor = ta.getColor(19,
                getResources().getColor( R.color.op_control_text_color_primary_dark));

        mShowLineSegment = ta.getBoolean(18, false);
        ta.recycle();
        // init copies the color and size fields into paints, so it must run after they are
        // assigned; the one-argument constructor reaches init with those fields still at their
        // Java defaults.
        init();
    }

    /**
     * sp转换为px
     */

    private int sp2px(int sp) {
        Resources r = getContext().getResources();
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10sp at scaledDensity
        // 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        float val = sp * r.getDisplayMetrics().scaledDensity + 0.5f;
        return (int) val;
    }

    private void init() {
        mHistogramAnim = new HistogramAnimation();
        mHistogramAnim.setDuration(mAnimDuration);
        //画横线的画笔
        mHorizontalPaint = new Paint();
        mHorizontalPaint.setColor(mHorizontalLineColor);
        mHorizontalPaint.setStrokeWidth(getResources().getDimension( R.dimen.game_space_divider_height_standard));
        mHorizontalPaint.setAntiAlias(true);
        //画右侧的刻度的画笔
        mRightTextPaint = new TextPaint();
        mRightTextPaint.setStyle(Paint.Style.FILL);
        mRightTextPaint.setColor(mRightTextColor);
        mRightTextPaint.setTextSize(mRightTextSize);
        mRightTextPaint.setAntiAlias(true);
        mRightTextPaint.setTextAlign(Paint.Align.LEFT);

        mTopTextPaint = new TextPaint();
        mTopTextPaint.setStyle(Paint.Style.FILL);
        mTopTextPaint.setColor(mTopTextColor);
        mTopTextPaint.setTextSize(mTopTextSize);
        mTopTextPaint.setAntiAlias(true);
        mTopTextPaint.setTextAlign(Paint.Align.LEFT);
        //柱状图的画笔
        mHistogramPaint = new Paint();
        mHistogramPaint.setAntiAlias(true);
        mHistogramPaint.setStyle(Paint.Style.FILL);

        // The start color is only an initial value; drawHistogramItem reassigns it for each bar by
        // fill level, while the end color stays fixed.
        mHistogramStartColor = getContext().getColor( R.color.histogram_start_color_4);
        mHistogramEndColor =  getContext().getColor( R.color.histogram_end_color);
        //底部文字画笔
        mBottomPaint = new TextPaint();
        mBottomPaint.setColor(mBottomTextColor);
        mBottomPaint.setAntiAlias(true);
        mBottomPaint.setTextSize(mBottomTextSize);
        //tip框时间画笔
        mTipsTitlePaint = new Paint();
        mTipsTitlePaint.setColor(mTipsTitleColor);
        mTipsTitlePaint.setAntiAlias(true);
        mTipsTitlePaint.setTextSize(mTipsTitleSize);
        //tip框时长画笔
        mTipsContentPaint = new Paint();
        mTipsContentPaint.setColor(mTipsContentColor);
        mTipsContentPaint.setAntiAlias(true);
        mTipsContentPaint.setTextSize(mTipsContentSize);
        //tip框画笔
        mTipsRectPaint = new Paint();
        mTipsRectPaint.setColor( getContext().getColor(R.color.histogram_tips_rect_bg));

        mTipsRectPaint.setShadowLayer(mTipsShadowRaduis, 0, 0, mTipsShadowColor);
        mTipsShadowColor = getContext().getColor(R.color.histogram_tips_rect_bg);

        mRightTextMargin = getResources().getDimension( R.dimen.game_space_layout_margin_left1);

        // Title top margin is counted twice, as padding above the title and below the content
        // line, plus both text heights and the gap between them, e.g. 15 * 2 + 45 + 15 + 45 =
        // 135px.
        mTipsRectHeight = Math.round(mTipsTitleMarginTop * 2 + getTextHeight(mTipsTitlePaint) +
                mTipsContentMarginTop + getTextHeight(mTipsContentPaint));

        // When both large display and large font are on, only the paints shrink, bottom labels to
        // half size and right labels to 80%; the size fields and the tooltip height computed above
        // keep their values.
        if(DensityUtil.isLargeDisplayEnabled(getContext()) && DensityUtil.isLargeFontEnabled(getContext())) {
            mBottomPaint.setTextSize(mBottomTextSize * 0.5f);
            mRightTextPaint.setTextSize(mRightTextSize * 0.8f);
        }
        //底部文字分段线画笔
        mLineSegmentPaint = new Paint();
        mLineSegmentPaint.setColor(mHorizontalLineColor);
        mLineSegmentPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2f));
        mLineSegmentPaint.setAntiAlias(true);

        mLineSegmentHeight = DensityUtil.dip2px(getContext(), 5f);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算一下主画笔可以绘制的范围
        mContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Same stack as onMeasure's default height without paddings; drawBottomText places labels
        // relative to its bottom edge.
        mContentHeight = mTipsRectHeight + mHistogramMaxHeight +
                mBottomTextTopMargin + getTextHeight(mBottomPaint);
        //计算每一个单元格的宽度
        if(mGroupCount > 1) {
            mColumWidth = (int) ((mContentWidth - mLeftRightMargin * 2 - mRightTextWidth - mRightTextMargin *2
                    - (mGroupCount-1) * mGroupMargin) / mColumCount);
        }else {
            mColumWidth = (int) ((mContentWidth - mLeftRightMargin * 2 - mRightTextWidth - mRightTextMargin *2) / mColumCount);
        }

        //画横线与右侧轴的刻度
        drawHorizontalLineAndAxes(canvas);
        //绘制柱状图
        drawHistogramItem(canvas);
        //绘制底部文字
        drawBottomText(canvas);
    }

    private void drawHorizontalLineAndAxes(Canvas canvas) {

        if(mRightTextArray == null || mRightTextArray.length == 0) {
            return;
        }
        int rowCount = mRightTextArray.length;
        // Lines run from the left padding to the start of the right label column; the right labels
        // start one margin past their end.
        float horizontalLineWidth = mContentWidth - mRightTextWidth - mRightTextMargin *2;
        for (int i = 0; i < rowCount; i++) {
            canvas.drawLine(getPaddingLeft(), mRowHeight * i + getPaddingTop() + mTipsRectHeight,
                    getPaddingLeft() + horizontalLineWidth,
                    mRowHeight * i + getPaddingTop() + mTipsRectHeight, mHorizontalPaint);
            // Because && binds tighter than ||, labels appear on even rows except the last, or on
            // every row when mShowAllRightText is set; with 5 labels, only rows 0 and 2 are
            // labelled.
            if (i % 2 == 0 && i != rowCount - 1 || mShowAllRightText) {
                float startX1 = getPaddingLeft() + (horizontalLineWidth) + mRightTextMargin;
                // Half the text height below the line minus the descent puts the baseline where
                // the glyph box is vertically centered on the grid line.
                float startY1 =  mRowHeight * i + (getTextHeight(mRightTextPaint) / 2) +
                        getPaddingTop() + mTipsRectHeight - mRightTextPaint.descent();
                canvas.drawText(mRightTextArray[i], startX1, startY1, mRightTextPaint);
            }
        }
    }

    private void drawHistogramItem(Canvas canvas) {

        if(mHistogramDataList == null) {
            return;
        }

        for (int i = 0; i < mHistogramDataList.size(); i++) {

            // With animation on, the height comes from mAnimProgress, which holds zeros until the
            // animation has run, so bars start empty.
            float histogramValue = mShowHistogramAnim ? mAnimProgress.get(i) : mHistogramDataList.get(i).getHistogramValue();

            // Centers the bar in its column: a 70px column and a 40px bar give a 15px inset from
            // the column's left edge.
            float startX =  getPaddingLeft() + (mColumWidth - mHistogramItemWidth) / 2 + mColumWidth * i + mLeftRightMargin;
            // Items per group is the integer quotient of items by group labels and the group index
            // is i divided by that, e.g. 12 items and 3 groups give 4 per group, so item 9 shifts
            // by 2 gaps; this needs at least as many items as groups, since the quotient is the
            // divisor.
            if(mGroupCount > 1 && mBottomGroupTextArray.length > 0) {
                startX += (int)(i / (mHistogramDataList.size() / mBottomGroupTextArray.length)) * mGroupMargin;
            }
            // Fraction of the maximum, e.g. 15 / 20 = 0.75.
            float progress = histogramValue / maxHistogramValue;
            float endX = startX + mHistogramItemWidth;

            // Bars grow upward from a base mHistogramMaxHeight below the tooltip strip; with an
            // 80px plot and progress 0.75, the top sits 20px below the strip.
            float startY = mHistogramMaxHeight - mHistogramMaxHeight * progress + mTipsRectHeight + getPaddingTop();
            float endY = mHistogramMaxHeight + mTipsRectHeight + getPaddingTop();

            if(mHistogramDataList.get(i).isChecked()) {
                float lineEndY = mHistogramMaxHeight - mHistogramMaxHeight * progress + mTipsRectHeight + getPaddingTop();
                float lineStartY = getPaddingTop() + mTipsRectHeight;

                float lineX = startX + (mHistogramItemWidth/2);
                Paint linePaint = new Paint();
                linePaint.setAntiAlias(true);
                linePaint.setColor(mHistogramSeletedColor);
                linePaint.setStyle(Paint.Style.FILL);

                linePaint.setColor(mHistogramColor);
                //设置线的样式
                linePaint.setStrokeWidth(3);
                // Dashes 8px long with 8px gaps, starting at phase 0.
                PathEffect effects = new DashPathEffect(new float[] { 8, 8}, 0);
                linePaint.setPathEffect(effects);
                //绘制直线
                canvas.drawLine(lineX, lineStartY, lineX, lineEndY, linePaint);

                drawTipsRect(canvas, i);
            }

            //设置柱状图的渐变
            if(progress > 0.5 && progress <= 0.75) {
                mHistogramStartColor = getContext().getColor( R.color.histogram_start_color_3);
            }else if(progress > 0.25 && progress <= 0.5) {
                mHistogramStartColor = getContext().getColor( R.color.histogram_start_color_2);
            }else if(progress <= 0.25) {
                mHistogramStartColor = getContext().getColor( R.color.histogram_start_color_1);
            }else {
                mHistogramStartColor = getContext().getColor( R.color.histogram_start_color_4);
            }

            // Vertical gradient from the bar top to its base, clamped outside that span.
            LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, mHistogramStartColor, mHistogramEndColor, Shader.TileMode.CLAMP);
            mHistogramPaint.setShader(linearGradient);
            //绘制柱状图的圆角
            RectF rectF = new RectF(startX, startY, endX, endY);
            Path path = new Path();
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top corners are rounded.
            path.addRoundRect(rectF, new float[]{mHistogramItemRadius,mHistogramItemRadius,mHistogramItemRadius,mHistogramItemRadius,0,0,0,0}, Path.Direction.CW);
            //绘制path
            canvas.drawPath(path, mHistogramPaint);
            //绘制头部文字
            if(mShowHistogramText) {
                float titleTextStartX = 0;
                // The value is shown with one decimal, centered in the column unless it is wider
                // than the column, in which case it starts at the column's left edge; the baseline
                // sits 10dp above the bar top.
                float measureText = mTopTextPaint.measureText(String.format("%.1f", histogramValue));
                if(measureText > mColumWidth) {
                    titleTextStartX = 0;
                }else {
                    titleTextStartX = (mColumWidth - measureText) / 2;
                }

                canvas.drawText(String.format("%.1f", histogramValue),
                        titleTextStartX + (mColumWidth * i + mLeftRightMargin),
                        startY - DensityUtil.dip2px(getContext(), 10f), mTopTextPaint);
            }
        }
    }

    private void drawBottomText(Canvas canvas) {

        // Column widths come from onDraw, so nothing is drawn when there are no items or the
        // column width is not yet positive.
        if(mHistogramDataList == null || mHistogramDataList.size() == 0 || mColumWidth <= 0) {
            return;
        }

        //根据图表的组数来展示文字
        if(mBottomGroupTextArray != null) {

            for (int j = 0; j < mBottomGroupTextArray.length; j++) {
                float measureText = mBottomPaint.measureText(mBottomGroupTextArray[j]);

                // Group width is items per group times column width, e.g. 12 items in 3 groups
                // with 70px columns give 4 * 70 = 280px.
                int groupWidth = mHistogramDataList.size() / mBottomGroupTextArray.length * mColumWidth;
                StaticLayout staticLayout = new StaticLayout(mBottomGroupTextArray[j], mBottomPaint, groupWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

                canvas.save();
                // Moves to the group's left edge plus the preceding group gaps, centered by the
                // label's single-line width, with the text top one text height above the bottom of
                // the content area.
                canvas.translate(getPaddingLeft() + j*groupWidth + mLeftRightMargin + (groupWidth - measureText) / 2 + j * mGroupMargin,
                        getPaddingTop() + mContentHeight -  getTextHeight(mBottomPaint));
                staticLayout.draw(canvas);
                canvas.restore();
            }
        }else {

            int columnCount = mColumCount;

            for (int j = 0; j < columnCount; j++) {
                //是否绘制分段线
                boolean isNeedLineSegment = false;
                // Tick marks go on every sixth column and on the last one, e.g. 24 columns give
                // ticks at 0, 6, 12, 18 and 23; this path reads mRightTextArray for the base
                // line's position.
                if(mShowLineSegment && ((j % 6 == 0) || j == (columnCount - 1))) {
                    isNeedLineSegment = true;
                }

                if(isNeedLineSegment) {
                    float  startX = j * mColumWidth +
                            mLeftRightMargin + mColumWidth / 2;
                    // The bottom grid line, which is also the bar base, sits at (labels - 1) rows
                    // below the tooltip strip.
                    float  startY = (mRightTextArray.length - 1) * mRowHeight
                            + getPaddingTop() + mTipsRectHeight;

                    canvas.drawLine(startX, startY, startX, startY + mLineSegmentHeight, mLineSegmentPaint);
                }

                // With segments on, names appear only on columns 6, 12, 18 and so on, skipping
                // column 0; with segments off, every column gets its name.
                if((mShowLineSegment && (j % 6 == 0 && j != 0)) || !mShowLineSegment) {
                    // With exactly seven columns, a name wider than its column is shortened before
                    // drawing.
                    if(mColumCount == 7 && mHistogramDataList != null) {

                        float measureText = mRightTextPaint.measureText(mHistogramDataList.get(j).getHistogramName());
                        String text = mHistogramDataList.get(j).getHistogramName();
                        float measureText2 = mRightTextPaint.measureText(text);
                        if(measureText2 > mColumWidth) {
                            // Drops trailing characters and appends ".." until the result measures
                            // narrower than the column; if nothing fits, i ends at 0 and only ".."
                            // remains.
                            int i = text.length() - 1;
                            for(; i > 0; i--) {
                                measureText2 =  mRightTextPaint.measureText(text.substring(0, i) + "..");
                                if(measureText2 < mColumWidth) {
                                    break;
                                }
                            }

                            text = text.substring(0, i) + "..";
                            // Halving widths over 100px before centering moves the label right by
                            // a quarter of its width compared with exact centering.
                            if(measureText2 > 100) {
                                measureText2 = measureText2 / 2;
                            }

                            canvas.drawText(text,
                                    j * mColumWidth
                                            + mLeftRightMargin  +
                                            (mColumWidth - measureText2) / 2,
                                    getPaddingTop() + mContentHeight - ((getTextHeight(mBottomPaint)) / 2), mBottomPaint);
                        }else {
                            canvas.drawText(text,
                                    j * mColumWidth
                                            + mLeftRightMargin  +
                                            (mColumWidth - measureText) / 2,
                                    getPaddingTop() + mContentHeight - ((getTextHeight(mBottomPaint)) / 2), mBottomPaint);
                        }
                    } else {
                        float measureText = mRightTextPaint.measureText(mHistogramDataList.get(j).getHistogramName());
                        canvas.drawText(mHistogramDataList.get(j).getHistogramName(),
                                j * mColumWidth
                                        + mLeftRightMargin  +
                                        (mColumWidth - measureText) / 2,
                                getPaddingTop() + mContentHeight - ((getTextHeight(mBottomPaint)) / 2), mBottomPaint);
                    }
                }
            }
        }
    }

    /**
     * 绘制提示框
     */

    private void drawTipsRect(Canvas canvas, int position) {

        if(mHistogramDataList == null || mHistogramDataList.size() == 0) {
            return;
        }

        // Position must be a valid index into the data list; the caller passes the loop index of a
        // checked item.
        HistogramData data = mHistogramDataList.get(position);
        String timeStr = data.getTimeStr();
        String durationStr = data.getDurationStr();
        float textTitleWidth = mTipsTitlePaint.measureText(timeStr);
        float textContentWidth = mTipsContentPaint.measureText(durationStr);

        float maxTextW = textTitleWidth > textContentWidth ? textTitleWidth : textContentWidth;

        // Tooltip width is the wider of the two strings plus padding on both sides.
        mTipsRectWidth = (int) (maxTextW + mTipsLeftRightPadding * 2);

        //检测一下tips框有没有出边界
        float mEdgeMargin = DensityUtil.dip2px(getContext(), 6f);
        // Centered over the item's column, shifted by group gaps like the bar, then clamped inside
        // the 6dp edge margin on the left and the right border on the right, with the right clamp
        // keeping the full width.
        float mTipsStartX = getPaddingLeft() + mLeftRightMargin + (mColumWidth / 2) - (mTipsRectWidth / 2) + mColumWidth * position;
        if(mGroupCount > 1) {
            mTipsStartX = (mTipsStartX + (int)(position / (mHistogramDataList.size() / mBottomGroupTextArray.length))* mGroupMargin);
        }
        if(mTipsStartX < mEdgeMargin) {
            mTipsStartX = mEdgeMargin;
        }
        float mTipsEndX = mTipsStartX + mTipsRectWidth;
        float rightBorder = mContentWidth + mLeftRightMargin + getPaddingLeft() - mEdgeMargin;
        if(mTipsEndX > rightBorder) {
            mTipsEndX = rightBorder;
            mTipsStartX = rightBorder - mTipsRectWidth;
        }

        // The tooltip fills the strip reserved above the plot, from the top padding down
        // mTipsRectHeight.
        float mTipsStartY = getPaddingTop();
        float mTipsEndY = getPaddingTop() + mTipsRectHeight;
        //绘制tips框
        RectF rectF = new RectF(mTipsStartX, mTipsStartY, mTipsEndX, mTipsEndY);
        canvas.drawRoundRect(rectF, mTipsRaduis, mTipsRaduis, mTipsRectPaint);
        //绘制tips框标题
        float titleStartX = mTipsStartX + mTipsLeftRightPadding;
        // Title baseline is one text height below its top margin, raised by half the descent; the
        // content baseline follows one gap and one text height lower in the same way.
        float titleStartY = mTipsStartY + mTipsTitleMarginTop + getTextHeight(mTipsTitlePaint) - Math.round(mTipsTitlePaint.descent() / 2);
        canvas.drawText(timeStr, titleStartX, titleStartY,  mTipsTitlePaint);
        //绘制tips框内容
        canvas.drawText(durationStr, mTipsStartX + mTipsLeftRightPadding,
                titleStartY +mTipsContentMarginTop + getTextHeight(mTipsContentPaint) - Math.round(mTipsContentPaint.descent() / 2),
                mTipsContentPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽的模式
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        //获取高的模式
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // 获取宽的尺寸
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取高的尺寸
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height = 0;

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            // 如果确切的指定了尺寸，就使用父布局指定的尺寸
            height = heightSpecSize;
        } else {
            // Default height stacks the tooltip strip, the plot, the bottom margin and the bottom
            // text height, rounded up so the text is not clipped; the plot part stays zero until
            // setData runs.
            int defHeight = (int) (mTipsRectHeight + mHistogramMaxHeight) +
                    mBottomTextTopMargin + (int) Math.ceil(getTextHeight(mBottomPaint));
            height = getPaddingTop() + defHeight + getPaddingBottom();
        }

        // Width is always taken from the spec size, whatever the mode; only the height gets a
        // default.
        width = widthSpecSize;
        setMeasuredDimension(width, height);
    }

    public static float getTextHeight(Paint paint) {
        // Descent minus the negative ascent gives the full font line height.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture coming to this view, so the ACTION_UP
        // that selects a bar is delivered.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            changeListData((int)event.getX(), (int)event.getY());
        }
        return true;
    }

    /**
     * Each hit box is the full column by the plot height, not just the bar, so a tap above a short
     * bar still selects it, and a tap outside every box unchecks all items.
     */
    private void changeListData(int x, int y) {

        if(mHistogramDataList == null || mHistogramDataList.size() == 0) {
            return;
        }

        for (int i = 0; i < mHistogramDataList.size(); i++) {

            //x轴
            float itemStartX = 0;

            if(mBottomGroupTextArray == null) {
                 itemStartX = getPaddingLeft() + mColumWidth * i + mLeftRightMargin;
            }else {
                 // Same group shift as drawing, so hit boxes line up with grouped bars.
                 itemStartX = getPaddingLeft() + mColumWidth * i + mLeftRightMargin + ((int)(i / (mHistogramDataList.size() / mBottomGroupTextArray.length)) * mGroupMargin);
            }

            float itemEndX = itemStartX + mColumWidth;
            //y轴
            float itemStartY = getPaddingTop() + mTipsRectHeight;
            float itemEndY = mHistogramMaxHeight + getPaddingTop() + mTipsRectHeight;

            HistogramData data = mHistogramDataList.get(i);
            // Left edge inclusive and right edge exclusive, so a tap on a shared border matches
            // only one column.
            if (x >= itemStartX && x < itemEndX && y >= itemStartY && y <= itemEndY) {
                data.setChecked(true);
            } else {
                data.setChecked(false);
            }
        }
        // Redraws so the tooltip and dashed line follow the new checked state.
        invalidate();
    }

    /**
     * A null argument is ignored; the item list it carries must be non-null, since its size is
     * read right away.
     */
    public void setData(HistogramViewData histogramViewData) {

        if(histogramViewData == null) {
            return;
        }

        mHistogramDataList = histogramViewData.getHistogramDatas();
        mBottomGroupTextArray = histogramViewData.getBottomTextArray();
        mRightTextArray = histogramViewData.getRightTextArray();
        maxHistogramValue = histogramViewData.getMaxHistogramValue();
        mColumCount = mHistogramDataList.size();
        mRowCount = (mRightTextArray == null ? 0 : (mRightTextArray.length -1));
        mHistogramMaxHeight = mRowHeight * mRowCount;

        mAnimProgress.clear();
        //计算柱状条的最大值
        for (int i = 0; i < mColumCount; i++) {
            // Values are truncated before the comparison, e.g. a maximum of 20 and an item of 23.7
            // raise the maximum to 23.
            float value = (int) mHistogramDataList.get(i).getHistogramValue();
            if(value > maxHistogramValue) {
                maxHistogramValue = value;
            }

            // One zero per item keeps mAnimProgress the same length as the data list, which onDraw
            // and the animation index in step.
            mAnimProgress.add(0);
        }
        //柱状图是否分组
        if(mBottomGroupTextArray != null) {
            mGroupCount = mBottomGroupTextArray.length;
        }else {
            mGroupCount = 1;
        }

        //右侧纵坐标最长的文字
        String rightMaxText = getMaxLengthText(mRightTextArray);
        mRightTextWidth = mRightTextPaint.measureText(rightMaxText);
        // The plot height feeds onMeasure, and the new bars must be drawn with or without the
        // animation.
        requestLayout();
        invalidate();

        // The animation starts after the redraw request and scales bars up from the zeros set
        // above.
        if(mShowHistogramAnim) {
            startAnimation(mHistogramAnim);
        }
    }

    /**
     * Only a strictly longer string replaces the current pick, so the first of equal-length
     * strings wins; a null array gives an empty string.
     */
    private String getMaxLengthText(String[] textArray) {

        if(textArray == null) {
            return "";
        }
        int maxLength = 0;
        String maxCountText = "";
        for (int i = 0; i < textArray.length; i++) {
            if(textArray[i].length() > maxLength) {
                maxCountText = textArray[i];
                maxLength = textArray[i].length();
            }
        }

        return maxCountText;
    }

    /**
     * Resets every height to zero and restarts the animation, which updates heights whether or not
     * mShowHistogramAnim is set, though onDraw only shows them when it is.
     */
    public void refreshHistogram() {

        if(mAnimProgress == null) {
            return;
        }

        for (int i = 0; i < mAnimProgress.size(); i++) {
            mAnimProgress.set(i, 0);
        }
        startAnimation(mHistogramAnim);
    }
    //展示动画
    private class HistogramAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if(mAnimProgress == null) {
                return;
            }

            for (int i = 0; i < mAnimProgress.size(); i++) {
                int value = (int) (interpolatedTime * mHistogramDataList.get(i).getHistogramValue());
                mAnimProgress.set(i, value);
            }
            invalidate();
        }
    }

    /**
     * Returns the big-font weekday array as soon as any item name measures at least textWidth with
     * the right label paint, and null otherwise.
     */
    private String[] checkWeeksTextWidth(int textWidth) {
        String[] weeksTextArray = null;
        for (int i = 0; i < mHistogramDataList.size(); i++) {
            if(mRightTextPaint.measureText(mHistogramDataList.get(i).getHistogramName()) >= textWidth) {
                weeksTextArray = getResources().getStringArray( R.array.week_day_big_font);
                break;
            }
        }
        return weeksTextArray;
    }

    /**
     * Unchecks every item and redraws, which removes the tooltip and the dashed line; it does
     * nothing when there is no data.
     */
    public void tipsDismiss() {
        if(mHistogramDataList == null || mHistogramDataList.size() == 0) {
            return;
        }

        for (int i = 0; i < mHistogramDataList.size(); i++) {
            mHistogramDataList.get(i).setChecked(false);
        }
        invalidate();
    }
}
