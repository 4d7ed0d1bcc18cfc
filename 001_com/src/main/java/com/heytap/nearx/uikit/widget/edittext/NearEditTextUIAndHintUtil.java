package com.heytap.nearx.uikit.widget.edittext;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.heytap.nearx.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Box and top hint of NearEditText: the hint lies in the box while it is empty and not focused,
 * and moves up to a small label above the text otherwise; the box's line (or outline) takes the
 * color of its state: disabled, error, focused or default.
 */
public class NearEditTextUIAndHintUtil {

    public static final int MODE_BACKGROUND_NONE = 0;
    public static final int MODE_BACKGROUND_LINE = 1;
    public static final int MODE_BACKGROUND_RECT = 2;
    private static final long HINT_ANIMATION_DURATION = 200;

    private final NearEditText editText;
    private final ErrorUtil errorUtil = new ErrorUtil();
    private final TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect boxRect = new Rect();
    private CharSequence hint;
    private boolean hintEnabled;
    private boolean hintAnimationEnabled = true;
    private boolean noEllipsisEnabled;
    private boolean jumpState;
    private int boxBackgroundMode = MODE_BACKGROUND_LINE;
    private int focusedStrokeColor;
    private int defaultStrokeColor = Color.parseColor("#26000000");
    private int disabledStrokeColor = Color.parseColor("#14000000");
    private int errorColor = Color.parseColor("#FFFF4D4D");
    private int focusStrokeWidth;
    private int unFocusStrokeWidth;
    private ColorStateList expandedHintColor;
    private ColorStateList collapsedHintColor;
    private float expandedTextSize;
    private float collapsedTextSize;
    private int labelMarginTop;
    private float collapseFraction;
    private ValueAnimator animator;

    public NearEditTextUIAndHintUtil(NearEditText editText, AttributeSet attrs, int defStyle, boolean hintEnabled, int focusedColor) {
        this.editText = editText;
        this.hintEnabled = hintEnabled;
        this.focusedStrokeColor = focusedColor;
        TypedArray a = editText.getContext().obtainStyledAttributes(attrs, R.styleable.NearEditText, defStyle, 0);
        noEllipsisEnabled = a.getBoolean(R.styleable.NearEditText_nxEditTextNoEllipsis, false);
        a.recycle();
        float density = editText.getResources().getDisplayMetrics().density;
        unFocusStrokeWidth = Math.max(1, (int) density);
        focusStrokeWidth = Math.max(2, (int) (2 * density));
        labelMarginTop = (int) (4 * density);
        expandedTextSize = editText.getTextSize();
        collapsedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                editText.getResources().getDisplayMetrics());
        expandedHintColor = editText.getHintTextColors();
        collapsedHintColor = expandedHintColor;
        if (hintEnabled) {
            // The hint is drawn as the top hint, so the platform's own hint is cleared, and the
            // box makes room for the label above the text.
            hint = editText.getHint();
            editText.setHint(null);
            hintPaint.setTextSize(collapsedTextSize);
            Paint.FontMetrics fm = hintPaint.getFontMetrics();
            editText.setPadding(editText.getPaddingLeft(),
                    editText.getPaddingTop() + labelMarginTop + (int) Math.ceil(fm.descent - fm.ascent),
                    editText.getPaddingRight(), editText.getPaddingBottom());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateHintState(true, false);
            }
        });
        collapseFraction = shouldCollapse() ? 1f : 0f;
    }

    public ErrorUtil getErrorUtil() {
        return errorUtil;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getTopHint() {
        return hint;
    }

    public void setTopHintText(CharSequence hint) {
        this.hint = hint;
        editText.invalidate();
    }

    public boolean isTopHintEnabled() {
        return hintEnabled;
    }

    public void setHintEnabledState(boolean enabled) {
        hintEnabled = enabled;
        editText.invalidate();
    }

    public void setHintAnimationEnabled(boolean enabled) {
        hintAnimationEnabled = enabled;
    }

    public boolean isNoEllipsisEnabled() {
        return noEllipsisEnabled;
    }

    public boolean isHintExpanded() {
        return collapseFraction == 0f;
    }

    public boolean isHintCollapsed() {
        return collapseFraction == 1f;
    }

    public boolean isFocusEffectEnabled() {
        return boxBackgroundMode != MODE_BACKGROUND_NONE;
    }

    public void setJumpState(boolean selected) {
        jumpState = selected;
        updateHintState(true, false);
    }

    private boolean shouldCollapse() {
        return jumpState || editText.hasFocus() || editText.length() > 0;
    }

    /**
     * Moves the hint to the state that the text and focus call for: animated when asked and the
     * animation is on, at once otherwise; force sets it again even when it has not changed.
     */
    public void updateHintState(boolean animate, boolean force) {
        final float target = shouldCollapse() ? 1f : 0f;
        if (!force && (animator != null && animator.isRunning() ? animator.getAnimatedValue().equals(target) : collapseFraction == target)) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (animate && hintAnimationEnabled && editText.isLaidOut()) {
            animator = ValueAnimator.ofFloat(collapseFraction, target);
            animator.setDuration(HINT_ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    collapseFraction = (float) animation.getAnimatedValue();
                    editText.invalidate();
                }
            });
            animator.start();
        } else {
            collapseFraction = target;
            editText.invalidate();
        }
    }

    public void refreshState() {
        updateHintState(false, true);
    }

    public void updateDrawableState() {
        updateHintState(true, false);
        editText.invalidate();
    }

    public int getBoxStrokeColor() {
        if (!editText.isEnabled()) {
            return disabledStrokeColor;
        }
        if (errorUtil.isError()) {
            return errorColor;
        }
        return editText.hasFocus() ? focusedStrokeColor : defaultStrokeColor;
    }

    public Rect getBoxRect() {
        return boxRect;
    }

    public int getLabelMarginTop() {
        return labelMarginTop;
    }

    public void layoutBox(boolean changed, int left, int top, int right, int bottom) {
        boxRect.set(0, 0, right - left, bottom - top);
    }

    public void drawBox(Canvas canvas) {
        if (boxBackgroundMode == MODE_BACKGROUND_NONE) {
            return;
        }
        int strokeWidth = editText.hasFocus() ? focusStrokeWidth : unFocusStrokeWidth;
        boxPaint.setColor(getBoxStrokeColor());
        boxPaint.setStrokeWidth(strokeWidth);
        boxPaint.setStyle(Paint.Style.STROKE);
        int x = editText.getScrollX();
        int y = editText.getScrollY();
        if (boxBackgroundMode == MODE_BACKGROUND_RECT) {
            canvas.drawRect(x + boxRect.left + strokeWidth / 2f, y + boxRect.top + strokeWidth / 2f,
                    x + boxRect.right - strokeWidth / 2f, y + boxRect.bottom - strokeWidth / 2f, boxPaint);
        } else {
            float lineY = y + boxRect.bottom - strokeWidth / 2f;
            canvas.drawLine(x + boxRect.left, lineY, x + boxRect.right, lineY, boxPaint);
        }
    }

    public void drawHint(Canvas canvas) {
        if (!hintEnabled || TextUtils.isEmpty(hint) || (collapseFraction == 0f && editText.length() > 0)) {
            return;
        }
        float f = collapseFraction;
        ColorStateList colors = f < 0.5f ? expandedHintColor : collapsedHintColor;
        int color = colors == null ? defaultStrokeColor : colors.getColorForState(editText.getDrawableState(), colors.getDefaultColor());
        hintPaint.setColor(errorUtil.isError() && f > 0f ? errorColor : color);
        float expandedBaseline = editText.getBaseline();
        hintPaint.setTextSize(collapsedTextSize);
        float collapsedBaseline = labelMarginTop - hintPaint.getFontMetrics().ascent;
        hintPaint.setTextSize(expandedTextSize + (collapsedTextSize - expandedTextSize) * f);
        float baseline = expandedBaseline + (collapsedBaseline - expandedBaseline) * f;
        float x = editText.getScrollX() + editText.getCompoundPaddingLeft();
        float width = editText.getWidth() - editText.getCompoundPaddingLeft() - editText.getCompoundPaddingRight();
        CharSequence text = TextUtils.ellipsize(hint, hintPaint, Math.max(0f, width), TextUtils.TruncateAt.END);
        canvas.drawText(text, 0, text.length(), x, editText.getScrollY() + baseline, hintPaint);
    }

    public void setBoxBackgroundMode(int boxBackMode) {
        boxBackgroundMode = boxBackMode;
        editText.invalidate();
    }

    public void setCollapsedHintColor(ColorStateList colors) {
        collapsedHintColor = colors;
        editText.invalidate();
    }

    public void setExpandedHintColor(ColorStateList colors) {
        expandedHintColor = colors;
        editText.invalidate();
    }

    public void setCollapsedTextAppearance(int resId, ColorStateList colorList) {
        TypedArray a = editText.getContext().obtainStyledAttributes(resId, new int[]{android.R.attr.textSize});
        collapsedTextSize = a.getDimension(0, collapsedTextSize);
        a.recycle();
        if (colorList != null) {
            collapsedHintColor = colorList;
        }
        editText.invalidate();
    }

    public void setDefaultStrokeColor(int color) {
        defaultStrokeColor = color;
        editText.invalidate();
    }

    public void setDisabledStrokeColor(int color) {
        disabledStrokeColor = color;
        editText.invalidate();
    }

    public void setFocusedStrokeColor(int color) {
        focusedStrokeColor = color;
        editText.invalidate();
    }

    public void setErrorColor(int color) {
        errorColor = color;
        editText.invalidate();
    }

    public void setFocusStrokeWidth(int strokeWidth) {
        focusStrokeWidth = strokeWidth;
        editText.invalidate();
    }

    public void setUnFocusStrokeWidth(int strokeWidth) {
        unFocusStrokeWidth = strokeWidth;
        editText.invalidate();
    }

    /** Error state of the box, told to its listeners when it changes. */
    public class ErrorUtil {
        private final List<NearEditText.OnErrorStateChangedListener> listeners = new ArrayList<>();
        private boolean error;

        public void addListener(NearEditText.OnErrorStateChangedListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(NearEditText.OnErrorStateChangedListener listener) {
            listeners.remove(listener);
        }

        public boolean isError() {
            return error;
        }

        public void setErrorState(boolean isError) {
            if (error == isError) {
                return;
            }
            error = isError;
            for (NearEditText.OnErrorStateChangedListener listener : new ArrayList<>(listeners)) {
                listener.onErrorAnimationChanged(isError);
                listener.onErrorStateChanged(isError);
            }
            editText.invalidate();
        }
    }
}
