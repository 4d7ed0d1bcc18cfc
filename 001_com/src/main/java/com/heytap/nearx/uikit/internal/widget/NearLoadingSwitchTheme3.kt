/*
 * Drives a loading switch's visuals. initAnimator builds two AnimatorSets against the view.
 * onStartLoading and onStopLoading each cancel the other set if it is running, then start their
 * own. onDraw paints the loading drawable. The animators write circleScale, loadingScale,
 * loadingAlpha and loadingRotation on the view by property name, while onDraw reads values of the
 * same names from the bean it is given.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.core.view.animation.PathInterpolatorCompat

import com.heytap.nearx.uikit.R

class NearLoadingSwitchTheme3 : NearLoadingSwitchDelegate {

    /**
     * Both sets start empty and are filled only by initAnimator, so starting them before that runs
     * no animation.
     */
    private val stopLoadingAnimator = AnimatorSet()
    private val startLoadingAnimator = AnimatorSet()

    override fun getDefaultStyle(): Int {
        return R.style.NearLoadingSwitchStyleTheme1
    }

    /**
     * Call this before onStartLoading or onStopLoading. Each call adds another group of animators
     * to the same two sets. The target needs setters for the animated property names, because
     * ObjectAnimator finds them by name.
     */
    override fun <T : View> initAnimator(target: T) {
        initStopLoadingAnimator(target)
        initStartLoadingAnimator(target)
    }

    override fun onStartLoading(bean: NearLoadingSwitchPropertyBean) {
        // Cancelling first stops the stop set's endlessly repeating rotation, so the two sets
        // never write loadingAlpha and circleScale at the same time.
        if (stopLoadingAnimator.isRunning){
            stopLoadingAnimator.cancel()
        }
        startLoadingAnimator.start()
    }

    override fun onStopLoading(bean: NearLoadingSwitchPropertyBean) {
        if (startLoadingAnimator.isRunning){
            startLoadingAnimator.cancel()
        }
        stopLoadingAnimator.start()
    }

    override fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF) {
        drawRotatedDrawable(canvas, bean, circleRectF)
    }

    private fun <T : View> initStopLoadingAnimator(view: T) {
        // The cubic curve has control points (0.3, 0) and (0.1, 1). It moves fast at first and
        // settles slowly near the end.
        val interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f)
        // circleScale shrinks from 1 to 0 in 433 ms, while the loading drawable fades in and grows
        // from half size over 550 ms.
        val circleScale = ObjectAnimator.ofFloat(view, "circleScale", *floatArrayOf(1f, 0f)).apply {
            this.interpolator = interpolator
            duration = 433
        }
        val loadingScale = ObjectAnimator.ofFloat(view, "loadingScale", *floatArrayOf(0.5f, 1f)).apply {
            this.interpolator = interpolator
            duration = 550
        }
        val loadingAnim = ObjectAnimator.ofFloat(view, "loadingAlpha", *floatArrayOf(0f, 1f)).apply {
            this.interpolator = interpolator
            duration = 550
        }
        // A repeatCount of -1 repeats forever at one turn per 800 ms. Because of this, the set
        // never finishes by itself and keeps running until it is cancelled.
        val loadingRotateAnimator = ObjectAnimator.ofFloat(view, "loadingRotation", *floatArrayOf(0f, 360f)).apply {
            this.repeatCount = -1
            this.duration = 800
            this.interpolator = LinearInterpolator()
        }
        stopLoadingAnimator.apply {
            this.play(circleScale).with(loadingAnim).with(loadingScale).with(loadingRotateAnimator)
        }
    }

    private fun <T : View> initStartLoadingAnimator(view: T) {
        val interpolator: Interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f)
        // loadingAlpha fades from 1 to 0 in 100 ms. circleScale starts 50 ms later and reaches 1
        // at 250 ms.
        val loadingAlpha =
            ObjectAnimator.ofFloat(view, "loadingAlpha", *floatArrayOf(1f, 0f)).apply {
                this.interpolator = interpolator
                duration = 100
            }
        val circleScale =
            ObjectAnimator.ofFloat(view, "circleScale", *floatArrayOf(0f, 1f)).apply {
                this.interpolator = interpolator
                startDelay = 50
                duration = 200
            }

        startLoadingAnimator.apply {
            this.play(loadingAlpha).with(circleScale)
        }
    }

    private fun drawRotatedDrawable(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF) {
        // Scale and rotation both pivot on the rect's center, so the drawable shrinks in place.
        // For example, with loadingScale 0.5 and a 0..40 rect, it covers 10..30.
        canvas.save()
        // 确定图片所要显示的区域大小
        canvas.scale(
            bean.loadingScale, bean.loadingScale,
            circleRectF.centerX(),
            circleRectF.centerY()
        )
        canvas.rotate(
            bean.loadingRotation,
            circleRectF.centerX(),
            circleRectF.centerY()
        )

        bean.loadingDrawable?.setBounds(
            circleRectF.left.toInt(),
            circleRectF.top.toInt(),
            circleRectF.right.toInt(),
            circleRectF.bottom.toInt()
        )
        // loadingAlpha in the range 0..1 maps to 0..255. For example, 0.5 gives 127 after
        // truncation.
        bean.loadingDrawable?.alpha = (bean.loadingAlpha * 255).toInt()
        bean.loadingDrawable?.draw(canvas)
        // restore undoes the scale and rotation so later drawing is unaffected. It runs even when
        // loadingDrawable is null and nothing was drawn.
        canvas.restore()
    }
}
