/*
 * Builds closed rounded-rectangle paths whose corners are chains of three cubic Bezier curves
 * scaled by the radius, and any corner can be left square. The Rect and RectF overloads forward to
 * the main builder with all four corners rounded. The builder starts at the top edge's midpoint
 * and runs clockwise through the top-right, bottom-right, bottom-left and top-left corners before
 * closing, so dropping one corner to a straight line leaves the others unchanged.
 */
package com.heytap.nearx.uikit.internal.utils

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

object RoundRectUtil {

    /**
     * 根据 [rect] 和 [radius] 生成圆角矩形路径, 其中, [radius] 为圆角半径.
     */
    fun getPath(rect: Rect, radius: Float): Path {
        return getPath(
            rect.left.toFloat(),
            rect.top.toFloat(),
            rect.right.toFloat(),
            rect.bottom.toFloat(),
            radius
        )
    }

    /**
     * 根据 [rect] 和 [radius] 生成圆角矩形路径, 其中, [radius] 为圆角半径.
     */
    fun getPath(rect: RectF, radius: Float): Path {
        return getPath(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
            radius
        )
    }

    /**
     * 创建特定区域的圆角路径
     *
     * @param left      左;
     * @param top       上;
     * @param right     右;
     * @param bottom    下;
     * @param radius    圆角半径;
     * @param tl        左上角是否弧形;
     * @param tr        右上角是否弧形;
     * @param bl        左下角是否弧形;
     * @param br        右下角是否弧形;
     * @return returns   路径;
     */
    @JvmOverloads
    fun getPath(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radius: Float,
        tl: Boolean = true,
        tr: Boolean = true,
        bl: Boolean = true,
        br: Boolean = true
    ): Path {
        val path = Path()
        // A negative radius counts as 0. With r = 0 every control point collapses onto its corner,
        // so the result is a plain rectangle.
        val r =
            if (radius < 0) 0f else radius      // 圆角半径
        val width = right - left                //宽
        val height = bottom - top               //高
        // The half sizes cap how far a corner may reach along each edge, and the ratio r / min(hw,
        // hh) drives the two factors below. If that minimum is 0, a positive r gives an infinite
        // ratio and both factors hit their limits, while r = 0 gives NaN and both stay 1.
        val hw = width / 2
        val hh = height / 2


        //系数计算，max点不需要这个系数的话即等于1，min点需要这个系数
        //系数在r/min(hw,hh) > 0.5时生效
        val erase_len_k = if (r / min(
                hw,
                hh
            ) > 0.5
        ) 1 - min(
            1f,
            (r / min(hw, hh) - 0.5f) / 0.4f
        ) * 0.138778450f else 1.0f


        //系数在r/min(hw,hh) > 0.6时生效
        val lerp_k = if (r / min(
                hw,
                hh
            ) > 0.6f
        ) 1 + min(
            1f,
            (r / min(hw, hh) - 0.6f) / 0.3f
        ) * 0.042454004f else 1.0f

        // Example with r = 40 and hw = hh = 50: the ratio is 0.8, so erase_len_k = 1 - 0.75 *
        // 0.138778450 ≈ 0.896 and lerp_k = 1 + 0.667 * 0.042454004 ≈ 1.028. Below ratios 0.5 and
        // 0.6 the factors stay 1, and both stop changing at a ratio of 0.9.
        path.moveTo(hw + left, top)

        //右上点
        if (!tr) {
            // A square corner is just a line to the exact corner point, and the next segment
            // continues from there.
            path.lineTo(left + width, top)
        } else {
            // The straight top edge ends where the curve begins. With the numbers above and width
            // 100, 0.4 * 128.19 * 0.896 ≈ 45.9, so x = left + 54.1. The max with hw stops this
            // point from moving back past the starting midpoint.
            path.lineTo(
                max(
                    hw,
                    width - (r / 100) * 128.19f * erase_len_k
                ) + left, top
            )
            // Every offset is a constant times r / 100, so the corner scales linearly with the
            // radius. lerp_k only stretches the control points that lie on the straight edges.
            path.cubicTo(
                left + width - (r / 100) * 83.62f * lerp_k, top,
                left + width - (r / 100) * 67.45f,
                top + (r / 100) * 4.64f,
                left + width - (r / 100) * 51.16f,
                (top + (r / 100) * 13.36f)
            )
         path.cubicTo(
            left + width - (r / 100) * 34.86f,
            top + (r / 100) * 22.07f,
            left + width - (r / 100) * 22.07f,
            top + (r / 100) * 34.86f,
            left + width - (r / 100) * 13.36f,
            top + (r / 100) * 51.16f
        )
        // The min(hh, ...) clamp keeps the curve's end on the right edge from passing the vertical
        // midpoint, mirroring the max(hw, ...) clamp on the top edge.
        path.cubicTo(
            left + width - (r / 100) * 4.64f,
            top + (r / 100) * 67.45f,
            left + width,
            top + (r / 100) * 83.62f * lerp_k,
            left + width,
            top + min(hh, (r / 100) * 128.19f * erase_len_k)
        )
        }

        //右下点
        if (!br) {
            path.lineTo(left + width, top + height)
        } else {
            // Each later rounded corner repeats the top-right pattern rotated clockwise, with its
            // offsets mirrored toward the inside of the rectangle.
            path.lineTo(
                left + width,
                max(hh, height - (r / 100) * 128.19f * erase_len_k) + top
            )
            path.cubicTo(
                left + width, top + height - (r / 100) * 83.62f * lerp_k,
                left + width - (r / 100) * 4.64f,
                top + height - (r / 100) * 67.45f,
                left + width - (r / 100) * 13.36f,
                top + height - (r / 100) * 51.16f
            )
            path.cubicTo(
                left + width - (r / 100) * 22.07f,
                top + height - (r / 100) * 34.86f,
                left + width - (r / 100) * 34.86f,
                top + height - (r / 100) * 22.07f,
                left + width - (r / 100) * 51.16f,
                top + height - (r / 100) * 13.36f
            )
            path.cubicTo(
                left + width - (r / 100) * 67.45f,
                top + height - (r / 100) * 4.64f,
                left + width - (r / 100) * 83.62f * lerp_k,
                top + height,
                left + max(hw, width - (r / 100) * 128.19f * erase_len_k),
                top + height
            )
        }


        //左下点
        if (!bl) {
            path.lineTo(left, top + height)
        } else {
            // On the left side offsets are added to left instead of subtracted from the right
            // edge, so min(hw, ...) takes the place of max(hw, ...) as the midpoint clamp.
            path.lineTo(
                left + min(hw, (r / 100) * 128.19f * erase_len_k),
                top + height
            )
            path.cubicTo(
                left + (r / 100) * 83.62f * lerp_k,
                top + height,
                left + (r / 100) * 67.45f,
                top + height - (r / 100) * 4.64f,
                left + (r / 100) * 51.16f,
                top + height - (r / 100) * 13.36f
            )
            path.cubicTo(
                left + (r / 100) * 34.86f,
                top + height - (r / 100) * 22.07f,
                left + (r / 100) * 22.07f,
                top + height - (r / 100) * 34.86f,
                left + (r / 100) * 13.36f,
                top + height - (r / 100) * 51.16f
            )
            path.cubicTo(
                left + (r / 100) * 4.64f,
                top + height - (r / 100) * 67.45f,
                left,
                top + height - (r / 100) * 83.62f * lerp_k,
                left,
                top + max(hh, height - (r / 100) * 128.19f * erase_len_k)
            )
        }

        //左上控制点
        if (!tl) {
            path.lineTo(left, top)
        } else {
            path.lineTo(
                left,
                top + min(hh, (r / 100) * 128.19f * erase_len_k)
            )
            path.cubicTo(
                left, top + (r / 100) * 83.62f * lerp_k,
                left + (r / 100) * 4.64f,
                top + (r / 100) * 67.45f,
                left + (r / 100) * 13.36f,
                top + (r / 100) * 51.16f
            )
            path.cubicTo(
                left + (r / 100) * 22.07f,
                top + (r / 100) * 34.86f,
                left + (r / 100) * 34.86f,
                top + (r / 100) * 22.07f,
                left + (r / 100) * 51.16f,
                top + (r / 100) * 13.36f
            )
        path.cubicTo(
            left + (r / 100) * 67.45f,
            top + (r / 100) * 4.64f,
            left + (r / 100) * 83.62f * lerp_k,
            top,
            left + min(hw, (r / 100) * 128.19f * erase_len_k),
            top
        )
        }
        // close() draws the last piece of the top edge, from wherever the top-left corner ended
        // back to the starting midpoint.
        path.close()
        return path
    }
}
