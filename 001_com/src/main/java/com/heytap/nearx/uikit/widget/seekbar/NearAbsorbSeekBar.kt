/*
 * Draws a horizontal seek bar as four rounded shapes: a track, an outer halo, a frosted pill and a
 * thumb, all centred on one thumb position. Touch input moves `thumbOffsetX`, a pixel offset from
 * the track's start in reading direction, and converts it to `progress` against `max`; absorb
 * points snap the thumb when it nears them. Press and release share one `ValueAnimator` that grows
 * or shrinks the radii and the track thickness. A spring stretches the shapes while the finger
 * moves fast. `progress` set from code is turned back into an offset only at the next draw, and a
 * MOVE needs an earlier DOWN because the velocity tracker is obtained there.
 */
package com.heytap.nearx.uikit.widget.seekbar

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.animation.BezierInterpolator
import com.facebook.rebound.SpringSystem
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringListener

import androidx.core.view.ViewCompat

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Each instance reads its sizes and colours from styled attributes, with `NearAbsorbSeekBarStyle`
 * as the default style attribute; any size that is missing falls back to a dp default from the
 * companion object.
 */
open class NearAbsorbSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.NearAbsorbSeekBarStyle
) :
    View(context, attrs, defStyle) {

    private val tag = NearAbsorbSeekBar::class.java.simpleName
    /**
     * The setter needs a positive value that is not below the current progress, and it throws
     * IllegalArgumentException otherwise. To lower max below the current progress, lower progress
     * first. `onDraw`, `handleDown` and `trackTouchEvent` divide or scale by this value.
     */
    var max: Int = 100
        set(value) {
            require(value > 0) { "max cannot be greater than max" }
            require(progress <= value) { "progress cannot be greater than max" }

            field = value
        }
    /**
     * Set by `onStartTrackingTouch` and cleared by `onStopTrackingTouch`. `handleDown` ends in
     * `startDrag`, so after a DOWN this is already true and MOVE events go straight to tracking.
     */
    private var isDragging = false

    private val attrThumbColor: ColorStateList?
    private val attrThumbRadius: Int
    /**
     * The thumb radius while pressed and the target of `animateToPressed`. Twice this value is
     * also the size of the spring stretch in `startFastMoveAnimation`.
     */
    private var attrThumbScaleRadius: Float

    private val attrProgressColor: ColorStateList?
    private val attrBackgroundColor: ColorStateList?
    private val attrBackgroundRadius: Float
    /**
     * Resting radius of the frosted pill drawn around the thumb.
     */
    private val attrProgressRadius: Float
    /**
     * The pill radius while pressed. It is also the inset of the thumb's travel from each padded
     * edge and half of the default measured height, so the pressed pill always fits inside the
     * view.
     */
    private var attrProgressScaleRadius: Float
    /**
     * The current radii below are written by the press and restore animators and read by `onDraw`.
     * `initRadii` seeds them with the resting sizes.
     */
    private var curProgressRadius = 0f
    private var curThumbRadius = 0f
    /**
     * Reused on every draw so that `onDraw` does not allocate for the track.
     */
    private val backgroundRect: RectF = RectF()

    /**
     * The x of the last move applied to the thumb. `trackTouchEvent` moves the thumb by `event.x -
     * lastX`. While the thumb is absorbed, this stays at the snap position until the finger moves
     * more than `touchSlop` away from it.
     */
    private var lastX = 0f
    private var drawPaint: Paint? = null

    // 吸附点的宽度占总宽度的百分比范围
    private var absorbRatio: Float = defaultAbsorbRatio
    /**
     * Snap points given as fractions of the track length, so 0.5 means the middle. When null, no
     * snapping happens.
     */
    private var absorbValues: FloatArray? = null
    /**
     * Ranges from 0 to the track length. In RTL it is measured from the right end, so 0 always
     * means progress 0.
     */
    private var thumbOffsetX = 0f
    /**
     * Raised by the `progress` setter so that `onDraw` rebuilds `thumbOffsetX` from progress. The
     * touch paths write `mProgress` directly and leave this false, so a dragged thumb stays
     * exactly under the finger instead of jumping to the nearest whole progress step.
     */
    private var shouldCalculateThumbX = false
    /**
     * True after `trackTouchEvent` snaps the thumb to an absorb point. MOVE events then hold the
     * thumb until the finger breaks out past `touchSlop`.
     */
    private var isAbsorb = false

    /**
     * Created lazily and shared by the press and restore animations. Each of them cancels it and
     * replaces its values and update listener before starting it.
     */
    private var animator: ValueAnimator? = null

    private var exploreByTouchHelper: PatternExploreByTouchHelper? = null
    private var accessibilityEventSender: AccessibilityEventSender? = null

    // 快速移动放大效果的动画
    private var fastMoveScaleOffsetX = 0f
    private val springSystem: SpringSystem = SpringSystem.create()
    private val fastMoveSpring: Spring = springSystem.createSpring()
    /**
     * Spring tension 500 and friction 30.
     */
    private val fastMoveSpringConfig: SpringConfig = SpringConfig(500.0, 30.0)
    /**
     * Obtained on each ACTION_DOWN. MOVE handling and `trackTouchEvent` dereference it with `!!`,
     * so a MOVE with no DOWN before it throws.
     */
    private var velocityTracker: VelocityTracker? = null

    private val paint = Paint()

    /**
     * These three public colours take priority over the XML colours. A null value falls back to
     * the attribute colour, and then to the companion default.
     */
    var thumbColor: ColorStateList? = null
        set(color) {
            field = color
            invalidate()
        }

    var barColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    var progressColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    private var mProgress = 0

    /**
     * The setter rejects only negative values and does not call the listener. A value above `max`
     * is stored as given, and the clamp in `onDraw` keeps the thumb at the track's end.
     */
    var progress: Int
        get() = mProgress
        set(value) {
            require(value >= 0) { "progress must be greater than zero" }
            mProgress = value
            shouldCalculateThumbX = true
            invalidate()
        }

    /**
     * The multiplier applied to the track's half-thickness while pressed; it defaults to 2.
     */
    private val attrAmplificationFactor: Float

    /**
     * 区分按压和滑动状态
     */
    private var touchSlop = 0
    private var touchDownX = 0f
    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    /**
     * Animated from 1 to `attrAmplificationFactor` on press and back on release. `onDraw`
     * multiplies the track radius by it.
     */
    private var factor = 1.0f

    /**
     * The resting and pressed radius of the outer halo that `onDraw` draws in the progress colour.
     */
    private val attrThumbOutRadius: Float
    private var attrThumbOutScaleRadius: Float
    private var curThumbOutRadius = 0f

    /**
     * These always read the left and right padding, even in RTL. The RTL mirroring happens on the
     * offset, not on these bounds.
     */
    private val start: Int
        get() {
            return this.paddingLeft
        }

    private val end: Int
        get() {
            return this.paddingRight
        }


    /**
     * In the code shown, progress changes are reported only from touch handling, always with
     * fromUser true. Start and stop bracket a drag.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: NearAbsorbSeekBar, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: NearAbsorbSeekBar)

        fun onStopTrackingTouch(seekBar: NearAbsorbSeekBar)
    }

    /**
     * The pixel-size getters return whole pixels, while the halo radii use `getDimension` and keep
     * fractions. The default for the pressed halo radius is `defaultProgressScaleRadius`, not a
     * thumb default.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearAbsorbSeekBar, defStyle, 0)

        attrThumbColor = a.getColorStateList(R.styleable.NearAbsorbSeekBar_nxThumbColor)
        attrThumbRadius =
            a.getDimensionPixelSize(
                R.styleable.NearAbsorbSeekBar_nxThumbRadiusSize,
                dpToPx(defaultThumbRadius).toInt()
            )
        attrThumbScaleRadius =
            a.getDimensionPixelSize(
                R.styleable.NearAbsorbSeekBar_nxThumbScaleRadiusSize,
                dpToPx(defaultThumbScaleRadius).toInt()
            ).toFloat()
        attrProgressScaleRadius =
            a.getDimensionPixelSize(
                R.styleable.NearAbsorbSeekBar_nxProgressScaleRadiusSize,
                dpToPx(
                    defaultProgressScaleRadius
                ).toInt()
            ).toFloat()

        attrProgressColor = a.getColorStateList(R.styleable.NearAbsorbSeekBar_nxProgressColor)
        attrProgressRadius =
            a.getDimensionPixelSize(
                R.styleable.NearAbsorbSeekBar_nxProgressRadiusSize,
                dpToPx(defaultProgressRadius).toInt()
            )
                .toFloat()

        attrBackgroundColor = a.getColorStateList(R.styleable.NearAbsorbSeekBar_nxBackground)
        attrBackgroundRadius =
            a.getDimensionPixelSize(
                R.styleable.NearAbsorbSeekBar_nxBackgroundRadiusSize,
                dpToPx(defaultBackgroundRadius).toInt()
            )
                .toFloat()

        attrAmplificationFactor =
            a.getFloat(R.styleable.NearAbsorbSeekBar_nxAmplificationFactor, 2.0f)

        attrThumbOutRadius =
            a.getDimension(
                R.styleable.NearAbsorbSeekBar_nxThumbOutRadiusSize,
                dpToPx(defaultThumbRadius)
            )
        attrThumbOutScaleRadius =
            a.getDimension(
                R.styleable.NearAbsorbSeekBar_nxThumbOutScaleRadiusSize,
                dpToPx(defaultProgressScaleRadius)
            )
        // Returns the TypedArray to the system; it must not be read after this line.
        a.recycle()

        // These must run before the first draw, because `onDraw` dereferences `drawPaint` and
        // reads the current radii.
        initTouchAndPaint()
        initRadii()
        initSpring()
    }


    private fun initRadii() {
        curProgressRadius = attrProgressRadius
        curThumbRadius = attrThumbRadius.toFloat()
        curThumbOutRadius = attrThumbOutRadius
    }

    private fun initSpring() {
        fastMoveSpring.setSpringConfig(fastMoveSpringConfig)
        fastMoveSpring.addListener(object : SpringListener {

            // Copies the spring's current value into the stretch and redraws. The update is
            // skipped once the stored stretch already equals the end value.
            override fun onSpringUpdate(spring: Spring) {
                if (fastMoveScaleOffsetX.toDouble() != spring.getEndValue()) {
                    fastMoveScaleOffsetX = spring.getCurrentValue().toFloat()
                    invalidate()
                }
            }

            override fun onSpringActivate(spring: Spring) {
            }

            override fun onSpringAtRest(spring: Spring) {
            }

            override fun onSpringEndStateChange(spring: Spring) {
            }

        })
    }

    private fun initTouchAndPaint() {
        val configuration = ViewConfiguration.get(context)
        // The smallest finger movement that counts as a drag, and also the distance needed to
        // break out of a snap.
        touchSlop = configuration.scaledTouchSlop

        exploreByTouchHelper = PatternExploreByTouchHelper(this)
        ViewCompat.setAccessibilityDelegate(this, exploreByTouchHelper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            // 1 is the platform's IMPORTANT_FOR_ACCESSIBILITY_YES.
            ViewCompat.setImportantForAccessibility(this, 1)
        exploreByTouchHelper?.invalidateRoot()

        drawPaint = Paint()
        drawPaint!!.isAntiAlias = true
        drawPaint!!.isDither = true
    }

    /**
     * 回弹动画
     */
    private fun animateRestore() {
        // The release animation runs from the current radii back to the resting ones. The factor
        // and the outer radius always start from their full pressed values, whatever they
        // currently are.
        if (animator == null) {
            animator = ValueAnimator()
        }
        animator?.cancel()
        /**
         * set anim params
         */
        val radiusAnimation =
            PropertyValuesHolder.ofFloat("radius", curThumbRadius, attrThumbRadius.toFloat())
        val progressAnimation =
            PropertyValuesHolder.ofFloat("progress", curProgressRadius, attrProgressRadius)
        val factorAnimation =
            PropertyValuesHolder.ofFloat("factor", attrAmplificationFactor, 1f)

        val smallToolbarFreezeAnim =
            PropertyValuesHolder.ofFloat("outRadius", attrThumbOutScaleRadius, attrThumbOutRadius)
        animator!!.setValues(
            radiusAnimation,
            progressAnimation,
            factorAnimation,
            smallToolbarFreezeAnim
        )
        // ANIM_TIME is 120 ms, a little shorter than the 150 ms press animation.
        animator!!.duration = ANIM_TIME
        // The animator is reused, so old listeners must be removed; otherwise they would pile up
        // on every press and release.
        animator!!.removeAllUpdateListeners()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            animator!!.setInterpolator(BezierInterpolator(0.0, 0.0, 0.2, 1.0, false))
        }
        // Copies all four animated values into the fields that `onDraw` reads, then redraws.
        animator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                curProgressRadius = valueAnimator.getAnimatedValue("progress") as Float
                curThumbRadius = valueAnimator.getAnimatedValue("radius") as Float
                curThumbOutRadius =
                    valueAnimator.getAnimatedValue("outRadius") as Float
                factor = valueAnimator.getAnimatedValue("factor") as Float
                invalidate()
            }
        })
        animator!!.start()
    }

    /**
     * Debounces announcements. A pending sender is removed before reposting, so several progress
     * changes within 100 ms lead to one announcement.
     */
    private fun scheduleAccessibilityEventSender() {
        if (accessibilityEventSender == null) {
            accessibilityEventSender = AccessibilityEventSender()
        } else {
            removeCallbacks(accessibilityEventSender)
        }
        postDelayed(accessibilityEventSender, 100)
    }

    /**
     * Drops any pending announcement so that it does not run after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        if (accessibilityEventSender != null) {
            removeCallbacks(accessibilityEventSender)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Paints in this order: the track in the bar colour, the outer halo in the progress colour,
     * the frosted pill in the shadow colour, and the thumb in the thumb colour. Each later shape
     * covers the earlier ones around the thumb.
     */
    override fun onDraw(canvas: Canvas) {
        var thumbX: Float

        val isRtlMode = isLayoutRtl

        // 计算背景
        val bgRadius = attrBackgroundRadius * factor
        drawPaint!!.color =
            this.getColor2(
                barColor ?: attrBackgroundColor,
                defaultBackgroundColor
            )
        // The track runs `bgRadius` past each end of the thumb's travel, so its rounded caps sit
        // just beyond the thumb's limits. For example, with width 300, no padding, a scale radius
        // of 36 and a bgRadius of 8: bgLeft = 28, bgRight = 272, and the travel bgWidth = 228.
        val bgLeft =
            (start + attrProgressScaleRadius - bgRadius)
        val bgRight =
            (width.toFloat() - end - attrProgressScaleRadius + bgRadius)
        val bgWidth = width.toFloat() - end - attrProgressScaleRadius * 2 - start

        backgroundRect.set(
            bgLeft,
            (height shr 1) - bgRadius,
            bgRight,
            (height shr 1) + bgRadius
        )
        canvas.drawRoundRect(backgroundRect, bgRadius, bgRadius, drawPaint!!)

        // 计算拇指和进度的位置
        if (shouldCalculateThumbX) {
            thumbOffsetX =
                mProgress.toFloat() / max * bgWidth
            shouldCalculateThumbX = false
        }
        // RTL mirrors the offset from the right end. With a travel of 228 starting at 36, progress
        // 25 (offset 57) draws at 93 in LTR and at 207 in RTL.
        thumbX =
            if (isRtlMode) start + attrProgressScaleRadius + bgWidth - thumbOffsetX else start + attrProgressScaleRadius + thumbOffsetX
        // Keeps the thumb within the travel, even when progress is above `max` or the offset is
        // stale after a resize.
        thumbX =
            max(
                start + attrProgressScaleRadius,
                min(start + attrProgressScaleRadius + bgWidth, thumbX)
            )

        // 画进度
        drawPaint!!.color =
            this.getColor2(
                progressColor ?: attrProgressColor,
                defaultProgressColor
            )
        var progressLeft = thumbX - curProgressRadius
        var progressRight = thumbX + curProgressRadius
        var thumbLeft =
            thumbX - curThumbRadius
        var thumbRight =
            thumbX + curThumbRadius

        //Draw thumb outSide
        var thumbOutLeft =
            thumbX - curThumbOutRadius
        var thumbOutRight =
            thumbX + curThumbOutRadius

        // 拇指移动过快时，根据滑动方向，在不同边压缩进度的宽度
        if (fastMoveScaleOffsetX > 0) {
            progressLeft -= fastMoveScaleOffsetX
            thumbLeft -= fastMoveScaleOffsetX
            thumbOutLeft -= fastMoveScaleOffsetX
        } else {
            progressRight -= fastMoveScaleOffsetX
            thumbRight -= fastMoveScaleOffsetX
            thumbOutRight -= fastMoveScaleOffsetX
        }

        // The drawRoundRect overload that takes float coordinates exists only from API 21, so
        // older versions wrap the same bounds in a RectF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            canvas.drawRoundRect(
                thumbOutLeft,
                (height shr 1) -
                        curThumbOutRadius,
                thumbOutRight,
                (height shr 1) + curThumbOutRadius,
                curThumbOutRadius,
                curThumbOutRadius,
                drawPaint!!
            )
        else {
            val outRectF = RectF(
                thumbOutLeft,
                (height shr 1) -
                        curThumbOutRadius,
                thumbOutRight,
                (height shr 1) + curThumbOutRadius
            )
            canvas.drawRoundRect(
                outRectF,
                curThumbOutRadius,
                curThumbOutRadius,
                drawPaint!!
            )
        }

        // draw frost
        drawPaint!!.color =
            resources.getColor(R.color.nx_color_seekbar_thumb_background_shadow)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                progressLeft,
                (height shr 1) - curProgressRadius,
                progressRight,
                (height shr 1) + curProgressRadius,
                curProgressRadius,
                curProgressRadius,
                drawPaint!!
            )
        } else {
            val frosRectF =
                RectF(
                    progressLeft,
                    (height shr 1) - curProgressRadius,
                    progressRight,
                    (height shr 1) + curProgressRadius
                )
            canvas.drawRoundRect(
                frosRectF,
                curProgressRadius,
                curProgressRadius,
                drawPaint!!
            )
        }

        // 画拇指
        drawPaint!!.color =
            getColor2(thumbColor ?: attrThumbColor, defaultThumbColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                thumbLeft,
                (height shr 1) - curThumbRadius,
                thumbRight,
                (height shr 1) + curThumbRadius,
                curThumbRadius,
                curThumbRadius,
                drawPaint!!
            )
        } else {
            val cirRect =
                RectF(
                    thumbLeft,
                    (height shr 1) - curThumbRadius,
                    thumbRight,
                    (height shr 1) + curThumbRadius
                )
            canvas.drawRoundRect(cirRect, curThumbRadius, curThumbRadius, drawPaint!!)
        }
    }

    /**
     * Always uses the width from the spec. The height is twice the pressed pill radius, for
     * example 72 for a radius of 36, unless the parent gives an EXACTLY height; an AT_MOST limit
     * is not applied.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var height = Math.round(attrProgressScaleRadius * 2)
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        }
        setMeasuredDimension(widthSize, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar returns false and lets the touch pass on; an enabled bar consumes every
        // event.
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The thumb jumps to the finger and the drag starts on DOWN itself, without
                // waiting for slop.
                handleDown(event)

                // 速度跟踪器
                velocityTracker = VelocityTracker.obtain()
                velocityTracker!!.addMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker!!.addMovement(event)
                if (isDragging) {
                    // While absorbed, the thumb stays put until the finger moves more than
                    // `touchSlop` from the snap position. `lastX` is set before the call, so that
                    // call sees a dx of zero: it frees the thumb in place, and the following moves
                    // drag it from there.
                    if (isAbsorb) {
                        val x = event.x
                        if (abs(x - lastX) > touchSlop) {
                            isAbsorb = false
                            lastX = x
                            trackTouchEvent(event)
                        }
                    } else {
                        // `lastX` must be updated after the call, because `trackTouchEvent`
                        // measures the delta from the previous event.
                        trackTouchEvent(event)
                        lastX = event.x
                    }
                } else {
                    val x = event.x
                    // Starts a drag only after the finger has passed `touchSlop` from where it
                    // went down.
                    if (abs(x - touchDownX) > touchSlop) {
                        startDrag(event)
                        lastX = x
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lets any fast-move stretch spring back to zero.
                fastMoveSpring.setEndValue(0.0)
                if (isDragging) {
                    onStopTrackingTouch()
                    isPressed = false
                }

                // 回弹
                animateRestore()
            }
        }

        return true
    }

    /**
     * Sets the half-width of each snap window as a fraction of the track length. At the default
     * 0.009, a 228-pixel travel gives a window of about ±2.05 pixels around each point.
     */
    fun setAbsorbRatio(absorbRatio: Float) {
        this.absorbRatio = absorbRatio
    }

    /**
     * 设置吸附点
     */
    fun setAbsorbValues(vararg values: Float) {
        absorbValues = values.copyOf()
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        onSeekBarChangeListener = l
    }

    /**
     * Setting pressed changes `drawableState`, which switches the colour state lists to their
     * pressed colours.
     */
    private fun startDrag(event: MotionEvent) {
        isPressed = true
        onStartTrackingTouch()
        requestDisallowIntercept()
    }

    /**
     * The internal start and stop pair keeps `isDragging` in step with the listener callbacks.
     */
    internal fun onStartTrackingTouch() {
        isDragging = true
        onSeekBarChangeListener?.onStartTrackingTouch(this)
    }

    internal fun onStopTrackingTouch() {
        isDragging = false
        onSeekBarChangeListener?.onStopTrackingTouch(this)
    }

    /**
     * 请求父布局不拦截touch事件
     */
    private fun requestDisallowIntercept() {
        val parent = parent
        if (parent is ViewGroup) {
            (parent).requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * Resolves a colour for the view's current drawable state. It falls back to `defaultValue`
     * when the list is null or has no match.
     */
    private fun getColor2(list: ColorStateList?, defaultValue: Int): Int {
        if (list == null) {
            return defaultValue
        }
        val colorStateSet = this.drawableState
        return list.getColorForState(colorStateSet, defaultValue)
    }

    /**
     * 按住后可左右移动[.thumbOffsetX]
     */
    private fun handleDown(event: MotionEvent) {
        isDragging = false
        touchDownX = event.x

        lastX = event.x
        var offsetX = event.x
        val startX = start + attrProgressScaleRadius
        val endX = width.toFloat() - end - attrProgressScaleRadius
        val inner = endX - startX

        if (isLayoutRtl) {
            when {
                // 操作的是Thumb左边的部分，把Thumb放到最右边
                offsetX > endX -> thumbOffsetX = 0f
                // 点击最左侧直接移动到最末尾
                offsetX < startX -> thumbOffsetX = inner
                else -> thumbOffsetX = inner - offsetX + startX
            }
        } else {
            when {
                // 操作的是Thumb左边的部分，把Thumb放到最左边
                offsetX < startX -> thumbOffsetX = 0f
                // 点击最右侧直接移动到最末尾
                offsetX > endX -> thumbOffsetX = inner
                else -> thumbOffsetX = offsetX - startX
            }
        }

        // 更新progress
        val progressBefore = mProgress
        // Rounds to the nearest whole progress value: 164 × 100 / 228 = 71.93 gives 72.
        mProgress = Math.round(thumbOffsetX * max / inner)

        startDrag(event)
        if (progressBefore != mProgress) {
            onSeekBarChangeListener?.onProgressChanged(this, mProgress, true)
        }
        // Grows the radii and the track thickness to their pressed sizes.
        animateToPressed()
    }

    /**
     * The press animation takes 150 ms. The factor always starts at 1 and the outer radius at its
     * resting size, while the thumb and pill radii start from their current values.
     */
    private fun animateToPressed() {
        if (animator == null) {
            animator = ValueAnimator()
        }
        animator?.cancel()
        /**
         * set anim params
         */
        val radiusAnimation =
            PropertyValuesHolder.ofFloat("radius", curThumbRadius, attrThumbScaleRadius)
        val progressAnimation =
            PropertyValuesHolder.ofFloat("progress", curProgressRadius, attrProgressScaleRadius)
        val factorAnimation =
            PropertyValuesHolder.ofFloat("factor", 1.0f, attrAmplificationFactor)

        val smallToolbarFreezeAnim =
            PropertyValuesHolder.ofFloat("outRadius", attrThumbOutRadius, attrThumbOutScaleRadius)
        animator!!.setValues(
            radiusAnimation,
            progressAnimation,
            factorAnimation,
            smallToolbarFreezeAnim
        )
        animator!!.duration = 150
        animator!!.removeAllUpdateListeners()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            animator!!.setInterpolator(BezierInterpolator(0.0, 0.0, 0.2, 1.0, false))
        }
        animator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                curProgressRadius = valueAnimator.getAnimatedValue("progress") as Float
                curThumbRadius = valueAnimator.getAnimatedValue("radius") as Float
                curThumbOutRadius =
                    valueAnimator.getAnimatedValue("outRadius") as Float
                factor = valueAnimator.getAnimatedValue("factor") as Float
                invalidate()
            }
        })
        animator!!.start()
    }


    /**
     * 更新手势位置对应的[.progress]和[.thumbOffsetX]
     */
    private fun trackTouchEvent(event: MotionEvent) {
        val x = event.x
        var dx = x - lastX
        if (isLayoutRtl) {
            dx = -dx
        }
        val startX = start + attrProgressScaleRadius
        val endX = width.toFloat() - end - attrProgressScaleRadius
        val inner = endX - startX

        // 滑动后thumb的最新位置
        thumbOffsetX += dx
        // Clamps the offset to the travel from 0 to `inner`.
        thumbOffsetX = max(0f, min(inner, thumbOffsetX))

        // 处理吸附
        if (absorbValues != null) {
            val absorbDelta = absorbRatio * inner
            val leftHand = isLayoutRtl
            // The direction comes from the raw screen delta, not the RTL-mirrored dx. In RTL,
            // moving right means the offset is falling toward points below it.
            val moveRight = (x - lastX) > 0
            val moveLeft = (x - lastX) < 0

            for (absorbPercent in absorbValues!!) {
                var absorbPosition = absorbPercent * inner
                if (leftHand) {
                    absorbPosition = inner - absorbPosition
                }
                if (thumbOffsetX < absorbPosition - absorbDelta || thumbOffsetX > absorbPosition + absorbDelta) {
                    continue
                }

                if (leftHand) {
                    if (moveRight && thumbOffsetX > absorbPosition) {
                        thumbOffsetX = absorbPosition.toFloat()
                        isAbsorb = true
                        break
                    }
                    if (moveLeft && thumbOffsetX < absorbPosition) {
                        thumbOffsetX = absorbPosition.toFloat()
                        isAbsorb = true
                    }
                    break
                } else {
                    // 强吸附
                    if (moveRight && thumbOffsetX < absorbPosition) {
                        thumbOffsetX = absorbPosition.toFloat() // 移动方向吸附
                        isAbsorb = true
                        break
                    }

                    if (moveLeft && thumbOffsetX > absorbPosition) {
                        thumbOffsetX = absorbPosition.toFloat()
                        isAbsorb = true
                    }
                    break
                }

            }
        }

        // 更新progress
        val progressBefore = progress
        // Writes the backing field directly, so `shouldCalculateThumbX` stays false and the
        // snapped or dragged offset is drawn exactly.
        mProgress = Math.round(thumbOffsetX * max / inner)
        invalidate()
        if (progressBefore != progress) {
            onSeekBarChangeListener?.onProgressChanged(this, progress, true)
        }

        // 快速移动时跟手移动，增加放大的弹性效果
        velocityTracker!!.computeCurrentVelocity(velocityComputeTime)
        startFastMoveAnimation(velocityTracker!!.xVelocity.toFloat())
    }


    /**
     * Gives the same x as `onDraw` from the current `thumbOffsetX`; `endX` here holds the travel
     * length, not a coordinate. It does not read `shouldCalculateThumbX`, so after a `progress`
     * set it reports the old position until the next draw.
     */
    val thumbCenter: Float
        get() {
            val startX: Float
            val endX: Float
            val offsetX: Float
            startX = start + attrProgressScaleRadius
            endX = ((width.toFloat() - end - attrProgressScaleRadius) - startX)

            offsetX = if (isLayoutRtl) {
                startX + endX - thumbOffsetX
            } else {
                startX + thumbOffsetX
            }

            return max(startX, min(startX + endX, offsetX))
        }

    /**
     * 当快速移动时，启动一个动画，从拇指位置向左或者向右压缩，增加放大的弹性效果
     */
    private fun startFastMoveAnimation(thumbTrackingMoveVelocity: Float) {
        if (thumbTrackingMoveVelocity >= fastMoveVelocity) {
            fastMoveSpring.setEndValue((2 * attrThumbScaleRadius).toDouble())
        } else if (thumbTrackingMoveVelocity <= -fastMoveVelocity) {
            fastMoveSpring.setEndValue((-2 * attrThumbScaleRadius).toDouble())
        } else {
            fastMoveSpring.setEndValue(0.0)
        }
    }


    /**
     * Presents the whole view to accessibility services as one virtual item with id 0.
     */
    private inner class PatternExploreByTouchHelper : ExploreByTouchHelper {
        private val tempRect = Rect()

        constructor(forView: View) : super(forView)

        private fun getBoundsForView(virtualViewId: Int): Rect {
            tempRect.left = 0
            tempRect.top = 0
            tempRect.right = this@NearAbsorbSeekBar.width
            tempRect.bottom = this@NearAbsorbSeekBar.height
            return tempRect
        }

        /**
         * Any point inside the view maps to item 0. −1 is the helper's host id.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            if (x >= 0 && x <= this@NearAbsorbSeekBar.width && y >= 0 && y <= this@NearAbsorbSeekBar.height) {
                return 0
            }
            return -1
        }

        /**
         * Reports exactly one virtual id, 0.
         */
        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            for (i in 0..0) {
                virtualViewIds.add(Integer.valueOf(i))
            }
        }

        /**
         * Offers scroll backward only above 0 and scroll forward only below `max`, and only while
         * the bar is enabled.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (isEnabled) {
                val id = progress
                if (id > 0) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
                }
                if (id < max) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD)
                }
            }
        }

        /**
         * Sends a selected event for the item and returns false, which tells the helper that the
         * action was not handled.
         */
        override fun onPerformActionForVirtualView(
            virtualViewId: Int,
            action: Int,
            arguments: Bundle?
        ): Boolean {
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_SELECTED)
            return false
        }

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onPopulateAccessibilityEvent(host, event)
        }

        override fun onPopulateEventForVirtualView(
            virtualViewId: Int,
            event: AccessibilityEvent
        ) {
            val id = PatternExploreByTouchHelper::class.java.simpleName
            event.text.add(id)
            // Reports the position as item `progress` of `max` items.
            event.itemCount = max
            event.currentItemIndex = progress
            if (event.text.isEmpty() && event.contentDescription == null) {
                event.setContentDescription(id)
            }
        }

        /**
         * `ExploreByTouchHelper` needs bounds in the parent to be set here; the item covers the
         * whole view, and its description is the current progress.
         */
        override fun onPopulateNodeForVirtualView(
            virtualViewId: Int,
            node: AccessibilityNodeInfoCompat
        ) {
            node.setContentDescription("" + progress.toString())
            node.setClassName(NearAbsorbSeekBar::class.java.name)
            node.setBoundsInParent(getBoundsForView(virtualViewId))

        }
    }

    /**
     * Announces the progress as it is when the runnable runs, not when it was posted.
     */
    private inner class AccessibilityEventSender : Runnable {
        override fun run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                announceForAccessibility(progress.toString() + "")
            }
        }
    }

    /**
     * Clamps a value into the range from 0 to `max`.
     */
    private fun clampProgress(mProgress: Int): Int {
        return max(0, min(mProgress, max))
    }

    /**
     * 判断是否为从右到左的语言环境
     *
     * @return true为从右到左的语言环境
     */
    // Its own JVM name, apart from View's hidden isLayoutRtl() of the same signature.
    @get:JvmName("isRtlLayout")
    val isLayoutRtl: Boolean
        get() {
            // 低版本默认为LTR模式
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                // `layoutDirection` exists only from API 17, so API 16 and below always report
                // LTR.
                return false
            }
            // In RTL, `onDraw`, `handleDown`, `trackTouchEvent` and `thumbCenter` mirror the thumb
            // offset from the right end.
            return layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

    /**
     * Converts dp to pixels with the current display density; for example, 12 dp at density 3
     * gives 36 px.
     */
    private fun dpToPx(dp: Float): Float {
        val resources = this.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()
        )
    }

    /**
     * These values belong to the companion, so every instance shares them.
     */
    companion object {
        /**
         * Measured in pixels per `velocityComputeTime` milliseconds.
         */
        private var fastMoveVelocity: Int = 95
        val velocityComputeTime = 100
        private var defaultThumbColor = Color.WHITE
        private const val ANIM_TIME: Long = 120L
        /**
         * Black at about 5 % alpha: 255 × 0.05 truncates to 12.
         */
        private val defaultBackgroundColor =
            Color.argb(
                (255.0f * 0.05f).toInt(), 0, 0, 0
            )
        private val defaultProgressColor = Color.parseColor("#FF2AD181")
        /**
         * These default sizes are in dp and go through `dpToPx` only when an attribute is missing.
         */
        private var defaultBackgroundRadius = 2.665F
        private var defaultThumbRadius = 4f
        private var defaultProgressRadius = 7f
        private var defaultThumbScaleRadius = 5f
        private var defaultAbsorbRatio: Float = 0.009f
        private var defaultProgressScaleRadius = 12f
    }
}
