/*
 * Shrinks the text size of a FontAdapterTextView, one pixel per step by default, until the text
 * (or only its first word) fits the measured width. The available width is that width minus
 * padding and a fixed margin, and shrinking stops once the minimum size is reached. onMeasure
 * records the width. onLayout then calls setTextSuitable when the layout changed or an earlier fit
 * had no width yet, and setTextSuitable applies the computed pixel size. A size set through
 * setTextSize(float) becomes the baseline. Fitted sizes go through the unit overload, which leaves
 * that baseline untouched.
 */
package com.nearme.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoZoomTextView extends FontAdapterTextView {

    public static final int MEASURE_TEXT_TYPE_FIRST_WORD = 1;
    public static final int MEASURE_TEXT_TYPE_ALL = 0;
    private static final float DEFAULT_MIN_TEXT_SIZE_DP = 9;
    /**
     * Extra pixels taken off the available width, so the text is fitted with a small margin to
     * spare.
     */
    private static final int OFFSET = 6;

    private TextPaint textPaint;

    // 原始字号
    private float originalTextSize = -1;
    // 最小缩放字号
    private float minTextSize;
    protected float density;

    /**
     * Set when a fit was asked for before any width was measured. onLayout checks it so the fit is
     * retried once a width exists.
     */
    private boolean pendingLayout;
    private boolean autoZoomEnabled;
    private int measureTextType = MEASURE_TEXT_TYPE_ALL;
    /**
     * Width in pixels from the last onMeasure spec; it stays zero until the first measure pass.
     */
    private float measuredWidth;

    public AutoZoomTextView(Context context) {
        super(context);
        init();
    }

    public AutoZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        originalTextSize = getTextSize();
        density = getContext().getResources().getDisplayMetrics().density;
        // The minimum defaults to 9dp expressed in pixels, for example 27px at density 3, so it is
        // in the same unit as originalTextSize.
        minTextSize = DEFAULT_MIN_TEXT_SIZE_DP * density;
        autoZoomEnabled = true;//初始化时默认打开了自动缩放的功能
    }

    public float getOriginalTextSize() {
        return originalTextSize;
    }

    protected int getTotalPadding() {
        return getPaddingLeft() + getPaddingRight();
    }

    public float computeSuitableTextSize(String text) {
        float size = originalTextSize;
        if (measuredWidth <= 0) {
            pendingLayout = true;
            return size;
        }
        pendingLayout = false;
        // Example: a measured width of 300px with 16px padding on each side gives 300 - 32 - 6 =
        // 262px available.
        int targetWidth = (int) (measuredWidth - getTotalPadding() - OFFSET);
        // Fitting is skipped, and the original size returned, when no width is left, the text is
        // empty, or the minimum is not below the original size.
        if (targetWidth > 0 && !TextUtils.isEmpty(text) && !(minTextSize >= originalTextSize)) {
            if (null == textPaint) {
                textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                textPaint.density = density;
            }

            textPaint.setTextSize(size);
            text = trimToFirstWord(text);
            // Each pass shrinks the size and measures again. It stops once the text is narrower
            // than the target or the size is no longer above the minimum. For example, with a 42px
            // original and a 27px minimum there are at most 15 steps of 1px.
            while (textPaint.measureText(text) >= targetWidth && size > minTextSize) {
                size = shrinkTextSize(size);
                textPaint.setTextSize(size);
            }
            return size;
        } else {
            return size;
        }
    }

    /**
     * 缩小文本，子类可覆盖缩放方式
     *
     * @param size 当前大小
     * @return 缩小后的大小
     */
    protected float shrinkTextSize(float size) {
        return size - 1;
    }

    /**
     * The text is cut only in first-word mode, and only when a space appears after index 0. "Hello
     * world" becomes "Hello", while " Hello" or a single word is measured whole.
     */
    private String trimToFirstWord(String text) {
        if (!TextUtils.isEmpty(text) && measureTextType == MEASURE_TEXT_TYPE_FIRST_WORD) {
            int index = text.indexOf(' ');
            if (index > 0) {
                text = text.substring(0, index);
            }
        }

        return text;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // pendingLayout covers the case where setTextSuitable ran before measurement and fell back
        // to the original size.
        if (changed || pendingLayout) {
            setTextSuitable(getText().toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 开启自动缩放功能
     */
    public void setAutoZoomEnabled(boolean autoZoom) {
        this.autoZoomEnabled = autoZoom;
        if (autoZoom) {
            setTextSuitable(getText().toString());
        } else {
            // The original size is in pixels, so it goes back through the pixel overload.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }
    }

    /**
     * 设置测量的文本类型，只支持全部文本和首个单词
     */
    public void setMeasureTextType(int measureTextType) {
        this.measureTextType = measureTextType;
    }

    public void setMinTextSize(float minSize) {
        this.minTextSize = minSize;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Records the resulting pixel size as the new baseline for later fits. The unit overload
        // below leaves the baseline unchanged, so fitted sizes never replace it.
        originalTextSize = getTextSize();
    }

    public void setTextSuitable(String text) {
        if (autoZoomEnabled) {
            float fitSize = computeSuitableTextSize(text);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize);
            // The text is set again as a plain String, so spans on the previous CharSequence do
            // not survive. When auto zoom is off, nothing is changed.
            setText(text);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }
}
