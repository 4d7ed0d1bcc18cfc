/*
 * Draws a vertical column of index entries, with drawable icons for type 1 indicators and text
 * labels for type 0, plus an optional preview bubble beside it, and turns touches on the column
 * into selections. measureBounds sizes the column during onMeasure. When the entries would exceed
 * 80% of the screen height, it folds runs of labels into dots. onDraw lays the entries into
 * equal-height slots and, while labels are folded, records which entries each slot stands for.
 * onTouchEvent turns the touch Y into a slot, uses that record to reach an entry index, then
 * updates the preview and the highlight, may vibrate, and reports label entries to the listener.
 * Slots and entry indices differ only under folding; setCurrentIndexIndicator and
 * setCurrentIndexPosition convert indices to slots for highlighting.
 */
package com.ixlalor.gamespace.widget.quickindexbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.ixlalor.gamespace.GameSpaceStyles;
import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.util.DensityUtil;
import com.ixlalor.gamespace.util.DrawableUtils;
import com.ixlalor.gamespace.util.VibratorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuickIndexBar extends View {
    private static boolean DEBUG = false;

    private static final String TAG = "QuickIndexBar";
    private static final int VIBRATOR_SCENED_ID = 1007;

    /**
     * Divisor applied to mPreviewMinHeight in initParameter to add extra top padding when the
     * preview is shown; an XML attribute can override it.
     */
    private float mPreviewHeightTopRatio = 5.0f;

    private int mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom;

    private int mTextSize, mTextColor;

    private int mPreviewMinWidth, mPreviewMinHeight;

    private int mPreviewMarginEnd;
    private int mPreviewTextColor, mPreviewTextSize, mPreviewTextMargin;

    /**
     * Color for the slot whose draw position equals mCurrentSelectPosition: the text color for
     * letters, the fill for dots and an SRC_ATOP tint for icons.
     */
    private int mSelectColor;

    /**
     * Lower bound on the measured slot height, so small glyphs still get at least this much height
     * per entry.
     */
    private int mIndicatorMiniHeight;

    private boolean mShowPreview;

    /**
     * When false, isSelectedIndicator returns false and nothing is highlighted.
     */
    private boolean mMarkCurrentIndicator = true;

    /**
     * Content size computed by measureBounds. When the height spec was exact, mHeight also serves
     * as the column height in drawing and in touch tests.
     */
    private int mWidth, mHeight;

    private Paint mIndicatorPaint;

    private Paint mPreviewPaint;

    private List<IndexIndicator> mIndicators;

    // The demo letters, shown until a caller sets its own.
    private IndexIndicator mDemoIndicator;

    /**
     * Single preview state shared by touch handling, which sets its label, Y and visibility, and
     * by drawPreviewIndicator, which reads them.
     */
    private PreviewIndicator mCurrentPreview;

    private OnIndicatorSelectListener mIndicatorSelectListener;

    private boolean mLayoutRtl;

    /**
     * Width reserved for the preview area: the larger of the minimum width and the widest label
     * plus the text margin on both sides.
     */
    private int mPreviewWidth;

    private int mPreviewTextMaxWidth;
    private int mIndexBarBgColor;

    private int mIndexBarBgWidht;
    /**
     * mIndicatorBarYStart is recomputed in every full onDraw and also read by touch handling, so
     * touches are tested against the position from the last draw.
     */
    private int mIndicatorBarWidth, mIndicatorBarXStart, mIndicatorBarYStart;

    /**
     * Vertical gap between slots, 0.7% of the screen height in pixels; for example, 2400 px gives
     * 16 after truncation.
     */
    private int mGapHeight;

    private int mPreviewTriangleLength;

    private boolean mIsVisible = true;

    /**
     * Slot being drawn. It is reset to 0 at the start of each onDraw and advanced once per icon,
     * letter or dot, so the draw helpers and isSelectedIndicator read it as the current slot.
     */
    private int mCurrentDrawPosition;

    /**
     * Entry index across all indicators, not a slot, chosen by the last touch; -1 before any
     * touch.
     */
    private int mCurrentIndicatorPosition = -1;

    /**
     * Slot to highlight, in draw positions; -1 means none. setIndicators and clearTouchedIndicator
     * reset it.
     */
    private int mCurrentSelectPosition = -1;

    /**
     * Last label passed to setCurrentIndexIndicator, used to skip repeated calls with the same
     * label; setIndicators clears it.
     */
    private String mCurrentIndicatorMark;

    /**
     * Last label that triggered vibrateIndex; a touch vibrates only when its label differs from
     * this one.
     */
    private String mIndicatorString = null;

    /**
     * Corner radius of the preview bubble, 11 dp converted to pixels.
     */
    private int mIconRadius;

    private static final float GAP_HEIGHT_RATIO = 0.007f;

    /**
     * Cap on the column height as a fraction of the screen height; above it, measureBounds folds
     * labels into dots.
     */
    private static final float MAX_HEIGHT_RATIO = 0.8f;

    private int mMaxHeight;

    /**
     * Number of entries across all indicators, icons plus labels.
     */
    private int mTotalIndicatorCount;

    /**
     * Number of slots actually drawn. It equals mTotalIndicatorCount unless labels are folded, in
     * which case it is smaller.
     */
    private int mMaxIndicatorPositionCount;

    /**
     * Labels folded into each dot; 0 means no folding, which is exactly what
     * isAllIndicatorHeightOverflow tests.
     */
    private int mEllipsisNum;
    // per draw position: first indicator index in the upper bits, number of folded indicators in the low 8 bits
    private int[] mEllipsisPositionInfo;

    /**
     * Set by setIndicators and cleared by each onDraw that draws. While it is set, a draw with
     * nothing to show requests a new layout so measureBounds runs again.
     */
    private boolean mRelayoutView;

    /**
     * Upward shift of the column, set by refreshIndicatorBarY and applied only when
     * mSupportYOffset is true.
     */
    private int mIndicatorBarYOffset;

    /**
     * Set the first time onMeasure gets an exact height spec and never cleared. From then on, the
     * column of height mHeight is centered in the taller view instead of filling it.
     */
    private boolean mSupportYOffset;

    private Vibrator mVibrate;
    /**
     * Holds the running vibration thread or null. It is read and written only under mVibrateWait,
     * so at most one vibration thread runs at a time.
     */
    private Thread mVibrateThread = null;
    private Object mVibrateWait = new Object();
    private boolean mHasXmotor = false;
    private long[] mVibratePattern;
    /**
     * Shortened-label tables per label list, filled by measureLetterBounds and read by
     * drawIndicatorLetters; each measureBounds clears it first.
     */
    private Map<List<Object>, SparseArray> mOmittedLabel;

    /**
     * Callback for selections made by touch. It is called only for label entries, with the label
     * and the value from getOriginalPosition.
     */
    public interface OnIndicatorSelectListener {
        void onIndicatorSelect(String indicator, int position);
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initParameter, which builds the paints from the text sizes
     * and colors and adds to mPaddingTop from the preview height.
     */
    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttribute(context, attrs, defStyleAttr);
        initParameter(context);

        setWillNotDraw(false);

        //just for demo
        initDemoData();
    }

    /**
     * Installs a three-letter placeholder through setIndicators. mDemoIndicator is assigned only
     * after that call, so the removal inside the call finds nothing to remove.
     */
    private void initDemoData() {
        final int[] topImgs = new int[] {1, 2, 3};
        String[] topIndicators = new String[] {"a", "b", "c"};

        AppSectionIndexer indexer = new AppSectionIndexer(topIndicators, topImgs);
        IndexIndicator topIndexIndicator = IndexIndicator.createStringIndexIndicator(0, 1, indexer);
        setIndicators(topIndexIndicator, true);
        mDemoIndicator = topIndexIndicator;
    }

    private void initParameter(Context context) {
        // mLayoutRtl is read right after it and is not updated later.
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        mLayoutRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        Resources res = context.getResources();
        // Height limits come from the full display height, not from the parent; for example, 2400
        // px gives mMaxHeight 1920.
        float screenHeight = res.getDisplayMetrics().heightPixels;
        mMaxHeight = (int) (screenHeight * MAX_HEIGHT_RATIO);
        mGapHeight = (int) (screenHeight * GAP_HEIGHT_RATIO);
        if (DEBUG) {
            Log.d(TAG, "displayHeight ==" + screenHeight + " mGapHeight==" + mGapHeight + "  mMaxHeight==" + mMaxHeight);
        }
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(mTextColor);
        mIndicatorPaint.setTextSize(mTextSize);
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);

        mPreviewPaint = new Paint();
        mPreviewPaint.setAntiAlias(true);
        mPreviewPaint.setColor(mPreviewTextColor);
        mPreviewPaint.setTextSize(mPreviewTextSize);
        mPreviewPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentPreview = new PreviewIndicator(context);

        mOmittedLabel = new HashMap<>();

        // With the preview shown, extra top padding of mPreviewMinHeight / mPreviewHeightTopRatio
        // is added, for example 100 / 5 = 20 px on top of the attribute padding.
        mPaddingTop = mShowPreview ? ((int) (mPreviewMinHeight / mPreviewHeightTopRatio)) + mPaddingTop : mPaddingTop;
        mIconRadius = DensityUtil.dpToPx(context, 11.0f);
    }

    /**
     * Reads layout attributes by styleable index, falling back to dimension and color resources.
     * The preview sizes and margins fall back to their field values, which are still zero at this
     * point, and the ratio falls back to 5.0.
     */
    private void initAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        final Resources res = context.getResources();
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, GameSpaceStyles.Styleables.OneplusQuickIndexBar, defStyleAttr, 0);

        mIndicatorMiniHeight = array.getDimensionPixelSize(6,
                res.getDimensionPixelSize(R.dimen.quick_index_bar_indicator_mini_height));

        mPaddingLeft = array.getDimensionPixelSize(2,
                res.getDimensionPixelSize(R.dimen.quick_index_bar_padding_left));
        mPaddingTop = array.getDimensionPixelSize(4,
                res.getDimensionPixelSize(R.dimen.quick_index_bar_padding_top));
        mPaddingRight = array.getDimensionPixelSize(3,
                res.getDimensionPixelSize(R.dimen.quick_index_bar_padding_right));
        mPaddingBottom = array.getDimensionPixelSize(1,
                res.getDimensionPixelSize(R.dimen.quick_index_bar_padding_bottom));

        mTextSize = array.getDimensionPixelSize(17,
                res.getDimensionPixelSize(R.dimen.quick_index_bar_text_size));
        mTextColor = array.getColor(16,
                res.getColor(R.color.quick_index_bar_text_color));
        mSelectColor = array.getColor(14,
                res.getColor(R.color.quick_index_bar_select_color));

        mPreviewMinWidth = array.getDimensionPixelSize(10, mPreviewMinWidth);
        mPreviewMinHeight = array.getDimensionPixelSize(9, mPreviewMinHeight);
        mPreviewMarginEnd = array.getDimensionPixelSize(8, mPreviewMarginEnd);
        mPreviewTextSize = array.getDimensionPixelSize(13, mPreviewTextSize);
        mPreviewTextColor = array.getColor(11,
                res.getColor(R.color.quick_index_bar_preview_text_color));
        mPreviewTextMargin = array.getDimensionPixelSize(12, mPreviewTextMargin);
        mShowPreview = array.getBoolean(15, false);
        mPreviewHeightTopRatio = array.getFloat(7, mPreviewHeightTopRatio);
        // The TypedArray is returned to the system here, so every attribute must be read before
        // this point.
        array.recycle();

        mIndexBarBgColor = context.getColor(R.color.quick_index_bar_bg_color);
        mIndexBarBgWidht = context.getResources().getDimensionPixelOffset(R.dimen.quick_index_bar_bg_width);
        mPreviewTriangleLength = context.getResources().getDimensionPixelOffset(R.dimen.preview_bg_triangle_horizontal_length);
    }

    /**
     * Keeps the upward offset at two thirds of the given height using integer math: 90 gives 60
     * and 100 gives 66. An unchanged value returns early, and the redraw is skipped while hidden.
     */
    public void refreshIndicatorBarY(int topContactsHeight) {
        int calculateOffsetValue = 2 * topContactsHeight / 3;
        if (mIndicatorBarYOffset == calculateOffsetValue) {
            return;
        }
        mIndicatorBarYOffset = calculateOffsetValue;

        if (DEBUG) {
            Log.d(TAG, "refreshIndicatorBarY mIndicatorBarYOffset==" + mIndicatorBarYOffset);
        }

        if (mIsVisible) {
            invalidate();
        }
    }

    /**
     * Computes the content size from the current indicators. Icon indicators contribute the first
     * drawable's intrinsic size; label indicators contribute the bounds of one measured character.
     * The width and height used are those of the last indicator of each type. The slot height is
     * the larger of the icon and text heights, but never less than mIndicatorMiniHeight.
     */
    private void measureBounds() {
        if (!isIndicatorExist()) {
            mWidth = 0;
            mHeight = 0;
            return;
        }

        int drawIconCount = 0;
        int drawStringCount = 0;

        int maxIconWidth = 0;
        int iconWidth = 0;
        int iconHeight = 0;
        int stringWidth = 0;
        int stringHeight = 0;

        // Cleared so that measureLetterBounds rebuilds the shortened-label tables for the current
        // lists.
        mOmittedLabel.clear();
        for (IndexIndicator indexIndicator : mIndicators) {
            int type = indexIndicator.getType();
            if (1 == type) {

                drawIconCount += indexIndicator.getDrawIndicators().size();
                Drawable drawable = (Drawable) indexIndicator.getDrawIndicators().get(0);

                iconWidth = drawable.getIntrinsicWidth();
                iconHeight = drawable.getIntrinsicHeight();

                maxIconWidth = Math.max(maxIconWidth, iconWidth);
            } else if (0 == type) {

                drawStringCount += indexIndicator.getDrawIndicators().size();
                Rect rect = measureLetterBounds(indexIndicator.getDrawIndicators());
                stringWidth = rect.width();
                stringHeight = rect.height();

            }
        }

        mTotalIndicatorCount = drawIconCount + drawStringCount;
        mMaxIndicatorPositionCount = mTotalIndicatorCount;

        // measure indicator where the indicator(icon and/or words) in.
        mIndicatorBarWidth = mPaddingLeft + Math.max(iconWidth, stringWidth) + mPaddingRight;

        // mPreviewTextMaxWidth comes from the last measureLetterBounds call, so a bar holding only
        // icons keeps the value from an earlier measure.
        mPreviewWidth = Math.max(mPreviewMinWidth, mPreviewTextMaxWidth + mPreviewTextMargin * 2);
        mWidth = mIndicatorBarWidth + ((mShowPreview) ? mPreviewWidth + mPreviewMarginEnd : 0);

        int indicatorHeight = Math.max(iconHeight, stringHeight);
        indicatorHeight = Math.max(indicatorHeight, mIndicatorMiniHeight);

        // The preview bubble needs mPreviewMinHeight, so while the preview is shown the view is
        // never shorter than that.
        mHeight = Math.max(calculateHeight(indicatorHeight), (mShowPreview ? mPreviewMinHeight : 0));

        mEllipsisNum = 0;
        if (DEBUG) {
            Log.d(TAG, "original mHeight==" + mHeight + "  mMaxHeight==" + mMaxHeight + "  indicatorHeight==" + indicatorHeight
                    + "  mGapHeight==" + mGapHeight);
        }
        // too tall: fold some letters into dots so the bar fits into mMaxHeight
        if (mHeight > mMaxHeight) {

            int canDrawHeight = mMaxHeight - mPaddingTop - mPaddingBottom;

            // n slots need n*h + (n-1)*gap pixels, so the largest n that fits is (space + gap) /
            // (h + gap). For example, mMaxHeight 1920 with 20 px top and bottom padding, h 40 and
            // gap 16 gives (1880 + 16) / 56 = 33.
            int maxCount = (canDrawHeight + mGapHeight) / (indicatorHeight + mGapHeight);
            if (DEBUG) {
                Log.d(TAG, "maxCount==" + maxCount);
            }

            mMaxIndicatorPositionCount = getReallyCanDrawCount(maxCount, drawIconCount, drawStringCount);

            if (DEBUG) {
                Log.d(TAG, "mMaxIndicatorPositionCount==" + mMaxIndicatorPositionCount);
            }

            // mMaxIndicatorPositionCount now holds the folded slot count, so calculateHeight gives
            // the folded height. The table of folded slots is dropped and rebuilt during the next
            // onDraw.
            mHeight = Math.min(calculateHeight(indicatorHeight), mMaxHeight);
            mEllipsisPositionInfo = null;

        }
    }

    /**
     * Finds how many labels each dot must cover and returns the folded slot count. Starting from
     * one, the dot size grows until the folded label count falls below the slots left after the
     * icons; the result is icons plus that count plus 2. Example: 26 labels, no icons, 20 slots.
     * With 2 labels per dot, 25 / 3 gives quotient 8 and remainder 1, so 8*2 - 1 + 1 = 16 < 20.
     * The method returns 18, matching the ten letters and eight dots drawIndicatorLetters draws.
     * If the labels already fit, the loop never runs and mEllipsisNum becomes 1.
     */
    private int getReallyCanDrawCount(int original, int drawIconCount, int drawStringCount) {
        int canDrawStringPosition = original - drawIconCount;
        if (DEBUG) {
            Log.d(TAG, "original letterMaxPos==" + canDrawStringPosition + "  reallyCount==" + drawStringCount);
        }

        int ellipsisNum = 1;
        int reallyCount = drawStringCount;
        // increase the number of letters folded per dot until the remaining positions fit
        while (reallyCount >= canDrawStringPosition) {
            ellipsisNum++;
            int diff = drawStringCount - 2;
            int diffCount = diff + 1;
            int quotient = diffCount / (ellipsisNum + 1);
            int remainder = diffCount % (ellipsisNum + 1);
            int remainderAdd = 0;
            if (remainder > 1) {
                remainderAdd = 2;
            } else if (remainder == 1) {
                remainderAdd = 1;
            }
            reallyCount = (quotient * 2 - 1) + remainderAdd;
            if (DEBUG) {
                Log.d(TAG, "while ellipsisNum==" + ellipsisNum + "  middleLength==" + diff + "  quotient==" + quotient + "  remainder==" + remainder
                        + "  reallyCount==" + reallyCount);
            }
        }

        mEllipsisNum = ellipsisNum;
        return drawIconCount + reallyCount + 2;
    }

    /**
     * For each label that regularStringIndicator changes, records the shortened form under its
     * index; for example, "Top10" at index 4 stores 4 → "10". Unchanged and empty labels get no
     * entry. The preview width is measured from the longest raw label. The bar width and height
     * come only from the first character of that label's shortened form, or from "A" when the list
     * has no non-empty label.
     */
    private Rect measureLetterBounds(ArrayList<Object> indicators) {

        SparseArray omittedLabel = new SparseArray();
        // The HashMap keys on the list, compared by content as ArrayList equality does, so the
        // lookup in drawIndicatorLetters depends on the list's contents being unchanged since
        // measuring.
        mOmittedLabel.put(indicators, omittedLabel);

        Rect rect = new Rect();
        String show = "A";
        String measureString = show;
        int maxLength = 0;
        int index = 0;
        for (Object object : indicators) {
            if (object != null && object instanceof String) {
                String label = (String) object;
                if (!TextUtils.isEmpty(label)) {

                    String regularStr = regularStringIndicator(label);
                    if (!label.equals(regularStr)) {
                        omittedLabel.put(index, regularStr);
                    }
                    final int length = label.length();
                    if (length > maxLength) {
                        show = label;
                        measureString = regularStr;
                        maxLength = length;

                    }
                }
            }
            index++;
        }

        // Every label indicator measured overwrites this, so the last label list decides the
        // preview text width.
        mPreviewTextMaxWidth = (int) mPreviewPaint.measureText(show);
        mIndicatorPaint.getTextBounds(measureString, 0, 1, rect);
        return rect;
    }

    /**
     * measureBounds runs exactly once per pass, whichever branch is taken, because it both fills
     * the fields and supplies the wrap size. An exact width or height is used as given. Any other
     * mode, AT_MOST included, takes the computed size without clamping it to the spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int stage = 0;
        if (MeasureSpec.EXACTLY == widthSpecMode) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            stage = 1;
            measureBounds();
            width = mWidth;
        }

        if (stage == 0) {
            measureBounds();
        }

        int height = 0;
        if (MeasureSpec.EXACTLY == heightSpecMode) {
            mSupportYOffset = true;
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = mHeight;
        }

        setMeasuredDimension(width, height);
        if (DEBUG) {
            Log.d(TAG, "onMeasure()-->measuredWidth==" + width + "  measuredHeight==" + height + "  mTotalIndicatorCount==" + mMaxIndicatorPositionCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (DEBUG) {
            Log.d(TAG, "onLayout (left, top) == (" + left + ", " + top + ") (right, bottom) == (" + right + ", " + bottom + ")");
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private int calculateHeight(int indicatorHeight) {
        // Example: 26 slots of 40 px with a 16 px gap and 20 px padding top and bottom give 20 +
        // 1040 + 400 + 20 = 1480.
        return mPaddingTop + mMaxIndicatorPositionCount * indicatorHeight + (mMaxIndicatorPositionCount - 1) * mGapHeight + mPaddingBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (DEBUG) {
            Log.d(TAG, "onDraw()-->mTotalIndicatorCount==" + mMaxIndicatorPositionCount + " mIsVisible == " + mIsVisible);
        }
        if (mIsVisible && isIndicatorExist() && mMaxIndicatorPositionCount > 0) {

            mRelayoutView = false;

            mCurrentDrawPosition = 0; // default 0
            // With the preview shown in a left-to-right layout, the preview takes the left part
            // and the bar starts after it. In right-to-left the bar starts at 0 and the preview
            // sits to its right.
            mIndicatorBarXStart = mShowPreview ? ((mLayoutRtl) ? 0 : mPreviewWidth + mPreviewMarginEnd) : 0;

            // With an exact height, the column of height mHeight is centered vertically and raised
            // by mIndicatorBarYOffset. For example, measured height 2000, mHeight 1480, offset 60
            // and padding 20 give 520 / 2 - 60 + 20 = 220.
            mIndicatorBarYStart = (mSupportYOffset ? (getMeasuredHeight() - mHeight) / 2 - mIndicatorBarYOffset : 0) + mPaddingTop;

            int widthPixels = mIndicatorBarWidth;
            int heightPixels = (mSupportYOffset ? mHeight : getMeasuredHeight()) - mPaddingTop - mPaddingBottom;

            // Slots divide the space between the paddings evenly using integer division, so each
            // slot height includes its share of the gaps.
            int indicatorHeight = heightPixels / mMaxIndicatorPositionCount;

            // Indicators are drawn in list order and each helper advances mCurrentDrawPosition, so
            // slot numbers follow the list order.
            for (IndexIndicator indexIndicator : mIndicators) {

                int type = indexIndicator.getType();
                if (1 == type) {

                    drawIndicatorIcons(canvas, indexIndicator, widthPixels, indicatorHeight);

                } else if (0 == type) {

                    drawIndicatorLetters(canvas, indexIndicator, widthPixels, indicatorHeight);

                }

            }

            drawPreviewIndicator(canvas, mCurrentPreview);

        } else if (mRelayoutView) {
            Log.i(TAG, "onDraw relayout view!");
            requestLayout();
        }
    }

    private void drawIndexBarBg(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int startX = mLayoutRtl ? 0 : measuredWidth - mIndexBarBgWidht;
        Paint bgPaint = new Paint();
        bgPaint.setColor(mIndexBarBgColor);
        canvas.drawRect(startX, 0f, startX + mIndexBarBgWidht, getMeasuredHeight(), bgPaint);
    }

    /**
     * Draws each drawable of an icon indicator in its own slot. Icons are never folded, and items
     * that are not drawables are skipped without advancing the slot.
     */
    private void drawIndicatorIcons(Canvas canvas, IndexIndicator indexIndicator, int widthPixels, int indicatorHeight) {

        ArrayList<Object> indicators = indexIndicator.getDrawIndicators();
        for (Object object : indicators) {
            if (object instanceof Drawable) {

                Drawable drawable = (Drawable) object;

                drawIcon(canvas, drawable, widthPixels, indicatorHeight);
                mCurrentDrawPosition++;

            }
        }
    }

    /**
     * The icon is stretched over the full bar width and over the slot height minus the gap,
     * starting at the slot top. Its color filter is set or cleared on every draw because a
     * drawable keeps its filter from one draw to the next.
     */
    private void drawIcon(Canvas canvas, Drawable drawable, int widthPixels, int indicatorHeight) {
        int indicatorCenterX = mIndicatorBarXStart;
        int indicatorCenterY = mIndicatorBarYStart + mCurrentDrawPosition * indicatorHeight;

        int iconStartX = indicatorCenterX;
        int iconStartY = indicatorCenterY;

        int iconEndX = iconStartX + widthPixels;
        int iconEndY = iconStartY + indicatorHeight - mGapHeight;

        Drawable target = drawable;

        if (isSelectedIndicator()) {
            target.setColorFilter(mSelectColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            target.clearColorFilter();
        }

        target.setBounds(iconStartX, iconStartY, iconEndX, iconEndY);
        target.draw(canvas);
    }

    /**
     * ellipsisCount marks the end of the current group: a drawn letter opens a group of itself
     * plus mEllipsisNum folded labels. Within a group, the first folded label draws a dot and
     * records the dot's start index, and the rest are skipped. With mEllipsisNum 2 the pattern is:
     * index 0 letter, 1 dot for 1–2, 3 letter, 4 dot for 4–5, and so on. Without folding, every
     * label gets a slot and nothing is recorded.
     */
    private void drawIndicatorLetters(Canvas canvas, IndexIndicator indexIndicator, int widthPixels, int indicatorHeight) {

        ArrayList<Object> indicators = indexIndicator.getDrawIndicators();
        SparseArray omittedLabel = mOmittedLabel.get(indicators);

        // encodeStart is the slot where this indicator began. Adding the label index gives the
        // stored entry index, which matches the true index when every earlier slot held exactly
        // one entry.
        int encodeStart = mCurrentDrawPosition;
        int ellipsisCount = 0;
        int count = indicators.size();
        for (int i = 0; i < count; i++) {
            if (isAllIndicatorHeightOverflow()) {

                // letters folded into one dot; the last letter is always drawn
                if (i < ellipsisCount && i != count - 1) {
                    if (i == ellipsisCount - mEllipsisNum) {
                        drawDot(canvas, widthPixels, indicatorHeight);
                        encodeEllipsisPositionInfo(encodeStart, i, mEllipsisNum);
                        mCurrentDrawPosition++;
                    }
                    continue;
                }

                ellipsisCount = ellipsisCount + mEllipsisNum + 1;
            }

            // Each letter indicator keeps its own shortened labels, keyed by index within it; an
            // indicator not measured yet draws its labels as they are.
            String indicatorOmittedLabel = omittedLabel == null ? null : (String) omittedLabel.get(i);
            String show = TextUtils.isEmpty(indicatorOmittedLabel) ? (String) indicators.get(i) : indicatorOmittedLabel;

            drawLetter(canvas, show, widthPixels, indicatorHeight);
            // Letters are recorded with a count of 0, so a touch on them maps straight to the
            // stored index.
            encodeEllipsisPositionInfo(encodeStart, i, 0);
            mCurrentDrawPosition++;
        }
    }

    /**
     * While folding, stores entry index << 8 | count in the table cell for mCurrentDrawPosition;
     * for example, entry 4 covering 2 labels gives 4 * 256 + 2 = 1026. The count must therefore
     * stay below 256. The table is sized to the slot count on first use after each measure, and
     * the slot index is clamped into range.
     */
    private void encodeEllipsisPositionInfo(int encodeStart, int substract, int ellipsisNum) {
        if (!isAllIndicatorHeightOverflow()) {
            return;
        }
        if (mEllipsisPositionInfo == null) {
            mEllipsisPositionInfo = new int[mMaxIndicatorPositionCount];
        }

        // Addition binds tighter than the shift, so the whole sum is shifted.
        int positionValue = (encodeStart + substract << 8) | ellipsisNum;
        if (DEBUG) {
            Log.d(TAG, "mEllipsisPositionInfo.length==" + mEllipsisPositionInfo.length + "  mMaxIndicatorPositionCount==" + mMaxIndicatorPositionCount
                    + "  mCurrentDrawPosition==" + mCurrentDrawPosition);
        }
        if (mCurrentDrawPosition < 0) {
            mCurrentDrawPosition = 0;
        } else if (mCurrentDrawPosition >= mMaxIndicatorPositionCount) {
            mCurrentDrawPosition = mMaxIndicatorPositionCount - 1;
        }

        mEllipsisPositionInfo[mCurrentDrawPosition] = positionValue;

    }

    /**
     * The baseline sits at the slot's vertical center: the top is the slot start plus the gap, and
     * the center adds half the remaining height. The paint's center alignment handles horizontal
     * centering only.
     */
    private void drawLetter(Canvas canvas, String letter, int widthPixels, int indicatorHeight) {
        float indicatorCenterX = mIndicatorBarXStart + widthPixels / 2f;
        int indicatorTop = mIndicatorBarYStart + mCurrentDrawPosition * indicatorHeight + mGapHeight;
        float indicatorCenterY = indicatorTop + (indicatorHeight - mGapHeight) / 2f;

        if (isSelectedIndicator()) {
            mIndicatorPaint.setColor(mSelectColor);
        } else {
            mIndicatorPaint.setColor(mTextColor);
        }
        canvas.drawText(letter, indicatorCenterX, indicatorCenterY, mIndicatorPaint);

    }

    private void drawDot(Canvas canvas, int widthPixels, int indicatorHeight) {
        float indicatorCenterX = mIndicatorBarXStart + widthPixels / 2f;
        // Dots follow the same color rule as letters, use a fixed radius of 8 pixels and are
        // centered in the slot height minus the gap.
        float indicatorCenterY = mIndicatorBarYStart + mCurrentDrawPosition * indicatorHeight + (indicatorHeight - mGapHeight) / 2f;

        int vals = isSelectedIndicator() ? mSelectColor : mTextColor;
        mIndicatorPaint.setColor(vals);

        float radius = 8f;
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, radius, mIndicatorPaint);
    }

    /**
     * Compares slots, not entry indices. A dot is therefore highlighted whenever
     * mCurrentSelectPosition holds its slot, whichever of its labels was selected.
     */
    private boolean isSelectedIndicator() {
        if (!mMarkCurrentIndicator) {
            return false;
        }

        if (DEBUG) {
            Log.d(TAG, "isSelectedIndicator mCurrentSelectPosition==" + mCurrentSelectPosition + "  mCurrentDrawPosition==" + mCurrentDrawPosition);
        }
        return mCurrentSelectPosition == mCurrentDrawPosition;
    }

    private boolean isAllIndicatorHeightOverflow() {
        return mEllipsisNum > 0;
    }

    /**
     * Sizes the bubble to the label, at least mPreviewMinWidth, keeps it mPreviewMinHeight tall
     * and centers it on the last touch Y. Near the top it is pinned: a touch at 30 with height 100
     * gives top 0 and bottom 100. In left-to-right layouts the bubble's right edge lines up with
     * the end of the preview area, so wider labels grow leftwards. In right-to-left layouts it
     * starts after the bar and the margin.
     */
    private void drawPreviewIndicator(Canvas canvas, PreviewIndicator preview) {

        if (!mShowPreview || preview == null || !preview.isDisplay()) {
            return;
        }

        String text = (String) preview.getLabel();
        Rect rect = new Rect();
        mPreviewPaint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        int predictWidth = textWidth + 2 * mPreviewTextMargin;
        int viewWidth = Math.max(mPreviewMinWidth, predictWidth);

        int centerY = preview.getY();

        int startX = mLayoutRtl ? mIndicatorBarWidth + mPreviewMarginEnd : mPreviewWidth - viewWidth;

        int startY = Math.max(centerY - mPreviewMinHeight / 2, 0);
        int endX = startX + viewWidth;
        int endY = Math.max(centerY + mPreviewMinHeight / 2, mPreviewMinHeight);

        // The text is centered on mPreviewMinWidth rather than on the bubble width, and the
        // baseline is lowered by half the text height to center the text vertically.
        float txtCenterX = startX + mPreviewMinWidth / 2;
        float txtCenterY = startY + mPreviewMinHeight / 2 + textHeight / 2;

        Drawable bgDrawable = preview.getBg();
        bgDrawable.setBounds(startX, startY, endX, endY);

        // The background drawable is turned into a bitmap and painted through a BitmapShader, so
        // the bubble takes the rounded-rect outline with radius mIconRadius.
        Bitmap bgBitmap = DrawableUtils.drawableToBitmap(bgDrawable);
        RectF roundRect = new RectF(startX, startY, endX, endY);
        Paint targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setShader(new BitmapShader(bgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(roundRect, mIconRadius, mIconRadius, targetPaint);

        canvas.drawText((String) preview.getLabel(), txtCenterX, txtCenterY, mPreviewPaint);
    }

    /**
     * While the bar is shown, a valid down or move shows the preview and selects. An invalid move
     * falls through to the base View without hiding the preview. Up and every other action hide
     * the preview, and the redraw posted 150 ms later removes it from the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!mIsVisible) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();
        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            if (isTouchDownValid(eventX, eventY)) {
                mCurrentPreview.setDisplay(true);
                notifyIndicatorTouched(eventY);
                return true;
            }

            break;
        }

        case MotionEvent.ACTION_MOVE:
            if (isTouchMoveValid(eventX, eventY)) {
                mCurrentPreview.setDisplay(true);
                notifyIndicatorTouched(eventY);
                return true;
            }
            break;

        case MotionEvent.ACTION_UP:
        default:
            mCurrentPreview.setDisplay(false);
            if (mShowPreview) {
                postInvalidateDelayed(150);
            }
        }

        return super.onTouchEvent(event);
    }

    private boolean isTouchDownValid(float eventX, float eventY) {
        // a touch down inside the preview area does not count
        boolean validX = !mShowPreview || (mLayoutRtl ? eventX < mIndicatorBarWidth : eventX > mPreviewWidth + mPreviewMarginEnd);

        // Example: with mIndicatorBarYStart 20, padding of 20 top and bottom and mHeight 1480,
        // touches strictly between 0 and 1460 count.
        boolean validY = eventY > (mIndicatorBarYStart - mPaddingTop) && eventY < (mIndicatorBarYStart + mHeight - mPaddingTop - mPaddingBottom);

        return validX && validY;
    }

    /**
     * Moves skip the X test, so a drag that wanders over the preview area keeps selecting.
     */
    private boolean isTouchMoveValid(float eventX, float eventY) {
        return eventY > (mIndicatorBarYStart - mPaddingTop) && eventY < (mIndicatorBarYStart + mHeight - mPaddingTop - mPaddingBottom);
    }

    /**
     * The slot is the touch distance from mIndicatorBarYStart divided by the slot height. Java
     * division truncates toward zero, so a touch just above the first slot still gives 0. Without
     * folding, the slot is also the entry index. With folding, the table cell for the slot and the
     * touch offset inside it choose the entry. Example: slot height 50 and a touch 180 px below
     * the start give slot 3 and offset 30.
     */
    private void notifyIndicatorTouched(float eventY) {
        int heightPixels = (mSupportYOffset ? mHeight : getMeasuredHeight()) - mPaddingTop - mPaddingBottom;
        int indicatorHeight = heightPixels / mMaxIndicatorPositionCount;

        int touchedPosition = regularPosition((int) (eventY - mIndicatorBarYStart) / indicatorHeight, 0, mTotalIndicatorCount);

        int indicatorPosition = touchedPosition;

        if (isAllIndicatorHeightOverflow() && mEllipsisPositionInfo != null) {

            touchedPosition = regularPosition(touchedPosition, 0, mMaxIndicatorPositionCount);

            // offset of the touch inside the touched position
            int offset = Math.round((eventY - mIndicatorBarYStart) % indicatorHeight);

            indicatorPosition = getIndicatorPosForTouchedPos(touchedPosition, offset, indicatorHeight);

        }

        indicatorPosition = regularPosition(indicatorPosition, 0, mTotalIndicatorCount);

        mCurrentPreview.setY((int) eventY);
        // Nothing is reported while the touch stays on the same slot and entry; in that case only
        // the preview Y moves.
        if (touchedPosition != mCurrentSelectPosition || indicatorPosition != mCurrentIndicatorPosition) {
            mCurrentIndicatorPosition = indicatorPosition;
            mCurrentSelectPosition = touchedPosition;
            IndicatorInfo info = getIndicatorInfoForPosition(indicatorPosition);
            String indicator = null;
            if (info != null) {
                indicator = info.indicator;
            }
            mCurrentPreview.setLabel(indicator);
            if ((indicator != null) && !indicator.equals(mIndicatorString)) {
                mIndicatorString = indicator;
                vibrateIndex();
            }

            if (mIndicatorSelectListener != null) {
                int innerPos = (info != null) ? info.originalPos : -1;
                if (DEBUG) {
                    Log.d(TAG, "notifyIndicatorTouched()--> indicatorPos==" + indicatorPosition + "  indicator==" + indicator + " originalPos == " + innerPos);
                }

                // Icon entries carry originalPos -1, so the listener is called only for label
                // entries.
                if (innerPos >= 0) {
                    mIndicatorSelectListener.onIndicatorSelect(indicator, innerPos);
                }
            }
        }

        // Without the preview, this method requests no redraw, even when the highlighted slot
        // changed.
        if (mShowPreview && mCurrentPreview.getLabel() != null) {
            invalidate();
        }
    }

    /**
     * Runs the vibration on a new thread. While one is still running, further requests are dropped
     * rather than queued, and the thread clears mVibrateThread under the same lock when it
     * finishes.
     */
    private void vibrateIndex() {
        if (mHasXmotor && VibratorUtils.isVibrateEnabled(getContext())) {
            synchronized (mVibrateWait) {
                if (mVibrateThread == null) {
                    mVibrateThread = new Thread() {
                        @Override
                        public void run() {
                            mVibratePattern = VibratorUtils.getVibratePattern(getContext(), mVibrate, VIBRATOR_SCENED_ID);
                            VibratorUtils.vibrate(mVibratePattern, mVibrate);
                            synchronized (mVibrateWait) {
                                mVibrateThread = null;
                            }
                        }
                    };
                    mVibrateThread.start();
                }
            }
        }
    }

    /**
     * Unpacks the table cell for the slot. For a dot, the slot height is split into equal bands,
     * one per folded label. Example: a 50 px slot covering 2 labels gives bands of 25, so offset
     * 30 picks the start index plus 1.
     */
    private int getIndicatorPosForTouchedPos(int touchedPosition, int offset, int indicatorHeight) {
        int touchedPositionInfo = mEllipsisPositionInfo[touchedPosition];
        int encodeStart = touchedPositionInfo >> 8;
        int ellipsisNum = touchedPositionInfo & 0x00ff;

        int indicatorPosition = encodeStart;

        // a dot stands for several indicators: pick one by the offset inside the dot
        if (ellipsisNum > 0) {
            indicatorPosition += offset / (indicatorHeight / ellipsisNum);
        }
        return indicatorPosition;
    }

    /**
     * Clamps into the range min to max - 1; when max is 0, the result is -1.
     */
    private int regularPosition(int touchedPosition, int min, int max) {
        if (touchedPosition < min) {
            touchedPosition = min;
        }
        if (touchedPosition >= max) {
            touchedPosition = max - 1;
        }
        return touchedPosition;
    }

    /**
     * Maps an entry index to its slot using the fold pattern of drawIndicatorLetters. With 2
     * labels per dot, index 3 gives (4 / 3) * 2 - 1 + 1 = 2, and index 4 gives 1 * 2 - 1 + 2 = 3.
     * Index 5 also gives 3, since the dot covers 4 and 5. Negative indices map to 0, and without
     * folding the index is the slot.
     */
    private int getDrawPosForIndicatorPos(int indicatorPos) {
        if (indicatorPos < 0) {
            return 0;
        }
        if (mEllipsisNum <= 0) {
            return indicatorPos;
        }

        int tempInd = indicatorPos + 1;
        int diff = tempInd / (mEllipsisNum + 1);
        int re = tempInd % (mEllipsisNum + 1);
        return diff * 2 - 1 + ((re > 1) ? 2 : ((re == 1) ? 1 : 0));
    }

    /**
     * Walks the indicators in list order, adding each one's entry count until one contains the
     * label. Icons are matched against getDrawableMark and labels against their raw text. An empty
     * label, an empty list or no match all give 0.
     */
    private int getPositionForIndicator(String indicator) {

        if (TextUtils.isEmpty(indicator) || !isIndicatorExist()) {
            return 0;
        }

        int position = 0;

        for (IndexIndicator indexIndicator : mIndicators) {
            int type = indexIndicator.getType();
            int result = -1;
            if (1 == type) {

                result = findPosition(indicator, indexIndicator.getDrawableMark());

            } else if (0 == type) {
                result = findPosition(indicator, indexIndicator.getDrawIndicators());
            }
            if (result < 0) {
                position += indexIndicator.getDrawIndicators().size();
            } else {
                return position + result;
            }
        }
        return 0;
    }

    /**
     * Linear search by equals, returning -1 when the label is absent.
     */
    private int findPosition(String indicator, Object[] indicators) {
        int position = 0;
        for (Object candidate : indicators) {
            if (indicator.equals(candidate)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Same search over a list. The label is the receiver of equals, so null entries never match.
     */
    private int findPosition(String indicator, ArrayList<Object> indicators) {
        int position = 0;
        for (Object candidate : indicators) {
            if (indicator.equals(candidate)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Only a change triggers a redraw. While hidden, onDraw draws nothing and touches go to the
     * base View.
     */
    public void setIndicatorVisibility(boolean visible) {
        if (DEBUG) {
            Log.d(TAG, "setIndicatorVisibility mIsVisible==" + mIsVisible + " visible==" + visible);
        }
        if (visible != mIsVisible) {
            mIsVisible = visible;
            invalidate();
        }
    }

    public void setOnIndicatorSelectListener(OnIndicatorSelectListener listener) {
        mIndicatorSelectListener = listener;
    }

    /**
     * A null or empty indicator changes nothing except an optional redraw. With invalidate false,
     * the list still changes but no layout is requested, so slot counts stay as last measured
     * until the next layout.
     */
    public void setIndicators(IndexIndicator indexIndicator, boolean invalidate) {
        if (indexIndicator == null || indexIndicator.getDrawIndicators() == null || indexIndicator.getDrawIndicators().size() <= 0) {
            if (invalidate) {
                invalidate();
            }
            return;
        }

        if (mIndicators == null) {
            mIndicators = new ArrayList<IndexIndicator>();
        }

        // The demo letters give way to the caller's first indicator. Otherwise an order at or above
        // the list size appends, and an order of zero or below prepends. Indicators are inserted,
        // never replaced, so repeated calls add duplicates.
        mIndicators.remove(mDemoIndicator);
        int order = indexIndicator.getOrder();
        if (order >= mIndicators.size()) {
            mIndicators.add(indexIndicator);
        } else if (order <= 0) {
            mIndicators.add(0, indexIndicator);
        } else {
            mIndicators.add(order, indexIndicator);
        }

        // Lets onDraw request a layout if it finds nothing to draw.
        mRelayoutView = true;

        // The selection is reset because slot numbers from the old list may not match the new one.
        mCurrentSelectPosition = -1;
        mCurrentIndicatorMark = null;

        if (invalidate) {
            requestLayout();
        }

        if (DEBUG) {
            Log.d(TAG, "setIndicators()-->indicator==" + indexIndicator.toString() + "  invalidate==" + invalidate + " mIndicators.size()==" + mIndicators.size());
        }
    }

    /**
     * Turns the label into an entry index and then into a slot; an unknown label selects slot 0. A
     * repeat of the last label is ignored until setIndicators clears it.
     */
    public void setCurrentIndexIndicator(String indicator) {
        if (mCurrentIndicatorMark != null && mCurrentIndicatorMark.equals(indicator)) {
            return;
        }

        mCurrentIndicatorMark = indicator;

        int position = getDrawPosForIndicatorPos(getPositionForIndicator(indicator));
        mCurrentSelectPosition = position;
        invalidate();

        if (DEBUG) {
            Log.d(TAG, "setCurrentIndex()-->indicatorName==" + indicator);
        }
    }

    /**
     * Same conversion, starting from an entry index. The new slot is kept even while hidden; only
     * the redraw is skipped.
     */
    public void setCurrentIndexPosition(int position) {
        int curSelect = getDrawPosForIndicatorPos(position);
        if (curSelect == mCurrentSelectPosition) {
            return;
        }

        mCurrentSelectPosition = curSelect;
        if (mIsVisible) {
            invalidate();
        }
        if (DEBUG) {
            Log.d(TAG, "setCurrentTopIndexPosition()-->  position==" + position + "  mCurrentSelectPosition==" + mCurrentSelectPosition);
        }
    }

    /**
     * Empties the list without a layout request, so the measured size stays until the next layout
     * while onDraw draws nothing.
     */
    public void clearIndicators(boolean clearImmediately) {
        if (mIndicators != null) {
            mIndicators.clear();

            if (clearImmediately) {
                invalidate();
            }
        }
    }

    /**
     * Returns the live list, so changes made through it skip the relayout and selection reset done
     * by setIndicators.
     */
    public List<IndexIndicator> getIndicators() {
        return mIndicators;
    }

    /**
     * Does nothing while hidden, leaving any highlight in place.
     */
    public void clearTouchedIndicator() {
        if (!mIsVisible) {
            return;
        }
        if (-1 != mCurrentSelectPosition) {
            mCurrentSelectPosition = -1;
            invalidate();
        }
    }

    private boolean isIndicatorExist() {
        return mIndicators != null && mIndicators.size() > 0;
    }

    public boolean isHasXmotor() {
        return mHasXmotor;
    }

    /**
     * The system Vibrator is fetched only when enabling. Disabling keeps the old reference, but
     * vibrateIndex checks mHasXmotor first.
     */
    public void setHasXmotor(boolean hasXmotor) {
        mHasXmotor = hasXmotor;
        if (mHasXmotor) {
            mVibrate = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Returns a single space for an empty label and the first run of digits for a label that
     * contains any; for example, "Top10" gives "10" and "A1B22" gives "1". Any other label is
     * returned unchanged.
     */
    private String regularStringIndicator(String indicator) {

        if (TextUtils.isEmpty(indicator)) {
            return " ";
        }

        Pattern pattern = Pattern.compile("\\d{1,}");
        Matcher matcher = pattern.matcher(indicator);

        // a label containing digits is shown by its first run of digits
        if (matcher.find()) {
            return matcher.group();
        }

        return indicator;

    }

    /**
     * An entry's label plus the value from getOriginalPosition; originalPos stays -1 for icon
     * entries.
     */
    private class IndicatorInfo {
        public String indicator;
        public int originalPos;

        public IndicatorInfo(String indicator, int originalPos) {
            this.indicator = indicator;
            this.originalPos = originalPos;
        }
    }

    /**
     * Finds the indicator whose cumulative range contains the position and returns its entry
     * there; a position past the end gives null. Example: an icon indicator of 3 followed by a
     * label list maps position 5 to label index 2.
     */
    private IndicatorInfo getIndicatorInfoForPosition(int positioin) {

        if (!isIndicatorExist()) {
            return null;
        }

        IndicatorInfo info = null;

        int count = 0;
        for (IndexIndicator indexIndicator : mIndicators) {
            String indicator = null;
            int originalPos = -1;

            int indicatorCount = indexIndicator.getDrawIndicators().size();
            int temp = count + indicatorCount;
            if (temp <= positioin) {
                count = temp;
                continue;
            }

            int type = indexIndicator.getType();
            if (1 == type) {

                indicator = indexIndicator.getDrawableMark()[positioin - count];
                info = new IndicatorInfo(indicator, originalPos);
                break;

            } else if (0 == type) {

                indicator = (String) indexIndicator.getDrawIndicators().get(positioin - count);

                originalPos = indexIndicator.getOriginalPosition(positioin - count);
                info = new IndicatorInfo(indicator, originalPos);
                break;
            }
            count = temp;
        }
        return info;
    }

    /**
     * Holds the bubble state between touch events and draws. The background drawable is chosen
     * once, from the layout direction that initParameter reads just before constructing this
     * object.
     */
    private class PreviewIndicator {
        private boolean display;
        private Object label;
        private int y;
        private Drawable bg;

        public PreviewIndicator(Context context) {
            bg = context.getDrawable(mLayoutRtl ? R.drawable.oneplus_fastscroll_label_left_material : R.drawable.oneplus_fastscroll_label_right_material);
        }

        public Drawable getBg() {
            return bg;
        }

        public Object getLabel() {
            return label;
        }

        public int getY() {
            return y;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
