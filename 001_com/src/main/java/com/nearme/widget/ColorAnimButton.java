/*
 * Draws a Button whose own rounded background, when the anim-color attribute is on, brightens and
 * grows outward on press and shrinks back on release. drawableStateChanged chooses the press or
 * release animator. Each animator writes brightness and expandAmount on every frame, and onDraw
 * reads them through applyBrightness to paint the shape under the text. Separately,
 * setTextSuitable shrinks the text size step by step until the text fits the width; if the view
 * has no width yet, it retries from onLayout. The constructor also picks a medium or fake-bold
 * typeface from a style attribute.
 */
package com.nearme.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.Button;

import com.nearme.common.util.DeviceUtil;
import com.nearme.widget.util.NightModeUtil;
import com.nearme.widget.util.RoundRectPathUtil;

import res.R;

public class ColorAnimButton extends Button {
    private static final int PRESS_DURATION = 66;
    private static final int RELEASE_DURATION = 300;
    private static final float DEFAULT_BRIGHTNESS = 1.09f;
    private static final int DEFAULT_EXPAND_OFFSET = 8;

    private static final float DEFAULT_RADIUS = 14;

    private static final String BRIGHTNESS_HOLDER = "brightnessHolder";
    private static final String EXPAND_HOLDER = "expandHolder";
    private static final float MIN_TEXT_SIZE_DP = 9;
    protected float density;

    /**
     * Shared by every instance and null until the first isBrandOsAtLeast12 call, so the version is
     * looked up only once per process.
     */
    private static Boolean brandOsAtLeast12 = null;
    private TextPaint measurePaint;
    private float minTextSize;
    /**
     * Size that auto-fit starts from and falls back to; only the one-argument setTextSize override
     * updates it.
     */
    private float originalTextSize = -1f;
    private boolean autoZoomEnabled;
    /**
     * Set when fitTextSize ran before the view had a width, so onLayout knows to fit again.
     */
    private boolean widthPending;
    private float viewWidth;

    private int disabledColor;
    private boolean animColorEnabled;
    /**
     * Largest number of pixels the pressed shape extends past each edge; expandAmount below is the
     * current animated value between 0 and this.
     */
    private int expandOffset;
    private float targetBrightness;
    private boolean pressed;

    private boolean useBrightness;
    private int drawableColor;

    private int expandAmount;
    /**
     * Left at 0: initInterpolators sets it to 0 on both of its branches.
     */
    private int inset;
    private float radius;
    private float brightness;
    private final Paint drawPaint;
    private Interpolator pressInterpolator;
    private Interpolator releaseInterpolator;
    private ValueAnimator pressAnimator;
    private ValueAnimator releaseAnimator;

    public ColorAnimButton(Context context) {
        this(context, null);
    }

    public ColorAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorAnimButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        NightModeUtil.disableForceDark(new View[]{this});
        useBrightness = true;

        originalTextSize = getTextSize();
        density = getContext().getResources().getDisplayMetrics().density;
        minTextSize = MIN_TEXT_SIZE_DP * density;
        autoZoomEnabled = true;

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default corner radius, kept when the attribute block below is skipped because anim color
        // is off.
        radius = 21.0f;
        brightness = 1;
        expandAmount = 0;


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorAnimButton, defStyle, 0);
        animColorEnabled = a.getBoolean(R.styleable.ColorAnimButton_animColorEnableCustom, false);
        if (animColorEnabled) {
            int expandOffsetPx = a.getDimensionPixelOffset(R.styleable.ColorAnimButton_expandOffsetCustom, DEFAULT_EXPAND_OFFSET);
            // Halves the attribute and rounds to the nearest pixel, for example 8 px gives (int)(4
            // + 0.5) = 4; the default of 8 is passed as raw pixels.
            expandOffset = (int) (expandOffsetPx / 2f + 0.5);
            targetBrightness = a.getFloat(R.styleable.ColorAnimButton_brightnessCustom, DEFAULT_BRIGHTNESS);
            radius = a.getDimension(R.styleable.ColorAnimButton_drawableRadiusCustom, DEFAULT_RADIUS);
            disabledColor = a.getColor(R.styleable.ColorAnimButton_disableBgColor, context.getResources().getColor(R.color.gc_color_btn_drawable_color_disabled));
            TypedArray themeColor = context.obtainStyledAttributes(new int[]{R.attr.gcTintControlNormal});
            int defaultTintColor = getResources().getColor(R.color.gc_theme_color);
            int tintColor = themeColor.getColor(0, defaultTintColor);
            drawableColor = a.getColor(R.styleable.ColorAnimButton_drawableColorCustom, tintColor);
            // Only reached when anim color is enabled at construction, so the interpolators exist
            // only in that case.
            initInterpolators();
        }

        // A value of -1 means the attribute is absent, so the typeface is left as the theme set
        // it.
        int typefaceStyle = a.getInt(R.styleable.ColorAnimButton_textStyleCustom, -1);
        if (typefaceStyle == -1) {
            a.recycle();
            return;
        }
        // Styles 1 and 3 match Typeface.BOLD and BOLD_ITALIC. On brand OS 12 or later they use the
        // medium family instead of fake bold: 1 maps to a plain style and 3 to italic. If creating
        // the typeface throws, the code falls back to fake bold.
        if (isBrandOsAtLeast12() && (typefaceStyle == 1 || typefaceStyle == 3)) {
            try {
                getPaint().setFakeBoldText(false);
                int styleValue;
                if (typefaceStyle == 1) {
                    styleValue = 0;
                } else {
                    styleValue = Typeface.ITALIC;
                }
                Typeface typeface = Typeface.create("sans-serif-medium", styleValue);
                setTypeface(typeface);

            } catch (Throwable th) {
                getPaint().setFakeBoldText(true);
            }
        } else if (typefaceStyle == 1 || typefaceStyle == 3) {
            getPaint().setFakeBoldText(true);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            getPaint().setFakeBoldText(false);
        }

        a.recycle();
    }

    /**
     * Runs only after a press. It stops a running press animation first so the two animators never
     * write brightness at once. The animator is built on first use and keeps the targetBrightness
     * and expandOffset it saw then.
     */
    private void animateRelease() {
        if (pressed) {
            cancelAnimators();
            if (releaseAnimator == null) {
                releaseAnimator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat(BRIGHTNESS_HOLDER, targetBrightness, 1),
                        PropertyValuesHolder.ofFloat(EXPAND_HOLDER, expandOffset, 0)
                );
                releaseAnimator.setInterpolator(releaseInterpolator);
                releaseAnimator.setDuration(RELEASE_DURATION);
                releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        brightness = (float) animation.getAnimatedValue(BRIGHTNESS_HOLDER);
                        // Rounds to the nearest pixel, for example 2.6 becomes 3.
                        expandAmount = (int) ((float) animation.getAnimatedValue(EXPAND_HOLDER) + 0.5);
                        invalidate();
                    }
                });
            }
            releaseAnimator.start();
            // Cleared when the animation starts, not when it ends, so a new press can interrupt
            // it. Each animator always starts from its fixed values, so an interrupted animation
            // jumps to the other animator's start.
            pressed = false;
        }
    }

    /**
     * Mirror of animateRelease with the shorter press duration. It runs only from the released
     * state, so repeated state changes while pressed do not restart it.
     */
    private void animatePress() {
        if (!pressed) {
            cancelAnimators();
            if (pressAnimator == null) {
                pressAnimator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat(BRIGHTNESS_HOLDER, 1, targetBrightness),
                        PropertyValuesHolder.ofFloat(EXPAND_HOLDER, 0, expandOffset)
                );
                pressAnimator.setInterpolator(pressInterpolator);
                pressAnimator.setDuration(PRESS_DURATION);
                pressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        brightness = (float) animation.getAnimatedValue(BRIGHTNESS_HOLDER);
                        expandAmount = (int) ((float) animation.getAnimatedValue(EXPAND_HOLDER) + 0.5);
                        invalidate();
                    }
                });
            }
            pressAnimator.start();
            pressed = true;
        }
    }

    private void cancelAnimators() {
        if (pressAnimator != null && pressAnimator.isRunning()) pressAnimator.cancel();
        if (releaseAnimator != null && releaseAnimator.isRunning()) releaseAnimator.cancel();
    }

    /**
     * When a disabled view has brightness enabled, this returns disabledColor whatever the
     * animation state. Otherwise it scales each RGB channel and clamps it at 255, keeping alpha.
     * For example, at 1.09 red 240 becomes 261 and is clamped to 255, while 100 becomes 109. With
     * brightness off the color passes through unchanged, even when the view is disabled.
     */
    private int applyBrightness(int color) {
        int blendedRed;
        int blendedGreen;
        int blendedBlue;

        if (useBrightness) {
            if (!isEnabled()) {
                return disabledColor;
            }

            int bgRed = Color.red(color);
            int bgGreen = Color.green(color);
            int bgBlue = Color.blue(color);
            int alpha = Color.alpha(color);
            int scaledRed = (int) ((float) bgRed * brightness);
            int scaledGreen = (int) ((float) bgGreen * brightness);
            int scaledBlue = (int) ((float) bgBlue * brightness);
            if (scaledRed > 255) {
                blendedRed = 255;
            } else {
                blendedRed = scaledRed;
            }
            if (scaledGreen > 255) {
                blendedGreen = 255;
            } else {
                blendedGreen = scaledGreen;
            }
            if (scaledBlue > 255) {
                blendedBlue = 255;
            } else {
                blendedBlue = scaledBlue;
            }
            return Color.argb(alpha, blendedRed, blendedGreen, blendedBlue);
        } else {
            return color;
        }
    }

    /**
     * Returns originalTextSize when the view has no width, the usable width is not positive, the
     * text is empty, or the minimum is not below the original. Otherwise it steps down while the
     * text is at least as wide as the usable width. With original 42, min 27, and text that first
     * fits at 39, it returns 39. The last step can land below minTextSize, for example 27.5
     * becomes 26.5.
     */
    private float fitTextSize(String text) {
        viewWidth = (float) getWidth();
        if (viewWidth <= 0) {
            // not laid out yet; retried from onLayout
            widthPending = true;
            return originalTextSize;
        }
        widthPending = false;

        // Usable width is the view width minus horizontal padding and 3 px margin on each side.
        int maxWidth = (int) (viewWidth - getPaddingLeft() - getPaddingRight() - 3 * 2);
        if (maxWidth <= 0) {
            return originalTextSize;
        }

        if (TextUtils.isEmpty(text) || minTextSize >= originalTextSize) {
            return originalTextSize;
        }

        if (measurePaint == null) {
            // Copies the view paint once, so later typeface or paint changes on the view are not
            // seen by the measuring paint.
            measurePaint = new TextPaint(getPaint());
        }

        float size = originalTextSize;
        measurePaint.setTextSize(size);
        while (measurePaint.measureText(text) >= maxWidth && size > minTextSize) {
            size = nextTextSizeStep(size);
            measurePaint.setTextSize(size);
        }
        return size;
    }

    private static boolean isBrandOsAtLeast12() {
        if (brandOsAtLeast12 == null) {
            brandOsAtLeast12 = DeviceUtil.getBrandOSVersion() >= 12;
        }
        return brandOsAtLeast12;
    }

    private void initInterpolators() {
        // Removes the stock button background so the path drawn in onDraw is the only background.
        setBackgroundDrawable(null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pressInterpolator = new LinearInterpolator();
            releaseInterpolator = new LinearInterpolator();
            inset = 0;
        } else {
            // Cubic Bézier easing curves for the press and release animations.
            pressInterpolator = new PathInterpolator(0.25f, 0.1f, 0.1f, 1f);
            releaseInterpolator = new PathInterpolator(0.35f, 0.62f, 0.2f, 1.0f);
            inset = 0;
        }
    }

    /**
     * Protected hook for subclasses; by default the text shrinks by 1 px per step in fitTextSize.
     */
    protected float nextTextSizeStep(float textSize) {
        return textSize - 1f;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (animColorEnabled) {
            // Focus and selection count as pressed. No animation starts while disabled, and
            // applyBrightness then shows disabledColor instead.
            if (isFocused() || isSelected() || isPressed()) {
                if (isEnabled()) animatePress();
            } else {
                if (isEnabled()) animateRelease();
            }
        }
    }

    public float getOriginalTextSize() {
        return originalTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Drawn before super.onDraw so the text sits on top. The rect reaches expandAmount pixels
        // past every edge, which gives negative start coordinates while pressed.
        if (animColorEnabled) {
            int drawColor = applyBrightness(drawableColor);
            drawPaint.setColor(drawColor);
            Rect rect = new Rect(0 - expandAmount + inset, 0 - expandAmount + inset,
                    getWidth() - inset + expandAmount, getHeight() - inset + expandAmount);
            Path path = RoundRectPathUtil.createRectPath(rect, radius);
            canvas.drawPath(path, drawPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fits again only when the bounds changed and an earlier fit found no width.
        if (changed && widthPending) {
            String text = getText().toString();
            setTextSuitable(text);
        }
    }

    public void setAnimColorEnable(boolean enable) {
        animColorEnabled = enable;
    }

    /**
     * Turning auto-zoom off restores the unshrunk originalTextSize.
     */
    public void setAutoZoomEnabled(boolean autoZoomEnable) {
        this.autoZoomEnabled = autoZoomEnable;
        if (autoZoomEnabled) {
            String text = getText().toString();
            setTextSuitable(text);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }
    }

    public void setDrawableColor(int color) {
        useBrightness = true;
        this.drawableColor = color;
        invalidate();
    }

    /**
     * With brightness off, neither the press brightening nor disabledColor is applied to this
     * color.
     */
    public void setDrawableColorWithoutBright(int color) {
        useBrightness = false;
        this.drawableColor = color;
        invalidate();
    }

    /**
     * Compared in pixels against getTextSize; the text is not fitted again until setTextSuitable
     * runs.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * No invalidate, so the new radius shows on the next redraw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * setTextSuitable uses the two-argument pixel overload, which skips this override. Shrinking
     * therefore never overwrites originalTextSize, and each fit starts again from the unshrunk
     * size.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        originalTextSize = getTextSize();
    }

    /**
     * Does nothing when auto-zoom is off, including not setting the text.
     */
    public void setTextSuitable(String text) {
        if (autoZoomEnabled) {
            float proposedSize = fitTextSize(text);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, proposedSize);
            setText(text);
        }
    }
}
