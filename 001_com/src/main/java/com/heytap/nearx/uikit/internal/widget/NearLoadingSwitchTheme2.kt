/*
 * Animates and draws the loading indicator for another theme, with no circle-scale property.
 * initAnimator must run first to fill both AnimatorSets. The start set fades, scales and endlessly
 * spins the drawable; the stop set only fades it out. Each loading callback cancels the other set
 * if it is running, then starts its own. Drawing applies the bean's current scale, rotation and
 * alpha to its loading drawable inside the circle rect.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator

import com.heytap.nearx.uikit.R

import androidx.core.view.animation.PathInterpolatorCompat

internal class NearLoadingSwitchTheme2 : NearLoadingSwitchDelegate {

    /**
     * Both sets stay empty until initAnimator fills them.
     */
    private val startLoadingAnimator = AnimatorSet()
    private val stopLoadingAnimator = AnimatorSet()

    override fun getDefaultStyle(): Int {
        return R.style.NearLoadingSwitchStyleTheme2
    }

    override fun <T : View> initAnimator(target: T) {
        initStartLoadingAnimator(target)
        initStopLoadingAnimator(target)
    }

    override fun onStartLoading(bean: NearLoadingSwitchPropertyBean) {
        // The endless rotation keeps this set running until it is cancelled, and cancelling it
        // stops the spin.
        if (startLoadingAnimator.isRunning) {
            startLoadingAnimator.cancel()
        }
        stopLoadingAnimator.start()
    }

    override fun onStopLoading(bean: NearLoadingSwitchPropertyBean) {
        // This set lasts only 100 ms, so the check matters only on a quick toggle.
        if (stopLoadingAnimator.isRunning) {
            stopLoadingAnimator.cancel()
        }
        startLoadingAnimator.start()
    }

    override fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF) {
        drawLoading(canvas, bean, circleRectF)
    }

    private fun <T : View> initStartLoadingAnimator(target: T) {
        // Cubic Bezier with control points (0.3, 0) and (0.1, 1) for the finite animators.
        val interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)

        val loadingScaleAnimator =
            ObjectAnimator.ofFloat(target, "loadingScale", 0.5f, 1.0f).apply {
                this.interpolator = interpolator
                duration = 550L
            }

        val loadingAlphaAnimator =
            ObjectAnimator.ofFloat(target, "loadingAlpha", 0.0f, 1.0f).apply {
                this.interpolator = interpolator
                duration = 550L
            }

        val loadingRotateAnimator =
            ObjectAnimator.ofFloat(target, "loadingRotation", 0f, 360f).apply {
                // ValueAnimator.INFINITE: a linear full turn every 800 ms, so the set never ends
                // on its own.
                repeatCount = -1
                duration = 800L
                this.interpolator = LinearInterpolator()
            }

        startLoadingAnimator.play(loadingAlphaAnimator)?.with(loadingScaleAnimator)
            ?.with(loadingRotateAnimator)
    }

    private fun <T : View> initStopLoadingAnimator(target: T) {
        val interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)

        val loadingAlphaAnimator =
            ObjectAnimator.ofFloat(target, "loadingAlpha", 1.0f, 0.0f).apply {
                this.interpolator = interpolator
                duration = 100
            }

        // A single 100 ms fade from full opacity to zero. The target's scale and rotation values
        // are left as they are.
        stopLoadingAnimator.play(loadingAlphaAnimator)
    }

    private fun drawLoading(
        canvas: Canvas,
        bean: NearLoadingSwitchPropertyBean,
        rectF: RectF
    ) {
        // Transforms pivot on the rect centre. restore removes them before any later drawing.
        canvas.save()
        canvas.scale(bean.loadingScale, bean.loadingScale, rectF.centerX(), rectF.centerY())
        canvas.rotate(bean.loadingRotation, rectF.centerX(), rectF.centerY())
        // Float edges truncate toward zero. A null drawable skips painting, but the canvas is
        // still restored.
        bean.loadingDrawable?.setBounds(
            rectF.left.toInt(),
            rectF.top.toInt(),
            rectF.right.toInt(),
            rectF.bottom.toInt()
        )
        // Truncating conversion: a loadingAlpha of 0.5 yields 127 out of 255.
        bean.loadingDrawable?.alpha = (bean.loadingAlpha * 255).toInt()
        bean.loadingDrawable?.draw(canvas)
        canvas.restore()
    }
}
