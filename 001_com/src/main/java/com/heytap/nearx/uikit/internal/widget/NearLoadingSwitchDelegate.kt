/*
 * Contract for a loading switch theme: it supplies a default style, builds animators on a target
 * view, switches them when loading changes, and draws.
 */
package com.heytap.nearx.uikit.internal.widget

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

internal interface NearLoadingSwitchDelegate {

    fun getDefaultStyle(): Int

    fun <T : View> initAnimator(target: T)

    fun onStartLoading(bean: NearLoadingSwitchPropertyBean)

    fun onStopLoading(bean: NearLoadingSwitchPropertyBean)

    fun onDraw(canvas: Canvas, bean: NearLoadingSwitchPropertyBean, circleRectF: RectF)
}
