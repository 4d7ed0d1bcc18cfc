package com.oplus.games.core.utils

object ColorInterpolator {

    /**
     * Interpolates each ARGB channel of [startColor] and [endColor] separately with [lerpInt].
     */
    @JvmStatic
    public fun blendArgb(
        startX: Int,
        endX: Int,
        currentX: Int,
        startColor: Int,
        endColor: Int
    ): Int {
        // Alpha uses ushr because the top byte holds the sign bit; shr would sign-extend it into a
        // negative channel.
        val a = lerpInt(
            startX,
            endX,
            currentX,
            (startColor and 0xff000000.toInt()).ushr(24),
            (endColor and 0xff000000.toInt()).ushr(24)
        )
        val r = lerpInt(
            startX,
            endX,
            currentX,
            (startColor and 0x00ff0000).shr(16),
            (endColor and 0x00ff0000).shr(16)
        )
        val g = lerpInt(
            startX,
            endX,
            currentX,
            (startColor and 0x0000ff00).shr(8),
            (endColor and 0x0000ff00).shr(8)
        )
        val b = lerpInt(
            startX,
            endX,
            currentX,
            startColor and 0x000000ff,
            endColor and 0x000000ff
        )

        // Example: currentX 5 between 0 and 10, going from 0xFF000000 to 0xFFFFFFFF, makes each
        // color channel 128 and gives 0xFF808080.
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * A linear interpolation where [a0] is the value at [t0] and [a1] is the value at [t1].
     * For values of [t] between [t0] and [t1], return a linear interpolation based on the
     * values of [a0] and [a1]. Values of [t] outside the [t0]/[t1] range return [a0] and [a1], respectively.
     * [t0] and [t1] may be descending or ascending. If they are the same, then [t] will be
     * expected to be equal as well (any other case will return either [a0] or [a1]).
     */
    @JvmStatic
    public fun lerpFloat(
        t0: Float,
        t1: Float,
        t: Float,
        a0: Float,
        a1: Float
    ): Float {
        return when {
            // Clamping is checked first, so the formula below only sees t strictly between t0 and
            // t1.
            t0 <= t1 && t <= t0 || t0 > t1 && t >= t0 -> a0 // enclosed below
            t0 <= t1 && t >= t1 || t0 > t1 && t <= t1 -> a1 // enclosed above
            else -> {
                val u = (t - t0) / (t1 - t0)
                val q = u * (a1 - a0)
                q + a0
            }
        }
    }

    /**
     * A linear interpolation where [a0] is the value at [t0] and [a1] is the value at [t1].
     * For values of [t] between [t0] and [t1], return a linear interpolation based on the
     * values of [a0] and [a1]. Values of [t] outside the [t0]/[t1] range return [a0] and [a1], respectively.
     * [t0] and [t1] may be descending or ascending. If they are the same, then [t] will be
     * expected to be equal as well (any other case will return either [a0] or [a1]).
     */
    @JvmStatic
    public fun lerpInt(
        t0: Int,
        t1: Int,
        t: Int,
        a0: Int,
        a1: Int
    ): Int {
        when {
            // Same clamping order as lerpFloat, so the division below only runs for t strictly
            // inside the range.
            t0 <= t1 && t <= t0 || t0 > t1 && t >= t0 -> {
                return a0 // enclosed below
            }
            t0 <= t1 && t >= t1 || t0 > t1 && t <= t1 -> {
                return a1 // enclosed above
            }
            else -> {
                val u = (t - t0).toFloat() / (t1 - t0)
                val q = u * (a1 - a0)
                // Adding 0.5 before truncation rounds halves up for non-negative results, so 127.5
                // becomes 128.
                return (q + a0 + 0.5f).toInt()
            }
        }
    }

}
