/*
 * Draws and drives a horizontal brightness slider: a dark pill with a rotating icon, a translucent
 * track, a white fill up to the current value and a round white knob. Touch input flows from
 * onTouchEvent through onTouchDown, onTouchMove and onTouchUp. These turn pointer positions into
 * progress by a direct jump, by a friction-scaled velocity or position drag, or, above API P,
 * through a physics world whose position callbacks call calcProgressForX. The fields progress and
 * progressFraction are the shared state: input and animation write them, and the draw methods read
 * them to rotate the icon and place the fill and knob. Changes reach an OnSeekBarChangeListener,
 * optional haptics and an ExploreByTouchHelper that exposes one virtual node with scroll actions.
 */
package com.heytap.nearx.uikit.widget.seekbar;

import annotation.NonNull;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.animation.Interpolator;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.customview.widget.ExploreByTouchHelper;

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
 * Implements the physics world's position listener so a simulated knob position can be turned back
 * into progress. Most input paths keep progress inside 0..max through clampProgress.
 */
public class NearBrightnessSeekBar extends View implements PhysicsWorld.PositionListener {

    /**
     * Values for setMoveType: onTouchMove uses 0 for the velocity drag and 1 for the position or
     * physics drag. Any other value makes drags ignore motion once tracking has started.
     */
    public static final int MOVE_TYPE_VELOCITY = 0;
    public static final int MOVE_TYPE_POSITION = 1;
    /**
     * Length in ms of the thumb and background radius animations.
     */
    protected static final int DURATION_SHORT = 183;
    protected static final int ANGLE_HALF = 180;
    protected static final int ANGLE_RIGHT = 90;
    final private static int FULL_CIRCLE_DEGREES = 360;
    /**
     * Distance within which a move at the middle position is ignored.
     */
    private static final int TOUCH_MOVE_THRESHOLD = 20;
    /**
     * Milliseconds for a scroll across the whole range; animateProgressTo scales it by the share
     * of the range covered and floors it at MIN_SCROLL_DURATION.
     */
    private static final int MAX_SCROLL_DURATION_FACTOR = 483;
    private static final int MIN_SCROLL_DURATION = 150;
    private static final int VELOCITY_UNITS = 1000;
    /**
     * Cap, in pixels per second on each axis, on the release velocity handed to the physics world.
     */
    private static final int MAX_VELOCITY = 8000;
    private static final float MIN_FACTOR = 0f;
    private static final float MAX_FACTOR = 1f;
    /**
     * Fractions of max between which handleFlingVelocity may push the spring; with max 100 that is
     * 5 to 95.
     */
    private static final float UPPER_BOUND_RATIO = 0.95f;
    private static final float LOWER_BOUND_RATIO = 0.05f;
    /**
     * End scale of the background radius animator built in initSpring, five times
     * backgroundRadiusDefault.
     */
    private static final float SPRING_START_SCALE = 5f;
    /**
     * Multiplier the thumb radius reaches at the end of the background animation in
     * onBackgroundAnimUpdate.
     */
    private static final float EXPAND_SCALE = 3f;
    private static final int ANIMATION_DURATION = 183;
    /**
     * Velocity, in pixels per 100 ms as measured in dragByVelocity, past which the spring is
     * pushed; 95 equals 950 px/s.
     */
    private static final int FLING_THRESHOLD = 95;
    /**
     * Progress value at which drawThumb skips its extra fill rectangle.
     */
    private static final int DEFAULT_MAX_PROGRESS = 100;
    /**
     * Inset of the icon and of the track from the pill's ends, in pixels; also the offset from the
     * icon's left edge to its rotation center.
     */
    private static final float THUMB_PADDING = 36.0f;
    private static final float SMALL_PADDING = 12.0f;
    private static final float TEXT_OFFSET = 24.0f;
    /**
     * Fixed pixel geometry of the dark pill: 96 high, 408 wide centered on the view, corner radius
     * 90.
     */
    private final static float HALF_BACKGROUND_HEIGHT = 90.0f;
    private final static float BACKGROUND_HEIGHT = 96.0f;
    private final static float BACKGROUND_HALF_WIDTH = 204f;
    /**
     * Style reference kept for applyStyleAttributes: the layout's style attribute when one is set,
     * otherwise the default style attribute.
     */
    private int styleAttr;
    /**
     * 拖动条圆角半径
     */
    private float progressRadius;
    /**
     * 拖动条放大圆角半径
     */
    private float progressScaleRadius;
    /**
     * Thumb 圆半径.
     */
    protected float thumbRadius;
    /**
     * 滑块外圈圆角半径
     */
    private float thumbOutRadius;
    /**
     * Half-size and corner radius of the white knob drawn by drawThumbShadow; starts at
     * thumbOutRadius.
     */
    protected float thumbShadowRadius;
    /**
     * 滑块背景圆角半径
     */
    protected float backgroundRadiusDefault;
    /**
     * Current corner radius and half-height of the track and fill, animated between
     * backgroundRadiusDefault and larger values.
     */
    private float backgroundRadius;

    protected int max = 100;
    protected int progress;
    protected int progressColor;
    protected int backgroundColor;
    /**
     * 滑块阴影颜色
     */
    protected int thumbShadowColor;
    private float downX;
    private float downY;
    protected float touchDownX;
    /**
     * Fill rectangle rebuilt by drawThumb on every draw.
     */
    protected RectF thumbRect = new RectF();
    protected RectF trackRect = new RectF();
    protected int touchSlop = 0;
    protected boolean tracking = false;
    /**
     * Anchor x for relative drags. It only moves when a drag actually changes progress, so small
     * moves add up against it.
     */
    protected float lastTouchX;
    protected Interpolator progressInterpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f);
    protected Interpolator scrollInterpolator = PathInterpolatorCompat.create(0.30f, 0f, 0.10f, 1f);
    protected Paint paint;
    /**
     * Knob center from the last drawThumbShadow call; showFloatingLabel positions its label from
     * it.
     */
    protected float thumbCenterX;
    /**
     * Latest spring value copied by the spring listener; held at 0 while the view is disabled.
     */
    private float springValue;
    private int minHeight;
    private int maxWidth;
    private String progressDescription;
    private PatternExploreByTouchHelper accessibilityHelper;
    private ObjectAnimator objectAnimator;
    private VelocityTracker velocityTracker;
    private Spring spring;
    private ValueAnimator progressAnimator;
    /**
     * Step for accessibility scroll actions, kept non-negative by setIncrement.
     */
    private int increment = 1;
    private boolean dragging = false;
    private RectF backgroundRect = new RectF();
    /**
     * Defaults to 1, the position or physics drag.
     */
    private int moveType = 1;
    private SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(500, 30);
    private boolean startFromMiddle = false;
    /**
     * Lowest friction factor computeTouchFactor returns.
     */
    private float minScale = 0.4f;
    private Interpolator scaleInterpolator = PathInterpolatorCompat.create(0.30f, 0f, 0.10f, 1f);
    /**
     * True from the first physics beginDrag in a gesture until releasePhysicsDrag, so beginDrag
     * runs once per gesture.
     */
    private boolean physicsDragging = false;
    /**
     * Progress as a 0 to 1 share of max that the drawing code uses to place the fill and knob; it
     * is written alongside progress by several paths, not derived from it.
     */
    private float progressFraction = MIN_FACTOR;
    /**
     * Set in the constructor above API P; decides whether physicsEngine exists at all.
     */
    private boolean usePhysics = false;
    private OnSeekBarChangeListener onSeekBarChangeListener;
    private boolean vibrateEnabled = false;
    ColorStateList progressColorStateList = null;
    ColorStateList backgroundColorStateList = null;
    protected AnimatorSet progressAnimatorSet;
    private Bitmap thumbBitmap;
    /**
     * Track rectangle computed in drawTrackBackground. Until the first draw it is empty, so
     * getSeekBarWidth returns 0.
     */
    private RectF progressRect = new RectF();
    private Matrix matrix = new Matrix();
    private PhysicsWorld physicsEngine;
    /**
     * Frame of the physics mover, rebuilt on each measure and moved to the pointer when a physics
     * drag begins.
     */
    private Rect physicsBoundsRect;
    private Mover physicsConfig;

    public NearBrightnessSeekBar(Context context) {
        this(context, null);

    }

    public NearBrightnessSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxSeekBarStyle);
    }

    /**
     * Reads sizes and colors from the NearSeekBar styleable, falling back to dimension and color
     * resources. It then sets up accessibility and paint, copies the start radii, builds the
     * spring and, above API P, the physics world.
     */
    public NearBrightnessSeekBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            styleAttr = attrs.getStyleAttribute();
        }
        // Without a style attribute from the layout the default style attribute is remembered, so
        // applyStyleAttributes can resolve it again later.
        if (styleAttr == 0) {
            styleAttr = defStyleAttr;
        }
        NearDarkModeUtil.setForceDarkAllowed(this, false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NearSeekBar,
                defStyleAttr, 0);
        thumbOutRadius = typedArray.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarThumbOutRadius,
                getResources().getDimensionPixelSize(R.dimen.nx_seekbar_thumb_out_radius));
        progressScaleRadius = typedArray.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarProgressScaleRadius,
                getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_scale_radius));
        // Below API M the color state lists come from the theme's primary and divider colors
        // paired with a disabled color, instead of from the styled attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressColorStateList = typedArray.getColorStateList(R.styleable.NearSeekBar_nxSeekBarProgressColor);
            backgroundColorStateList = typedArray.getColorStateList(R.styleable.NearSeekBar_nxSeekBarBackgroundColor);
        } else {
            progressColorStateList = NearStateListUtil.createStateList(NearContextUtil.getAttrColor(context,
                    R.attr.nxColorPrimary, 0),
                    getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
            backgroundColorStateList = NearStateListUtil.createStateList(NearContextUtil.getAttrColor(context,
                    R.attr.nxColorDivider, 0),
                    getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
        }
        // Resolved once against the current drawable state; setEnabled resolves it again.
        progressColor = resolveColor(this, progressColorStateList,
                getContext().getResources().getColor(R.color.nx_seekbar_progress_color_normal));
        progressRadius = typedArray.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarProgressRadius,
                getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_radius));
        backgroundColor = resolveColor(this, backgroundColorStateList,
                getContext().getResources().getColor(R.color.nx_seekbar_background_color_normal));
        backgroundRadiusDefault = typedArray.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarBackgroundRadius,
                getResources().getDimensionPixelSize(R.dimen.nx_seekbar_intent_background_radius));
        typedArray.getColorStateList(R.styleable.NearSeekBar_nxSeekBarSecondaryProgressColor);
        thumbShadowColor = typedArray.getColor(R.styleable.NearSeekBar_nxSeekBarThumbShadowColor,
                getResources().getColor(R.color.nx_seekbar_thumb_shadow_color));
        minHeight = typedArray.getDimensionPixelOffset(R.styleable.NearSeekBar_nxSeekBarMinHeight,
                getResources().getDimensionPixelSize(R.dimen.nx_seekbar_intent_view_min_height));
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarMaxWidth, 0);
        typedArray.recycle();
        initAccessibilityAndPaint();
        // Must follow the attribute reads because it copies progressRadius, thumbOutRadius and
        // backgroundRadiusDefault into the animated fields.
        saveAnimationStart();
        initSpring();
        // On API P and lower, usePhysics stays false, physicsEngine stays null and position drags
        // use dragByPosition.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            usePhysics = true;
        }
        if (usePhysics) {
            initPhysics(context);
        }
    }

    /**
     * Called from onMeasure with the measured size. The active rect is widened on each side by the
     * bottom value: for a 500 by 120 view it is (-120, 0, 620, 120), while the frame is set to (0,
     * 0, 120, 120). The new mover is handed to the physics world with postSetMover.
     */
    private void updatePhysicsBounds(int left, int top, int right, int bottom) {
        Rect rect = new Rect();
        rect.set(left - bottom, top, right + bottom, bottom);
        physicsBoundsRect = new Rect();
        physicsBoundsRect.set(left, top, bottom, bottom);
        physicsConfig = new Mover.Builder()
                .setShape(PhysicsConfig.SHAPE)
                .setFrame(physicsBoundsRect)
                .setEnableFling(true)
                .setConstraintType(2)
                .setAuthor(null)
                .setBoundsSide(12)
                .setActiveRect(rect)
                .setLinearDamping(PhysicsConfig.LINEAR_DAMPING)
                .build();
        physicsEngine.postSetMover(physicsConfig);
    }

    /**
     * Creates the physics world with a main-looper handler and registers this view as its position
     * listener, so onPositionChanged and onPositionSettled receive the simulated x.
     */
    private void initPhysics(Context context) {
        physicsEngine = new PhysicsWorld(context, new Handler(Looper.getMainLooper()));
        physicsEngine.setPositionListener(this);
        physicsEngine.setDragJointProperty(PhysicsConfig.DRAG_FREQUENCY, PhysicsConfig.DRAG_DAMPING_RATIO);
        physicsEngine.setPositionJointProperty(5, 0);
        physicsEngine.setDebug(true);
    }

    /**
     * Also caches the touch slop that separates a tap from a drag, and takes the icon bitmap that
     * drawTrackBackground rotates. The drawable resource must be a BitmapDrawable or the cast
     * throws.
     */
    private void initAccessibilityAndPaint() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        accessibilityHelper = new PatternExploreByTouchHelper(this);
        ViewCompat.setAccessibilityDelegate(NearBrightnessSeekBar.this, accessibilityHelper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        accessibilityHelper.invalidateRoot();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_brightness_seekbar);
        thumbBitmap = drawable.getBitmap();
    }

    /**
     * Maps the pointer onto the track. RTL mirrors the result. Example: track 240 wide, track left
     * plus start plus progressScaleRadius at 30, x 150 gives round(100 x 120 / 240) = 50.
     */
    private void updateProgressByTouch(MotionEvent event) {
        int oldProgress = progress;
        float width = getSeekBarWidth();
        if (isRtl()) {
            progress = max - Math.round(max * (event.getX() - progressRect.left - getStart() - progressScaleRadius) / width);
        } else {
            progress = Math.round(max * (event.getX() - progressRect.left - getStart() - progressScaleRadius) / width);
        }
        progress = clampProgress(progress);
        // The listener and haptic run only when the clamped value differs from the old one.
        if (oldProgress != progress) {
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
        invalidate();
    }

    /**
     * Places the label centered on the last drawn knob x and directly above the view's top edge.
     * It converts those bounds into content-view coordinates and adds the label to the content
     * view's overlay, so it can draw outside this view.
     */
    private void showFloatingLabel(TextDrawable label, int value) {
        label.setText(Integer.toString(value));
        int left = (int) (thumbCenterX) - label.getIntrinsicWidth() / 2;
        label.setBounds(left, 0 - label.getIntrinsicHeight(), left + label.getIntrinsicWidth(), 0);
        Rect rect = new Rect(label.getBounds());
        DescendantOffsetUtils.offsetDescendantRect(ViewUtils.getContentView(this), this, rect);
        label.setBounds(rect);
        ViewUtils.getContentViewOverlay(this).add(label);
    }

    /**
     * Nudges the spring toward 1 or -1 on a fast drag and back to 0 on a slow one. It only acts
     * while spring.getCurrentValue() equals spring.getEndValue(). With max 100, the nudge is only given while progress is
     * between 5 and 95.
     */
    private void handleFlingVelocity(float xVelocity) {
        if (spring.getCurrentValue() == spring.getEndValue()) {
            if (xVelocity >= FLING_THRESHOLD) {
                if (progress <= max * UPPER_BOUND_RATIO && progress >= max * LOWER_BOUND_RATIO) {
                    spring.setEndValue(1);
                }
            } else if (xVelocity <= -FLING_THRESHOLD) {
                if (progress <= max * UPPER_BOUND_RATIO && progress >= max * LOWER_BOUND_RATIO) {
                    spring.setEndValue(-1);
                }
            } else {
                spring.setEndValue(0);
            }
        }

    }

    /**
     * Moves progress by the friction-scaled pointer delta since lastTouchX, mirrored under RTL.
     * Example: track 300, max 100, a 6 px move at factor 0.5 gives dx 3 and round(3 / 300 x 100) =
     * 1 step. Because lastTouchX only advances when progress changes, moves smaller than a step
     * accumulate.
     */
    private void dragByVelocity(MotionEvent event) {
        float x = event.getX();
        float dx = (isRtl() ? -1f : 1f) * (x - lastTouchX)
                * computeTouchFactor(x);
        float width = getSeekBarWidth();
        int offset = clampProgress(progress + Math.round(dx / width * max));
        int oldProgress = progress;
        progress = offset;
        progressFraction = (float) progress / max;
        invalidate();
        if (oldProgress != progress) {
            lastTouchX = x;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
        // Units of 100 ms, so the velocity is in pixels per 100 ms, the scale FLING_THRESHOLD is
        // measured in.
        velocityTracker.computeCurrentVelocity(1000 / 10);
        float xVelocity = velocityTracker.getXVelocity();
        handleFlingVelocity(xVelocity);
    }

    /**
     * Damps the pointer's travel from lastTouchX by the friction factor and maps the result to
     * progress. Example: lastTouchX 100, pointer 110, factor 0.5 gives endX 105. calcProgressForX
     * sets progress itself and returns the previous value, which is why that value is compared
     * with progress here.
     */
    private void dragByPosition(MotionEvent event) {
        float endX = lastTouchX + (event.getX() - lastTouchX)
                * computeTouchFactor(event.getX());
        float roundedX = Math.round(endX);
        int oldProgress = calcProgressForX(roundedX);
        if (oldProgress != progress) {
            lastTouchX = roundedX;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    /**
     * Stops a scrolling parent from taking over the gesture once dragging has started.
     */
    private void requestParentNoIntercept() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 用以计算当前触摸点对应的滑动摩擦因子
     */
    private float computeTouchFactor(float x) {
        float width = getSeekBarWidth();
        // The distance from the middle is normalised so 0 is the middle and 1 is either end,
        // eased, and subtracted from 1. The middle comes from the track width while x is in view
        // coordinates. Example: width 240, x 120 gives factor 1; x 240 gives 1 minus 1 = 0, raised
        // to minScale 0.4.
        float factor = MAX_FACTOR - scaleInterpolator.getInterpolation(Math.abs(x - width / 2) / (width / 2));
        if (x > width - getPaddingRight()
                || x < getPaddingLeft() || factor < minScale) {
            factor = minScale;
        }
        return factor;
    }

    /**
     * Maps an x in view coordinates to progress, writing both progressFraction and progress, and
     * returns the progress held before the call so callers can detect a change. The range excludes
     * both paddings and twice progressScaleRadius. Example: width 500, paddings 20,
     * progressScaleRadius 10 give range 440; x 240 in LTR gives (240 - 20) / 440 = 0.5, so
     * progress 50 with max 100. Under RTL the share is measured from the right.
     */
    private int calcProgressForX(float x) {
        final int width = getWidth();
        final int range = Math.round(width - getEnd() - progressScaleRadius * 2 - getStart());
        float fraction;
        if (!isRtl()) {
            if (x < getPaddingLeft()) {
                fraction = 0;
            } else if (x > width - getPaddingRight()) {
                fraction = 1;
            } else {
                fraction = (x - getPaddingLeft()) / range;
            }
        } else {
            if (x > width - getPaddingRight()) {
                fraction = 0;
            } else if (x < getPaddingLeft()) {
                fraction = 1;
            } else {
                fraction = (range - x + getPaddingLeft()) / range;
            }
        }
        // Points past the range give shares above 1; the drawing share is capped at 1 and the
        // progress by clampProgress.
        progressFraction = Math.min(fraction, MAX_FACTOR);
        fraction = MIN_FACTOR + fraction * getMax();
        int oldProgress = progress;
        progress = clampProgress(Math.round(fraction));
        invalidate();
        return oldProgress;
    }

    /**
     * Hands the release velocity, in pixels per second capped at 8000 on each axis, to the physics
     * world so the knob can coast, then frees the tracker. Does nothing unless a physics drag
     * began in this gesture.
     */
    private void releasePhysicsDrag() {
        if (physicsDragging) {
            velocityTracker.computeCurrentVelocity(1000, MAX_VELOCITY);
            float vx = velocityTracker.getXVelocity();
            float vy = velocityTracker.getYVelocity();
            physicsEngine.endDrag2(vx, vy);
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            physicsDragging = false;
        }
    }

    private void saveAnimationStart() {
        // 保存动画起始值
        thumbRadius = progressRadius;
        thumbShadowRadius = thumbOutRadius;
        backgroundRadius = backgroundRadiusDefault;
    }

    /**
     * Returns the tint's color for the view's current drawable state, or defaultColor when the
     * tint is null or has no entry for that state.
     */
    private int resolveColor(View root, ColorStateList tint, int defaultColor) {
        if (tint == null) {
            return defaultColor;
        }
        final int disabledColor = tint.getColorForState(
                root.getDrawableState(), defaultColor);
        return disabledColor;
    }

    /**
     * Keeps a value inside 0..max; with max 0 every input becomes 0.
     */
    private int clampProgress(int progress) {
        return Math.max(0, Math.min(progress, max));
    }

    /**
     * Builds the spring used for the fling nudge; its listener copies the moving value into
     * springValue and redraws. It also builds a background animator from backgroundRadiusDefault
     * to five times that over DURATION_SHORT, whose updates go through onBackgroundAnimUpdate.
     */
    private void initSpring() {
        spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        spring.addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Updates stop being copied once springValue equals the end value.
                if (springValue != spring.getEndValue()) {
                    if (isEnabled()) {
                        springValue = (float) spring.getCurrentValue();
                        invalidate();
                    } else {
                        springValue = 0;
                        invalidate();
                    }
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onSpringActivate(Spring spring) {

            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }
        });

        ValueAnimator backgroundAnimator = ValueAnimator.ofFloat(backgroundRadiusDefault,
                backgroundRadiusDefault * SPRING_START_SCALE);
        backgroundAnimator.setDuration(DURATION_SHORT);
        backgroundAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onBackgroundAnimUpdate(animation);
                invalidate();
            }
        });
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    /**
     * Layout direction only counts above API 16; lower levels are treated as LTR.
     */
    public boolean isRtl() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
                && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * Grows thumbRadius linearly with the animation's fraction, from progressRadius up to three
     * times it. Example: progressRadius 10 at fraction 0.5 gives 10 + 0.5 x 20 = 20.
     */
    protected void onBackgroundAnimUpdate(ValueAnimator animation) {
        backgroundRadius = (float) animation.getAnimatedValue();
        float fraction = animation.getAnimatedFraction();
        thumbRadius = progressRadius + fraction * (progressRadius * EXPAND_SCALE - progressRadius);
    }

    /**
     * Both flags must be set for onTouchMove to route moves to the drag handlers;
     * animateProgressTo also calls this when its animation starts.
     */
    void notifyStartTracking() {
        tracking = true;
        dragging = true;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    /**
     * Clears both flags, so later moves in the same gesture go back through the slop check.
     */
    void notifyStopTracking() {
        tracking = false;
        dragging = false;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    /**
     * Uses one feedback constant at either end of the range and another elsewhere; does nothing
     * unless vibration was switched on with setVibraterEnable.
     */
    protected void performProgressHaptic() {
        if (vibrateEnabled) {
            if (progress == getMax() || progress == 0) {
                performHapticFeedback(306, 0);
            } else {
                performHapticFeedback(305, 0);
            }
        }
    }

    /**
     * Re-reads colors from the theme using the remembered styleAttr. An attr reference is passed
     * as the default style attribute and a style reference as the default style resource; any
     * other resource type leaves everything unchanged. Only the resolved colors change; the stored
     * color state lists keep their values.
     */
    public void applyStyleAttributes() {
        String refTypeName = getResources().getResourceTypeName(styleAttr);
        TypedArray ta = null;
        if (TextUtils.equals(refTypeName, "attr")) {
            ta = getContext().getTheme().obtainStyledAttributes(null,
                    R.styleable.NearSeekBar, styleAttr, 0);
        } else if (TextUtils.equals(refTypeName, "style")) {
            ta = getContext().getTheme().obtainStyledAttributes(null,
                    R.styleable.NearSeekBar, 0, styleAttr);

        }
        if (ta != null) {
            ColorStateList progressColorStateList;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                progressColorStateList = ta.getColorStateList(R.styleable.NearSeekBar_nxSeekBarProgressColor);
            } else {
                progressColorStateList = NearStateListUtil.createStateList(NearContextUtil.getAttrColor(getContext(),
                        R.attr.nxColorPrimary, 0),
                        getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
            }
            progressColor = resolveColor(this, progressColorStateList, getResources().getColor(R.color.nx_seekbar_progress_color_normal));

            ColorStateList backgroundColorStateList = ta.getColorStateList(R.styleable.NearSeekBar_nxSeekBarBackgroundColor);
            backgroundColor = resolveColor(this, backgroundColorStateList, getResources().getColor(R.color.nx_seekbar_background_color_normal));

            thumbShadowColor = ta.getColor(R.styleable.NearSeekBar_nxSeekBarThumbShadowColor, getResources().getColor(R.color.nx_seekbar_thumb_shadow_color));
            invalidate();
            ta.recycle();
        }
    }

    /**
     * Shrinks thumbRadius back to progressRadius and backgroundRadius back to
     * backgroundRadiusDefault. The animator is built on first use with the radii current at that
     * moment as start values, and later calls cancel and restart the same animator with those
     * values.
     */
    protected void startProgressAnimation() {
        if (progressAnimator == null) {
            progressAnimator = new ValueAnimator();
            PropertyValuesHolder progressHolder = PropertyValuesHolder.ofFloat("progress", this.thumbRadius, progressRadius);
            PropertyValuesHolder backgroundRadiusHolder = PropertyValuesHolder.ofFloat("backgroundRadius", this.backgroundRadius, backgroundRadiusDefault);
            progressAnimator.setValues(progressHolder, backgroundRadiusHolder);
            progressAnimator.setDuration(DURATION_SHORT);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                progressAnimator.setInterpolator(progressInterpolator);
            }
            progressAnimator.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbRadius = (float) animation.getAnimatedValue("progress");
                    backgroundRadius = (float) animation.getAnimatedValue("backgroundRadius");
                    invalidate();
                }
            });
        }
        progressAnimator.cancel();
        progressAnimator.start();
    }

    /**
     * Entry into a drag: pressed state, tracking flags and listener callback, then the parent is
     * told not to intercept.
     */
    protected void onTouchBegin() {
        setPressed(true);
        notifyStartTracking();
        requestParentNoIntercept();
    }

    /**
     * Subtracts through the decimal strings of the floats, so 0.3f minus 0.1f yields the float
     * nearest 0.2 rather than the binary difference.
     */
    protected float subtractFloats(float minuend, float subtrahend) {
        BigDecimal minuend1 = new BigDecimal(Float.toString(minuend));
        BigDecimal subtrahend1 = new BigDecimal(Float.toString(subtrahend));
        return minuend1.subtract(subtrahend1).floatValue();
    }

    /**
     * Horizontally the padding is excluded; vertically the full view height counts.
     */
    protected boolean isTouchInside(MotionEvent event, View view) {
        float x = event.getX();
        float y = event.getY();
        return x >= view.getPaddingLeft()
                && x <= view.getWidth() - view.getPaddingRight()
                && y >= 0
                && y <= view.getHeight();
    }

    /**
     * Restores the drag joint's frequency and damping. physicsEngine only exists above API P, so
     * callers must check that first.
     */
    public void resetPhysicsConfig() {
        physicsEngine.setDragJointProperty(PhysicsConfig.DRAG_FREQUENCY, PhysicsConfig.DRAG_DAMPING_RATIO);
    }

    /**
     * Same precondition as resetPhysicsConfig: physicsEngine must exist.
     */
    public void updatePhysicsFriction() {
        physicsEngine.setLinearDamping(PhysicsConfig.LINEAR_DAMPING);
    }

    /// ------------------------ ** PositionListener的实现**------------------------///////
    @Override
    public void onPositionSettled(float x, float y) {
        int oldProgress = calcProgressForX(x);
        if (oldProgress != progress) {
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    @Override
    public void onPositionChanged(float x, float y) {
        int oldProgress = calcProgressForX(x);
        if (oldProgress != progress) {
            lastTouchX = x;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);

    }

    public ColorStateList getBackgroundColorStateList() {
        return backgroundColorStateList;
    }

    protected int getEnd() {
        return getPaddingRight();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public ColorStateList getProgressColorStateList() {
        return progressColorStateList;
    }

    /**
     * Vertical middle of the padded content area; the shift binds after the subtraction, so it
     * halves the content height.
     */
    protected int getSeekBarCenterY() {
        return getPaddingTop()
                + (getHeight() - getPaddingBottom() - getPaddingTop() >> 1);
    }

    /**
     * Truncated width of the last drawn track; 0 before the first onDraw, which makes
     * animateProgressTo skip its animation.
     */
    protected int getSeekBarWidth() {
        return (int) progressRect.width();
    }

    protected int getStart() {
        return getPaddingLeft();
    }

    /**
     * Same mapping as updateProgressByTouch, but animated; used for taps that never crossed the
     * touch slop.
     */
    protected void animateToTouch(float x) {
        float width = getSeekBarWidth();
        int newProgress;
        if (!isRtl()) {
            newProgress = Math.round(max * (x - progressRect.left - getStart() - progressScaleRadius) / width);
        } else {
            newProgress = max - Math.round(max * (x - progressRect.left - getStart() - progressScaleRadius) / width);
        }
        animateProgressTo(clampProgress(newProgress));
    }

    /**
     * Animates progress in pixel space from the current value to newProgress inside an
     * AnimatorSet. Its listener starts tracking when the set starts and reports progress and stops
     * tracking on end or cancel.
     */
    protected void animateProgressTo(int newProgress) {
        if (progressAnimatorSet == null) {
            progressAnimatorSet = new AnimatorSet();
            progressAnimatorSet.addListener(new AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    notifyStartTracking();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onProgressChanged(NearBrightnessSeekBar.this,
                                progress, true);
                    }
                    notifyStopTracking();
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onProgressChanged(NearBrightnessSeekBar.this,
                                progress, true);
                    }
                    notifyStopTracking();
                }
            });
        } else {
            // Cancelling a running set fires onAnimationCancel, which reports progress and stops
            // tracking before the new run starts. The listener attached when the first set was
            // created is carried over to a fresh set.
            progressAnimatorSet.cancel();
            AnimatorSet oldSet = progressAnimatorSet;
            progressAnimatorSet = new AnimatorSet();
            for (AnimatorListener listener : oldSet.getListeners()) {
                progressAnimatorSet.addListener(listener);
            }
        }

        int oldProgress = progress;
        final int range = getSeekBarWidth();
        // Example: track 300 and max 100 give 3 px per unit, so moving from 20 to 80 animates 60
        // to 240. With a zero-width track nothing starts and progress stays as it was.
        final float pixelPerValue = (float) range / max;
        if (pixelPerValue > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(
                    oldProgress * pixelPerValue, newProgress * pixelPerValue);
            animator.setInterpolator(scrollInterpolator);
            animator.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Progress is truncated from the animated pixel value, and progressFraction
                    // follows the same value over the track width.
                    progress = (int) (value / pixelPerValue);
                    progressFraction = value / range;
                    invalidate();
                }
            });
            float distance = Math.abs(newProgress - oldProgress);
            // Example: 60 units of 100 take 483 x 0.6, so 289 ms; a 10-unit move computes 48 ms
            // and is raised to 150.
            long duration = (long) (MAX_SCROLL_DURATION_FACTOR * (distance / max));
            if (duration < MIN_SCROLL_DURATION) {
                duration = MIN_SCROLL_DURATION;
            }
            progressAnimatorSet.setDuration(duration);
            progressAnimatorSet.play(animator);
            progressAnimatorSet.start();
        }

    }

    /**
     * Sets progress without clamping, animation or redraw, so callers must pass a value in 0..max;
     * progressFraction is left as is.
     */
    protected void setProgressDirect(int newProgress) {
        if (progress != newProgress) {
            progress = newProgress;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(this, progress, true);
            }
            performProgressHaptic();
        }
    }

    //
    // 绘制 ===========/////////////////////
    //
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Order matters: drawTrackBackground recomputes backgroundRect and progressRect and draws the
     * fill, and drawThumbShadow then uses progressRect to place the knob.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawTrackBackground(canvas);
        drawThumbShadow(canvas);
    }

    /**
     * Height is minHeight plus vertical padding unless the parent demands an exact larger height;
     * width takes the spec size, capped by a positive maxWidth. Example: minHeight 100 and
     * paddings of 10 give 120; EXACTLY 200 keeps 200, AT_MOST 200 gives 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = minHeight + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.EXACTLY != heightMode || heightMeasureSize < height) {
            heightMeasureSize = height;
        }
        if (maxWidth > 0 && widthMeasureSize > maxWidth) {
            widthMeasureSize = maxWidth;
        }
        setMeasuredDimension(widthMeasureSize, heightMeasureSize);

        // The physics bounds are rebuilt on every measure pass so they follow the measured size.
        if (usePhysics) {
            updatePhysicsBounds(0, 0, widthMeasureSize, heightMeasureSize);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clearing dragging makes later moves in an ongoing gesture go through the slop check
        // instead of the drag handlers.
        super.onSizeChanged(w, h, oldw, oldh);
        dragging = false;
    }

    /**
     * Consumes every event while enabled. downX and downY are overwritten on each event, so the
     * physics drag in onTouchMove follows the latest pointer position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        downX = event.getX();
        downY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fresh tracker per gesture; onTouchMove and the drag helpers feed and read it.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                tracking = false;
                dragging = false;
                onTouchDown(event);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                onTouchMove(event);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
        }
        return true;
    }

    /**
     * Draws the translucent white fill from the track start to the progress point, or from the
     * view center when startFromMiddle is set, mirrored under RTL. Its height is twice thumbRadius
     * and its corners use backgroundRadius.
     */
    protected void drawThumb(Canvas canvas, float drawProgressWidth) {
        float thumbCenterY = backgroundRect.height() / 2;
        float left, right;
        if (startFromMiddle) {
            if (isRtl()) {
                left = getWidth() / 2.0F;
                right = left - ((progressFraction - 0.5f) * drawProgressWidth);
            } else {
                right = getWidth() / 2.0F;
                left = ((progressFraction - 0.5f) * drawProgressWidth) + right;
            }
        } else {
            if (isRtl()) {
                right = progressRect.right;
                left = right - (progressFraction * drawProgressWidth);
            } else {
                left = getStart() + progressRect.left;
                right = left + (progressFraction * drawProgressWidth);
            }
        }

        // Below API M the edges are ordered so left never exceeds right; from M on the rectangle
        // keeps the order computed above, which is reversed for some startFromMiddle positions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            thumbRect.set(left, thumbCenterY - thumbRadius, right, thumbCenterY + thumbRadius);
        } else {
            if (left <= right) {
                thumbRect.set(left, thumbCenterY - thumbRadius, right, thumbCenterY + thumbRadius);
            } else {
                thumbRect.set(right, thumbCenterY - thumbRadius, left, thumbCenterY + thumbRadius);
            }
        }
        paint.setARGB(216, 255, 255, 255);
        canvas.drawRoundRect(thumbRect, backgroundRadius, backgroundRadius, paint);
        // Also squares off the fill's start by drawing a plain rectangle from just past the corner
        // radius to the fill's right edge, except at progress 100.
        if (progress != DEFAULT_MAX_PROGRESS && progress > backgroundRadius) {
            //  上面的矩形右半边, 下面的矩形到right
            canvas.drawRect(progressRect.left + backgroundRadius, progressRect.top,
                    thumbRect.right, progressRect.bottom, paint);
        }
    }

    /**
     * Draws the dark pill centered horizontally, the icon scaled to 72 px and rotated by twice the
     * progress in degrees, and the translucent track to the right of the icon, then passes the
     * track width to drawThumb. Example: progress 90 turns the icon 180 degrees.
     */
    protected void drawTrackBackground(Canvas canvas) {
        paint.setARGB(78, 0, 0, 0);
        float left = getWidth() / 2 - BACKGROUND_HALF_WIDTH;
        float right = getWidth() / 2 + BACKGROUND_HALF_WIDTH;
        float top = getPaddingTop();
        float bottom = getPaddingTop() + BACKGROUND_HEIGHT;
        backgroundRect.set(left, top, right, bottom);
        canvas.drawRoundRect(backgroundRect, HALF_BACKGROUND_HEIGHT, HALF_BACKGROUND_HEIGHT, paint);
        paint.setColor(Color.WHITE);
        float imageLeft = left + THUMB_PADDING;
        float imageRight = imageLeft + 72.0F;
        float bitmapScaleX = 72.0F / thumbBitmap.getWidth();
        float bitmapScaleY = 72.0F / thumbBitmap.getHeight();
        Matrix m = new Matrix();
        m.setScale(bitmapScaleX, bitmapScaleY);
        // 图标随进度旋转
        float imageCenterX = (int) imageLeft + THUMB_PADDING;
        m.postRotate(progress * 2, imageCenterX, backgroundRect.height() / 2);
        // The transformed copy's width and height include the rotation, so the destination rect is
        // centered from the copy's own size.
        Bitmap dstbmp = Bitmap.createBitmap(thumbBitmap, 0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight(), m, true);
        Rect src = new Rect(0, 0, dstbmp.getWidth(), dstbmp.getHeight());
        RectF dstf = new RectF();
        float halfImageWidth = dstbmp.getWidth() / 2;
        float imageTop = (backgroundRect.height() - dstbmp.getHeight()) / 2.0F;
        dstf.set(imageCenterX - halfImageWidth, imageTop,
                imageCenterX + halfImageWidth, dstbmp.getHeight() + imageTop);
        canvas.drawBitmap(dstbmp, src, dstf, paint);
        paint.setARGB(26, 255, 255, 255);
        float progressCenterY = backgroundRect.height() / 2;
        float progressRight = backgroundRect.right - THUMB_PADDING;
        // progressRect is recomputed on each draw with half-height backgroundRadius, so it follows
        // the radius animations.
        progressRect.set(imageRight + TEXT_OFFSET, progressCenterY - backgroundRadius,
                progressRight, progressCenterY + backgroundRadius);
        canvas.drawRoundRect(progressRect, backgroundRadius, backgroundRadius, paint);
        drawThumb(canvas, progressRect.width());
    }

    /**
     * Draws the round white knob at the progress point using the same placement rules as the fill,
     * and stores its center in thumbCenterX. Its vertical center adds the vertical paddings to the
     * pill height before halving.
     */
    protected void drawThumbShadow(Canvas canvas) {
        float drawProgressWidth = getSeekBarWidth();
        float thumbCenterY = (backgroundRect.height() + getPaddingBottom() + getPaddingTop()) / 2;
        float thumbCenterX;
        if (startFromMiddle) {
            if (isRtl()) {
                thumbCenterX = getWidth() / 2.0F - ((progressFraction - 0.5f) * drawProgressWidth);
            } else {
                thumbCenterX = getWidth() / 2.0F + ((progressFraction - 0.5f) * drawProgressWidth);
            }
        } else {
            if (isRtl()) {
                thumbCenterX = progressRect.right - progressFraction * drawProgressWidth;
            } else {
                thumbCenterX = getStart() + progressRect.left + progressFraction * drawProgressWidth;
            }
        }
        float thumbRadius = thumbShadowRadius;
        float centerLeft = thumbCenterX - thumbRadius;
        float centerRight = thumbCenterX + thumbRadius;
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(centerLeft, thumbCenterY - thumbRadius, centerRight, thumbCenterY + thumbRadius, thumbShadowRadius, thumbShadowRadius, paint);
        this.thumbCenterX = centerLeft + (centerRight - centerLeft) / 2.0f;
    }

    /**
     * Only stores the list; backgroundColor is resolved from it again on the next setEnabled.
     */
    public void setBackgroundColorStateList(ColorStateList tintBackgroundColor) {
        if (backgroundColorStateList != tintBackgroundColor) {
            backgroundColorStateList = tintBackgroundColor;
            invalidate();
        }
    }

    /**
     * Resolves both colors again from their state lists so they follow the enabled state; a null
     * list falls back to the normal resource color.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        progressColor = resolveColor(this, progressColorStateList,
                getContext().getResources().getColor(R.color.nx_seekbar_progress_color_normal));
        backgroundColor = resolveColor(this, backgroundColorStateList,
                getContext().getResources().getColor(R.color.nx_seekbar_background_color_normal));
    }

    public void setIncrement(int increment) {
        this.increment = Math.abs(increment);
    }

    /**
     * Negative values become 0, and progress is lowered to fit a smaller max. The view redraws
     * even when max is unchanged.
     */
    public void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        if (max != this.max) {
            this.max = max;
            if (progress > max) {
                progress = max;
            }
        }
        invalidate();
    }

    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        onSeekBarChangeListener = l;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * Resolves the list once against the current state into progressColor; the list itself is not
     * kept, so setEnabled still resolves from progressColorStateList.
     */
    public void setProgressColor(@NonNull ColorStateList color) {
        if (color != null) {
            this.progressColor = resolveColor(this, color,
                    getResources().getColor(R.color.nx_seekbar_progress_color_normal));
            invalidate();
        }
    }

    /**
     * Only stores the list; progressColor is resolved from it on the next setEnabled.
     */
    public void setProgressColorStateList(ColorStateList progressTintColor) {
        if (progressColorStateList != progressTintColor) {
            progressColorStateList = progressTintColor;
            invalidate();
        }
    }

    public void setProgressContentDescription(String description) {
        progressDescription = description;
    }

    /**
     * Like setProgressColor: the list is resolved once and not stored.
     */
    public void setSeekBarBackgroundColor(@NonNull ColorStateList color) {
        if (color != null) {
            this.backgroundColor = resolveColor(this, color,
                    getResources().getColor(R.color.nx_seekbar_background_color_normal));
            invalidate();
        }

    }

    /**
     * When set, the fill and knob are measured from the view's horizontal center, and onTouchMove
     * ignores small moves while progress sits exactly at the middle.
     */
    public void setStartFromMiddle(boolean startFromMiddle) {
        this.startFromMiddle = startFromMiddle;
    }

    public void setVibraterEnable(boolean enable) {
        vibrateEnabled = enable;
    }

    /**
     * Callbacks for value and drag changes; onProgressChanged passes fromUser true from touch,
     * physics and animation paths, and the caller's flag from setProgress.
     */
    public interface OnSeekBarChangeListener {
        /**
         * @param seekBar  发生变化的拖动条
         * @param progress 当前进度
         * @param fromUser 是否由用户操作
         */
        public void onProgressChanged(NearBrightnessSeekBar seekBar, int progress,
                                      boolean fromUser);

        /**
         * 用户开始拖动时回调
         */
        public void onStartTrackingTouch(NearBrightnessSeekBar seekBar);

        /**
         * 用户停止拖动时回调
         */
        public void onStopTrackingTouch(NearBrightnessSeekBar seekBar);
    }

    /**
     * Records where the gesture began for the slop check and anchors relative drags; any physics
     * motion left from a previous fling is stopped.
     */
    protected void onTouchDown(MotionEvent event) {
        touchDownX = event.getX();
        lastTouchX = event.getX();
        if (usePhysics) {
            physicsEngine.stopMover();
        }
    }

    protected void onTouchMove(MotionEvent event) {
        velocityTracker.addMovement(event);
        final float range = getSeekBarWidth();
        // This is the pixel offset of the current progress along the track. Example: track 300,
        // max 100, progress 50 give 150, exactly half, so with startFromMiddle any move under
        // TOUCH_MOVE_THRESHOLD from lastTouchX is dropped.
        final float pixelsPerValue = progress * range / max;
        if (startFromMiddle && pixelsPerValue == range / 2
                && Math.abs(event.getX() - lastTouchX) < TOUCH_MOVE_THRESHOLD) {
            return;
        }
        // After tracking starts, moveType picks the drag handler; before that, the gesture must
        // stay inside the padded area and pass the touch slop.
        if (tracking && dragging) {
            switch (moveType) {
                case 0:
                    dragByVelocity(event);
                    break;
                case 1:
                    if (usePhysics) {
                        // The first physics move of a gesture stops any coasting, moves the frame
                        // to the pointer's x and begins a drag there; later moves only drag to the
                        // newest pointer position.
                        if (!physicsDragging) {
                            physicsEngine.stopMover();
                            physicsBoundsRect.offsetTo((int) downX, 0);
                            physicsConfig.setFrame(physicsBoundsRect);
                            physicsEngine.beginDrag(downX, downY, physicsBoundsRect);
                            physicsDragging = true;
                        }
                        physicsEngine.dragTo(downX, downY);
                    } else {
                        dragByPosition(event);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (!isTouchInside(event, this)) {
                return;
            }
            float x = event.getX();
            // Crossing the slop starts tracking and jumps progress straight to the pointer; the
            // drag handlers take over from the next move.
            if (Math.abs(x - touchDownX) > touchSlop) {
                onTouchBegin();
                onTrackingHook();
                lastTouchX = x;
                updateProgressByTouch(event);
            }
        }
    }

    /**
     * Ends a physics drag with its fling and returns the spring to rest. It then either finishes a
     * drag by shrinking the thumb back or, for a tap inside the padded area, animates to the
     * tapped point.
     */
    protected void onTouchUp(MotionEvent event) {
        if (usePhysics) {
            releasePhysicsDrag();
        }
        spring.setEndValue(0);
        if (tracking) {
            notifyStopTracking();
            setPressed(false);
            startProgressAnimation();
        } else {
            if (isTouchInside(event, this)) {
                animateToTouch(event.getX());
            }
        }
    }

    /**
     * Reports the change with fromUser false.
     */
    public void setProgress(int progress, boolean animate) {
        setProgress(progress, animate, false);
    }

    /**
     * Clamps to 0..max and does nothing if that equals the current value. The animated path leaves
     * the listener call to the animator's end or cancel callback; the direct path sets progress
     * and progressFraction and calls the listener at once. Haptics fire in both cases.
     */
    public void setProgress(int progress, boolean animate, boolean fromUser) {
        int oldProgress = this.progress;
        int newProgress = Math.max(0, Math.min(progress, max));
        if (oldProgress != newProgress) {
            if (animate) {
                animateProgressTo(newProgress);
            } else {
                this.progress = newProgress;
                progressFraction = (float) newProgress / max;
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(this, newProgress, fromUser);
                }
                invalidate();
            }
            performProgressHaptic();
        }
    }

    /**
     * Empty extension point called once per gesture right after onTouchBegin, before the first
     * progress update.
     */
    protected void onTrackingHook() {
    }

    /**
     * Exposes the whole view as a single virtual node with id 0, reports the value as range info,
     * and handles scroll forward and backward by increment.
     */
    private final class PatternExploreByTouchHelper extends ExploreByTouchHelper {

        private Rect boundsRect = new Rect();

        public PatternExploreByTouchHelper(View forView) {
            super(forView);
        }

        /**
         * Every virtual id maps to the full view bounds; the same rect is reused across calls.
         */
        private Rect getVirtualBounds(int virtualId) {
            boundsRect.left = 0;
            boundsRect.top = 0;
            boundsRect.right = NearBrightnessSeekBar.this.getWidth();
            boundsRect.bottom = NearBrightnessSeekBar.this.getHeight();
            return boundsRect;
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            if (x >= 0 && x <= NearBrightnessSeekBar.this.getWidth() && y >= 0
                    && y <= NearBrightnessSeekBar.this.getHeight()) {
                return 0;
            }
            return -1;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            for (int i = 0; i < 1; i++) {
                virtualViewIds.add(i);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
            }
            // Reports 0 as minimum, max as maximum and progress as current value.
            info.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(1, 0.0F, getMax(), progress));
            // Scroll actions are offered only while enabled and only in directions that still have
            // room.
            if (NearBrightnessSeekBar.this.isEnabled()) {
                int progress = getProgress();
                if (progress > 0) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
                }
                if (progress < getMax()) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
                }
            }
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // Actions on the virtual node only announce selection and report themselves as not
            // handled.
            sendEventForVirtualView(virtualViewId,
                    AccessibilityEvent.TYPE_VIEW_SELECTED);
            return false;
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(host, event);
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            final String classNameName = PatternExploreByTouchHelper.class.getSimpleName();
            event.getText().add(classNameName);
            // The event reports max as item count and progress as current index.
            event.setItemCount(max);
            event.setCurrentItemIndex(progress);
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            node.setContentDescription("");
            node.setClassName(NearBrightnessSeekBar.class.getName());
            node.setBoundsInParent(getVirtualBounds(virtualViewId));
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
            // Actions the base delegate handles come first. Otherwise the scroll actions step
            // progress by increment, clamped in setProgress, and announce progressDescription.
            if (super.performAccessibilityAction(host, action, arguments)) {
                return true;
            }
            if (!isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
                    setProgress(getProgress() + increment, false, true);
                    announceForAccessibility(progressDescription);
                    return true;
                }
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
                    setProgress(getProgress() - increment, false, true);
                    announceForAccessibility(progressDescription);
                    return true;
                }
            }
            return false;
        }

    }

}
