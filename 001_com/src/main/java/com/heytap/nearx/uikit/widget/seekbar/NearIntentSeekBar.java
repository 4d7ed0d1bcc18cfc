/*
 * A horizontal seek bar that keeps an integer progress between 0 and max, sets it from touch,
 * accessibility actions and setter calls, and draws a background track, a secondary fill, a
 * progress fill and a round thumb. Touch events go from onTouchEvent to onTouchDown, onTouchMove
 * and onTouchRelease. A move past the touch slop starts tracking and a press animation that widens
 * the track. After that, progress follows the finger in one of two ways: directly, scaled by a
 * weight that depends on position, or through a PhysicsWorld mover whose position callbacks feed
 * updateProgressFromX. Most paths write both progress and progressFraction, and the fill and thumb
 * positions are drawn from progressFraction, so the two must be kept in step. A tap that never
 * starts tracking animates progress to the tapped point through animateProgressTo, and listener
 * callbacks report each change.
 */
package com.heytap.nearx.uikit.widget.seekbar;

import annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.google.android.material.internal.DescendantOffsetUtils;
import com.google.android.material.internal.ViewUtils;
import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearContextUtil;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.nearx.uikit.utils.NearStateListUtil;
import com.oplus.physicsengine.engine.Mover;
import com.oplus.physicsengine.engine.PhysicsWorld;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements PhysicsWorld.PositionListener so the physics engine can report the mover's x position
 * back through onPositionChanged and onPositionSettled.
 */
public class NearIntentSeekBar extends View implements PhysicsWorld.PositionListener {
    /**
     * Values for setMoveType. MOVE_TYPE_PHYSICS is the default, and it falls back to moveWithTouch
     * when the physics engine is not enabled.
     */
    public static final int MOVE_TYPE_DRAG                = 0x00;
    public static final int MOVE_TYPE_PHYSICS             = 0x01;
    /**
     * Used only when startFromMiddle is set and progress sits exactly at the centre: finger moves
     * shorter than 0x14 (20 px) from lastTouchX are ignored, so the thumb holds at the centre.
     */
    private static final int MIN_OPPOSITE_MOVE_DISTANCE    = 0x14;
    /**
     * Duration in ms for an animation across the whole range. Shorter spans scale down linearly,
     * with a floor of MIN_FLING_DURATION.
     */
    private static final int MAX_DURATION_FACTOR          = 483;
    private static final int MIN_FLING_DURATION           = 150;
    /**
     * endPhysicsDrag measures velocity in px per second, capped at MAX_FLING_VELOCITY, before
     * handing it to the engine.
     */
    private static final int VELOCITY_UNITS_PER_SECOND    = 1000;
    private static final int MAX_FLING_VELOCITY           = 8000;
    private static final float ZERO_FLOAT                 = 0.0F;
    private static final float FULL_FRACTION              = 1.0F;
    /**
     * updateFlingVelocity only pushes the spring when progress is between 5% and 95% of max, so a
     * fling near either end does not move it.
     */
    private static final float UPPER_BOUND_FRACTION       = 0.95F;
    private static final float LOWER_BOUND_FRACTION       = 0.05F;
    /**
     * Also passed to the physics engine as the first position-joint parameter in
     * initPhysicsEngine.
     */
    private static final float SPRING_START_VELOCITY      = 5.0F;
    /**
     * The pressed progress radius grows to three times its default in applyRadiusAnimation.
     */
    private static final float SPRING_OVERSHOOT_FACTOR    = 3.0F;
    private static final int ANIM_DURATION_FIXED          = 183;
    /**
     * Compared against x velocity measured in px per 100 ms (VELOCITY_UNITS_SHORT) in moveByDrag.
     */
    private static final int FLING_THRESHOLD              = 95;
    private static final int VELOCITY_UNITS_SHORT         = 100;
    /**
     * Secondary fill colour used when secondaryProgressColors is null or has no entry for the
     * current state.
     */
    private static final int SECONDARY_COLOR_DEFAULT      = Color.argb(76, 255, 255, 255);
    protected static final int ANIM_DURATION_SHORT         = 183;
    protected static final int HALF_CIRCLE_DEGREES         = 180;
    protected static final int RIGHT_ANGLE_DEGREES         = 90;
    private static final int FULL_CIRCLE_DEGREES          = 360;

    /**
     * Read from ViewConfiguration in initPaints. Horizontal travel from touchDownX must exceed it
     * before tracking starts.
     */
    protected int touchSlop = 0;
    /**
     * Kept within 0..max by clampProgress on most writes. lastProgress is refreshed by endTracking
     * and setProgress.
     */
    protected int progress = 0;
    protected int lastProgress = 0;
    protected int secondaryProgress = 0;
    /**
     * setMax turns a negative value into 0.
     */
    protected int max = 100;
    /**
     * Both this flag and isDragActive must be true for moves to change progress. onSizeChanged
     * clears only isDragActive, which sends the next move back through the touch-slop check.
     */
    protected boolean isTrackingTouch = false;
    ColorStateList progressColors = null;
    ColorStateList backgroundColors = null;
    ColorStateList secondaryProgressColors = null;

    /**
     * Reused by the draw methods, so onDraw allocates fewer rectangles.
     */
    protected RectF fillRect = new RectF();
    protected RectF trackRect = new RectF();
    protected RectF touchRect = new RectF();
    /**
     * Press animation. It grows the background radius, progress radius and padding, and
     * startProgressAnimation cancels it so the two animations never write the same fields at once.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected Interpolator pressInterpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f);
    protected Interpolator flingInterpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);
    /**
     * Its end value is set to +1 or -1 by fling velocity and to 0 on release. onSpringUpdate
     * copies the current value into springPosition.
     */
    private Spring thumbSpring = SpringSystem.create().createSpring();
    /**
     * Step for accessibility scroll actions. setIncrement stores it as an absolute value.
     */
    private int increment = 1;
    private boolean isDragActive = false;
    private RectF backgroundRect = new RectF();
    private int moveType = MOVE_TYPE_PHYSICS;
    /**
     * Origami tension 500 and friction 30 for thumbSpring.
     */
    private SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(500D, 30D);
    /**
     * When set, the fill and thumb are measured from the horizontal centre of the view instead of
     * the start edge.
     */
    private boolean startFromMiddle = false;
    /**
     * Lower bound returned by computeTouchWeight, so a move is never scaled below this share of
     * finger travel.
     */
    private float minWeight = 0.4f;
    private Interpolator moveInterpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);
    /**
     * True from the first physics drag move of a gesture until endPhysicsDrag. It makes beginDrag
     * run once per gesture.
     */
    private boolean isFlingPending = false;
    /**
     * progress / max as a float, and the value the draw methods use for positions. During
     * animateProgressTo it follows the pixel value, so the fill moves smoothly between whole
     * steps.
     */
    private float progressFraction = ZERO_FLOAT;
    /**
     * Set in the constructor only above API P. physicsEngine, physicsBody and physicsBounds are
     * only created when it is true.
     */
    private boolean isPhysicsEnabled = false;
    private boolean vibrateEnabled = false;
    protected float thumbRadius;
    protected float currentProgressRadius;
    /**
     * Horizontal inset applied at each end of the track. getSeekBarWidth subtracts it twice, so
     * the press animation narrows the usable width.
     */
    protected int animatePadding;
    protected int backgroundColor;
    /**
     * Reference x for relative moves. It only advances when progress actually changes, so small
     * moves add up until they reach a whole step.
     */
    protected float lastTouchX;
    protected int progressColor;
    protected float touchDownX;
    /**
     * Centre x of the thumb as of the last drawThumb call. showLabel positions the label from it.
     */
    protected float labelX;
    protected Paint paint;
    protected Paint thumbPaint;
    protected AnimatorSet touchAnimatorSet;
    /**
     * Ratio of pressed padding to defaultPadding, computed in the constructor.
     */
    protected float pressedPaddingScale;
    private float defaultProgressRadius;
    protected float defaultBackgroundRadius;
    protected int defaultPadding;
    protected int thumbShadowColor;
    private TextDrawable labelDrawable;
    private OnSeekBarChangeListener onSeekBarChangeListener;
    private float backgroundRadius;
    private ValueAnimator progressAnimator;
    /**
     * Coordinates of the latest event, stored by onTouchEvent before dispatch. The physics drag
     * reads them.
     */
    private float touchX;
    private float touchY;
    private float springPosition;
    /**
     * Style attribute or style resource id kept for applyStyleAttributes.
     */
    private int styleResId;
    private float thumbOutRadius;
    private float thumbShadowRadius;
    private float progressScaleRadius;
    private int minHeight;
    private int maxWidth;
    /**
     * Obtained on ACTION_DOWN, fed every move, and recycled and nulled in endPhysicsDrag.
     */
    private VelocityTracker velocityTracker;
    protected int shadowColor;
    /**
     * Announced after each accessibility scroll step.
     */
    private String progressContentDescription;
    private Mover physicsBody;
    private Rect physicsBounds;
    private PhysicsWorld physicsEngine;
    /**
     * Installed as the accessibility delegate in initPaints.
     */
    private PatternExploreByTouchHelper accessibilityHelper;

    /**
     * onProgressChanged receives fromUser false from setMax and from setProgress calls that pass
     * false. Touch, animation and accessibility paths pass true.
     */
    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(NearIntentSeekBar seekBar);
        void onProgressChanged(NearIntentSeekBar seekBar, int progress, boolean fromUser);
        void onStopTrackingTouch(NearIntentSeekBar seekBar);
    }

    /**
     * Exposes the whole seek bar as a single virtual view with id 0, reporting range, scroll
     * actions and progress.
     */
    private final class PatternExploreByTouchHelper extends androidx.customview.widget.ExploreByTouchHelper {
        private Rect virtualBounds;

        public PatternExploreByTouchHelper(View view) {
            super(view);
            virtualBounds = new Rect();
        }

        /**
         * Returns the same shared Rect on each call, filled with the full view size, so callers
         * must not hold on to it.
         */
        private Rect boundsForVirtualView(int virtualViewId) {
            virtualBounds.left = 0;
            virtualBounds.top = 0;
            virtualBounds.right = getWidth();
            virtualBounds.bottom = getHeight();
            return virtualBounds;
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            // Any point within the view's size maps to virtual view 0. Points outside return -1.
            if (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight()) {
                return 0;
            }
            return -1;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // The loop runs once and adds only id 0.
            for (int i = 0; i < 1; i++) {
                virtualViewIds.add(i);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // ACTION_SET_PROGRESS is only offered from API N.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
            }
            // Reports a range from 0 to max with the current progress.
            info.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(1, 0.0f, getMax(), progress));
            if (isEnabled()) {
                int progress = getProgress();
                // Scroll actions are offered only when there is room to move: at progress 0 only
                // forward is added, and at max only backward.
                if (progress > 0) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                if (progress < getMax()) {
                    info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                }
            }
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle args) {
            // Sends a selected event and reports the action as not handled.
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_SELECTED);
            return false;
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(host, event);
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            // The event text is the helper's simple class name. Item count and index carry max and
            // progress.
            String tick = PatternExploreByTouchHelper.class.getSimpleName();
            event.getText().add(tick);
            event.setItemCount(max);
            event.setCurrentItemIndex(progress);
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            // The single virtual node covers the whole view and reports this seek bar's class
            // name.
            node.setContentDescription("");
            node.setClassName(NearIntentSeekBar.class.getName());
            node.setBoundsInParent(boundsForVirtualView(virtualViewId));
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // Default handling runs first, and if it handles the action the method returns true.
            // Otherwise a scroll moves progress by increment through setProgress, which clamps. At
            // max, a forward scroll leaves progress unchanged but still announces and returns
            // true.
            if (!super.performAccessibilityAction(host, action, args)) {
                if (!isEnabled()) {
                    return false;
                }
                if (action != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                    if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                        setProgress(getProgress() + increment, false, true);
                        announceForAccessibility(progressContentDescription);
                        return true;
                    }
                    return false;
                } else {
                    setProgress(getProgress() - increment, false, true);
                    announceForAccessibility(progressContentDescription);
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    public NearIntentSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Falls back to the theme attribute nxSeekBarStyle for defaults.
     */
    public NearIntentSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxSeekBarStyle);
    }

    public NearIntentSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A style set on the XML tag takes precedence over defStyleAttr. The chosen id is kept so
        // applyStyleAttributes can reload colours later.
        if (attrs != null) {
            styleResId = attrs.getStyleAttribute();
        }
        if (styleResId == 0) {
            styleResId = defStyleAttr;
        }
        NearDarkModeUtil.setForceDarkAllowed(this, false);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NearSeekBar, defStyleAttr, 0);
        thumbOutRadius = t.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarThumbOutRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_intent_thumb_out_radius));
        thumbShadowRadius = this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_intent_thumb_out_shade_radius);
        progressScaleRadius = t.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarProgressScaleRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_scale_radius));
        // From API M the colour lists come from attributes. Below M they are built from the
        // theme's primary and divider colours paired with a disabled colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressColors = t.getColorStateList(R.styleable.NearSeekBar_nxSeekBarProgressColor);
            backgroundColors = t.getColorStateList(R.styleable.NearSeekBar_nxSeekBarBackgroundColor);
        } else {
            int progressColor = NearContextUtil.getAttrColor(context, R.attr.nxColorPrimary, 0);
            progressColors = NearStateListUtil.createStateList(progressColor, this.getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
            backgroundColors = NearStateListUtil.createStateList(NearContextUtil.getAttrColor(context, R.attr.nxColorDivider, 0), this.getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
        }
        // Resolved against the drawable state at construction time. setEnabled resolves it again
        // when the state changes.
        progressColor = resolveColor(this, progressColors, this.getContext().getResources().getColor(R.color.nx_seekbar_progress_color_normal));
        defaultProgressRadius = t.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarProgressRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_radius));
        backgroundColor = resolveColor(this, backgroundColors, this.getContext().getResources().getColor(R.color.nx_seekbar_background_color_normal));
        defaultBackgroundRadius = t.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarBackgroundRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_background_radius));
        secondaryProgressColors = t.getColorStateList(R.styleable.NearSeekBar_nxSeekBarSecondaryProgressColor);
        thumbShadowColor = t.getColor(R.styleable.NearSeekBar_nxSeekBarThumbShadowColor, this.getResources().getColor(R.color.nx_seekbar_thumb_shadow_color));
        defaultPadding = t.getDimensionPixelOffset(R.styleable.NearSeekBar_nxSeekBarProgressPaddingHorizontal, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_padding_horizontal));
        minHeight = t.getDimensionPixelOffset(R.styleable.NearSeekBar_nxSeekBarMinHeight, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_view_min_height));
        maxWidth = t.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarMaxWidth, 0);
        t.recycle();
        int hPadding = this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_pressed_padding_horizontal);
        // Makes the pressed padding equal hPadding plus five background radii, matching the end
        // value of the press animator. With hPadding 12, radius 2 and defaultPadding 20, the scale
        // is (12 + 10) / 20 = 1.1, so padding grows from 20 to 22.
        pressedPaddingScale = (hPadding + defaultBackgroundRadius * 5F) / defaultPadding;
        labelDrawable = new TextDrawable(this.getContext());
        shadowColor = this.getResources().getColor(R.color.nx_seekbar_shadow_progress_color);
        initPaints();
        // Sets the live sizes to their defaults so the first draw uses unpressed sizes.
        syncAnimationStartValues();
        setupAnimators();
        // The physics engine is only set up above API P. On older versions physics moves use
        // moveWithTouch instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            isPhysicsEnabled = true;
        }
        if (isPhysicsEnabled) {
            initPhysicsEngine(context);
        }
    }

    /**
     * Attaches the spring listener and builds the press animator. It relies on
     * defaultBackgroundRadius having been read in the constructor.
     */
    private void setupAnimators() {
        thumbSpring.setSpringConfig(springConfig);
        thumbSpring.addListener(new SpringListener() {
            @Override
            public void onSpringAtRest(Spring spring) {
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Updates stop once springPosition equals the spring's end value. While the view
                // is disabled, the position is forced to 0.
                if (springPosition != spring.getEndValue()) {
                    if (isEnabled()) {
                        springPosition = (float) spring.getCurrentValue();
                        invalidate();
                    } else {
                        springPosition = ZERO_FLOAT;
                        invalidate();
                    }
                }
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {
            }
        });
        animatorSet.setInterpolator(pressInterpolator);
        float[] factors = new float[2];
        factors[0] = defaultBackgroundRadius;
        // The press animator runs the background radius from its default to five times that value,
        // for example 2 px to 10 px over 183 ms.
        factors[1] = factors[0] * 5F;
        ValueAnimator animator = ValueAnimator.ofFloat(factors);
        animator.setDuration(ANIM_DURATION_SHORT);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same fraction also drives the progress radius and padding in
                // applyRadiusAnimation.
                applyRadiusAnimation(animation);
                invalidate();
            }
        });
        animatorSet.play(animator);
    }

    /**
     * Called from onMeasure with (0, 0, width, height). It rebuilds the mover and its active area
     * on every measure and posts the new mover to the engine.
     */
    private void updatePhysicsBody(int l, int t, int r, int b) {
        // The thumb frame and the margin of the borders on each side are sized by the bottom edge
        Rect borders = new Rect();
        // For example, with width 600 and height 48 the active rect is (-48, 0, 648, 48) and the
        // frame is the 48 px square (0, 0, 48, 48).
        borders.set(l - b, t, r + b, b);
        physicsBounds = new Rect();
        physicsBounds.set(l, t, b, b);
        physicsBody = new Mover.Builder()
                .setShape(PhysicsConfig.SHAPE)
                .setFrame(physicsBounds)
                .setEnableFling(true)
                .setConstraintType(2)
                .setAuthor(null)
                .setBoundsSide(12)
                .setActiveRect(borders)
                .setLinearDamping(PhysicsConfig.LINEAR_DAMPING)
                .build();
        physicsEngine.postSetMover(physicsBody);
    }

    private void initPhysicsEngine(Context context) {
        // Engine callbacks are delivered through a handler on the main looper, so progress updates
        // run on the UI thread.
        physicsEngine = new PhysicsWorld(context, new Handler(Looper.getMainLooper()));
        physicsEngine.setPositionListener(this);
        // resetPhysicsTension reapplies these same drag-joint values.
        physicsEngine.setDragJointProperty(PhysicsConfig.DRAG_FREQUENCY, PhysicsConfig.DRAG_DAMPING_RATIO);
        physicsEngine.setPositionJointProperty(SPRING_START_VELOCITY, ZERO_FLOAT);
        physicsEngine.setDebug(true);
    }

    /**
     * Besides the paints, reads the touch slop and installs the accessibility delegate, so it must
     * run before any touch or accessibility event.
     */
    private void initPaints() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        accessibilityHelper = new PatternExploreByTouchHelper(this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, 1);
        }
        // Refreshes the virtual view tree after the delegate is set.
        accessibilityHelper.invalidateRoot();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setDither(true);
    }

    /**
     * Maps an absolute x to progress. With start 20, progressScaleRadius 10, seek width 400, max
     * 100 and x 230: 100 × (230 − 20 − 10) / 400 = 50. At x 130 this gives 25 left to right and
     * 100 − 25 = 75 right to left. The listener and haptic fire only on change, and the view
     * redraws either way.
     */
    private void setProgressFromTouch(MotionEvent event) {
        int progress = this.progress;
        float seekWidth = getSeekBarWidth();
        if (isRtl()) {
            this.progress = max - Math.round(max * (event.getX() - getStart() - progressScaleRadius) / seekWidth);
        } else {
            this.progress = Math.round(max * (event.getX() - getStart() - progressScaleRadius) / seekWidth);
        }
        this.progress = clampProgress(this.progress);
        // Here progressFraction follows the rounded progress, so the fill snaps to whole steps.
        progressFraction = (float) this.progress / max;
        if (progress != this.progress) {
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, this.progress, true);
            }
            performProgressHaptic();
        }
        invalidate();
    }

    /**
     * Centres the label on labelX and places it just above the view (bottom at 0). It then maps
     * the bounds into the content view's coordinates and adds the label to the content view's
     * overlay. With labelX 200 and a 40 px wide label, it spans x 180 to 220.
     */
    private void showLabel(TextDrawable labelDrawable, int progress) {
        labelDrawable.setText(Integer.toString(progress));
        int offsetLeft = (int) labelX - labelDrawable.getIntrinsicWidth() / 2;
        labelDrawable.setBounds(offsetLeft, 0 - labelDrawable.getIntrinsicHeight(),
                offsetLeft + labelDrawable.getIntrinsicWidth(),
                0);
        Rect drawableBounds = new Rect(labelDrawable.getBounds());
        DescendantOffsetUtils.offsetDescendantRect(ViewUtils.getContentView(this),
                this,
                drawableBounds);
        labelDrawable.setBounds(drawableBounds);
        // hideLabel removes this same drawable from the overlay.
        ViewUtils.getContentViewOverlay(this).add(labelDrawable);
    }

    /**
     * Changes the spring target only while the spring is at rest. Velocity is in px per 100 ms.
     * With max 100, a velocity of 120 at progress 50 sets the target to 1, at progress 97 it
     * changes nothing, and a velocity of 40 sets it to 0.
     */
    private void updateFlingVelocity(float xVelocity) {
        if (thumbSpring.getCurrentValue() == thumbSpring.getEndValue()) {
            if (xVelocity >= FLING_THRESHOLD) {
                if (progress <= max * UPPER_BOUND_FRACTION && progress >= max * LOWER_BOUND_FRACTION) {
                    thumbSpring.setEndValue(FULL_FRACTION);
                }
            } else if (xVelocity <= -FLING_THRESHOLD) {
                if (progress <= max * UPPER_BOUND_FRACTION && progress >= max * LOWER_BOUND_FRACTION) {
                    thumbSpring.setEndValue(-FULL_FRACTION);
                }
            } else {
                thumbSpring.setEndValue(ZERO_FLOAT);
            }
        }
    }

    /**
     * Stopping the mover on touch down stops any running physics motion where it is.
     */
    protected void onTouchDown(MotionEvent event) {
        touchDownX = event.getX();
        lastTouchX = event.getX();
        if (isPhysicsEnabled) {
            physicsEngine.stopMover();
        }
    }

    /**
     * Relative drag: the finger delta is scaled by computeTouchWeight, negated for right to left,
     * and converted to progress steps. With width 400 and max 100, a delta of 20 at weight 0.5
     * moves 10 px, and round(2.5) is 3 steps. A delta of 4 at weight 0.4 rounds to 0 steps and
     * leaves lastTouchX in place.
     */
    private void moveByDrag(MotionEvent event) {
        float x = event.getX();
        float deltaX = x - lastTouchX;
        float actualMove;
        if (isRtl()) {
            actualMove = deltaX * computeTouchWeight(x) * -1;
        } else {
            actualMove = deltaX * computeTouchWeight(x);
        }
        float width = getSeekBarWidth();
        int previousProgress = progress;
        progress = clampProgress(this.progress + Math.round(actualMove / width * max));
        progressFraction = (float) progress / max;
        invalidate();
        if (previousProgress != progress) {
            lastTouchX = x;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
        // Velocity here is per 100 ms, matching the units of FLING_THRESHOLD.
        velocityTracker.computeCurrentVelocity(VELOCITY_UNITS_SHORT);
        float xVelocity = velocityTracker.getXVelocity();
        updateFlingVelocity(xVelocity);
    }

    /**
     * The thumb moves only a weighted share of the finger's travel from lastTouchX, rounded to
     * whole pixels, and that x is then mapped absolutely. From lastTouchX 100 to a finger at 140
     * with weight 0.5, the target is 120.
     */
    private void moveWithTouch(MotionEvent event) {
        float targetX = Math.round(lastTouchX + (event.getX() - lastTouchX)
                * computeTouchWeight(event.getX()));
        int previousProgress = updateProgressFromX(targetX);
        if (previousProgress != progress) {
            // lastTouchX is set to the weighted target rather than the finger position, so the
            // thumb keeps lagging behind the finger.
            lastTouchX = targetX;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    /**
     * Keeps a scrolling parent from taking over the gesture once tracking has started.
     */
    private void requestParentNoIntercept() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * The weight is 1 at the point seekBarWidth / 2 in view x and falls off through
     * moveInterpolator toward the edges. It is raised to minWeight below that value or when x is
     * outside the horizontal padding. With width 400, x 200 gives 1 and x 400 gives 0, which
     * becomes 0.4.
     */
    private float computeTouchWeight(float x) {
        float seekBarWidth = getSeekBarWidth();
        float weight = 1 - moveInterpolator.getInterpolation(Math.abs(x - seekBarWidth / 2) / (seekBarWidth / 2));
        if (x > seekBarWidth - getPaddingRight() || x < getPaddingLeft() || weight < minWeight) {
            return minWeight;
        }
        return weight;
    }

    /**
     * Absolute mapping that clamps to 0 or 1 outside the padding and mirrors for right to left.
     * With width 600, padding 20 on each side and progressScaleRadius 10, availableWidth is 540,
     * so x 290 gives 270 / 540 = 0.5, which is progress 50 of 100. It returns the previous
     * progress so callers can detect a change.
     */
    private int updateProgressFromX(float x) {
        float fraction;
        int width = getWidth();
        int availableWidth = Math.round(width - getEnd() - progressScaleRadius * 2 - getStart());
        if (isRtl()) {
            if (x > width - getPaddingRight()) {
                fraction = ZERO_FLOAT;
            } else if (x < getPaddingLeft()) {
                fraction = FULL_FRACTION;
            } else {
                fraction = (availableWidth - x + getPaddingLeft()) / availableWidth;
            }
        } else {
            if (x < getPaddingLeft()) {
                fraction = ZERO_FLOAT;
            } else if (x > width - getPaddingRight()) {
                fraction = FULL_FRACTION;
            } else {
                fraction = (x - getPaddingLeft()) / availableWidth;
            }
        }
        // Capped at 1 because the in-range formula can exceed it near the end edge: x 580 gives
        // 560 / 540.
        progressFraction = Math.min(fraction, FULL_FRACTION);
        float newProgress = ZERO_FLOAT + fraction * getMax();
        int previousProgress = progress;
        progress = clampProgress(Math.round(newProgress));
        invalidate();
        return previousProgress;
    }

    /**
     * Final position reported by the engine. It is handled like onPositionChanged, except that
     * lastTouchX stays where it was.
     */
    @Override
    public void onPositionSettled(float x, float y) {
        int previousProgress = updateProgressFromX(x);
        if (previousProgress != progress) {
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    /**
     * Called during physics motion. lastTouchX moves only when progress changes.
     */
    @Override
    public void onPositionChanged(float x, float y) {
        int previousProgress = updateProgressFromX(x);
        if (previousProgress != progress) {
            lastTouchX = x;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    /**
     * Does nothing unless a physics drag began. It hands the per-second velocity, capped at 8000,
     * to the engine, then releases the tracker, so the next gesture needs a new ACTION_DOWN to
     * obtain one.
     */
    private void endPhysicsDrag() {
        if (isFlingPending) {
            velocityTracker.computeCurrentVelocity(VELOCITY_UNITS_PER_SECOND, MAX_FLING_VELOCITY);
            float velocityX = velocityTracker.getXVelocity();
            float velocityY = velocityTracker.getYVelocity();
            physicsEngine.endDrag2(velocityX, velocityY);
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            isFlingPending = false;
        }
    }

    /**
     * Handles both UP and CANCEL and resets the spring target to 0. After tracking it ends
     * tracking, clears the pressed state and runs the release animation. Without tracking, only an
     * UP inside the view counts as a tap and animates to that x, so a CANCEL in that case changes
     * nothing.
     */
    protected void onTouchRelease(MotionEvent event) {
        if (isPhysicsEnabled) {
            endPhysicsDrag();
        }
        thumbSpring.setEndValue(ZERO_FLOAT);
        if (isTrackingTouch) {
            endTracking();
            setPressed(false);
            startProgressAnimation();
        } else if (event.getAction() == MotionEvent.ACTION_UP && isTouchInsideView(event, this)) {
            setProgressFromPosition(event.getX());
        }
    }

    /**
     * Sets the live radii and padding to their defaults.
     */
    private void syncAnimationStartValues() {
        currentProgressRadius = defaultProgressRadius;
        thumbRadius = thumbOutRadius;
        backgroundRadius = defaultBackgroundRadius;
        animatePadding = defaultPadding;
    }

    /**
     * Also called when a tap animation starts, so the listener sees start and stop callbacks
     * around taps as well as drags.
     */
    void beginTracking() {
        isTrackingTouch = true;
        isDragActive = true;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    /**
     * Records the settled value in lastProgress before notifying the listener.
     */
    void endTracking() {
        isTrackingTouch = false;
        isDragActive = false;
        lastProgress = progress;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    /**
     * Uses the view's current drawable state. A null list yields defaultColor.
     */
    private int resolveColor(View v, ColorStateList colors, int defaultColor) {
        return colors == null ? defaultColor : colors
                .getColorForState(v.getDrawableState(), defaultColor);
    }

    protected void onTouchMove(MotionEvent event) {
        // Every move is recorded, including ones returned early below, so velocity covers the
        // whole gesture.
        velocityTracker.addMovement(event);
        float availableWidth = getSeekBarWidth();
        float progressDistance = progress * availableWidth / max;
        // progressDistance equals half the width only when progress is exactly max / 2, for
        // example 50 of 100. Short moves are then ignored so the thumb stays at the centre.
        if (startFromMiddle && progressDistance == availableWidth / 2
                && Math.abs(event.getX() - lastTouchX) < MIN_OPPOSITE_MOVE_DISTANCE
        ) {
            return;
        }
        // Before tracking, a move must be inside the view and more than touchSlop from touchDownX.
        // It then starts tracking and the press animation and jumps straight to the finger. The
        // return keeps this same event from also applying a relative move.
        if (!isTrackingTouch || !isDragActive) {
            if (!isTouchInsideView(event, this)) {
                return;
            }
            float currentX = event.getX();
            if (Math.abs(currentX - touchDownX) > touchSlop) {
                startTouchTracking();
                restartAnimatorSet();
                lastTouchX = currentX;
                setProgressFromTouch(event);
            }
            return;
        }
        // Once tracking, the move type picks relative drag or the physics path. Any other value
        // leaves progress unchanged.
        if (moveType == MOVE_TYPE_DRAG) {
            moveByDrag(event);
        } else if (moveType == MOVE_TYPE_PHYSICS) {
            if (isPhysicsEnabled) {
                // On the first physics move of a gesture: stop the mover, move its frame to the
                // touch x and begin the drag. Later moves only drag to the newest touch position.
                if (!isFlingPending) {
                    physicsEngine.stopMover();
                    physicsBounds.offsetTo((int) touchX, 0);
                    physicsBody.setFrame(physicsBounds);
                    physicsEngine.beginDrag(touchX, touchY, physicsBounds);
                    isFlingPending = true;
                }
                physicsEngine.dragTo(touchX, touchY);
            } else {
                moveWithTouch(event);
            }
        }
    }

    /**
     * Horizontally the point must be inside the padding. Vertically it may be anywhere in the full
     * height.
     */
    protected boolean isTouchInsideView(MotionEvent event, View view) {
        float x = event.getX();
        float y = event.getY();
        return x >= view.getPaddingLeft() &&
                x <= view.getWidth() - view.getPaddingRight() && y >= ZERO_FLOAT &&
                y <= view.getHeight();
    }

    /**
     * The background radius comes from the animator value. The progress radius runs linearly from
     * its default to three times that, and padding from defaultPadding to defaultPadding ×
     * pressedPaddingScale. With a default progress radius of 4 and fraction 0.5, the radius is 4 +
     * 8 × 0.5 = 8.
     */
    protected void applyRadiusAnimation(ValueAnimator animator) {
        backgroundRadius = (float) animator.getAnimatedValue();
        float percent = animator.getAnimatedFraction();
        currentProgressRadius = defaultProgressRadius
                + (SPRING_OVERSHOOT_FACTOR * defaultProgressRadius - defaultProgressRadius) * percent;
        animatePadding = (int) (defaultPadding + percent * (defaultPadding * pressedPaddingScale - defaultPadding));
    }

    /**
     * Release animation that returns progress radius, background radius and padding to their
     * defaults over 183 ms. The animator is built once, and each call cancels it and the press
     * animation before restarting it.
     */
    protected void startProgressAnimation() {
        if (progressAnimator == null) {
            progressAnimator = new ValueAnimator();
            PropertyValuesHolder progressHolder = PropertyValuesHolder.ofFloat("progress",
                    currentProgressRadius,
                    defaultProgressRadius
            );
            PropertyValuesHolder radiusHolder = PropertyValuesHolder.ofFloat("backgroundRadius",
                    backgroundRadius,
                    defaultBackgroundRadius
            );
            PropertyValuesHolder paddingHolder = PropertyValuesHolder.ofInt("animatePadding",
                    animatePadding,
                    defaultPadding
            );
            progressAnimator.setValues(progressHolder, radiusHolder, paddingHolder);
            progressAnimator.setDuration(ANIM_DURATION_SHORT);
            // The press interpolator is applied only above API LOLLIPOP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                progressAnimator.setInterpolator(pressInterpolator);
            }
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The names must match the PropertyValuesHolder names set above, or
                    // getAnimatedValue returns null.
                    currentProgressRadius = (float) animation.getAnimatedValue("progress");
                    backgroundRadius = (float) animation.getAnimatedValue("backgroundRadius");
                    animatePadding = (int) animation.getAnimatedValue("animatePadding");
                    invalidate();
                }
            });
        }
        animatorSet.cancel();
        progressAnimator.cancel();
        progressAnimator.start();
    }

    /**
     * Order: pressed state, tracking start with its listener callback, then stop the parent from
     * intercepting.
     */
    protected void startTouchTracking() {
        setPressed(true);
        beginTracking();
        requestParentNoIntercept();
    }

    /**
     * Subtracts on BigDecimal values built from each float's decimal string, then converts the
     * result back to float.
     */
    protected float subtract(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * Cancels a running press animation so it starts again from the beginning.
     */
    protected void restartAnimatorSet() {
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet.start();
    }

    /**
     * Start and end are the left and right padding whatever the layout direction. Callers handle
     * right to left themselves.
     */
    protected int getStart() {
        return getPaddingLeft();
    }

    protected int getEnd() {
        return getPaddingRight();
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    /**
     * A disabled view returns false so events pass on. Otherwise it returns true for every event,
     * including actions not handled below. touchX and touchY are stored before dispatch because
     * the physics path reads them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture gets a fresh tracker, and the tracking flags reset, so a new
                // gesture must pass the slop check again.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                isTrackingTouch = false;
                isDragActive = false;
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease(event);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order is background, then secondary and progress fill, then the thumb on top.
        // drawThumb also updates labelX.
        float availableWidth = getSeekBarWidth();
        drawBackgroundTrack(canvas);
        drawProgressTrack(canvas, availableWidth);
        drawThumb(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing isDragActive makes the next move pass the slop check before progress changes
        // again.
        isDragActive = false;
    }

    /**
     * True only above API JELLY_BEAN with a right-to-left layout direction.
     */
    public boolean isRtl() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
                && getLayoutDirection() == LAYOUT_DIRECTION_RTL
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered again on attach because detaching clears it.
        if (isPhysicsEnabled) {
            physicsEngine.setPositionListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isPhysicsEnabled) {
            physicsEngine.clearPositionListener();
        }
    }

    /**
     * Draws the secondary track, then the progress fill. The fill length is rebuilt from
     * progressFraction, so it follows max and the live position.
     */
    protected void drawProgressTrack(Canvas canvas, float availableWidth) {
        int start = getStart();
        int centerY = getSeekBarCenterY();
        int width = getWidth();
        int end = getEnd();
        float startX;
        float stopX;
        float secondaryStartX;
        float secondaryStopX;
        // From the middle, one end is the view centre. With width 600, availableWidth 400 and
        // fraction 0.75 left to right, stopX is 300 and startX is 400. The secondary fill spans
        // the same range.
        if (startFromMiddle) {
            if (isRtl()) {
                startX = getWidth() / 2f;
                stopX = startX - (progressFraction - 0.5f) * availableWidth;
            } else {
                stopX = getWidth() / 2f;
                startX = stopX + (progressFraction - 0.5f) * availableWidth;
            }
            secondaryStartX = startX;
            secondaryStopX = stopX;
        } else {
            // Right to left, the fill ends at the far padded edge and extends back toward the
            // start by the fraction.
            if (isRtl()) {
                stopX = getStart() + animatePadding + availableWidth;
                startX = stopX - progressFraction * availableWidth;
                secondaryStartX = stopX - ((float) secondaryProgress) * availableWidth / max;
                secondaryStopX = stopX;
            } else {
                secondaryStartX = getStart() + animatePadding;
                stopX = secondaryStartX + progressFraction * availableWidth;
                secondaryStopX = secondaryStartX
                        + ((float) secondaryProgress * availableWidth / max);
                startX = secondaryStartX;
            }
        }
        // The secondary fill is drawn first, under the main fill, and extends one progress radius
        // beyond each end for round caps.
        paint.setColor(resolveColor(this, secondaryProgressColors, SECONDARY_COLOR_DEFAULT));
        float offset = currentProgressRadius;
        trackRect.set(secondaryStartX - offset, centerY - offset, secondaryStopX + offset,
                centerY + offset);
        canvas.drawRoundRect(trackRect, currentProgressRadius, currentProgressRadius, paint);
        // Below API M the edges are ordered so the rect is never inverted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fillRect.set(startX, centerY - currentProgressRadius, stopX,
                    centerY + currentProgressRadius);
        } else {
            if (startX <= stopX) {
                fillRect.set(startX, centerY - currentProgressRadius, stopX,
                        centerY + currentProgressRadius);
            } else {
                fillRect.set(stopX, centerY - currentProgressRadius, startX,
                        centerY + currentProgressRadius);
            }
        }

        paint.setColor(progressColor);
        // A progressFraction of 0.4 on a 400 px track gives a 160 px fill.
        float seekFill = progressFraction * availableWidth;
        // The fill is rebuilt from its left edge plus the full fill length and widened by one
        // radius at each end, so its right edge comes from seekFill rather than stopX.
        fillRect.set(fillRect.left - currentProgressRadius, fillRect.top,
                fillRect.left + seekFill + currentProgressRadius, fillRect.bottom);
        RectF rect = new RectF();
        // For a partial fill, a square rect covers the leading end so only the start end looks
        // rounded. At 0 or full, the rect is inset at both ends, so both ends stay round.
        if (progressFraction < FULL_FRACTION && progressFraction > ZERO_FLOAT) {
            rect.set(fillRect.left + currentProgressRadius, fillRect.top, fillRect.right,
                    fillRect.bottom);
        } else {
            rect.set(fillRect.left + currentProgressRadius, fillRect.top,
                    fillRect.right - currentProgressRadius, fillRect.bottom);
        }
        canvas.drawRect(rect, paint);
        canvas.drawRoundRect(fillRect, currentProgressRadius, currentProgressRadius, paint);
    }

    /**
     * The track runs from start + animatePadding − radius to width − end − animatePadding +
     * radius. With width 600, padding 20, animatePadding 20 and radius 2, that is 38 to 562.
     */
    protected void drawBackgroundTrack(Canvas canvas) {
        paint.setColor(backgroundColor);
        int centerY = getSeekBarCenterY();
        float start = getStart() + animatePadding - backgroundRadius;
        float stop = getWidth() - getEnd() - animatePadding;
        float end = backgroundRadius;
        backgroundRect.set(start, centerY - end, stop + end, centerY + end);
        canvas.drawRoundRect(backgroundRect, backgroundRadius, backgroundRadius, paint);
    }

    /**
     * leftX is the thumb centre, computed the same way as the fill end. While dragging, the thumb
     * is drawn larger by thumbShadowRadius on each side. labelX is then set to that centre.
     */
    protected void drawThumb(Canvas canvas) {
        float availableWidth = getSeekBarWidth();
        int centerY = getSeekBarCenterY();
        float leftX;
        if (startFromMiddle) {
            if (isRtl()) {
                leftX = getWidth() / 2f - (progressFraction - 0.5f) * availableWidth;
            } else {
                leftX = getWidth() / 2f + (progressFraction - 0.5f) * availableWidth;
            }
        } else {
            if (isRtl()) {
                leftX = getStart() + animatePadding + availableWidth
                        - progressFraction * availableWidth;
            } else {
                leftX = getStart() + animatePadding + progressFraction * availableWidth;
            }
        }
        float radius = thumbRadius;
        float startX = leftX - radius;
        float stopX = leftX + radius;
        thumbPaint.setColor(progressColor);
        thumbPaint.setShadowLayer(thumbRadius + thumbShadowRadius, 0, 0, shadowColor);
        if (isTrackingTouch && isDragActive) {
            canvas.drawRoundRect(startX - thumbShadowRadius,
                    centerY - radius - thumbShadowRadius,
                    stopX + thumbShadowRadius,
                    centerY + radius + thumbShadowRadius, radius + thumbShadowRadius,
                    radius + thumbShadowRadius, thumbPaint);
        } else {
            canvas.drawRoundRect(startX, centerY - radius, stopX, centerY + radius, radius,
                    radius, thumbPaint);
        }
        labelX = startX + (stopX - startX) / 2f;
    }

    /**
     * Vertical centre of the content area. With height 48, top padding 4 and bottom padding 8,
     * this gives 4 + (36 >> 1) = 22.
     */
    protected int getSeekBarCenterY() {
        return getPaddingTop() + ((getHeight() - getPaddingBottom() - getPaddingTop()) >> 1);
    }

    /**
     * The resource type of styleResId decides whether it is read as a theme attribute or a style
     * resource. Any other type leaves the colours alone. Only the resolved colours change, so a
     * later setEnabled resolves them again from the stored colour lists.
     */
    public void applyStyleAttributes() {
        TypedArray t = null;
        String styleType = getResources().getResourceTypeName(styleResId);
        if (TextUtils.equals(styleType, "attr")) {
            t = getContext().getTheme().obtainStyledAttributes(null, R.styleable.NearSeekBar,
                    styleResId, 0);
        } else if (TextUtils.equals(styleType, "style")) {
            t = getContext().getTheme().obtainStyledAttributes(null, R.styleable.NearSeekBar,
                    0, styleResId);
        }
        if (t != null) {
            ColorStateList colors;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colors = t.getColorStateList(R.styleable.NearSeekBar_nxSeekBarProgressColor);
            } else {
                int progressColor = NearContextUtil.getAttrColor(getContext(),
                        R.attr.nxColorPrimary, 0);
                colors = NearStateListUtil
                        .createStateList(progressColor, this.getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
            }
            this.progressColor = resolveColor(this, colors, getResources().getColor(R.color.nx_seekbar_progress_color_normal));
            backgroundColor = resolveColor(this, t.getColorStateList(R.styleable.NearSeekBar_nxSeekBarBackgroundColor), getResources()
                    .getColor(R.color.nx_seekbar_background_color_normal));
            thumbShadowColor = t.getColor(R.styleable.NearSeekBar_nxSeekBarThumbShadowColor, this.getResources().getColor(R.color.nx_seekbar_thumb_shadow_color));
            invalidate();
            t.recycle();
        }
    }

    public ColorStateList getBackgroundColorStateList() {
        return backgroundColors;
    }

    public int getLabelHeight() {
        return labelDrawable.getIntrinsicHeight();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public ColorStateList getProgressColorStateList() {
        return progressColors;
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public ColorStateList getSecondaryProgressColor() {
        return secondaryProgressColors;
    }

    /**
     * Same mapping as setProgressFromTouch, but the result is animated instead of applied at once.
     */
    protected void setProgressFromPosition(float x) {
        int seekBarWidth = getSeekBarWidth();
        int targetProgress;
        if (isRtl()) {
            targetProgress = max - Math.round(max * (x - getStart() - progressScaleRadius)
                    / seekBarWidth);
        } else {
            targetProgress = Math.round(max * (x - getStart() - progressScaleRadius)
                    / seekBarWidth);
        }
        targetProgress = clampProgress(targetProgress);
        animateProgressTo(targetProgress);
    }

    /**
     * Animates progress from its current value to targetProgress in pixel space. The
     * touchAnimatorSet is created with a listener that brackets the run with beginTracking
     * and endTracking. On later calls the running animation is cancelled first, which fires
     * onAnimationCancel (listener call plus endTracking), and a fresh set carrying the same
     * listener runs the new animation.
     */
    protected void animateProgressTo(int targetProgress) {
        if (touchAnimatorSet == null) {
            touchAnimatorSet = new AnimatorSet();
            touchAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onProgressChanged(NearIntentSeekBar.this,
                                progress,
                                true
                        );
                    }
                    endTracking();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onProgressChanged(NearIntentSeekBar.this,
                                progress,
                                true
                        );
                    }
                    endTracking();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    beginTracking();
                }
            });
        } else {
            touchAnimatorSet.cancel();
            AnimatorSet previousSet = touchAnimatorSet;
            touchAnimatorSet = new AnimatorSet();
            for (Animator.AnimatorListener listener : previousSet.getListeners()) {
                touchAnimatorSet.addListener(listener);
            }
        }
        // With seek width 400 and max 100, each step is 4 px. Going from 10 to 60 animates 40 px
        // to 240 px. progress truncates px / 4, while progressFraction is px / 400 and moves
        // continuously.
        int sourceValue = this.progress;
        int totalWidth = getSeekBarWidth();
        float stepWidth = (float) totalWidth / max;
        // If the width is 0 or less, as before layout, nothing animates and progress stays as it
        // is.
        if (stepWidth > ZERO_FLOAT) {
            ValueAnimator wordAnimator = ValueAnimator.ofFloat(sourceValue * stepWidth,
                    targetProgress * stepWidth);
            wordAnimator.setInterpolator(flingInterpolator);
            wordAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animVal = (float) animation.getAnimatedValue();
                    progress = (int) (animVal / stepWidth);
                    progressFraction = animVal / totalWidth;
                    invalidate();
                }
            });
            // Duration scales with the span: from 10 to 60 of 100 is 0.5 × 483 = 241 ms. Spans
            // under about 31% of max are raised to 150 ms.
            long animationDuration = (long) ((float) Math.abs(targetProgress - sourceValue)
                    / max * MAX_DURATION_FACTOR);
            if (animationDuration < MIN_FLING_DURATION) {
                animationDuration = MIN_FLING_DURATION;
            }
            touchAnimatorSet.setDuration(animationDuration);
            // The set holds only the animator of this call.
            touchAnimatorSet.play(wordAnimator);
            touchAnimatorSet.start();
        }
    }

    /**
     * Only progress changes here. progressFraction and redrawing are left to the caller.
     */
    protected void updateProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Resolved after super.setEnabled has updated the state, so the disabled colours apply.
        progressColor = resolveColor(this, progressColors, this.getContext().getResources()
                .getColor(R.color.nx_seekbar_progress_color_normal));
        backgroundColor = resolveColor(this, backgroundColors, this.getContext().getResources()
                .getColor(R.color.nx_seekbar_background_color_normal));
    }

    public void setIncrement(int increment) {
        // A negative step such as -5 is stored as 5.
        this.increment = Math.abs(increment);
    }

    /**
     * Negative max is treated as 0, and progress is pulled down to fit. progressFraction is
     * recomputed for the new max.
     */
    public void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        if (max != this.max) {
            this.max = max;
            int previousProgress = progress;
            if (progress > max) {
                progress = max;
            }
            // With max 0, the fraction is 0 rather than a division by zero.
            progressFraction = max > 0 ? (float) progress / max : ZERO_FLOAT;
            if (previousProgress != progress && onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, false);
            }
        }
        invalidate();
    }

    /**
     * Values other than the two MOVE_TYPE constants leave tracked moves without effect in
     * onTouchMove.
     */
    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setProgress(int targetProgress, boolean animate) {
        setProgress(targetProgress, animate, false);
    }

    public void setProgress(int targetProgress, boolean animate, boolean fromUser) {
        // lastProgress is overwritten with the current progress before the comparison.
        lastProgress = progress;
        // Clamped first, so with max 100, setProgress(150) targets 100.
        targetProgress = clampProgress(targetProgress);
        if (lastProgress != targetProgress) {
            // Without animation, both fields update and the listener gets the caller's fromUser.
            // With animation, the update goes through animateProgressTo, whose listener reports
            // true. The haptic fires once either way.
            if (!animate) {
                progress = targetProgress;
                lastProgress = targetProgress;
                progressFraction = (float) progress / max;
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(this, progress, fromUser);
                }
                invalidate();
            } else {
                animateProgressTo(targetProgress);
            }
            performProgressHaptic();
        }
    }

    protected void performProgressHaptic() {
        // No feedback at all unless setVibraterEnable(true) was called.
        if (vibrateEnabled) {
            // One feedback type at either end of the range, another in between
            if (progress == getMax() || progress == 0) {
                performHapticFeedback(306, 0);
            } else {
                performHapticFeedback(305, 0);
            }
        }
    }

    /**
     * Resolves the list once without storing it, so setEnabled returns to progressColors.
     */
    public void setProgressColor(@NonNull ColorStateList color) {
        if (color != null) {
            progressColor = resolveColor(this, color, getResources()
                    .getColor(R.color.nx_seekbar_progress_color_normal));
            invalidate();
        }
    }

    public void setProgressColorStateList(ColorStateList colors) {
        // Compares references, so passing the same list again does nothing.
        if (progressColors != colors) {
            progressColors = colors;
            progressColor = resolveColor(this, progressColors, getResources()
                    .getColor(R.color.nx_seekbar_progress_color_normal));
            invalidate();
        }
    }

    public void setProgressContentDescription(String contentDescription) {
        this.progressContentDescription = contentDescription;
    }

    public void setSecondaryProgress(int progress) {
        // Negative values are ignored, and values above max are clamped: 150 with max 100 becomes
        // 100.
        if (progress >= 0) {
            secondaryProgress = Math.max(0, Math.min(progress, max));
            invalidate();
        }
    }

    public void setSecondaryProgressColor(ColorStateList secondaryColor) {
        if (secondaryProgressColors != secondaryColor) {
            secondaryProgressColors = secondaryColor;
            invalidate();
        }
    }

    public void setBackgroundColorStateList(ColorStateList color) {
        if (backgroundColors != color) {
            backgroundColors = color;
            backgroundColor = resolveColor(this, backgroundColors, getResources()
                    .getColor(R.color.nx_seekbar_background_color_normal));
            invalidate();
        }
    }

    /**
     * Like setProgressColor, this is not stored, and setEnabled resolves backgroundColors again.
     */
    public void setSeekBarBackgroundColor(@NonNull ColorStateList color) {
        if (color != null) {
            backgroundColor = resolveColor(this, color, getResources()
                    .getColor(R.color.nx_seekbar_background_color_normal));
            invalidate();
        }
    }

    public void setStartFromMiddle(boolean startFromMiddle) {
        // Does not redraw; it takes effect on the next draw.
        this.startFromMiddle = startFromMiddle;
    }

    public void setVibraterEnable(boolean enableVibration) {
        vibrateEnabled = enableVibration;
    }

    /**
     * Uses labelX from the last draw, so it should be called after the view has been drawn.
     */
    public void showLabelForProgress() {
        showLabel(labelDrawable, progress);
    }

    public void hideLabel() {
        ViewUtils.getContentViewOverlay(this).remove(labelDrawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is at least minHeight plus vertical padding unless EXACTLY gives more. With
        // minHeight 40 and padding 4 + 4, the desired height is 48. EXACTLY 30 becomes 48, and
        // AT_MOST 100 also becomes 48. Width is the spec size capped by a positive maxWidth.
        int hspecMode = MeasureSpec.getMode(heightMeasureSpec);
        int desiredHeight = minHeight + getPaddingTop() + getPaddingBottom();
        int providedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int providedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int resolvedHeight = providedHeight;
        if (MeasureSpec.EXACTLY != hspecMode || providedHeight < desiredHeight) {
            resolvedHeight = desiredHeight;
        }
        if (maxWidth > 0 && providedWidth > maxWidth) {
            providedWidth = maxWidth;
        }
        setMeasuredDimension(providedWidth, resolvedHeight);
        // The physics body is rebuilt from the measured size on every measure pass.
        if (isPhysicsEnabled) {
            updatePhysicsBody(0, 0, providedWidth, resolvedHeight);
        }
    }

    protected int getSeekBarWidth() {
        // Width left for the fill. With width 600, padding 20 on each side and animatePadding 20,
        // it is 600 − 40 − 40 = 520.
        return getWidth() - getStart() - getEnd() - (animatePadding << 1);
    }

    public void resetPhysicsTension() {
        // Reapplies the drag-joint values set in initPhysicsEngine.
        physicsEngine.setDragJointProperty(PhysicsConfig.DRAG_FREQUENCY, PhysicsConfig.DRAG_DAMPING_RATIO);
    }

    public void resetPhysicsFriction() {
        // Reapplies the same linear damping the mover was built with.
        physicsEngine.setLinearDamping(PhysicsConfig.LINEAR_DAMPING);
    }

    private int clampProgress(int targetProgress) {
        // With max 100, -3 becomes 0 and 120 becomes 100.
        return Math.max(0, Math.min(targetProgress, max));
    }
}
