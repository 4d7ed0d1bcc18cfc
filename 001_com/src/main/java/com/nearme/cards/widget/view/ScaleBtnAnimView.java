/*
 * Plays a press-and-pulse effect for a button. startClickAnimation scales the parent view up over
 * 250ms with a ScaleAnimation. When that ends, onDraw shrinks the drawable from full size to 10%
 * and grows it back, each half taking 225ms. animState carries progress between these steps,
 * moving from IDLE through PRESSED, RELEASED, SHRINKING and GROWING and back to IDLE. onDraw keeps
 * the pulse running by posting a redraw every 25ms until the grow phase completes. An optional
 * AnimationCallback hears each step, and a GradientDrawable's stroke fades with the current scale.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nearme.widget.util.ColorUtils;

public class ScaleBtnAnimView extends ImageView {
    /**
     * 点击动画下载按钮标示
     */
    private String downloadAnimTag;
    private AnimationCallback callback;
    /**
     * Wall-clock time of the latest startClickAnimation call; it is zero until the first call, and
     * reset leaves it untouched.
     */
    private long lastClickTime;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_RELEASED = 2;
    private static final int STATE_SHRINKING = 3;
    private static final int STATE_GROWING = 4;

    private static final long BTN_ANIM_INTERVAL = 25L;
    private static final long MAX_CLICK_DELAY_MILLS = 900L;

    private int animState = STATE_IDLE;
    private float startScale;
    private float endScale;
    private long stateStartTime;
    private int animDuration;
    private int strokeWidth;
    private int strokeColor;

    public ScaleBtnAnimView(Context context) {
        super(context);
    }

    public ScaleBtnAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleBtnAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view needs a parent, because the press animation runs on the parent and is cleared
     * there; returning to IDLE stops onDraw from advancing the pulse.
     */
    public void reset() {
        this.downloadAnimTag = null;
        this.callback = null;
        View hostView = (View) getParent();
        hostView.clearAnimation();
        animState = STATE_IDLE;
    }

    public String getDownloadAnimTag() {
        return downloadAnimTag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        boolean finishAnim = true;
        int w = getWidth();
        int h = getHeight();
        float scale = 1F;
        if (w < 1 || h < 1) {
            return;
        }

        // passedRatio is the fraction of half of animDuration that has elapsed, capped at 1; with
        // animDuration 450, 112ms in gives about 0.5 and a scale of 1 + (0.1 - 1) * 0.5 = 0.55.
        if (animState == STATE_SHRINKING) {
            if (stateStartTime >= 0) {
                float passedRatio = Math.min((float) (SystemClock.uptimeMillis() - stateStartTime) / (float) (animDuration / 2), 1F);
                scale = startScale + (endScale - startScale) * passedRatio;
                // On reaching 1 the state switches to GROWING with a fresh start time, and no
                // final onShrinkProgress is sent.
                if (passedRatio >= 1f) {
                    this.animState = STATE_GROWING;
                    this.stateStartTime = SystemClock.uptimeMillis();
                } else {
                    if (this.callback != null) {
                        callback.onShrinkProgress(passedRatio);
                    }
                }

                // When the scaled width still covers the height, the drawable keeps full height
                // and is only centred horizontally; otherwise it becomes a centred square. For
                // w=100 and h=40, scale 0.55 gives size 55 and bounds 22,0,77,40, while scale 0.3
                // gives size 30 and bounds 35,5,65,35.
                int imageSize = (int) (w * scale);
                if (imageSize >= h) {
                    int left = (w - imageSize) / 2;
                    drawable.setBounds(left, 0, left + imageSize, h + 0);
                } else {
                    int left = (w - imageSize) / 2;
                    int top = (h - imageSize) / 2;
                    drawable.setBounds(left, top, left + imageSize, top + imageSize);
                }
                finishAnim = false;
            }
        } else if (animState == STATE_GROWING) {
            if (stateStartTime >= 0) {
                float passedRatio = Math.min((float) (SystemClock.uptimeMillis() - stateStartTime) / (float) (animDuration / 2), 1F);
                // Runs the shrink in reverse, from endScale back to startScale.
                scale =  endScale + (startScale - endScale) * passedRatio;
                if (passedRatio >= 1f) {
                    // Only this path leaves finishAnim true while a pulse is running, so
                    // completing the grow is what stops the redraw loop.
                    this.animState = STATE_IDLE;
                    if (this.callback != null) {
                        callback.onAnimationEnd();
                    }
                } else {
                    finishAnim = false;
                    if (this.callback != null) {
                        callback.onGrowProgress(passedRatio);
                    }
                }

                int imageSize = (int) (w * scale);
                if (imageSize >= h) {
                    int left = (w - imageSize) / 2;
                    drawable.setBounds(left, 0, left + imageSize, h);
                } else {
                    int left = (w - imageSize) / 2;
                    int top = (h - imageSize) / 2;
                    drawable.setBounds(left, top, left + imageSize, top + imageSize);
                }
            }
        } else if (animState == STATE_RELEASED) {
            // The first draw after the press animation ends starts the shrink clock here, so
            // shrink timing is counted from that frame.
            this.stateStartTime = SystemClock.uptimeMillis();
            animState = STATE_SHRINKING;
            finishAnim = false;
        }

        // Outside the pulse states scale stays 1, so the stroke is drawn at full alpha.
        applyStroke(drawable, scale);

        super.onDraw(canvas);
        if (!finishAnim) {
            postInvalidateDelayed(BTN_ANIM_INTERVAL);
        }
    }

    /**
     * Stroke alpha follows the scale but never drops below 0.2, so at scale 0.1 the stroke stays
     * faintly visible; this applies only when a positive width was set and the drawable is a
     * GradientDrawable.
     */
    private void applyStroke(Drawable drawable, float scale) {
        if (strokeWidth > 0) {
            float s = scale;
            if (s < 0F) {
                s = 0F;
            }
            if (s < 0.2F) {
                s = 0.2F;
            }
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setStroke(strokeWidth, ColorUtils.getColorWithAlpha(strokeColor, s));
            }
        }
    }

    public void setData(int strokeWidth, int strokeColor, int camera) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    /**
     * False before any click; after a click, true once more than 900ms have passed since the
     * latest startClickAnimation.
     */
    public boolean isClickExpired() {
        return this.lastClickTime > 0
                && System.currentTimeMillis() - this.lastClickTime > MAX_CLICK_DELAY_MILLS;
    }

    /**
     * The ScaleAnimation runs on the parent, so the whole host grows 15% about its centre; its
     * listener moves the state to PRESSED and then RELEASED, and the invalidate there lets onDraw
     * begin the shrink phase.
     */
    public void startClickAnimation(String downloadAnimTag, AnimationCallback callback) {
        // 取消上个状态
        reset();

        this.callback = callback;
        this.downloadAnimTag = downloadAnimTag;
        this.lastClickTime = System.currentTimeMillis();
        // 添加动画，按下效果
        ScaleAnimation clickDownAnim = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        clickDownAnim.setDuration(250);
        clickDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animState = STATE_PRESSED;
                if (ScaleBtnAnimView.this.callback != null) {
                    ScaleBtnAnimView.this.callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animState = STATE_RELEASED;
                if (ScaleBtnAnimView.this.callback != null) {
                    ScaleBtnAnimView.this.callback.onPressAnimationEnd();
                }
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        View hostView = (View) getParent();
        hostView.startAnimation(clickDownAnim);

        // onDraw first reads these values after the 250ms press animation ends, so they are
        // already set by the time the shrink starts.
        startScale = 1F;
        endScale = 0.1f;
        animDuration = 450;
    }

    /**
     * Callbacks arrive in this order: start, press end, repeated shrink progress, repeated grow
     * progress, then end; progress values rise from 0 toward 1.
     */
    public interface AnimationCallback {
        void onAnimationStart();
        void onPressAnimationEnd();
        void onShrinkProgress(float factor);
        void onGrowProgress(float factor);
        void onAnimationEnd();
    }
}
