/*
 * Animates and draws a switch's loading indicator for one theme. initAnimator must run first. It
 * fills two AnimatorSets whose ObjectAnimators drive named float properties on the target view.
 * Each loading callback cancels the other set if it is running, then starts its own. Drawing reads
 * the current scale, rotation and alpha from the property bean and paints its loading drawable
 * inside the given circle rect.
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

internal class NearLoadingSwitchTheme1 : NearLoadingSwitchDelegate {

    /**
     * Both sets stay empty until initAnimator fills them, so the loading callbacks show nothing
     * before that.
     */
    private val startLoadingAnimator = AnimatorSet()
    private val stopLoadingAnimator = AnimatorSet()

    override fun getDefaultStyle(): Int {
        return R.style.NearLoadingSwitchStyleTheme1
    }

    override fun <T : View> initAnimator(target: T) {
        initStartLoadingAnimator(target)
        initStopLoadingAnimator(target)
    }

    override fun onStartLoading(bean: NearLoadingSwitchPropertyBean) {
        // The rotation child repeats forever, so once started this set keeps running until
        // cancelled. Cancelling it here also stops that rotation.
        if (startLoadingAnimator.isRunning) {
            startLoadingAnimator.cancel()
        }
        stopLoadingAnimator.start()
    }


    override fun onStopLoading(bean: NearLoadingSwitchPropertyBean) {
        // This set finishes after 250 ms, so the check only matters when loading is toggled within
        // that window.
        if (stopLoadingAnimator.isRunning) {
            stopLoadingAnimator.cancel()
        }
        startLoadingAnimator.start()
    }

    override fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF) {
        drawLoading(canvas, bean, circleRectF)
    }

    private fun <T : View> initStartLoadingAnimator(target: T) {
        // Cubic Bezier with control points (0.3, 0) and (0.1, 1), shared by this set's finite
        // animators.
        val interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)

        // ObjectAnimator looks up the setter by property name, so the target must expose
        // setCircleScale(Float). The same holds for loadingScale, loadingAlpha and
        // loadingRotation.
        val circleScaleAnimator =
            ObjectAnimator.ofFloat(target, "circleScale", 1.0f, 0.0f).apply {
                this.interpolator = interpolator
                // Ends at 433 ms, before the 550 ms scale and alpha animators finish.
                duration = 433L
            }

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
                // -1 is ValueAnimator.INFINITE. With a linear interpolator, one turn every 800 ms
                // is a steady 450 degrees per second.
                repeatCount = -1
                duration = 800L
                this.interpolator = LinearInterpolator()
            }

        // All four animators start together at time zero.
        startLoadingAnimator.play(circleScaleAnimator).with(loadingAlphaAnimator)
            .with(loadingScaleAnimator).with(loadingRotateAnimator)
    }

    private fun <T : View> initStopLoadingAnimator(target: T) {
        val interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)

        val loadingAlphaAnimator =
            ObjectAnimator.ofFloat(target, "loadingAlpha", 1.0f, 0.0f).apply {
                this.interpolator = interpolator
                duration = 100
            }

        val circleScaleAnimator =
            ObjectAnimator.ofFloat(target, "circleScale", 0.0f, 1.0f).apply {
                this.interpolator = interpolator
                // Circle growth runs from 50 ms to 250 ms, overlapping the 100 ms fade-out by 50
                // ms.
                startDelay = 50L
                duration = 200L
            }

        stopLoadingAnimator.play(loadingAlphaAnimator).with(circleScaleAnimator)
    }

    private fun drawLoading(
        canvas: Canvas,
        bean: NearLoadingSwitchPropertyBean,
        rectF: RectF
    ) {
        // Scale and rotation pivot on the rect centre. restore undoes both, so later drawing on
        // this canvas is unaffected.
        canvas.save()
        canvas.scale(bean.loadingScale, bean.loadingScale, rectF.centerX(), rectF.centerY())
        canvas.rotate(bean.loadingRotation, rectF.centerX(), rectF.centerY())
        // Bounds truncate toward zero; for example, a left of 10.7 becomes 10. With no drawable
        // nothing is painted, but save and restore stay paired.
        bean.loadingDrawable?.setBounds(
            rectF.left.toInt(),
            rectF.top.toInt(),
            rectF.right.toInt(),
            rectF.bottom.toInt()
        )
        // Maps 0..1 onto 0..255 by truncation, so a loadingAlpha of 0.5 gives 127.
        bean.loadingDrawable?.alpha = (bean.loadingAlpha * 255).toInt()
        bean.loadingDrawable?.draw(canvas)
        canvas.restore()
    }
}
