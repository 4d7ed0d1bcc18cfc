/*
 * A volume slider view that draws a dark rounded bar holding a volume icon, a track, a white fill
 * and a round thumb, and maps horizontal touches to an integer progress between 0 and max. A touch
 * down records the press; moves past the touch slop start a drag that first jumps to the finger,
 * then either slides by a damped delta or drags. Above Android P the drag goes through a physics
 * world, whose position callbacks set progress. Touch math reads seekBarRect and thumbCenterX,
 * which only drawIconBar and drawThumb set, so it relies on an earlier draw. Every progress change
 * reaches the OnSeekBarChangeListener and, if enabled, a haptic tick.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringListener;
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
 * Receives physics-world position callbacks itself, so the mover's x drives progress the same way
 * a direct drag does.
 */
public class NearVolumeSeekBar extends View implements PhysicsWorld.PositionListener {
    /**
     * Values for setMoveType: 0 moves progress by damped finger deltas, 1 maps the damped finger
     * position to progress.
     */
    public static final int MOVE_TYPE_SLIDE = 0;
    public static final int MOVE_TYPE_DRAG = 1;
    protected static final int DEFAULT_ANIMATION_DURATION = 183;
    protected static final int HALF_CIRCLE = 180;
    protected static final int QUARTER_CIRCLE = 90;
    private static final int FULL_CIRCLE = 360;

    private static final int MOVE_THRESHOLD = 20;
    private static final int MAX_SCROLL_DURATION = 483;
    private static final int MIN_SCROLL_DURATION = 150;
    private static final int VELOCITY_TIME_UNIT = 1000;
    private static final int MAX_VELOCITY = 8000;
    private static final float MIN_FRACTION = 0.0F;
    private static final float MAX_FRACTION = 1.0F;
    private static final float MAX_EDGE_FRACTION = 0.95F;
    private static final float MIN_EDGE_FRACTION = 0.05F;
    private static final float BACKGROUND_SCALE = 5.0F;
    private static final float PROGRESS_SCALE = 3.0F;
    private static final int RADIUS_ANIMATION_DURATION = 183;
    private static final int FLING_VELOCITY_THRESHOLD = 95;
    private static final int VELOCITY_UNITS = 100;
    private static final float ICON_PADDING = 36.0F;
    private static final float ICON_TOP = 12.0F;
    private static final float BAR_GAP = 24.0F;
    private static final float BAR_CORNER_RADIUS = 90.0F;
    private static final float BAR_HEIGHT = 96.0F;
    private static final float BAR_HALF_WIDTH = 204.0F;

    /**
     * X of the last touch down, used to tell whether a move has passed the touch slop yet.
     */
    protected float pressX;
    protected int touchSlop;
    protected Paint paint;
    protected int progressColor;
    private float progressRadius;
    protected int backgroundColor;
    protected float backgroundRadius;
    protected int thumbShadowColor;
    protected float thumbRadius;
    protected RectF progressRect;
    protected RectF tempRect;
    /**
     * Current value, kept within 0..max by every setter in this class.
     */
    protected int progress;
    protected int max;
    /**
     * Reference x for relative moves; slide and drag only advance it when progress actually
     * changes.
     */
    protected float lastTouchX;
    ColorStateList progressColorStateList;
    ColorStateList backgroundColorStateList;

    /**
     * True between onDragStart and onDragEnd, including while a tap animates toward its target.
     */
    protected boolean dragging;
    private OnSeekBarChangeListener changeListener;
    protected Interpolator moveInterpolator;
    protected Interpolator scrollInterpolator;

    private int minHeight;
    private int maxWidth;
    private RectF backgroundRect;
    /**
     * Track rectangle, laid out on each draw by drawIconBar; until the first draw it is empty and
     * has zero width.
     */
    private RectF seekBarRect;
    private boolean dragReady;
    private VelocityTracker velocityTracker;
    private Spring spring;
    /**
     * Mirror of the spring's current value, written by the spring listener and forced to 0 while
     * the view is disabled.
     */
    private float springValue;
    private int moveType;
    private SpringConfig springConfig;
    private Interpolator touchInterpolator;
    protected float thumbCenterX;
    private float minScale;
    private boolean startFromMiddle;
    protected AnimatorSet animatorSet;
    /**
     * Radii actually drawn; they start equal to the resting radii and are moved by the press and
     * release animators.
     */
    protected float animProgressRadius;
    private float animBackgroundRadius;
    private int increment;
    private PatternExploreByTouchHelper accessibilityHelper;
    /**
     * Overwritten on every touch event, so these hold the latest event position rather than only
     * the down position.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Share of the track that is filled, 0..1, read by drawProgressBar and drawThumb to place the
     * fill end and the thumb.
     */
    private float progressFraction;
    private ValueAnimator progressAnimator;
    private float thumbOutRadius;

    private String progressContentDescription;
    private float progressScaleRadius;
    private PhysicsWorld physicsWorld;
    private Mover mover;
    private Rect moverRect;
    /**
     * Turned on in the constructor only above Android P; when false the physics world and mover
     * are never created.
     */
    private boolean usePhysics;
    private boolean dragStarted;
    private boolean vibrateEnabled;
    private int styleAttr;


    /**
     * Rect.set takes left, top, right and bottom, so with the 0,0 origin that onMeasure passes the
     * mover frame is a height-by-height square. The active rect lets it travel one height past
     * each side of the view. The mover is posted to the world, not set at once.
     */
    private void setupMover(int left, int top, int width, int height) {
        Rect activeRect = new Rect();
        activeRect.set(left - height, top, width + height, height);
        this.moverRect = new Rect();
        this.moverRect.set(left, top, height, height);
        this.mover = (new Mover.Builder()).setShape(PhysicsConfig.SHAPE).setFrame(this.moverRect).setEnableFling(true).setConstraintType(2).setAuthor((View) null).setBoundsSide(12).setActiveRect(activeRect).setLinearDamping(PhysicsConfig.LINEAR_DAMPING).build();
        this.physicsWorld.postSetMover(this.mover);
    }

    /**
     * Callbacks run on the main looper, so onPositionChanged and onPositionSettled can touch view
     * state and call invalidate directly.
     */
    private void initPhysicsWorld(Context context) {
        this.physicsWorld = new PhysicsWorld(context, new Handler(Looper.getMainLooper()));
        this.physicsWorld.setPositionListener(this);
        this.physicsWorld.setDragJointProperty(PhysicsConfig.DRAG_FREQUENCY, PhysicsConfig.DRAG_DAMPING_RATIO);
        this.physicsWorld.setPositionJointProperty(5.0F, 0.0F);
        this.physicsWorld.setDebug(true);
    }

    /**
     * Besides accessibility this obtains the touch slop and creates the shared paint, so the
     * constructor must call it before anything draws.
     */
    private void initAccessibility() {
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        this.accessibilityHelper = new PatternExploreByTouchHelper(this);
        ViewCompat.setAccessibilityDelegate(this, this.accessibilityHelper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, 1);
        }

        this.accessibilityHelper.invalidateRoot();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }

    /**
     * Jumps progress straight to the touch point. The touch x is measured from the track left plus
     * the start padding plus progressScaleRadius and scaled to max over the seek bar width.
     * Example: max 100, track left plus start plus scale radius 30, width 300, x 180 gives
     * 100 * 150 / 300 = 50. RTL mirrors this to max - value.
     */
    private void updateProgressFromTouch(MotionEvent event) {
        // The old value is kept so the listener and the haptic only fire when rounding yields a
        // new integer.
        int oldProgress = this.progress;
        float seekBarWidth = (float) this.getSeekBarWidth();
        if (this.isRtl()) {
            this.progress = this.max - Math.round((float) this.max * (event.getX() - this.seekBarRect.left - (float) this.getStart() - this.progressScaleRadius) / seekBarWidth);
        } else {
            this.progress = Math.round((float) this.max * (event.getX() - this.seekBarRect.left - (float) this.getStart() - this.progressScaleRadius) / seekBarWidth);
        }

        // Touches left of the track give negative values and touches past it give values above
        // max; both are clamped, e.g. 130 becomes 100 with max 100.
        this.progress = this.clampProgress(this.progress);
        if (oldProgress != this.progress) {
            if (this.changeListener != null) {
                this.changeListener.onProgressChanged(this, this.progress, true);
            }

            this.performProgressHaptic();
        }

        // Redraws even when the value did not change.
        this.invalidate();
    }

    /**
     * Places a text drawable centred over the last drawn thumb and above the view, since its
     * bounds run from minus its height to 0. It then shifts the rect into content-view coordinates
     * and adds it to the content overlay, so it can draw outside this view.
     */
    private void showValueBubble(TextDrawable drawable, int value) {
        drawable.setText(Integer.toString(value));
        int left = (int) this.thumbCenterX - drawable.getIntrinsicWidth() / 2;
        drawable.setBounds(left, 0 - drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth() + left, 0);
        Rect bounds = new Rect(drawable.getBounds());
        DescendantOffsetUtils.offsetDescendantRect(ViewUtils.getContentView(this), this, bounds);
        drawable.setBounds(bounds);
        ViewUtils.getContentViewOverlay(this).add(drawable);
    }

    /**
     * Acts only when the spring is at rest, so a swing in progress is not retargeted. Velocity
     * comes in pixels per 100 ms from slideProgress, so the 95 threshold means 950 px/s. A fast
     * move swings the spring to +1 or -1, but only while progress lies within 5%..95% of max. With
     * max 100, progress 3 and a fast move leave the spring untouched. Slow moves settle it back to
     * 0.
     */
    private void handleFling(float velocity) {
        if (this.spring.getCurrentValue() == this.spring.getEndValue()) {
            if (velocity >= 95.0F) {
                float current = (float) this.progress;
                if (current <= (float) this.max * 0.95F && current >= (float) this.max * 0.05F) {
                    this.spring.setEndValue(1.0D);
                }
            } else if (velocity <= -95.0F) {
                float current = (float) this.progress;
                if (current <= (float) this.max * 0.95F && current >= (float) this.max * 0.05F) {
                    this.spring.setEndValue(-1.0D);
                }
            } else {
                this.spring.setEndValue(0.0D);
            }
        }

    }

    /**
     * Moves progress by the finger's travel since lastTouchX, mirrored for RTL and damped by
     * getTouchFactor. Example: width 300, max 100, delta 30 px, factor 0.5 gives round(15 / 300 *
     * 100) = 5 steps.
     */
    private void slideProgress(MotionEvent event) {
        float x = event.getX();
        float delta = x - this.lastTouchX;
        if (this.isRtl()) {
            delta = -delta;
        }

        delta *= this.getTouchFactor(x);
        float seekBarWidth = (float) this.getSeekBarWidth();
        int newProgress = this.clampProgress(this.progress + Math.round(delta / seekBarWidth * (float) this.max));
        int oldProgress = this.progress;
        this.progress = newProgress;
        this.progressFraction = (float) newProgress / (float) this.max;
        this.invalidate();
        // lastTouchX only advances when the value changes, so small moves add up. With width 300
        // and max 100, a 1 px step rounds to 0 and the next move is measured from the older point.
        if (oldProgress != this.progress) {
            this.lastTouchX = x;
            if (this.changeListener != null) {
                this.changeListener.onProgressChanged(this, this.progress, true);
            }

            this.performProgressHaptic();
        }

        // Velocity is read in pixels per 100 ms to match the fling thresholds in handleFling.
        this.velocityTracker.computeCurrentVelocity(100);
        this.handleFling(this.velocityTracker.getXVelocity());
    }

    private void dragProgress(MotionEvent event) {
        float lastX = this.lastTouchX;
        // Damps only the new travel since lastTouchX, then rounds to a whole pixel. Example: lastX
        // 100, event x 140, factor 0.5 gives 120.
        float x = (float) Math.round((event.getX() - lastX) * this.getTouchFactor(event.getX()) + lastX);
        int oldProgress = this.updateProgressFromPosition(x);
        if (oldProgress != this.progress) {
            this.lastTouchX = x;
            if (this.changeListener != null) {
                this.changeListener.onProgressChanged(this, this.progress, true);
            }

            this.performProgressHaptic();
        }

    }

    private void requestParentNoIntercept() {
        if (this.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.getParent()).requestDisallowInterceptTouchEvent(true);
        }

    }

    // Damping factor for touch movement: smaller towards the edges, never below minScale.
    private float getTouchFactor(float x) {
        float seekBarWidth = (float) this.getSeekBarWidth();
        Interpolator interpolator = this.touchInterpolator;
        // Distance is the offset from half the track width, in view x, as a 0..1 share of that
        // half. Example: width 300, x 150 gives distance 0 and factor 1; x 300 gives distance 1
        // and factor 0, which is raised to minScale 0.4. Touches inside the side padding always
        // get minScale.
        float half = seekBarWidth / 2.0F;
        float distance = Math.abs(x - half) / half;
        float factor = 1.0F - interpolator.getInterpolation(distance);
        return !(x > seekBarWidth - (float) this.getPaddingRight()) && !(x < (float) this.getPaddingLeft()) && !(factor < this.minScale) ? factor : this.minScale;
    }

    // Updates progress for the given x position and returns the progress before the update.
    private int updateProgressFromPosition(float x) {
        float fraction;
        int width = this.getWidth();
        // Usable travel in pixels: the width less both paddings and twice the scale radius.
        // Example: width 400, paddings 20, scale radius 10 gives 340.
        int seek = Math.round(width - this.getEnd() - 2.0F * this.progressScaleRadius - this.getStart());
		if(isRtl()) {
			if(x > width - this.getPaddingRight()) {
				fraction = MIN_FRACTION;
			} else if(x < this.getPaddingLeft()) {
				fraction = MAX_FRACTION;
			} else {
				// RTL mirrors the LTR share. With seek 340, left padding 20 and x 190 it gives
				// (340 - 190 + 20) / 340 = 0.5.
				fraction = (seek - x + this.getPaddingLeft()) / seek;
			}
		} else {
			if(x < this.getPaddingLeft()) {
				fraction = MIN_FRACTION;
			} else if(x > width - this.getPaddingRight()) {
				fraction = MAX_FRACTION;
			} else {
				// With seek 340 and left padding 20, x 190 gives (190 - 20) / 340 = 0.5, which is
				// progress 50 for max 100.
				fraction = (x - this.getPaddingLeft()) / seek;
			}
		}
        // Between the padding edges x can exceed seek plus padding and give a share above 1. The
        // stored fraction is capped at 1 and the integer progress is clamped to max.
        this.progressFraction = Math.min(fraction, MAX_FRACTION);
        int progress = this.progress;
        this.progress = this.clampProgress(Math.round(MIN_FRACTION + fraction * this.getMax()));
        this.invalidate();
        return progress;
    }

    /**
     * Runs only if a physics drag was begun in onTouchMove. The release velocity, in px/s and
     * capped at 8000, is handed to the world so the mover can fling on. Clearing dragStarted makes
     * the next drag call beginDrag again.
     */
    private void endPhysicsDrag() {
        if (this.dragStarted) {
            this.velocityTracker.computeCurrentVelocity(1000, 8000.0F);
            float xVelocity = this.velocityTracker.getXVelocity();
            float yVelocity = this.velocityTracker.getYVelocity();
            this.physicsWorld.endDrag2(xVelocity, yVelocity);
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }

            this.dragStarted = false;
        }

    }

    /**
     * Copies the resting radii into the drawn ones; it must run after the radii are read from
     * attributes and before the first draw.
     */
    private void syncAnimatedValues() {
        this.animProgressRadius = this.progressRadius;
        this.thumbRadius = this.thumbOutRadius;
        this.animBackgroundRadius = this.backgroundRadius;
    }

    /**
     * A null list falls back to the default; otherwise the colour matches the view's current
     * drawable state.
     */
    private int resolveColor(View view, ColorStateList colorStateList, int defaultColor) {
        if (colorStateList == null) {
            return defaultColor;
        } else {
            return colorStateList.getColorForState(view.getDrawableState(), defaultColor);
        }
    }

    /**
     * The result lies in 0..max, since setMax never stores a negative max.
     */
    private int clampProgress(int p) {
        p = Math.max(0, p);
        return Math.min(p, this.max);
    }

    /**
     * Needs spring and backgroundRadius set, so the constructor calls it after reading attributes.
     */
    private void initAnimators() {
        this.spring.setSpringConfig(this.springConfig);
        this.spring.addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring updatedSpring) {
                // Values are copied only while the stored value differs from the spring target; a
                // disabled view is drawn with value 0.
                if (NearVolumeSeekBar.this.springValue != updatedSpring.getEndValue()) {
                    if (NearVolumeSeekBar.this.isEnabled()) {
                        NearVolumeSeekBar.this.springValue = (float) updatedSpring.getCurrentValue();
                        NearVolumeSeekBar.this.invalidate();
                    } else {
                        NearVolumeSeekBar.this.springValue = 0.0F;
                        NearVolumeSeekBar.this.invalidate();
                    }
                }

            }

            @Override
            public void onSpringAtRest(Spring updatedSpring) {
            }

            @Override
            public void onSpringActivate(Spring updatedSpring) {
            }

            @Override
            public void onSpringEndStateChange(Spring updatedSpring) {
            }
        });
        float radius = this.backgroundRadius;
        // Grows the track radius fivefold over 183 ms; each frame also scales the progress radius
        // through onBackgroundAnimationUpdate.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{radius, radius * BACKGROUND_SCALE});
        animator.setDuration(183);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                NearVolumeSeekBar.this.onBackgroundAnimationUpdate(valueAnimator);
                NearVolumeSeekBar.this.invalidate();
            }
        });
    }

    public boolean isVibrateEnabled() {
        return this.vibrateEnabled;
    }

    public boolean isRtl() {
        // Layout direction is only read above Jelly Bean; on older versions the view always counts
        // as LTR.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && this.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    protected void onBackgroundAnimationUpdate(ValueAnimator animator) {
        this.animBackgroundRadius = (Float) animator.getAnimatedValue();
        float fraction = animator.getAnimatedFraction();
        float radius = this.progressRadius;
        // The progress radius grows linearly from 1x to 3x with the animated fraction. Example:
        // radius 4 at fraction 0.5 gives 4 + 0.5 * 8 = 8.
        this.animProgressRadius = radius + fraction * (PROGRESS_SCALE * radius - radius);
    }

    /**
     * Both flags are set together; onTouchMove treats the drag as active only when both hold.
     */
    void onDragStart() {
        this.dragging = true;
        this.dragReady = true;
        if (this.changeListener != null) {
            this.changeListener.onStartTrackingTouch(this);
        }

    }

    void onDragEnd() {
        this.dragging = false;
        this.dragReady = false;
        if (this.changeListener != null) {
            this.changeListener.onStopTrackingTouch(this);
        }

    }

    /**
     * The ends, 0 and max, use a different feedback constant from values in between; nothing
     * happens unless vibration was enabled.
     */
    protected void performProgressHaptic() {
        if (this.vibrateEnabled) {
            if (this.progress != this.getMax() && this.progress != 0) {
                this.performHapticFeedback(305, 0);
            } else {
                this.performHapticFeedback(306, 0);
            }

        }
    }

    /**
     * styleAttr may name a theme attribute or a style resource; it goes in as defStyleAttr or as
     * defStyleRes. Any other resource type leaves the colours unchanged. Only the resolved colours
     * are updated, not the stored colour state lists.
     */
    public void refreshStyle() {
        String typeName = this.getResources().getResourceTypeName(this.styleAttr);
        TypedArray array = null;
        if (TextUtils.equals(typeName, "attr")) {
            array = this.getContext().getTheme().obtainStyledAttributes((AttributeSet) null, R.styleable.NearSeekBar, this.styleAttr, 0);
        } else if (TextUtils.equals(typeName, "style")) {
            array = this.getContext().getTheme().obtainStyledAttributes((AttributeSet) null, R.styleable.NearSeekBar, 0, this.styleAttr);
        }

        if (array != null) {
            int color;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = this.resolveColor(this, array.getColorStateList(R.styleable.NearSeekBar_nxSeekBarProgressColor), this.getResources().getColor(R.color.nx_seekbar_progress_color_normal));
            } else {
                color = this.resolveColor(this, NearStateListUtil.createStateList(NearContextUtil.getAttrColor(this.getContext(), R.attr.nxColorPrimary, 0), this.getResources().getColor(R.color.nx_seekbar_progress_color_disabled)), this.getResources().getColor(R.color.nx_seekbar_progress_color_normal));
            }

            this.progressColor = color;
            this.backgroundColor = this.resolveColor(this, array.getColorStateList(R.styleable.NearSeekBar_nxSeekBarBackgroundColor), this.getResources().getColor(R.color.nx_seekbar_background_color_normal));
            this.thumbShadowColor = array.getColor(R.styleable.NearSeekBar_nxSeekBarThumbShadowColor, this.getResources().getColor(R.color.nx_seekbar_thumb_shadow_color));
            this.invalidate();
            array.recycle();
        }
    }

    /**
     * The animator is built once. Its from-values are the drawn radii at that moment and its
     * to-values are the resting radii, and both stay fixed for later runs. Calling cancel before
     * start replays it from the beginning.
     */
    protected void startProgressAnimation() {
        if (this.progressAnimator == null) {
            this.progressAnimator = new ValueAnimator();
            PropertyValuesHolder progressHolder = PropertyValuesHolder.ofFloat("progress", new float[]{this.animProgressRadius, this.progressRadius});
            PropertyValuesHolder backgroundHolder = PropertyValuesHolder.ofFloat("backgroundRadius", new float[]{this.animBackgroundRadius, this.backgroundRadius});
            this.progressAnimator.setValues(new PropertyValuesHolder[]{progressHolder, backgroundHolder});
            this.progressAnimator.setDuration(183L);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                this.progressAnimator.setInterpolator(this.moveInterpolator);
            }

            this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    NearVolumeSeekBar.this.animProgressRadius = ((Float) animator.getAnimatedValue("progress")).floatValue();
                    NearVolumeSeekBar.this.animBackgroundRadius = ((Float) animator.getAnimatedValue("backgroundRadius")).floatValue();
                    NearVolumeSeekBar.this.invalidate();
                }
            });
        }

        this.progressAnimator.cancel();
        this.progressAnimator.start();
    }

    /**
     * Marks the view pressed, starts the drag and stops parents such as scroll containers from
     * taking over the rest of the gesture.
     */
    protected void onPressStart() {
        this.setPressed(true);
        this.onDragStart();
        this.requestParentNoIntercept();
    }

    /**
     * Subtracts the shortest decimal forms of the two floats, so the result is rounded once from
     * an exact decimal difference rather than from binary float arithmetic.
     */
    protected float subtractFloats(float minuend, float subtrahend) {
        BigDecimal first = new BigDecimal(Float.toString(minuend));
        BigDecimal second = new BigDecimal(Float.toString(subtrahend));
        return first.subtract(second).floatValue();
    }

    /**
     * Horizontally the padding is excluded; vertically the whole height from 0 counts.
     */
    protected boolean isInsideView(MotionEvent event, View view) {
        float x = event.getX();
        float y = event.getY();
        return x >= (float) view.getPaddingLeft() && x <= (float) (view.getWidth() - view.getPaddingRight()) && y >= MIN_FRACTION && y <= (float) view.getHeight();
    }

    /**
     * Needs the physics world, which the constructor only creates above Android P.
     */
    public void resetDragProperties() {
        this.physicsWorld.setDragJointProperty(PhysicsConfig.DRAG_FREQUENCY, PhysicsConfig.DRAG_DAMPING_RATIO);
    }

    public void resetLinearDamping() {
        this.physicsWorld.setLinearDamping(PhysicsConfig.LINEAR_DAMPING);
    }

    @Override
    public void onPositionSettled(float x, float y) {
        int oldProgress = this.updateProgressFromPosition(x);
        if (oldProgress != this.progress) {
            if (this.changeListener != null) {
                this.changeListener.onProgressChanged(this, this.progress, true);
            }

            this.performProgressHaptic();
        }

    }

    @Override
    public void onPositionChanged(float x, float y) {
        int oldProgress = this.updateProgressFromPosition(x);
        if (oldProgress != this.progress) {
            this.lastTouchX = x;
            if (this.changeListener != null) {
                this.changeListener.onProgressChanged(this, this.progress, true);
            }

            this.performProgressHaptic();
        }

    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    public ColorStateList getBackgroundColorStateList() {
        return this.backgroundColorStateList;
    }

    protected int getEnd() {
        return this.getPaddingRight();
    }

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    public ColorStateList getProgressColorStateList() {
        return this.progressColorStateList;
    }

    protected int getSeekBarCenterY() {
        // Centre of the padded content area; the shift halves the content height.
        return this.getPaddingTop() + (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop() >> 1);
    }

    protected int getSeekBarWidth() {
        // Truncated to whole pixels and zero before the first draw, which callers dividing by it
        // rely on being set.
        return (int) this.seekBarRect.width();
    }

    protected int getStart() {
        return this.getPaddingLeft();
    }

    /**
     * Maps a tap x to progress and animates there, like updateProgressFromTouch.
     */
    protected void animateToX(float x) {
        float seekBarWidth = (float) this.getSeekBarWidth();
        int target;
        if (this.isRtl()) {
            target = this.max - Math.round((float) this.max * (x - this.seekBarRect.left - (float) this.getStart() - this.progressScaleRadius) / seekBarWidth);
        } else {
            target = Math.round((float) this.max * (x - this.seekBarRect.left - (float) this.getStart() - this.progressScaleRadius) / seekBarWidth);
        }

        this.animateProgressTo(this.clampProgress(target));
    }

    /**
     * An AnimatorSet collects every animator it has played, so a fresh set is built each time. The
     * old set's listeners are copied over after cancel, and that cancel already reports the
     * current value and ends the drag.
     */
    protected void animateProgressTo(int p) {
        if (this.animatorSet == null) {
            this.animatorSet = new AnimatorSet();
            this.animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (NearVolumeSeekBar.this.changeListener != null) {
                        NearVolumeSeekBar.this.changeListener.onProgressChanged(NearVolumeSeekBar.this, NearVolumeSeekBar.this.progress, true);
                    }

                    NearVolumeSeekBar.this.onDragEnd();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (NearVolumeSeekBar.this.changeListener != null) {
                        NearVolumeSeekBar.this.changeListener.onProgressChanged(NearVolumeSeekBar.this, NearVolumeSeekBar.this.progress, true);
                    }

                    NearVolumeSeekBar.this.onDragEnd();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // Tap animations are wrapped in start and stop tracking callbacks, just like
                    // finger drags.
                    NearVolumeSeekBar.this.onDragStart();
                }
            });
        } else {
            this.animatorSet.cancel();
            List<Animator.AnimatorListener> listeners = this.animatorSet.getListeners();
            this.animatorSet = new AnimatorSet();
            for (Animator.AnimatorListener listener : listeners) {
                this.animatorSet.addListener(listener);
            }
        }

        int oldProgress = this.progress;
        final int seekBarWidth = this.getSeekBarWidth();
        // Pixels per progress unit. Example: width 300, max 100 gives 3, so moving from 20 to 80
        // animates 60 px to 240 px. With zero width, before the first draw, nothing animates and
        // progress is left as it was.
        final float step = (float) seekBarWidth / (float) this.max;
        if (step > MIN_FRACTION) {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{(float) oldProgress * step, step * (float) p});
            animator.setInterpolator(this.scrollInterpolator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    // Truncates, so intermediate values round toward zero; the fraction stays
                    // continuous for smooth drawing.
                    NearVolumeSeekBar.this.progress = (int) (value / step);
                    NearVolumeSeekBar.this.progressFraction = value / (float) seekBarWidth;
                    NearVolumeSeekBar.this.invalidate();
                }
            });
            // Duration scales with the share of the range covered, up to 483 ms for the full
            // range. Example: moving 60 of 100 gives 289 ms; moving 10 gives 48 ms, raised to the
            // 150 ms floor.
            long duration = (long) ((float) Math.abs(p - oldProgress) / (float) this.max * 483.0F);
            long clampedDuration;
            if (duration < 150L) {
                clampedDuration = 150L;
            } else {
                clampedDuration = duration;
            }

            this.animatorSet.setDuration(clampedDuration);
            this.animatorSet.play(animator);
            this.animatorSet.start();
        }

    }

    /**
     * Stores and reports the value without clamping, redrawing or updating progressFraction.
     */
    protected void setProgressInternal(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            if (this.changeListener != null) {
                this.changeListener.onProgressChanged(this, progress, true);
            }

            this.performProgressHaptic();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.drawIconBar(canvas);
        this.drawThumb(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height falls back to minHeight plus vertical padding unless the spec has mode 1073741824
        // and at least that much room.
        int minimumHeight = this.minHeight + this.getPaddingTop() + this.getPaddingBottom();
        if (1073741824 != heightMode || height < minimumHeight) {
            height = minimumHeight;
        }

        int limit = this.maxWidth;
        // A maxWidth of 0, the default, means no cap.
        if (limit > 0 && width > limit) {
            width = limit;
        }

        this.setMeasuredDimension(width, height);
        // The mover is rebuilt on every measure, so its frame follows the measured size.
        if (this.usePhysics) {
            this.setupMover(0, 0, width, height);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the flag makes the next move repeat the slop check and jump-to-finger before
        // relative moves resume.
        this.dragReady = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled view's touches reach the views behind it.
        if (!this.isEnabled()) {
            return false;
        } else {
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            switch(event.getAction()) {
            case 0:
                // A new tracker is obtained on each down; the physics path recycles it on release.
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                this.dragging = false;
                this.dragReady = false;
                this.onTouchDown(event);
                break;
            case 1:
            case 3:
                this.onTouchUp(event);
                break;
            case 2:
                this.onTouchMove(event);
            }

            // Consuming every action keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    protected void drawProgressBar(Canvas canvas, float width) {
        float start = (float) this.getStart();
        float centerY = this.backgroundRect.height() / 2.0F;
        float progressStart;
        float progressEnd;
        // In middle mode the fill runs from the view centre toward the thumb, so values below half
        // fill leftward in LTR.
        if (this.startFromMiddle) {
            if (this.isRtl()) {
                progressStart = (float) this.getWidth() / 2.0F;
                progressEnd = progressStart - (this.progressFraction - 0.5F) * width;
            } else {
                progressEnd = (float) this.getWidth() / 2.0F;
                progressStart = progressEnd + (this.progressFraction - 0.5F) * width;
            }
        } else if (this.isRtl()) {
            progressEnd = this.seekBarRect.right;
            progressStart = progressEnd - this.progressFraction * width;
        } else {
            // Example: track left 120, left padding 20, fraction 0.5, width 200 give a fill from
            // 140 to 240.
            progressStart = start + this.seekBarRect.left;
            progressEnd = progressStart + this.progressFraction * width;
        }

        // Before M the rect is put in order so left is not past right; from M the edges are passed
        // in the order computed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.progressRect.set(progressStart, centerY - this.animProgressRadius, progressEnd, centerY + this.animProgressRadius);
        } else if (progressStart <= progressEnd) {
            this.progressRect.set(progressStart, centerY - this.animProgressRadius, progressEnd, centerY + this.animProgressRadius);
        } else {
            this.progressRect.set(progressEnd, centerY - this.animProgressRadius, progressStart, centerY + this.animProgressRadius);
        }

        this.paint.setARGB(216, 255, 255, 255);
        canvas.drawRoundRect(this.progressRect, this.animBackgroundRadius, this.animBackgroundRadius, this.paint);
        // Also paints a plain rect at full track height from just inside the track start to the
        // fill end. It is skipped at progress 100 and when the progress number is not above the
        // drawn track radius.
        if (this.progress != 100 && (float) this.progress > this.animBackgroundRadius) {
            canvas.drawRect(this.seekBarRect.left + this.animBackgroundRadius, this.seekBarRect.top, this.progressRect.right, this.seekBarRect.bottom, this.paint);
        }

    }

    protected void drawIconBar(Canvas canvas) {
        this.paint.setARGB(78, 0, 0, 0);
        // The bar is 408 px wide, centred horizontally, 96 px tall from the top padding. Example:
        // view width 600 gives a bar from 96 to 504.
        float barLeft = (float) (this.getWidth() / 2) - BAR_HALF_WIDTH;
        float barRight = (float) (this.getWidth() / 2) + BAR_HALF_WIDTH;
        this.backgroundRect.set(barLeft, (float) this.getPaddingTop(), barRight, (float) this.getPaddingTop() + BAR_HEIGHT);
        canvas.drawRoundRect(this.backgroundRect, BAR_CORNER_RADIUS, BAR_CORNER_RADIUS, this.paint);
        this.paint.setColor(-1);
        Bitmap icon;
        // Value 0 shows the closed icon, 1..50 the middle icon and anything above 50 the open
        // icon.
        if (this.progress == 0) {
            icon = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.ic_volume_seekbar_close)).getBitmap();
        } else if (this.progress > 0 && this.progress <= 50) {
            icon = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.ic_volume_seekbar_middle)).getBitmap();
        } else {
            icon = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.ic_volume_seekbar_open)).getBitmap();
        }
        // The icon is scaled to 72 by 72, the bar height less 12 px above and below. It is decoded
        // and scaled again on every draw.
        float IconWidth = BAR_HEIGHT - 2 * ICON_TOP;
        float IconHeight = BAR_HEIGHT - 2 * ICON_TOP;
        float widthScale = IconWidth / (float) icon.getWidth();
        float heightScale = IconHeight / (float) icon.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        icon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);

        Rect srcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        RectF dstRect = new RectF();
        // Placed 36 px inside the bar's left edge, at y 12 regardless of top padding. With the bar
        // at 96 the icon spans 132..204.
        float ImageLeft = barLeft + ICON_PADDING;
        float ImageRight = ImageLeft + icon.getWidth();
        float ImageTop = ICON_TOP;
        float ImageBottom = ImageTop + icon.getHeight();
        dstRect.set(ImageLeft, ImageTop, ImageRight, ImageBottom);
        canvas.drawBitmap(icon, srcRect, dstRect, this.paint);

        this.paint.setARGB(26, 255, 255, 255);

        float centerY = this.backgroundRect.height() / 2.0F;
        // The track runs from 24 px past the icon to 36 px inside the bar's right edge; in the
        // example that is 228..468, a width of 240.
        float rectLeft = ImageRight + BAR_GAP;
        float rectRight = this.backgroundRect.right - 36.0F;
        // The track's height is twice the drawn background radius, so the press animation thickens
        // it. Its centre is half the bar height, not offset by the top padding.
        this.seekBarRect.set(rectLeft, centerY - this.animBackgroundRadius, rectRight, centerY + this.animBackgroundRadius);
        canvas.drawRoundRect(this.seekBarRect, this.animBackgroundRadius, this.animBackgroundRadius, this.paint);

        this.drawProgressBar(canvas, this.seekBarRect.width());
    }

    protected void drawThumb(Canvas canvas) {
        float seekBarWidth = (float) this.getSeekBarWidth();
        // Unlike the track, the thumb's vertical centre includes both paddings.
        float centerY = (this.backgroundRect.height() + (float) this.getPaddingBottom() + (float) this.getPaddingTop()) / 2.0F;
        float centerX;
        if (this.startFromMiddle) {
            if (this.isRtl()) {
                centerX = (float) this.getWidth() / 2.0F - (this.progressFraction - 0.5F) * seekBarWidth;
            } else {
                centerX = (float) this.getWidth() / 2.0F + (this.progressFraction - 0.5F) * seekBarWidth;
            }
        } else if (this.isRtl()) {
            centerX = this.seekBarRect.right - this.progressFraction * seekBarWidth;
        } else {
            // Matches the fill end in drawProgressBar, so the thumb sits on the edge of the filled
            // part.
            centerX = (float) this.getStart() + this.seekBarRect.left + this.progressFraction * seekBarWidth;
        }

        float left = centerX - this.thumbRadius;
        float right = centerX + this.thumbRadius;
        this.paint.setColor(-1);
        // Corner radius equals the half-size, so the rounded rect is drawn as a circle.
        canvas.drawRoundRect(left, centerY - this.thumbRadius, right, centerY + this.thumbRadius, this.thumbRadius, this.thumbRadius, this.paint);
        // Stored for showValueBubble, which centres its text on the last drawn thumb.
        this.thumbCenterX = left + (right - left) / 2.0F;
    }

    public void setBackgroundColorStateList(ColorStateList colorStateList) {
        // The list is only turned into a colour when setEnabled runs.
        if (this.backgroundColorStateList != colorStateList) {
            this.backgroundColorStateList = colorStateList;
            this.invalidate();
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        // Colours are re-resolved against the drawable state that matches the new enabled flag.
        super.setEnabled(enabled);
        this.progressColor = this.resolveColor(this, this.progressColorStateList, this.getContext().getResources().getColor(R.color.nx_seekbar_progress_color_normal));
        this.backgroundColor = this.resolveColor(this, this.backgroundColorStateList, this.getContext().getResources().getColor(R.color.nx_seekbar_background_color_normal));
    }

    public void setIncrement(int increment) {
        // Stored as a magnitude; accessibility actions add or subtract it.
        this.increment = Math.abs(increment);
    }

    public void setMax(int max) {
        // A negative max becomes 0; lowering max pulls progress down with it.
        if (max < 0) {
            max = 0;
        }

        if (max != this.max) {
            this.max = max;
            if (this.progress > max) {
                this.progress = max;
            }
        }

        this.invalidate();
    }

    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public void setOnSeekBarChangeListener(NearVolumeSeekBar.OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }

    public void setProgress(int progress) {
        this.setProgress(progress, false);
    }

    /**
     * Resolves a colour once against the current state; the list itself is not kept.
     */
    public void setProgressColor(@NonNull ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.progressColor = this.resolveColor(this, colorStateList, this.getResources().getColor(R.color.nx_seekbar_progress_color_normal));
            this.invalidate();
        }

    }

    public void setProgressColorStateList(ColorStateList colorStateList) {
        if (this.progressColorStateList != colorStateList) {
            this.progressColorStateList = colorStateList;
            this.invalidate();
        }

    }

    public void setProgressContentDescription(String description) {
        this.progressContentDescription = description;
    }

    public void setSeekBarBackgroundColor(@NonNull ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.backgroundColor = this.resolveColor(this, colorStateList, this.getResources().getColor(R.color.nx_seekbar_background_color_normal));
            this.invalidate();
        }

    }

    public void setStartFromMiddle(boolean startFromMiddle) {
        this.startFromMiddle = startFromMiddle;
    }

    public void setVibraterEnable(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    /**
     * Stopping the mover halts a fling still running from an earlier gesture the moment the finger
     * lands.
     */
    protected void onTouchDown(MotionEvent event) {
        this.pressX = event.getX();
        this.lastTouchX = event.getX();
        if (this.usePhysics) {
            this.physicsWorld.stopMover();
        }

    }

    protected void resetTouchState() {
    }

    protected void onTouchMove(MotionEvent event) {
        this.velocityTracker.addMovement(event);
        float seekBarWidth = (float) this.getSeekBarWidth();
        float progressWidth = (float) this.progress * seekBarWidth / (float) this.max;
        // In middle mode, while the value sits exactly at the centre, moves under 20 px from
        // lastTouchX are ignored, which makes the centre sticky. Example: width 200, max 100,
        // progress 50 gives a progress width of 100, half the track.
        if (!this.startFromMiddle || progressWidth != seekBarWidth / 2.0F || Math.abs(event.getX() - this.lastTouchX) >= 20.0F) {
            if (!this.dragging || !this.dragReady) {
                // Until the drag is active, moves outside the padded area or within the touch slop
                // of the down point do nothing.
                if (!this.isInsideView(event, this)) {
                    return;
                }

                float x = event.getX();
                if (Math.abs(x - this.pressX) <= (float) this.touchSlop) {
                    return;
                }

                this.onPressStart();
                this.resetTouchState();
                this.lastTouchX = x;
                // The first accepted move jumps to the finger; later moves are relative from the
                // lastTouchX set just before.
                this.updateProgressFromTouch(event);
            } else {
                switch(this.moveType) {
                case 0:
                    this.slideProgress(event);
                    break;
                case 1:
                    if (this.usePhysics) {
                        // The first drag move stops the mover, moves its frame to the finger and
                        // begins a physics drag; later moves only pull it toward the latest event
                        // position.
                        if (!this.dragStarted) {
                            this.physicsWorld.stopMover();
                            this.moverRect.offsetTo((int) this.touchDownX, 0);
                            this.mover.setFrame(this.moverRect);
                            this.physicsWorld.beginDrag(this.touchDownX, this.touchDownY, this.moverRect);
                            this.dragStarted = true;
                        }

                        this.physicsWorld.dragTo(this.touchDownX, this.touchDownY);
                    } else {
                        this.dragProgress(event);
                    }
                }

            }
        }
    }

    protected void onTouchUp(MotionEvent event) {
        if (this.usePhysics) {
            this.endPhysicsDrag();
        }

        // The spring always settles back to 0 when the finger lifts.
        this.spring.setEndValue(0.0D);
        if (this.dragging) {
            this.onDragEnd();
            this.setPressed(false);
            // A drag release only animates the radii back; a release that never became a drag but
            // lands inside the view counts as a tap and animates to that point.
            this.startProgressAnimation();
        } else if (this.isInsideView(event, this)) {
            this.animateToX(event.getX());
        }
    }

    public NearVolumeSeekBar(Context context) {
        this(context, null);
    }

    public NearVolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxSeekBarStyle);
    }

    public void setProgress(int progress, boolean animate) {
        this.setProgress(progress, animate, false);
    }


    public NearVolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults: max 100, move type 1 (drag), minimum touch factor 0.4.
        this.touchSlop = 0;
        this.progress = 0;
        this.max = 100;
        this.dragging = false;
        this.progressColorStateList = null;
        this.backgroundColorStateList = null;
        this.tempRect = new RectF();
        this.moveInterpolator = PathInterpolatorCompat.create(0.33F, 0.0F, 0.67F, 1.0F);
        this.scrollInterpolator = PathInterpolatorCompat.create(0.3F, 0.0F, 0.1F, 1.0F);
        this.increment = 1;
        this.dragReady = false;
        this.backgroundRect = new RectF();
        this.moveType = 1;
        this.springConfig = SpringConfig.fromOrigamiTensionAndFriction(500.0D, 30.0D);
        this.touchInterpolator = PathInterpolatorCompat.create(0.3F, 0.0F, 0.1F, 1.0F);
        this.startFromMiddle = false;
        this.minScale = 0.4F;
        this.dragStarted = false;
        this.progressFraction = MIN_FRACTION;
        this.usePhysics = false;
        this.vibrateEnabled = false;
        this.seekBarRect = new RectF();
        this.progressRect = new RectF();
        this.spring = SpringSystem.create().createSpring();
        if (attrs != null) {
            // The style found here is kept so refreshStyle can read the same attributes again
            // later.
            this.styleAttr = attrs.getStyleAttribute();
        }

        if (this.styleAttr == 0) {
            this.styleAttr = defStyleAttr;
        }

        NearDarkModeUtil.setForceDarkAllowed(this, false);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NearSeekBar, defStyleAttr, 0);
        this.thumbOutRadius = (float) array.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarThumbOutRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_thumb_out_radius));
        this.progressScaleRadius = (float) array.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarProgressScaleRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_scale_radius));
        // From M the colour lists come from attributes; before M they are built from theme colours
        // with a disabled variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.progressColorStateList = array.getColorStateList(R.styleable.NearSeekBar_nxSeekBarProgressColor);
            this.backgroundColorStateList = array.getColorStateList(R.styleable.NearSeekBar_nxSeekBarBackgroundColor);
        } else {
            this.progressColorStateList = NearStateListUtil.createStateList(NearContextUtil.getAttrColor(context, R.attr.nxColorPrimary, 0), this.getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
            this.backgroundColorStateList = NearStateListUtil.createStateList(NearContextUtil.getAttrColor(context, R.attr.nxColorDivider, 0), this.getResources().getColor(R.color.nx_seekbar_progress_color_disabled));
        }

        this.progressColor = this.resolveColor(this, this.progressColorStateList, this.getContext().getResources().getColor(R.color.nx_seekbar_progress_color_normal));
        this.progressRadius = (float) array.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarProgressRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_radius));
        this.backgroundColor = this.resolveColor(this, this.backgroundColorStateList, this.getContext().getResources().getColor(R.color.nx_seekbar_background_color_normal));
        this.backgroundRadius = (float) array.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarBackgroundRadius, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_intent_background_radius));
        array.getColorStateList(R.styleable.NearSeekBar_nxSeekBarSecondaryProgressColor);
        this.thumbShadowColor = array.getColor(R.styleable.NearSeekBar_nxSeekBarThumbShadowColor, this.getResources().getColor(R.color.nx_seekbar_thumb_shadow_color));
        this.minHeight = array.getDimensionPixelOffset(R.styleable.NearSeekBar_nxSeekBarMinHeight, this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_view_min_height));
        this.maxWidth = array.getDimensionPixelSize(R.styleable.NearSeekBar_nxSeekBarMaxWidth, 0);
        array.recycle();
        this.getResources().getDimensionPixelSize(R.dimen.nx_seekbar_progress_pressed_padding_horizontal);
        // The order matters: accessibility setup creates the paint, syncAnimatedValues needs the
        // radii just read, and initAnimators needs backgroundRadius and the spring.
        this.initAccessibility();
        this.syncAnimatedValues();
        this.initAnimators();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            this.usePhysics = true;
        }

        if (this.usePhysics) {
            this.initPhysicsWorld(context);
        }

    }

    public void setProgress(int p, boolean animate, boolean fromUser) {
        int oldProgress = this.progress;
        // The value is clamped first. Example: max 100, p 130 becomes 100; if that equals the
        // current value nothing happens, not even the haptic.
        p = Math.max(0, Math.min(p, this.max));
        if (oldProgress != p) {
            if (animate) {
                // The animated path reports the value at end or cancel with fromUser true,
                // whatever fromUser says.
                this.animateProgressTo(p);
            } else {
                this.progress = p;
                this.progressFraction = (float) p / (float) this.max;
                if (this.changeListener != null) {
                    this.changeListener.onProgressChanged(this, p, fromUser);
                }
                this.invalidate();
            }
            this.performProgressHaptic();
        }
    }

    /**
     * Exposes the whole seek bar as one virtual view, id 0, and handles increment and decrement
     * actions.
     */
    private final class PatternExploreByTouchHelper extends ExploreByTouchHelper {
        private Rect rect = new Rect();

        public PatternExploreByTouchHelper(View view) {
            super(view);
        }

        /**
         * Always the full view bounds, whatever id is passed.
         */
        private Rect getBoundsForVirtualView(int virtualViewId) {
            Rect bounds = this.rect;
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = NearVolumeSeekBar.this.getWidth();
            this.rect.bottom = NearVolumeSeekBar.this.getHeight();
            return this.rect;
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            // Any point inside the view is virtual view 0; anything else gets -1.
            return x >= NearVolumeSeekBar.MIN_FRACTION && x <= (float) NearVolumeSeekBar.this.getWidth() && y >= NearVolumeSeekBar.MIN_FRACTION && y <= (float) NearVolumeSeekBar.this.getHeight() ? 0 : -1;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            for(int i = 0; i < 1; ++i) {
                virtualViewIds.add(i);
            }

        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
            }

            info.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(1, 0.0F, (float) NearVolumeSeekBar.this.getMax(), (float) NearVolumeSeekBar.this.progress));
            if (NearVolumeSeekBar.this.isEnabled()) {
                int progress = NearVolumeSeekBar.this.getProgress();
                // Decrement is offered only above 0 and increment only below max, matching what
                // performAccessibilityAction accepts.
                if (progress > 0) {
                    info.addAction(8192);
                }

                if (progress < NearVolumeSeekBar.this.getMax()) {
                    info.addAction(4096);
                }
            }

        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // Sends an event of type 4 for the virtual view and reports the action as not handled.
            this.sendEventForVirtualView(virtualViewId, 4);
            return false;
        }

        @Override
        public void onPopulateAccessibilityEvent(View v, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(v, event);
        }

        @Override
        protected void onPopulateEventForVirtualView(int i, AccessibilityEvent event) {
            String simpleName = PatternExploreByTouchHelper.class.getSimpleName();
            List<CharSequence> text = event.getText();
            text.add(simpleName);
            // The event reports the position as item index progress out of max items.
            event.setItemCount(NearVolumeSeekBar.this.max);
            event.setCurrentItemIndex(NearVolumeSeekBar.this.progress);
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            node.setContentDescription("");
            node.setClassName(NearVolumeSeekBar.class.getName());
            node.setBoundsInParent(this.getBoundsForVirtualView(virtualViewId));
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            } else if (!NearVolumeSeekBar.this.isEnabled()) {
                return false;
            } else {
                // 4096 raises and 8192 lowers the value by increment through setProgress with
                // fromUser true, so the result is clamped to 0..max. The progress description is
                // then announced.
                switch(action) {
                    case 4096:
                        NearVolumeSeekBar.this.setProgress(NearVolumeSeekBar.this.getProgress() + NearVolumeSeekBar.this.increment, false, true);
                        NearVolumeSeekBar.this.announceForAccessibility(NearVolumeSeekBar.this.progressContentDescription);
                        return true;
                    case 8192:
                        NearVolumeSeekBar.this.setProgress(NearVolumeSeekBar.this.getProgress() - NearVolumeSeekBar.this.increment, false, true);
                        NearVolumeSeekBar.this.announceForAccessibility(NearVolumeSeekBar.this.progressContentDescription);
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    /**
     * For a touch drag the order is start tracking, any number of progress changes, then stop
     * tracking; animated jumps are wrapped the same way.
     */
    public interface OnSeekBarChangeListener {
        void onStopTrackingTouch(NearVolumeSeekBar seekBar);

        void onStartTrackingTouch(NearVolumeSeekBar seekBar);

        void onProgressChanged(NearVolumeSeekBar seekBar, int progress, boolean fromUser);
    }
}
