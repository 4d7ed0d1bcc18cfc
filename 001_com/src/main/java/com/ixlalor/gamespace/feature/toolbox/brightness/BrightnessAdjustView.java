/*
 * Brightness slider with a mode icon that reads and sets brightness through a
 * BrightnessController, and receives the controller's updates as a BrightnessListener. The view
 * syncs with the controller, starting its settings observer, both when the controller is set and
 * on window attach; detaching stops the observer. During a drag, progress is sent as temporary
 * brightness, and release saves the final level. Outside changes move the bar at once in manual
 * mode and through a ValueAnimator otherwise.
 */
package com.ixlalor.gamespace.feature.toolbox.brightness;

import annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ixlalor.gamespace.feature.toolbox.R;

public class BrightnessAdjustView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, BrightnessListener {

    private static final String TAG = "BrightnessAdjustView";
    private static final int ANIMATION_DURATION_MS = 3000;
    private ImageView modeIcon;
    private SeekBar seekBar;
    private ValueAnimator animator;
    /**
     * True from touch start to touch stop, so setProgress calls from animators and sync are not
     * sent back to the controller.
     */
    private boolean tracking;
    /**
     * Last level shown; every animation starts from it.
     */
    private int currentBrightness;
    /**
     * Animation length the controller asked for; 0 means the view computes its own.
     */
    private long controllerDuration = 0;

    private BrightnessController controller;
    private int maxBrightness;
    /**
     * Stays -1 until the first dispatch. Starting a new drag does not reset it.
     */
    private long lastDispatchTime = -1;

    public BrightnessAdjustView(Context context) {
        super(context);
        initView(context);
    }

    public BrightnessAdjustView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BrightnessAdjustView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_brightness_adjust, this);
        seekBar = findViewById(R.id.sb_brightness);
        seekBar.setOnSeekBarChangeListener(this);
        modeIcon = findViewById(R.id.iv_brightness_mode);
        modeIcon.setOnClickListener(this::onModeClick);
    }

    private void onModeClick(View view) {
        if (controller != null) {
            controller.toggleAutoBrightness(getContext());
        }
    }

    /**
     * Copies each animated value into currentBrightness, so a following animation begins where
     * this one stopped.
     */
    private void onSetAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) animator.getAnimatedValue();
        currentBrightness = value;
        seekBar.setProgress(value);
    }

    private void onAdjustAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) animator.getAnimatedValue();
        currentBrightness = value;
        seekBar.setProgress(value);
    }

    private void syncWithController() {
        if (controller != null) {
            controller.startAdjust();
            // Refreshes the icon, range and level from the controller. The range is set before the
            // progress so the level is not clamped to an old range.
            onAutoModeChanged(controller.isAutoBrightnessEnabled(getContext()));
            maxBrightness = controller.getMaxBrightness();
            seekBar.setMin(controller.getMinBrightness());
            seekBar.setMax(maxBrightness);
            currentBrightness = controller.getCurrentBrightness();
            seekBar.setProgress(currentBrightness);
        }
    }

    @Override
    public void onBrightnessChanged(boolean isManual, int value) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }

        if (isManual) {
            currentBrightness = value;
            seekBar.setProgress(value);
            return;
        }
        animator = new ValueAnimator();
        animator.setIntValues(currentBrightness, value);
        animator.addUpdateListener(this::onSetAnimationUpdate);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.start();
    }

    @Override
    public void onBrightnessAdjusted(boolean isManual, int value) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }

        if (controller != null) {
            controllerDuration = controller.getDuration();
        }

        if (isManual) {
            currentBrightness = value;
            seekBar.setProgress(value);
            return;
        }

        animator = new ValueAnimator();
        animator.setIntValues(currentBrightness, value);
        animator.addUpdateListener(this::onAdjustAnimationUpdate);
        // Duration scales with distance: moving 1200 levels on a 3600 maximum gives 1200*3000/3600
        // = 1000 ms. A smooth-capable controller raises shorter runs to 1000 ms, and a positive
        // controller duration replaces both. maxBrightness must already be set by a sync, because
        // integer division by 0 throws.
        long duration = (Math.abs(currentBrightness - value) * 3000) / maxBrightness;
        if (controller != null && controller.isSmoothSupported() && duration < 1000) {
            duration = 1000;
        }
        duration = controllerDuration > 0 ? controllerDuration : duration;
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onAutoModeChanged(boolean isAuto) {
        if (isAuto) {
            modeIcon.setImageResource(R.drawable.toolbox_brightness_mode_auto);
        } else {
            modeIcon.setImageResource(R.drawable.toolbox_brightness_mode_manual);
        }
    }

    /**
     * Cancels any animation so it does not fight the drag. The first call only records a
     * timestamp, and calls within 10 ms of that timestamp are dropped. The timestamp is not
     * updated afterwards, so after those 10 ms every call reaches the controller.
     */
    public void dispatchBrightness(int value) {
        if (animator != null) {
            animator.cancel();
        }

        long ts = SystemClock.uptimeMillis();
        if (lastDispatchTime <= 0) {
            lastDispatchTime = ts;
            return;
        }

        if (ts - lastDispatchTime < 10) {
            return;
        }

        if (controller != null) {
            controller.setTemporaryBrightness(value);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        syncWithController();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (controller != null) {
            controller.stopAdjust();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are sent on; the bar's own updates arrive here while tracking is false.
        if (tracking) {
            dispatchBrightness(progress);
            currentBrightness = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Release saves the bar's final level as the stored setting.
        tracking = false;
        if (controller != null) {
            controller.setBrightness(this.seekBar.getProgress());
        }
    }

    /**
     * Syncing here also starts the controller's observer, which stops only on detach.
     */
    public void setBrightnessController(BrightnessController controller) {
        this.controller = controller;
        syncWithController();
    }
}
