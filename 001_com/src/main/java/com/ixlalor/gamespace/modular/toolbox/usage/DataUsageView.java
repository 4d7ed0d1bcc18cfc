/*
 * Renders three readings (FPS, GPU and CPU) inflated from layout_data_usage, and switches between
 * a full state that shows a title beside each value and a mini state that hides the titles and
 * shows two dots. A click runs toggleExpanded, which starts one of two ValueAnimators. Their
 * update listeners call applyLayoutProgress to interpolate widths, padding, margins and dot size
 * between dimensions read once in initViews, and expanding then chains a title scale-and-alpha
 * fade. The shared animating flag makes setUsageText and toggleExpanded ignore calls until an
 * animation sequence finishes. Touch events separate a tap from a drag: movement beyond touchSlop
 * goes to a DragListener and sets dragged, which makes the following click get swallowed. Title
 * sizes are measured after attach and persisted through PreferenceUtils so later instances can
 * reuse them.
 */
package com.ixlalor.gamespace.modular.toolbox.usage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.animation.h_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.util.PreferenceUtils;

/**
 * Starts in the full state (expanded is true, dots have zero width), and setSimpleStyle or a click
 * moves it to the mini state.
 */
public class DataUsageView extends LinearLayout {

    /** Animation duration */
    private static final long ANIMATION_DURATION = 225L;

    /** Full layout width */
    private int fullWidth;

    /** Mini layout width */
    private int miniWidth;

    /** Full FPS item width */
    private int fpsItemWidth;

    /** Full other item width */
    private int itemWidth;

    /** Mini FPS item width */
    private int miniFpsItemWidth;

    /** Mini other item width */
    private int miniItemWidth;

    /** Full padding */
    private int fullPadding;

    /** Mini padding */
    private int miniPadding;

    /** Dot size */
    private int dotSize;

    /** Item margin */
    private int itemMargin;

    /** Mini item margin */
    private int miniItemMargin;

    /** Values for animation */
    private int fullMiniWidthDiff;
    private int fullMiniPaddingDiff;
    private int fpsItemWidthDiff;
    private int itemWidthDiff;
    private int itemMarginDiff;

    /** Current animating state */
    private int leftMarginValue;
    private int rightMarginValue;
    private int currentDotSize;
    private int currentPadding;

    /** Title view width (expanded) */
    private int fpsTitleWidth;
    private int gpuTitleWidth;
    private int cpuTitleWidth;

    /** Default state */
    private boolean expanded = true;

    private TextView fpsText;
    private TextView gpuText;
    private TextView cpuText;

    private TextView fpsTitleView;
    private TextView gpuTitleView;
    private TextView cpuTitleView;

    private ImageView dot1;
    private ImageView dot2;

    private LinearLayout fpsLayout;
    private LinearLayout gpuLayout;
    private LinearLayout cpuLayout;

    private LinearLayout rootLayout;

    /** Drag-able */
    private float downX;
    private float downY;
    /**
     * Threshold in pixels: a move that stays under it on both axes still counts as a tap.
     */
    private int touchSlop = 8;
    private DragListener dragListener;

    /** Drag state */
    boolean dragged = false;
    /**
     * dragged above becomes true on the first move beyond touchSlop and stays true until the next
     * ACTION_DOWN or until toggleExpanded consumes it.
     */
    boolean tapCandidate = false;

    /** Animation */
    boolean animating = false;
    private TimeInterpolator interpolator;
    private TimeInterpolator titleInterpolator;
    /**
     * Created lazily on first use and reused afterwards: showAnimator by expand(), expandAnimator
     * by collapse() and titleAnimator by fadeTitles().
     */
    private ValueAnimator showAnimator;
    private ValueAnimator expandAnimator;
    private ValueAnimator titleAnimator;

    /** Layout params */
    private LinearLayout.LayoutParams rootLayoutParams;
    /**
     * Cached in initViews and mutated in place on every animation frame, so they must be the same
     * objects the child views hold.
     */
    private LinearLayout.LayoutParams fpsLayoutParams;
    private LinearLayout.LayoutParams gpuLayoutParams;
    private LinearLayout.LayoutParams cpuLayoutParams;

    /** Animation listener handle mini to full */
    private ValueAnimator.AnimatorUpdateListener compactUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Drives expand(): passing false makes applyLayoutProgress grow from the mini
            // dimensions to the full ones.
            float v = animation.getAnimatedFraction();
            applyLayoutProgress(false, v);
        }
    };
    private AnimatorListenerAdapter compactEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // Restores the widths captured by cacheTitleSizes before the titles fade back in, and
            // animating stays true until that fade ends.
            fpsTitleView.setWidth(fpsTitleWidth);
            gpuTitleView.setWidth(gpuTitleWidth);
            cpuTitleView.setWidth(cpuTitleWidth);
            fadeTitles();
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {
            // Blocks setUsageText and toggleExpanded for the whole mini-to-full sequence,
            // including the chained title fade.
            animating = true;
            fpsLayout.setGravity(Gravity.CENTER_VERTICAL);
            gpuLayout.setGravity(Gravity.CENTER_VERTICAL);
            cpuLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
    };

    /** Animation listener handle title fade */
    private ValueAnimator.AnimatorUpdateListener titleFadeUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Do title scale alpha
            float v = animation.getAnimatedFraction();

            // Scale
            fpsTitleView.setScaleX(v);
            fpsTitleView.setScaleY(v);
            fpsTitleView.setAlpha(v);

            gpuTitleView.setScaleX(v);
            gpuTitleView.setScaleY(v);
            gpuTitleView.setAlpha(v);

            cpuTitleView.setScaleX(v);
            cpuTitleView.setScaleY(v);
            cpuTitleView.setAlpha(v);
        }
    };
    private AnimatorListenerAdapter titleFadeListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // Ends the mini-to-full sequence that compactEndListener started.
            animating = false;
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {
            // The titles were set GONE when collapsing; making them visible here lets the update
            // listener grow them from scale and alpha 0 to 1.
            fpsTitleView.setVisibility(View.VISIBLE);
            cpuTitleView.setVisibility(View.VISIBLE);
            gpuTitleView.setVisibility(View.VISIBLE);
        }
    };

    /** Animation listener handle full to mini */
    private ValueAnimator.AnimatorUpdateListener expandUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Drives collapse(): passing true makes applyLayoutProgress shrink from the full
            // dimensions to the mini ones.
            float v = animation.getAnimatedFraction();
            applyLayoutProgress(true, v);
        }
    };
    private AnimatorListenerAdapter expandStartListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // Collapsing has no title step, so animating is cleared as soon as the layout
            // animation ends.
            animating = false;
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {
            animating = true;
            fpsLayout.setGravity(Gravity.CENTER);
            gpuLayout.setGravity(Gravity.CENTER);
            cpuLayout.setGravity(Gravity.CENTER);

            // Titles disappear at the start rather than animating out. The dots get their full
            // width at once and fade in through the alpha set in applyLayoutProgress.
            fpsTitleView.setVisibility(View.GONE);
            cpuTitleView.setVisibility(View.GONE);
            gpuTitleView.setVisibility(View.GONE);

            dot1.getLayoutParams().width = dotSize;
            dot2.getLayoutParams().width = dotSize;
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
        }
    };

    /**
     * All three constructors do the same setup through initViews.
     */
    public DataUsageView(@NonNull Context context) {
        super(context);

        initViews(context);
    }

    public DataUsageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public DataUsageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Deferred with post so that the title views have a chance to be measured first;
        // cacheTitleSizes falls back to stored values if they still read zero.
        post(() -> {
            cacheTitleSizes();
        });

        // In the full state the titles fade in over 1000 ms on every attach; a view already
        // switched to mini by setSimpleStyle skips this.
        if (expanded) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
            valueAnimator.setDuration(1000L);
            valueAnimator.setInterpolator(h_2.a);
            valueAnimator.addUpdateListener(animation -> {
                fpsTitleView.setAlpha(animation.getAnimatedFraction());
                cpuTitleView.setAlpha(animation.getAnimatedFraction());
                gpuTitleView.setAlpha(animation.getAnimatedFraction());
            });
            valueAnimator.start();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only forwards the change; this view does not recompute its own dimensions.
        if (configListener != null) {
            configListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept for both the tap test and the offsets passed to the
                // drag listener.
                downX = ev.getX();
                downY = ev.getY();
                onDragStart(ev);
                tapCandidate = false;
                // Each gesture starts as a non-drag, so a click after a plain tap is not
                // swallowed.
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (10, 10) and move to (15, 12) gives deltas 5 and 2, both under
                // 8, so it is a tap. A move to (20, 10) gives dx 10, so it is dispatched as a
                // drag.
                boolean tap = Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop;
                tapCandidate = tap;
                if (!tapCandidate) {
                    dispatchDragMove(ev);
                    dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // onDragEnd is only reported for gestures that actually moved beyond the slop.
                if (dragged) {
                    dispatchDragEnd(ev);
                }
                break;
            default:
                break;
        }
        // The superclass still performs the click after a drag; toggleExpanded sees dragged and
        // discards it.
        return super.onTouchEvent(ev);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onDragStart(MotionEvent event) {

    }

    /**
     * Reports the raw screen coordinates minus the position recorded at ACTION_DOWN. Returns true
     * only if a listener received the call.
     */
    public boolean dispatchDragMove(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        if (dragListener != null) {
            dragListener.onDragMove(x - downX, y - downY);
            return true;
        }
        return false;
    }

    public boolean dispatchDragEnd(MotionEvent event) {
        if (dragListener != null) {
            dragListener.onDragEnd(event);
            return true;
        }
        return false;
    }

    private void initViews(Context context) {
        // Inflates into this view, so the ids below are found among its own descendants.
        LayoutInflater.from(context).inflate(R.layout.layout_data_usage, this);

        // Read config values
        // Read full values
        fullWidth = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_width);

        // Read mini values
        miniWidth = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_mini_width);


        // Full item width
        fpsItemWidth = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_item_width_fps);
        itemWidth = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_item_width);

        // Mini item width
        miniFpsItemWidth = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_mini_item_width_fps);
        miniItemWidth = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_mini_item_width);

        // Full padding
        fullPadding = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_padding_hor);

        // Mini padding
        miniPadding = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_mini_padding_hor);

        // Item margin
        itemMargin = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_item_margin);

        // Mini item margin
        miniItemMargin = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_mini_item_margin);

        // Dot size
        dotSize = (int) getContext().getResources()
                .getDimension(R.dimen.tool_data_usage_dot_size);

        // Animation values
        fullMiniWidthDiff = fullWidth - miniWidth;
        // Each difference is full minus mini, the distance applyLayoutProgress covers as progress
        // runs from 0 to 1.
        fullMiniPaddingDiff = fullPadding - miniPadding;
        fpsItemWidthDiff = fpsItemWidth - miniFpsItemWidth;
        itemWidthDiff = itemWidth - miniItemWidth;
        itemMarginDiff = itemMargin - miniItemMargin;

        fpsText = findViewById(R.id.tv_data_usage_fps);
        gpuText = findViewById(R.id.tv_data_usage_gpu);
        cpuText = findViewById(R.id.tv_data_usage_cpu);

        fpsTitleView = findViewById(R.id.tv_data_usage_fps_title);
        gpuTitleView = findViewById(R.id.tv_data_usage_gpu_title);
        cpuTitleView = findViewById(R.id.tv_data_usage_cpu_title);

        dot1 = findViewById(R.id.data_usage_dot_1);
        dot2 = findViewById(R.id.data_usage_dot_2);

        fpsLayout = findViewById(R.id.layout_data_usage_fps);
        gpuLayout = findViewById(R.id.layout_data_usage_gpu);
        cpuLayout = findViewById(R.id.layout_data_usage_cpu);
        rootLayout = findViewById(R.id.layout_data_usage_root);

        // These casts require the parent of each of these views to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        rootLayoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        fpsLayoutParams = (LinearLayout.LayoutParams) fpsLayout.getLayoutParams();
        gpuLayoutParams = (LinearLayout.LayoutParams) gpuLayout.getLayoutParams();
        cpuLayoutParams = (LinearLayout.LayoutParams) cpuLayout.getLayoutParams();

        // The dots take no space in the initial full state; collapse and setSimpleStyle give them
        // dotSize.
        dot1.getLayoutParams().width = 0;
        dot2.getLayoutParams().width = 0;

        // A click toggles the state, but it is ignored after a drag or while animating.
        setOnClickListener(v -> {
            toggleExpanded();
        });

        // Layout and title animations share the same interpolator.
        interpolator = h_2.a;
        titleInterpolator = interpolator;
    }

    /**
     * Captures the title sizes once: the measured widths are what the titles are reset to after
     * expanding, and heights are pinned so they do not change while the titles are hidden or
     * scaled.
     */
    private void cacheTitleSizes() {
        // Cache view size
        if (fpsTitleWidth == 0) {
            fpsTitleWidth = fpsTitleView.getMeasuredWidth();
            gpuTitleWidth = gpuTitleView.getMeasuredWidth();
            cpuTitleWidth = cpuTitleView.getMeasuredWidth();

            fpsTitleView.setHeight(fpsTitleView.getMeasuredHeight());
            gpuTitleView.setHeight(gpuTitleView.getMeasuredHeight());
            cpuTitleView.setHeight(cpuTitleView.getMeasuredHeight());

            // If the views have not been measured yet, the values saved by an earlier instance are
            // used. These default to 0 when nothing was stored.
            if (fpsTitleWidth <= 0) {
                fpsTitleWidth = PreferenceUtils.getInt(getContext(), "data_usage_fps_title_width", 0);
                gpuTitleWidth = PreferenceUtils.getInt(getContext(), "data_usage_gpu_title_width", 0);
                cpuTitleWidth = PreferenceUtils.getInt(getContext(), "data_usage_cpu_title_width", 0);

                // Restore cache
                int height = PreferenceUtils.getInt(getContext(), "data_usage_title_height", 0);
                fpsTitleView.setHeight(height);
                gpuTitleView.setHeight(height);
                cpuTitleView.setHeight(height);
            } else {
                // Cache current size
                PreferenceUtils.putInt(getContext(), "data_usage_fps_title_width", fpsTitleWidth);
                PreferenceUtils.putInt(getContext(), "data_usage_gpu_title_width", gpuTitleWidth);
                PreferenceUtils.putInt(getContext(), "data_usage_cpu_title_width", cpuTitleWidth);

                // Cache current height
                PreferenceUtils.putInt(getContext(), "data_usage_title_height", fpsTitleView.getMeasuredHeight());
            }
        }
    }

    /**
     * Data format should be XX XX XXX, [gpu] [cpu] [fps].
     */
    public void setUsageText(String data) {
        // Updates are dropped, not queued, while animating, so the next call after the animation
        // shows fresh data.
        if (animating) {
            return;
        }

        String[] fields = null;
        // Null or empty input leaves fields null, and the text views are cleared below.
        if (!TextUtils.isEmpty(data)) {
            fields = data.split(" ");
        }

        // Example: "45 30 60" gives FPS "60", and GPU and CPU are formatted from "45" and "30"
        // with percent_format. Splitting on a single space means "45  30 60" yields four fields
        // and clears all three texts.
        if (fields != null && fields.length == 3) {
            fpsText.setText(fields[2]);
            gpuText.setText(String.format(getContext().getString(R.string.percent_format), fields[0]));
            cpuText.setText(String.format(getContext().getString(R.string.percent_format), fields[1]));
        } else {
            fpsText.setText("");
            gpuText.setText("");
            cpuText.setText("");
        }
    }

    /**
     * Applies the layout for the given animation progress.
     */
    private void applyLayoutProgress(boolean expanding, float progress) {
        // Apply layout width asap
        if (expanding) { // Full to Mini
            // Example with fullWidth 200 and miniWidth 120 (diff 80): at progress 0.25 the width
            // is 200 - 20 = 180, and at 1 it reaches exactly 120.
            int val = (int) (fullWidth - fullMiniWidthDiff * progress);
            rootLayoutParams.width = val;
            currentPadding = (int) (fullPadding - fullMiniPaddingDiff * progress);
            rootLayout.setPadding(currentPadding, 0, currentPadding, 0);

            // The CPU item always copies the GPU item width; only FPS has its own size.
            fpsLayoutParams.width = (int) (fpsItemWidth - fpsItemWidthDiff * progress);
            gpuLayoutParams.width = (int) (itemWidth - itemWidthDiff * progress);
            cpuLayoutParams.width = (int) (gpuLayoutParams.width);

            // The right margin grows from 0 to miniItemMargin, while the left margin moves from
            // itemMargin down to miniItemMargin.
            rightMarginValue = (int) (miniItemMargin * progress);
            leftMarginValue = (int) (itemMargin - itemMarginDiff * progress);

            fpsLayoutParams.rightMargin = rightMarginValue;
            gpuLayoutParams.leftMargin = leftMarginValue;
            gpuLayoutParams.rightMargin = rightMarginValue;
            cpuLayoutParams.leftMargin = leftMarginValue;

            // Dots already have full width from expandStartListener, so only their alpha animates
            // here.
            dot1.setAlpha(progress);
            dot2.setAlpha(progress);

            // Reported with false while shrinking to mini.
            if (sizeListener != null) {
                sizeListener.onWidthChanged(false, rootLayoutParams.width);
            }
        } else { // Mini to Full
            // The mirror of the collapse branch: with the same numbers, progress 0.25 gives 120 +
            // 20 = 140, and 1 gives 200.
            int val = (int) (miniWidth + fullMiniWidthDiff * progress);
            rootLayoutParams.width = val;
            currentPadding = (int) (miniPadding + fullMiniPaddingDiff * progress);
            rootLayout.setPadding(currentPadding, 0, currentPadding, 0);

            fpsLayoutParams.width = (int) (miniFpsItemWidth + fpsItemWidthDiff * progress);
            gpuLayoutParams.width = (int) (miniItemWidth + itemWidthDiff * progress);
            cpuLayoutParams.width = (int) (gpuLayoutParams.width);

            // The right margin shrinks from miniItemMargin to 0, while the left margin grows from
            // miniItemMargin to itemMargin.
            rightMarginValue = (int) (miniItemMargin * (1 - progress));
            leftMarginValue = (int) (miniItemMargin + itemMarginDiff * progress);

            fpsLayoutParams.rightMargin = rightMarginValue;
            gpuLayoutParams.leftMargin = leftMarginValue;
            gpuLayoutParams.rightMargin = rightMarginValue;
            cpuLayoutParams.leftMargin = leftMarginValue;

            // Dots shrink to zero width instead of fading, which matches their width-zero state in
            // the full layout.
            currentDotSize = (int) (dotSize * (1 - progress));
            dot1.getLayoutParams().width = currentDotSize;
            dot2.getLayoutParams().width = currentDotSize;

            // Reported with true while growing to full.
            if (sizeListener != null) {
                sizeListener.onWidthChanged(true, rootLayoutParams.width);
            }
        }
    }

    /**
     * Mini for game
     */
    public void setSimpleStyle() {
        // Jumps straight to the mini end state, the same values applyLayoutProgress(true, 1)
        // produces, without the shrink animation. It sets neither animating nor calls
        // sizeListener.
        expanded = false;

        fpsLayout.setGravity(Gravity.CENTER);
        gpuLayout.setGravity(Gravity.CENTER);
        cpuLayout.setGravity(Gravity.CENTER);

        fpsTitleView.setVisibility(View.GONE);
        cpuTitleView.setVisibility(View.GONE);
        gpuTitleView.setVisibility(View.GONE);

        // fullWidth - fullMiniWidthDiff equals miniWidth, and each item value likewise equals its
        // mini dimension.
        rootLayoutParams.width = fullWidth - fullMiniWidthDiff;
        currentPadding = fullPadding - fullMiniPaddingDiff;
        rootLayout.setPadding(currentPadding, 0, currentPadding, 0);

        fpsLayoutParams.width = fpsItemWidth - fpsItemWidthDiff;
        gpuLayoutParams.width = itemWidth - itemWidthDiff;
        cpuLayoutParams.width = (int) (gpuLayoutParams.width);

        rightMarginValue = (int) (miniItemMargin);
        leftMarginValue = (int) (itemMargin - itemMarginDiff);

        fpsLayoutParams.rightMargin = rightMarginValue;
        gpuLayoutParams.leftMargin = leftMarginValue;
        gpuLayoutParams.rightMargin = rightMarginValue;
        cpuLayoutParams.leftMargin = leftMarginValue;

        // Only the dots animate, fading in over 1000 ms after they get their width at animation
        // start.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(1000L);
        valueAnimator.setInterpolator(h_2.a);
        valueAnimator.addUpdateListener(animation -> {
            dot1.setAlpha(animation.getAnimatedFraction());
            dot2.setAlpha(animation.getAnimatedFraction());
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dot1.getLayoutParams().width = dotSize;
                dot2.getLayoutParams().width = dotSize;
                dot1.setVisibility(View.VISIBLE);
                dot2.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.start();
    }

    /**
     * Mini to full.
     */
    private void expand() {
        // expanded flips immediately, so isExpanded reports the target state while the animation
        // is still running.
        expanded = true;

        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0, 1f);

            showAnimator.setDuration(ANIMATION_DURATION);
            showAnimator.setInterpolator(interpolator);
            showAnimator.addUpdateListener(compactUpdateListener);
            showAnimator.addListener(compactEndListener);
        }
        showAnimator.start();
    }

    /**
     * Full to mini.
     */
    private void collapse() {
        // As in expand, the flag reflects the target state from the start of the animation.
        expanded = false;

        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0f, 1f);

            expandAnimator.setDuration(ANIMATION_DURATION);
            expandAnimator.setInterpolator(interpolator);
            expandAnimator.addUpdateListener(expandUpdateListener);
            expandAnimator.addListener(expandStartListener);
        }
        expandAnimator.start();
    }

    private void fadeTitles() {
        // The first call builds and starts the animator; the isRunning check below then prevents a
        // second start in the same call.
        if (titleAnimator == null) {
            titleAnimator = ValueAnimator.ofFloat(0, 1f);

            titleAnimator.setDuration(ANIMATION_DURATION);
            titleAnimator.setInterpolator(titleInterpolator);
            titleAnimator.addUpdateListener(titleFadeUpdateListener);
            titleAnimator.addListener(titleFadeListener);

            titleAnimator.start();
        }

        if (!titleAnimator.isRunning()) {
            titleAnimator.start();
        }
    }

    private void toggleExpanded() {
        // A click that ends a drag only clears the flag, so moving the view never toggles it.
        if (dragged) {
            dragged = false;
            return;
        }

        // Toggles during any animation are ignored rather than reversing it.
        if (animating) {
            return;
        }

        if (expanded) { // To Mini
            collapse();
        } else { // To Full
            expand();
        }
    }

    /**
     * Receives every configuration change this view gets, after the superclass has handled it.
     */
    private ConfigurationChangeListener configListener;
    public void setOnConfigurationChangeListener(ConfigurationChangeListener configChangeListener) {
        this.configListener = configChangeListener;
    }
    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    /**
     * Receives onWidthChanged on every animation frame from applyLayoutProgress.
     */
    private OnSizeChangedListener sizeListener;
    public void setOnSizeChangedListener(OnSizeChangedListener sizeListener) {
        this.sizeListener = sizeListener;
    }
    public interface OnSizeChangedListener {
        /**
         * @param mini If true width size changed by mini state to full
         * @param width New width size
         */
        void onWidthChanged(boolean mini, int width);
        void onWidthAnimated(boolean mini, int width);
    }

    /**
     * moveX and moveY are offsets from the ACTION_DOWN position, reported for every move beyond
     * the slop.
     */
    public interface DragListener {
        void onDragMove(float moveX, float moveY);

        void onDragEnd(MotionEvent event);
    }
}
