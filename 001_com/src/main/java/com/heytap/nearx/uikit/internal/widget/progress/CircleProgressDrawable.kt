package com.heytap.nearx.uikit.internal.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * The circle that NearCircleProgressBar draws: a ring in the background colour and, over it, an
 * arc in the progress colour. Determinate, the arc sweeps with the level that ProgressBar sets
 * (0..10000); indeterminate, a quarter arc turns while the drawable runs.
 */
abstract class CircleProgressDrawable(context: Context, val indeterminate: Boolean, strokeWidthDp: Float) :
    Drawable(), Animatable {

    private val strokeWidth = strokeWidthDp * context.resources.displayMetrics.density
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircleProgressDrawable.strokeWidth
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressDrawable.strokeWidth
    }
    private val arcRect = RectF()
    private var rotation = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            rotation = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun setColors(progressColor: Int, backgroundColor: Int) {
        progressPaint.color = progressColor
        backgroundPaint.color = backgroundColor
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val half = strokeWidth / 2
        arcRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        canvas.drawOval(arcRect, backgroundPaint)
        if (indeterminate) {
            canvas.drawArc(arcRect, rotation - 90f, 90f, false, progressPaint)
        } else {
            canvas.drawArc(arcRect, -90f, 360f * level / 10000f, false, progressPaint)
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun start() {
        if (indeterminate && !animator.isRunning) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        progressPaint.alpha = alpha
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        progressPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** Theme2's circle: a thin ring. */
class CircleProgressDrawableTheme2(context: Context, indeterminate: Boolean) :
    CircleProgressDrawable(context, indeterminate, 2f)

/** Theme5's circle: a wider ring. */
class CircleProgressDrawableTheme5(context: Context, indeterminate: Boolean) :
    CircleProgressDrawable(context, indeterminate, 3f)
