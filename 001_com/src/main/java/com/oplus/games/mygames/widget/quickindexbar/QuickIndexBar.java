/*
 * Draws a vertical fast-scroll index: a column of icon and letter slots built from the
 * IndexIndicator groups in indicators, with an optional preview bubble beside it, and turns
 * touches on the column into selection callbacks. onMeasure runs calculateSize, which sizes the
 * slots and, when the column would be taller than 80% of the display, collapses letter runs so
 * that some slots become dots standing for several letters. onDraw lays the slots out from startY,
 * counting with currentDrawPosition and filling ellipsisPositionInfo. updateSelection later reads
 * startY and that table to map a touch y back to an entry. currentSelectPosition is a slot index
 * shared by touch handling, the public setters and the drawing highlight.
 */
package com.oplus.games.mygames.widget.quickindexbar;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.ixlalor.gamespace.util.DrawableUtils;
import com.nearme.widget.util.UIUtil;
import com.oplus.games.mygames.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuickIndexBar extends View {

    private static final String TAG = "QuickIndexBar";

    /**
     * Not final, so debug logging can be switched on at run time; every Log.d here is gated on it.
     */
    private static boolean DEBUG = false;

    /**
     * maxHeight is this fraction of the display height in pixels, e.g. 2000 px gives 1600; content
     * taller than that is collapsed with dots.
     */
    private static final float MAX_HEIGHT_RATIO = 0.8f;

    /**
     * gapHeight is this fraction of the display height, truncated: a 2000 px display gives a 14 px
     * gap between slots.
     */
    private static final float GAP_HEIGHT_RATIO = 0.007f;

    /**
     * Width wanted by calculateSize: the bar width plus the preview area when showPreview;
     * onMeasure uses it unless the width spec is EXACTLY.
     */
    private int measuredWidth;

    /**
     * Height wanted by calculateSize; drawing and touch hit-tests also use it once fixedHeight is
     * set.
     */
    private int contentHeight;

    /**
     * 需要绘制的指示器总个数（包括了省略号）
     */
    private int maxIndicatorPositionCount;

    /**
     * Number of entries over all groups before any collapse; touched entry indexes are clamped to
     * it.
     */
    private int totalIndicatorCount;

    /**
     * Width reserved for the preview bubble: at least previewMinWidth, or the longest label's
     * width plus previewTextMargin on each side.
     */
    private int previewAreaWidth;

    private int maxHeight;

    /**
     * 指示器右侧起始绘制位置
     */
    private int indicatorRight;

    /**
     * 指示器左侧起始绘制位置
     */
    private int indicatorLeft;

    /**
     * Width of the longest letter label measured with the preview paint; feeds previewAreaWidth.
     */
    private int maxLetterTextWidth;

    /**
     * Width of the strip that drawBackground fills with backgroundColor, placed at the right edge,
     * or at the left edge in RTL.
     */
    private int backgroundWidth;

    private int backgroundColor;

    /**
     * When the preview is on, initPaints grows paddingTop by previewMinHeight /
     * previewTopPaddingRatio, and every slot position is offset by it.
     */
    private int paddingTop;

    private int paddingBottom;

    private int paddingLeft;

    private int paddingRight;

    /**
     * 指示器垂直方向Y偏移量
     */
    private int indicatorBarYOffset;

    /**
     * 指示器省略号总个数
     */
    private int ellipsisCount;

    /**
     * 每个绘制位置对应的起始索引（高位）与省略个数（低8位）
     */
    private int[] ellipsisPositionInfo;

    /**
     * Groups are drawn top to bottom in list order; setIndicators inserts by order and drops the
     * default group on the first real insert.
     */
    private List<IndexIndicator> indicators;
    // The letters shown until a caller sets its own.
    private IndexIndicator defaultIndicator;

    /**
     * Notified only for letter entries that have a non-negative original position.
     */
    private IndicatorSelectListener indicatorSelectListener;

    private int textColor;

    private int selectColor;

    private int textSize;

    /**
     * Corner radius of the preview bubble: 11 dp converted to pixels in initPaints.
     */
    private int previewRadius;

    /**
     * 该View是否有预览功能
     */
    private boolean showPreview;

    /**
     * Set once in initPaints from the locale direction; it decides which side the bar and the
     * preview take, and which bubble drawable PreviewState loads.
     */
    private boolean isRtl;

    /**
     * 是否绘制选中状态
     */
    private boolean selectEnabled = true;

    /**
     * 最小高度
     */
    private int miniHeight;

    /**
     * 各个字符之间的间隔
     */
    private int gapHeight;

    /**
     * 高度是否由MeasureSpec精确指定
     */
    private boolean fixedHeight;

    /**
     * 绘制起点坐标
     */
    private int startY;

    /**
     * Independent of View visibility: when false, onDraw draws nothing and touches go straight to
     * View.onTouchEvent.
     */
    private boolean visible = true;

    /**
     * Set by setIndicators. If onDraw then finds nothing to draw, it requests layout so
     * calculateSize runs again; a successful draw clears the flag.
     */
    private boolean needRelayout;

    /**
     * 当前touch的position
     */
    private int currentSelectPosition = -1;

    /**
     * 当前Draw的position，用来和currentSelectPosition对比
     */
    private int currentDrawPosition;

    /**
     * Label of the last haptic tick; the tick fires only when the touched label differs from it,
     * and the value is kept across gestures.
     */
    private String lastPreviewLabel = null;

    /**
     * 当前设置的坐标名称(作用：避免与当前坐标重复)
     */
    private String currentIndicatorName;

    /**
     * Shared by letters and dots; its color is set before each letter or dot is drawn, so a
     * highlight does not carry over to the next slot.
     */
    private Paint textPaint;

    /**
     * Paints the bubble label and measures label widths in measureLetterBounds.
     */
    private Paint previewTextPaint;

    /**
     * 预览框最小高度
     */
    private int previewMinHeight;

    /**
     * 预览框最小宽度
     */
    private int previewMinWidth;

    private int previewTextSize;

    private int previewTextColor;

    private int previewTextMargin;

    private int previewMarginEnd;

    /**
     * Single preview state, written by touch handling and read by drawPreview.
     */
    private PreviewState previewState;

    /**
     * Maps an index within a letter group to the digit run that replaces its label on screen;
     * measureLetterBounds clears it on every call.
     */
    private SparseArray replacedLabels;

    /**
     * Divisor for the extra top padding: with previewMinHeight 100 and ratio 5, paddingTop grows
     * by 20.
     */
    private float previewTopPaddingRatio = 5f;

    private int triangleLength;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Order matters: initPaints reads textColor, textSize, showPreview and the preview sizes
        // that initAttributes loads, and it creates PreviewState only after isRtl is known.
        super(context, attrs, defStyleAttr);
        //设置属性
        initAttributes(context, attrs, defStyleAttr);
        // 初始化
        initPaints(context);
        setWillNotDraw(false);
        // Installs the default a/b/c group so the bar has content before a caller sets indicators.
        initDefaultIndicators();
        // 开启触觉反馈
        setHapticFeedbackEnabled(true);
    }

    /**
     * 返回在滑动的位置是否有效
     */
    private boolean isYInsideBar(float x, float y) {
        // x is ignored, so a drag stays active when the finger drifts sideways; the band starts at
        // the bar's top edge (startY minus paddingTop) and ends paddingBottom short of
        // contentHeight below it.
        return y > startY - paddingTop && y < startY + contentHeight - paddingTop - paddingBottom;
    }

    private void calculateSize() {
        // With no groups the bar measures 0 x 0, and the slot counts from the last measure are
        // left as they were.
        if (!hasIndicators()) {
            measuredWidth = 0;
            contentHeight = 0;
            return;
        }

        int iconPositionCount = 0;
        int letterPositionCount = 0;

        int iconWidth = 0, iconHeight = 0, letterWidth = 0, letterHeight = 0, measuredIconWidth = 0;

        Drawable iconDrawable = null;

        // One pass over the groups: type 1 groups are icons sized from their first drawable, type
        // 0 groups are letters sized from the first character of their longest label. Each pass
        // overwrites the sizes, so the last group of each type decides them.
        for (IndexIndicator indicator : indicators) {
            int type = indicator.getType();
            // 1: 图标坐标, 0: 字符坐标
            if (1 == type) {
                iconPositionCount += indicator.getIndicators().size();
                iconDrawable = (Drawable) indicator.getIndicators().get(0);
                iconWidth = iconDrawable.getIntrinsicWidth();
                iconHeight = iconDrawable.getIntrinsicHeight();
                measuredIconWidth = Math.max(measuredIconWidth, iconWidth);
            } else if (0 == type) {
                letterPositionCount += indicator.getIndicators().size();
                Rect bounds = measureLetterBounds(indicator.getIndicators());
                letterWidth = bounds.width();
                letterHeight = bounds.height();
            }
        }

        // 所有定位坐标
        maxIndicatorPositionCount = totalIndicatorCount = iconPositionCount + letterPositionCount;
        // The bar width is the larger of icon and letter width plus both side paddings; the
        // preview area, when shown, is added to it.
        indicatorRight = paddingLeft + Math.max(iconWidth, letterWidth) + paddingRight;
        previewAreaWidth = Math.max(previewMinWidth, (maxLetterTextWidth + previewTextMargin * 2));
        measuredWidth = indicatorRight + (showPreview ? previewAreaWidth + previewMarginEnd : 0);
        // 最长边为指示器高度
        int indicatorHeight = Math.max(Math.max(iconHeight, letterHeight), miniHeight);
        int height = calculateBarBottom(indicatorHeight);
        // With the preview on, the bar is never shorter than the bubble's minimum height.
        contentHeight = Math.max(height, (showPreview ? previewMinHeight : 0));
        // 初始化省略号个数
        ellipsisCount = 0;
        if (DEBUG) {
            Log.d(TAG, "original mHeight==" + contentHeight + "  mMaxHeight==" + maxHeight + "  indicatorHeight==" + indicatorHeight + "  mGapHeight==" + gapHeight);
        }
        // 计算总高度，超过最大高度时，应该显示省略号
        if (contentHeight > maxHeight) {
            int maxCount = (maxHeight - paddingTop - paddingBottom + gapHeight) / (indicatorHeight + gapHeight);
            if (DEBUG) {
                Log.d(TAG, "maxCount==" + maxCount);
            }
            maxIndicatorPositionCount = computeEllipsisCount(maxCount, iconPositionCount, letterPositionCount);
            if (DEBUG) {
                Log.d(TAG, "mMaxIndicatorPositionCount==" + maxIndicatorPositionCount);
            }
            contentHeight = Math.min(calculateBarBottom(indicatorHeight), maxHeight);
            // Dropped so that onDraw rebuilds the slot-to-entry table for the new slot count.
            ellipsisPositionInfo = null;
        }
    }

    private int calculateBarBottom(int indicatorHeight) {
        // Both paddings, plus maxIndicatorPositionCount slots, plus one gap between each pair of
        // slots, e.g. 10 + 21*40 + 20*14 + 10 = 1140.
        return paddingTop + indicatorHeight * maxIndicatorPositionCount + (maxIndicatorPositionCount - 1) * gapHeight + paddingBottom;
    }

    /**
     * Matches the name against an icon group's names from getDrawableMark and returns the index
     * within the group, or -1.
     */
    private int indexOfIcon(String indicatorName, Object[] objects) {
        int index = 0;
        for (Object o : objects) {
            if (indicatorName.equals(o)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    private int indexOfLetter(String indicatorName, ArrayList<Object> objects) {
        int index = 0;
        for (Object o : objects) {
            if (indicatorName.equals(o)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Scans a letter group for its longest non-empty string label (the first one when lengths tie)
     * and records in replacedLabels each label that extractIndicatorText changes. The longest raw
     * label sets maxLetterTextWidth through the preview paint. The returned bounds cover only the
     * first character of its extracted form, measured with the bar paint. With no usable strings,
     * both fall back to "A". Example: for labels A, B and 10+, index 2 maps to 10, and the bounds
     * are those of 1.
     */
    private Rect measureLetterBounds(ArrayList<Object> objects) {
        replacedLabels.clear();
        Rect bounds = new Rect();
        int index = 0;
        int length = 0;
        String maxText = "A";
        String extractedMaxText = "A";
        for (Object object : objects) {
            if (object != null && object instanceof String) {
                String text = (String) object;
                if (!TextUtils.isEmpty(text)) {
                    final String extractText = extractIndicatorText(text);
                    if (!text.equals(extractText)) {
                        replacedLabels.put(index, extractText);
                    }
                    int len = text.length();
                    if (len > length) {
                        length = len;
                        maxText = text;
                        extractedMaxText = extractText;
                    }
                }
            }
            ++index;
        }
        maxLetterTextWidth = (int) previewTextPaint.measureText(maxText);
        textPaint.getTextBounds(extractedMaxText, 0, 1, bounds);
        return bounds;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources resources = context.getResources();
        // Attributes fall back to resource dimens and colors; the preview sizes fall back to the
        // fields' current values, which are 0 at this point, and showPreview defaults to false.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResources.StyleableRes.OPQuickIndexBar, defStyleAttr, 0);

        miniHeight = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_miniHeight,
                resources.getDimensionPixelSize(AppResources.DimenRes.quick_index_bar_indicator_mini_height));

        paddingLeft = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_indexBarPaddingLeft,
                resources.getDimensionPixelSize(AppResources.DimenRes.quick_index_bar_padding_left));
        paddingTop = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_indexBarPaddingTop,
                resources.getDimensionPixelSize(AppResources.DimenRes.quick_index_bar_padding_top));
        paddingRight = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_indexBarPaddingRight,
                resources.getDimensionPixelSize(AppResources.DimenRes.quick_index_bar_padding_right));
        paddingBottom = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_indexBarPaddingBottom,
                resources.getDimensionPixelSize(AppResources.DimenRes.quick_index_bar_padding_bottom));

        textSize = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_textSize,
                resources.getDimensionPixelSize(AppResources.DimenRes.quick_index_bar_text_size));
        textColor = a.getColor(AppResources.StyleableRes.OPQuickIndexBar_textColor,
                resources.getColor(AppResources.ColorRes.quick_index_bar_text_color));
        selectColor = a.getColor(AppResources.StyleableRes.OPQuickIndexBar_selectColor,
                resources.getColor(AppResources.ColorRes.quick_index_bar_select_color));

        previewMinWidth = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_previewMinWidth, previewMinWidth);
        previewMinHeight = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_previewMinHeight, previewMinHeight);
        previewMarginEnd = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_previewMarginEnd, previewMarginEnd);
        previewTextSize = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_previewTextSize, previewTextSize);
        previewTextColor = a.getColor(AppResources.StyleableRes.OPQuickIndexBar_previewTextColor,
                resources.getColor(AppResources.ColorRes.quick_index_bar_preview_text_color));
        previewTextMargin = a.getDimensionPixelSize(AppResources.StyleableRes.OPQuickIndexBar_previewTextMargin, previewTextMargin);
        showPreview = a.getBoolean(AppResources.StyleableRes.OPQuickIndexBar_showPreview, false);
        previewTopPaddingRatio = a.getFloat(AppResources.StyleableRes.OPQuickIndexBar_previewHeightTopPaddingRatio, previewTopPaddingRatio);
        a.recycle();

        // These three are read from resources only, not from the attribute set.
        backgroundColor = context.getColor(AppResources.ColorRes.quick_index_bar_bg_color);
        backgroundWidth = context.getResources().getDimensionPixelOffset(AppResources.DimenRes.quick_index_bar_bg_width);
        triangleLength = context.getResources().getDimensionPixelOffset(AppResources.DimenRes.preview_bg_triangle_horizontal_length);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (DEBUG) {
            Log.d(TAG, "onLayout (left, top) == (" + left + ", " + top + ") " + "(right, bottom) == (" + right + ", " + bottom + ")");
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // calculateSize runs in both width branches, because it also fills the counts and heights
        // that drawing and touch need. An EXACTLY width replaces the computed width; any other
        // mode takes measuredWidth and ignores an AT_MOST limit. An EXACTLY height sets
        // fixedHeight, which is never set back to false, and onDraw then centers contentHeight
        // inside the given height.
        int measuredWidth = 0;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        boolean measured = false;
        if (View.MeasureSpec.EXACTLY == widthMode) {
            measured = true;
            measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            calculateSize();
        }

        if (!measured) {
            calculateSize();
            measuredWidth = this.measuredWidth;
        }

        int measuredHeight = contentHeight;
        if (View.MeasureSpec.EXACTLY == heightMode) {
            fixedHeight = true;
            measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
        if (DEBUG) {
            Log.d(TAG, "onMeasure()-->measuredWidth==" + measuredWidth + "  measuredHeight==" + measuredHeight + "  mTotalIndicatorCount==" + maxIndicatorPositionCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!visible) {
            return super.onTouchEvent(event);
        }
        // DOWN must hit the bar column itself, while MOVE only needs y inside the band. Both show
        // the bubble and return true so the rest of the gesture arrives here. Every other action
        // hides the bubble, and with the preview on, a redraw 150 ms later removes it from the
        // screen. A move outside the band falls through without hiding the bubble.
        final int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInBar(x, y)) {
                    previewState.setDisplay(true);
                    updateSelection(y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isYInsideBar(x, y)) {
                    previewState.setDisplay(true);
                    updateSelection(y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                previewState.setDisplay(false);
                if (showPreview) {
                    postInvalidateDelayed(150);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void updateSelection(float y) {
        // Converts a touch y to a slot and then to an entry. The slot pitch is the usable height
        // divided by the slot count, the same value onDraw uses: (1140-20)/21 = 53, so y - startY
        // = 200 gives slot 3.
        int measuredHeight = fixedHeight ? contentHeight : getMeasuredHeight();
        int indicatorHeight = (measuredHeight - paddingTop - paddingBottom) / maxIndicatorPositionCount;
        int selectPosition = (int) (y - startY) / indicatorHeight;
        selectPosition = clampPosition(selectPosition, 0, totalIndicatorCount);
        // 计算省略号所代表的实际位置
        int position;
        // When letters are collapsed and onDraw has built the table, the slot is clamped to the
        // slot count, and the remainder inside the slot picks one of the letters a dot stands for.
        // Otherwise the slot and the entry index are the same.
        if (hasEllipsis() && null != ellipsisPositionInfo) {
            position = clampPosition(selectPosition, 0, maxIndicatorPositionCount);
            int offset = Math.round((y - startY) % indicatorHeight);
            selectPosition = computeEllipsisPosition(position, offset, indicatorHeight);
        } else {
            position = selectPosition;
        }
        selectPosition = clampPosition(selectPosition, 0, totalIndicatorCount);
        // The bubble follows the raw y, even while the slot stays the same.
        previewState.setPosition((int) y);
        // Work runs only when the slot or the entry changes, so moving within one slot repeats
        // neither the callback nor the haptic tick.
        if (currentSelectPosition != position || lastIndicatorPosition != selectPosition) {
            lastIndicatorPosition = selectPosition;
            currentSelectPosition = position;
            IndicatorEntry indicator = findIndicatorAt(selectPosition);
            String indicatorText = indicator != null ? indicator.label : null;
            previewState.setLabel(indicatorText);
            if (indicatorText != null && !indicatorText.equals(lastPreviewLabel)) {
                lastPreviewLabel = indicatorText;
                performFeedback();
            }
            if (null != indicatorSelectListener) {
                int originalPosition = indicator != null ? indicator.originalPosition : -1;
                if (DEBUG) {
                    Log.d(TAG, "notifyIndicatorTouched()--> indicatorPos==" + selectPosition + "  indicator==" + indicatorText + " originalPos == " + originalPosition);
                }
                // Icon entries carry -1 and are not reported.
                if (originalPosition >= 0) {
                    indicatorSelectListener.onIndicatorSelected(indicatorText, originalPosition);
                }
            }
        }
        // Only the bubble forces a redraw here.
        if (showPreview && previewState.getLabel() != null) {
            invalidate();
        }
    }

    /**
     * Entry index last handled by updateSelection; -1 until the first touch selection.
     */
    private int lastIndicatorPosition = -1;
    /**
     * Returns the first run of digits in the label, or the label unchanged if it has none, and a
     * single space for null or empty input: Top 10 gives 10, and B gives B.
     */
    private String extractIndicatorText(String text) {
        if (TextUtils.isEmpty(text)) {
            return " ";
        } else {
            Pattern pattern = Pattern.compile("\\d{1,}");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                return matcher.group();
            } else {
                return text;
            }
        }
    }

    private void performFeedback() {
        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    /**
     * Unpacks a slot's table entry: the high bits hold the first entry index and the low 8 bits
     * how many entries the slot stands for. A dot's slot is split evenly among its entries: for
     * info (4<<8)|2, pitch 53 and offset 30, avg is 26 and index is 4 + 30/26 = 5. Letter slots
     * carry count 0 and return their index directly.
     */
    private int computeEllipsisPosition(int selectPosition, int offset, int indicatorHeight) {
        int info = ellipsisPositionInfo[selectPosition];
        int index = info >> 8;
        int indexCount = info & 0xFF;
        if (indexCount > 0) {
            int avg = indicatorHeight / indexCount;
            index = index + offset / avg;
        }
        return index;
    }

    /**
     * Returns the flat entry index of the first match across groups in list order, adding the
     * sizes of the groups before it; an empty name, no groups or no match gives 0.
     */
    private int findPositionByName(String indicatorName) {
        int position = 0;
        if (TextUtils.isEmpty(indicatorName) || !hasIndicators()) {
            return position;
        }
        for (IndexIndicator indicator : indicators) {
            int type = indicator.getType();
            int index = -1;
            if (1 == type) {
                index = indexOfIcon(indicatorName, indicator.getDrawableMark());
            } else if (0 == type) {
                index = indexOfLetter(indicatorName, indicator.getIndicators());
            }
            if (index < 0) {
                position += indicator.getIndicators().size();
            } else {
                return position + index;
            }
        }
        return 0;
    }

    /**
     * Chooses how many letters each dot replaces, trying 2 upward until the collapsed letters fit
     * in maxCount minus the icons. The first and last letters are always drawn, so the loop works
     * on the letterCount - 2 between them, where each cycle of ellipsisCount + 1 letters shows one
     * letter and one dot. Example: maxCount 29 with 30 letters gives quotient 29/3 = 9, remainder
     * 2, reallyCount 9*2-1+2 = 19 < 29, so ellipsisCount is 2. If letterCount is already below the
     * room, the loop is skipped and ellipsisCount stays 1.
     */
    private int computeEllipsisCount(int maxCount, int iconCount, int letterCount) {
        int reallyCount = letterCount;
        int letterMaxPos = maxCount - iconCount;
        if (DEBUG) {
            Log.d(TAG, "original letterMaxPos==" + letterMaxPos + "  reallyCount==" + reallyCount);
        }
        int ellipsisCount = 1;
        while (reallyCount >= letterMaxPos) {
            ellipsisCount++;
            int removeFromLength = letterCount - 2;
            int quotient = (removeFromLength + 1) / (ellipsisCount + 1);
            int remainder = (removeFromLength + 1) % (ellipsisCount + 1);
            reallyCount = quotient * 2 - 1 + (remainder > 1 ? 2 : (remainder == 1 ? 1 : 0));
            if (DEBUG) {
                Log.d(TAG, "while ellipsisNum==" + ellipsisCount + "  middleLength==" + removeFromLength + "  quotient==" + quotient + "  remainder==" + remainder + "  reallyCount==" + reallyCount);
            }
        }
        this.ellipsisCount = ellipsisCount;
        // The two added slots are the first and last letters.
        return iconCount + reallyCount + (1 + 1);
    }

    /**
     * The icon fills the slot's full width and its height minus the gap. The select color is
     * applied with SRC_ATOP and cleared otherwise, because the same Drawable keeps its filter
     * between draws.
     */
    private void drawIconIndicator(Canvas canvas, Drawable icon, int indicatorWidth, int indicatorHeight) {
        int left = indicatorLeft;
        int top = startY + currentDrawPosition * indicatorHeight;
        int right = indicatorLeft + indicatorWidth;
        int bottom = startY + (currentDrawPosition + 1) * indicatorHeight - gapHeight;
        if (isSelectedIndicator()) {
            icon.setColorFilter(selectColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            icon.clearColorFilter();
        }
        icon.setBounds(left, top, right, bottom);
        icon.draw(canvas);
    }

    /**
     * Compares slot indexes, so a dot is highlighted whenever the selection lands on its slot.
     */
    private boolean isSelectedIndicator() {
        if (!selectEnabled) {
            return false;
        }
        if (DEBUG) {
            Log.d(TAG, "isSelectedIndicator mCurrentSelectPosition==" + currentSelectPosition + "  mCurrentDrawPosition==" + currentDrawPosition);
        }
        return currentSelectPosition == currentDrawPosition;
    }

    /**
     * A dot of radius 8 px, centered in the slot area above the gap, drawn with the shared text
     * paint.
     */
    private void drawDotIndicator(Canvas canvas, int indicatorWidth, int indicatorHeight) {
        float cy = startY + currentDrawPosition * indicatorHeight + (indicatorHeight - gapHeight) / 2f;
        float cx = indicatorLeft + indicatorWidth / 2f;
        textPaint.setColor(isSelectedIndicator() ? selectColor : textColor);
        canvas.drawCircle(cx, cy, 8f, textPaint);
    }

    /**
     * cy is the text baseline, placed a gap plus half the remaining slot height below the slot
     * top; the paint centers the text horizontally on cx.
     */
    private void drawLetter(Canvas canvas, String indicatorText, int indicatorWidth, int indicatorHeight) {
        float cx = indicatorLeft + indicatorWidth / 2f;
        float cy = startY + currentDrawPosition * indicatorHeight + gapHeight + (indicatorHeight - gapHeight) / 2f;
        textPaint.setColor(isSelectedIndicator() ? selectColor : textColor);
        canvas.drawText(indicatorText, cx, cy, textPaint);
    }

    /**
     * Fills a strip backgroundWidth wide over the full measured height, at the right edge in LTR
     * and the left edge in RTL, with a new Paint on each call.
     */
    private void drawBackground(Canvas canvas) {
        int width = getMeasuredWidth();
        int leftIndex = isRtl ? 0 : (width - backgroundWidth);
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        canvas.drawRect(leftIndex, 0, leftIndex + backgroundWidth, getMeasuredHeight(), paint);
    }

    /**
     * 绘制图标坐标（Drawable）
     */
    private void drawIconIndicators(Canvas canvas, IndexIndicator indicator, int indicatorWidth, int indicatorHeight) {
        // Items that are not Drawables are skipped and take no slot.
        List<Object> mIndicators = indicator.getIndicators();
        for (Object iconObj : mIndicators) {
            if (!(iconObj instanceof Drawable)) {
                continue;
            }
            Drawable iconDrawable = (Drawable) iconObj;
            drawIconIndicator(canvas, iconDrawable, indicatorWidth, indicatorHeight);
            currentDrawPosition++;
        }
    }

    /**
     * 绘制坐标（ABCDEFG   1234567890 等字符）
     */
    private void drawLetterIndicators(Canvas canvas, IndexIndicator indicator, int indicatorWidth, int indicatorHeight) {
        // Walks the group with ellipsisPos as the index of the next letter to show. Without
        // collapse every label is drawn. Otherwise a letter is drawn at each multiple of
        // ellipsisCount + 1 and at the last index, and one dot is drawn right after each shown
        // letter. With 30 letters and ellipsisCount 2, letters go at 0, 3, ..., 27 and 29, and
        // dots at 1, 4, ..., 28: 21 slots, matching computeEllipsisCount.
        ArrayList<Object> mIndicators = indicator.getIndicators();
        int startPosition = currentDrawPosition;
        int size = mIndicators.size();
        int ellipsisPos = 0;
        for (int i = 0; i < size; i++) {
            if (!hasEllipsis() || (i >= ellipsisPos) || (i == (size - 1))) {
                ellipsisPos += ellipsisCount + 1;
                // A digit replacement from measureLetterBounds takes precedence over the raw
                // label.
                String text = (String) replacedLabels.get(i);
                text = TextUtils.isEmpty(text) ? (String) mIndicators.get(i) : text;
                drawLetter(canvas, text, indicatorWidth, indicatorHeight);
                // Each drawn slot records its entry index, with count 0 for a letter and
                // ellipsisCount for a dot, so that touches on a dot can be spread over the hidden
                // letters.
                recordEllipsisPosition(startPosition, i, 0);
                currentDrawPosition++;
            } else {
                if (i == ellipsisPos - ellipsisCount) {
                    drawDotIndicator(canvas, indicatorWidth, indicatorHeight);
                    recordEllipsisPosition(startPosition, i, ellipsisCount);
                    currentDrawPosition++;
                }
            }
        }
    }

    /**
     * Draws the bubble only while a touch shows it, and needs a label whenever display is true.
     * The bubble drawable is stretched to the rect, turned into a bitmap and used as a clamped
     * shader for a rounded rect with radius previewRadius. The rect is centered on the touch y
     * with height previewMinHeight, but its top never goes above 0 and its bottom never ends above
     * previewMinHeight: y 20 with a minimum height of 100 gives top 0 and bottom 100.
     */
    private void drawPreview(Canvas canvas, PreviewState state) {
        if (!showPreview) {
            return;
        }
        if (state != null && state.display) {
            String text = (String) state.getLabel();
            Rect bounds = new Rect();
            previewTextPaint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            int textAreaWidth = textWidth + previewTextMargin * 2;
            int desiredWidth = Math.max(previewMinWidth, textAreaWidth);
            int yPosition = state.getPosition();
            int top = Math.max(yPosition - previewMinHeight / 2, 0);
            int left;
            if (isRtl) {
                // In RTL the bubble goes to the right of the bar; in LTR it is right-aligned in
                // the preview area left of the bar.
                left = indicatorRight + previewMarginEnd;
            } else {
                left = previewAreaWidth - desiredWidth;
            }
            int right = left + desiredWidth;
            int bottom = Math.max(yPosition + previewMinHeight / 2, previewMinHeight);
            int centerX = left + previewMinWidth / 2;
            int centerY = top + previewMinHeight / 2 + textHeight / 2;
            Drawable drawable = state.getDrawable();
            drawable.setBounds(left, top, right, bottom);
            Bitmap bitmap = DrawableUtils.drawableToBitmap(drawable);
            RectF rectF = new RectF(left, top, right, bottom);
            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bgPaint.setShader(bitmapShader);
            canvas.drawRoundRect(rectF, previewRadius, previewRadius, bgPaint);
            canvas.drawText((String) state.getLabel(), centerX, centerY, previewTextPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (DEBUG) {
            Log.d(TAG, "onDraw()-->mTotalIndicatorCount==" + maxIndicatorPositionCount + " mIsVisible == " + visible);
        }
        // When nothing can be drawn, a pending needRelayout triggers requestLayout so that
        // measuring catches up with newly set indicators.
        if (!visible || !hasIndicators() || maxIndicatorPositionCount <= 0) {
            if (needRelayout) {
                Log.i(TAG, "onDraw relayout view!");
                requestLayout();
            }
            return;
        }
        needRelayout = false;
        // 每次绘制从 0 开始
        currentDrawPosition = 0;
        // The bar sits at the left in RTL; in LTR it starts after the preview area when the
        // preview is shown.
        indicatorLeft = isRtl ? 0 : (showPreview ? previewAreaWidth + previewMarginEnd : 0);
        // With a fixed height the content is centered and then raised by indicatorBarYOffset: a
        // measured height of 1200, content of 1140, paddingTop 10 and offset 0 give startY 40.
        startY = (fixedHeight ? (getMeasuredHeight() - contentHeight) / 2 - indicatorBarYOffset : 0) + paddingTop;
        int indicatorWidth = indicatorRight;
        int measuredHeight = fixedHeight ? contentHeight : getMeasuredHeight();
        // The pitch per slot includes the gap; updateSelection divides the same way, so touches
        // line up with the drawn slots.
        int indicatorHeight = (measuredHeight - paddingTop - paddingBottom) / maxIndicatorPositionCount;
        // Groups draw in list order and share currentDrawPosition, so each group's slots continue
        // below the previous group's.
        for (IndexIndicator indicator : indicators) {
            int type = indicator.getType();
            if (1 == type) {
                drawIconIndicators(canvas, indicator, indicatorWidth, indicatorHeight);
            } else if (0 == type) {
                drawLetterIndicators(canvas, indicator, indicatorWidth, indicatorHeight);
            }
        }
        drawPreview(canvas, previewState);
    }

    /**
     * 清空所有指示器
     */
    public void clearIndicators(boolean invalidate) {
        // The default group is not restored and layout is not requested, so sizes stay as of the
        // last measure until the view is measured again.
        if (indicators != null) {
            indicators.clear();
            if (invalidate) {
                invalidate();
            }
        }
    }

    private void initPaints(Context context) {
        // The direction follows the locale, and isRtl is fixed here for the life of the view.
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        maxHeight = (int) (displayHeight * MAX_HEIGHT_RATIO);
        gapHeight = (int) (displayHeight * GAP_HEIGHT_RATIO);
        if (DEBUG) {
            Log.d(TAG, "displayHeight ==" + displayHeight + " mGapHeight==" + gapHeight + "  mMaxHeight==" + maxHeight);
        }

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        previewTextPaint = new Paint();
        previewTextPaint.setAntiAlias(true);
        previewTextPaint.setColor(previewTextColor);
        previewTextPaint.setTextSize(previewTextSize);
        previewTextPaint.setTextAlign(Paint.Align.CENTER);
        previewState = new PreviewState(context);
        replacedLabels = new SparseArray();
        // Runs after initAttributes, so showPreview, previewMinHeight and the ratio are already
        // loaded.
        paddingTop = showPreview ? (int) (previewMinHeight / previewTopPaddingRatio) + paddingTop : paddingTop;

        previewRadius = UIUtil.dip2px(context, 11f);
    }

    private void initDefaultIndicators() {
        // 添加默认坐标
        setIndicators(IndexIndicator.createWithIndexer(0, 1, new SectionHeaderIndexer(new String[]{"a", "b", "c"}, new int[]{1, 2, 3})), true);
        defaultIndicator = indicators.get(0);

    }

    /**
     * 恢复选择状态
     */
    public void resetSelection() {
        // Nothing to do when hidden or when nothing is selected; otherwise the highlight is gone
        // after the next draw.
        if (!visible || -1 == currentSelectPosition) {
            return;
        }
        currentSelectPosition = -1;
        invalidate();
    }

    /**
     * Converts an entry index to its slot under the letter collapse pattern; negative input gives
     * 0, and without collapse the index is returned as is. With ellipsisCount 2, entry 3 gives 4/3
     * = 1 with remainder 1, so slot 1*2-1+1 = 2, its own letter; entry 4 gives remainder 2 and
     * slot 3, the dot after that letter.
     */
    private int mapToDisplayPosition(int position) {
        if (position < 0) {
            return 0;
        }
        if (ellipsisCount <= 0) {
            return position;
        }
        int part = (position + 1) / (ellipsisCount + 1);
        int offset = (position + 1) % (ellipsisCount + 1) > 1 ? 2 : ((position + 1) % (ellipsisCount + 1) == 1 ? 1 : 0);
        return part * 2 - 1 + offset;
    }

    /**
     * 获取所有的显示坐标
     */
    public List<IndexIndicator> getIndicators() {
        // Returns the live list, so changes made by the caller affect what is drawn after the next
        // measure.
        return indicators;
    }

    /**
     * 添加指示器坐标（图片/字符），按order插入，可多次叠加
     */
    public void setIndicators(IndexIndicator indexIndicator, boolean invalidate) {
        // A null or empty group is ignored, apart from an optional redraw.
        if (indexIndicator == null || indexIndicator.getIndicators() == null || indexIndicator.getIndicators().size() <= 0) {
            if (invalidate) {
                invalidate();
            }
            return;
        }
        if (null == this.indicators) {
            this.indicators = new ArrayList<IndexIndicator>();
        }
        // After the first real group, removing the default group does nothing.
        indicators.remove(defaultIndicator);
        // order is clamped to the list: with 2 groups, 5 appends, -1 prepends and 1 inserts
        // between them.
        int order = indexIndicator.getOrder();
        if (order >= indicators.size()) {
            indicators.add(indexIndicator);
        } else if (order <= 0) {
            indicators.add(0, indexIndicator);
        } else {
            indicators.add(order, indexIndicator);
        }
        // The earlier selection and name refer to the old layout, so they are reset; layout is
        // requested only when invalidate is true.
        needRelayout = true;
        currentSelectPosition = -1;
        currentIndicatorName = null;
        if (invalidate) {
            requestLayout();
        }
        if (DEBUG) {
            Log.d(TAG, "setIndicators()-->indicator==" + indexIndicator.toString() + "  invalidate==" + invalidate + " mIndicators.size()==" + indicators.size());
        }
    }

    public void setOnIndicatorSelectListener(IndicatorSelectListener listener) {
        indicatorSelectListener = listener;
    }

    /**
     * 设置索引指向，调用该方法前需使用setIndicators 设置索引数组
     *
     * @param indicatorName 某个索引，如'A'
     */
    public void setCurrentIndexIndicator(String indicatorName) {
        // Repeating the same name does nothing; an empty or unknown name selects slot 0.
        if (currentIndicatorName != null && currentIndicatorName.equals(indicatorName)) {
            return;
        }
        currentIndicatorName = indicatorName;
        currentSelectPosition = mapToDisplayPosition(findPositionByName(indicatorName));
        invalidate();
        if (DEBUG) {
            Log.d(TAG, "setCurrentIndex()-->indicatorName==" + indicatorName);
        }
    }

    /**
     * 设置当前真正选中的索引位置（由于加入省略号，不同于touch滑动的索引位置，需要进行设置）
     */
    public void setCurrentIndexPosition(int position) {
        // The caller passes an entry index, which is converted to a slot before it is compared
        // with the current selection.
        int pos = mapToDisplayPosition(position);
        if (pos == currentSelectPosition) {
            return;
        }
        currentSelectPosition = pos;
        if (visible) {
            invalidate();
        }
        if (DEBUG) {
            Log.d(TAG, "setCurrentTopIndexPosition()-->  position==" + position + "  mCurrentSelectPosition==" + currentSelectPosition);
        }
    }

    /**
     * 设置指示器垂直方向偏移量（取传入值的三分之二）
     */
    public void setIndicatorBarOffset(int offset) {
        // Integer two thirds, truncated toward zero: 100 gives 66 and -10 gives -6. It only
        // matters when fixedHeight is set, where a larger offset raises the bar.
        offset = offset * 2 / 3;
        if (indicatorBarYOffset == offset) {
            return;
        }
        indicatorBarYOffset = offset;
        if (DEBUG) {
            Log.d(TAG, "refreshIndicatorBarY mIndicatorBarYOffset==" + indicatorBarYOffset);
        }
        if (visible) {
            invalidate();
        }
    }

    /**
     * 设置指示器是否可见
     */
    public void setIndicatorVisibility(boolean visible) {
        if (DEBUG) {
            Log.d(TAG, "setIndicatorVisibility mIsVisible==" + this.visible + " visible==" + visible);
        }
        if (visible == this.visible) {
            return;
        }
        this.visible = visible;
        // Redraws on every change, so hiding takes effect on the next draw.
        invalidate();
    }

    /**
     * Holds what drawPreview reads: the bubble drawable, the label, the touch y and whether the
     * bubble is shown.
     */
    private class PreviewState {

        /**
         * 预览的图标
         */
        private Drawable drawable;

        /**
         * 预览的文字
         */
        private Object label;

        /**
         * 当前绘制预览的Y坐标
         */
        private int position;

        /**
         * 是否展示
         */
        private boolean display;

        public PreviewState(Context context) {
            // The bubble drawable is picked once by direction, so PreviewState must be built after
            // isRtl is set.
            drawable = context.getDrawable(isRtl ? AppResources.DrawableIds.op_fastscroll_label_left_material : AppResources.DrawableIds.op_fastscroll_label_right_material);
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Object getLabel() {
            return label;
        }

        public int getPosition() {
            return position;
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

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 坐标选择监听器
     */
    public interface IndicatorSelectListener {

        /**
         * 选择到了某个position的某个坐标
         */
        void onIndicatorSelected(String indicator, int pos);
    }

    private boolean hasEllipsis() {
        return ellipsisCount > 0;
    }

    /**
     * Writes the table entry for the slot at currentDrawPosition, allocating the table at the
     * current slot count on first use after calculateSize cleared it. The cursor is clamped into
     * the table, which also changes currentDrawPosition itself. Each entry packs (offset + cursor)
     * << 8 with the count in the low 8 bits, so a count must stay below 256.
     */
    private void recordEllipsisPosition(int offset, int cursor, int indexCount) {
        if (!hasEllipsis()) {
            return;
        }
        if (null == ellipsisPositionInfo) {
            ellipsisPositionInfo = new int[maxIndicatorPositionCount];
        }
        if (DEBUG) {
            Log.d(TAG, "mEllipsisPositionInfo.length==" + ellipsisPositionInfo.length + "  mMaxIndicatorPositionCount==" + maxIndicatorPositionCount + "  mCurrentDrawPosition==" + currentDrawPosition);
        }
        if (currentDrawPosition < 0) {
            currentDrawPosition = 0;
        } else if (currentDrawPosition >= maxIndicatorPositionCount) {
            currentDrawPosition = maxIndicatorPositionCount - 1;
        }
        ellipsisPositionInfo[currentDrawPosition] = ((cursor + offset) << 8) | indexCount;
    }

    private boolean hasIndicators() {
        return null != indicators && indicators.size() > 0;
    }

    private boolean isTouchInBar(float x, float y) {
        // Without a preview any x counts. With one, x must be on the bar's side of the preview
        // area: left of indicatorRight in RTL, or right of the preview area and its margin in LTR.
        boolean xTouch = !showPreview || (isRtl ? x < indicatorRight : x > previewAreaWidth + previewMarginEnd);
        boolean yTouch = y > startY - paddingTop && y < startY + contentHeight - paddingTop - paddingBottom;
        return xTouch && yTouch;
    }

    /**
     * An entry's label and its original position; icons use -1.
     */
    private class IndicatorEntry {
        public String label;
        public int originalPosition;
        public IndicatorEntry(String label, int originalPosition) {
            this.label = label;
            this.originalPosition = originalPosition;
        }
    }

    /**
     * Maps a flat entry index to its group using running totals of group sizes. Icons answer with
     * their mark name; letters answer with their label and the group's getPosition value for that
     * index. An index past the last entry gives null.
     */
    private IndicatorEntry findIndicatorAt(int touchedPos) {
        if (!hasIndicators()) {
            return null;
        }
        int startCount = 0;
        for (IndexIndicator temp : indicators) {
            int endCount = startCount + temp.getIndicators().size();
            if (endCount > touchedPos) {
                int type = temp.getType();
                if (1 == type) {
                    String label = temp.getDrawableMark()[touchedPos - startCount];
                    return new IndicatorEntry(label, -1);
                } else if (0 == type) {
                    String label = (String) temp.getIndicators().get(touchedPos - startCount);
                    int originalPosition = temp.getPosition(touchedPos - startCount);
                    return new IndicatorEntry(label, originalPosition);
                }
            }
            startCount = endCount;
        }
        return null;
    }

    /**
     * Keeps position within [min, max - 1]: in (0, 5), 7 gives 4 and -2 gives 0.
     */
    private int clampPosition(int position, int min, int max) {
        position = position < min ? min : position;
        position = position >= max ? max - 1 : position;
        return position;
    }
}
