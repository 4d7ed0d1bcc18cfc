/*
 * Collects stateless float and int math helpers and random-number helpers in one singleton. All
 * random helpers except the two weighted pickers draw from one shared java.util.Random, so after
 * setSeed their sequence repeats. The weighted pickers create a fresh Random on each call and
 * ignore that seed. Both pickers build running weight totals and return the first index whose
 * total reaches a random k in 1..sum. Most trigonometric and power helpers widen to Double for
 * kotlin.math and narrow the result back to Float.
 */
package com.heytap.common.util

import com.heytap.common.iinterface.WeightedItem
import java.util.Random
import kotlin.math.pow
import kotlin.math.sqrt

object MathUtil {
    /**
     * Shared by randomFloatUpTo, randomFloatInRange, randomIntBelow, randomIntInRange and
     * randomInt. setSeed reseeds only this instance.
     */
    private val random = Random()
    /** 角度转弧度 */
    private val degToRad = 0.017453292f // Math.PI / 180f
    /** 弧度转角度 */
     private val radToDeg = 57.295784f // 180f / Math.PI
    /** 幂运算 pow(2, 3) = 8 */
    fun pow(a: Float, b: Float): Float = a.toDouble().pow(b.toDouble()).toFloat()
    /** 角度转弧度 */
    fun toRadians(degrees: Float): Float = degrees * degToRad
    /** 0.0 <= value < howbig */
    fun randomFloatUpTo(howbig: Float): Float = random.nextFloat() * howbig
    /** howsmall <= value < howbig */
    fun randomFloatInRange(howsmall: Float, howbig: Float): Float =
        if (howsmall >= howbig) howsmall else howsmall + random.nextFloat() * (howbig - howsmall)
    /** 0 <= value < size */
    fun randomIntBelow(size: Int): Int {
        // nextFloat is below 1, but for a large size the float product can round up to size
        // itself. The next line maps that case to size - 1.
        val result = (random.nextFloat() * size).toInt()
        return if (result == size) size - 1 else result
    }
    /** howsmall <= value < howbig */
    fun randomIntInRange(howsmall: Int, howbig: Int): Int {
        // The fraction is truncated by toInt. Example: range 2..5 with nextFloat 0.9 gives 2 + 2.7
        // = 4.7, which becomes 4.
        return if (howsmall >= howbig) howsmall else (howsmall + random.nextFloat() * (howbig - howsmall)).toInt()
    }
    /** 按权重随机返回下标 */
    fun weightedRandomIndex(weightArr: IntArray): Int {
        val count = weightArr.size
        // Each row holds [original index, running total up to and including that index]. Example:
        // weights [3, 1, 2] give totals 3, 4, 6.
        val ranges = Array(count) { IntArray(2) }
        var sum = 0
        for (i in 0 until count) {
            sum += weightArr[i]
            ranges[i][0] = i
            ranges[i][1] = sum
        }
        // k lies in 1..sum, so an entry whose weight adds nothing to the running total can never
        // be the first to reach k. Continuing the example, k = 4 passes total 3 and stops at total
        // 4, so index 1 is returned.
        val k = Random().nextInt(sum) + 1
        for (j in 0 until count) {
            if (k <= ranges[j][1]) {
                return ranges[j][0]
            }
        }
        return ranges[0][0]
    }

    /** 按权重随机选取元素，负权重按 0 计；列表为空时返回 null */
    fun <T : WeightedItem> weightedRandomItem(weightArr: List<T>?): T? {
        weightArr ?: return null
        if (weightArr.isEmpty()) {
            return null
        }
        // Uses the same [index, running total] layout as weightedRandomIndex. Here each total is
        // built from weights clamped at zero.
        val array = Array(weightArr.size) { IntArray(2) }
        var sum = 0
        for (i in weightArr.indices) {
            sum += maxInt(0, weightArr[i].weight())
            array[i][0] = i
            array[i][1] = sum
        }
        // k runs from 1 to sum, so zero-weight items are never picked; all-zero weights still
        // work: k is 0 and the first item is returned.
        val k = if (sum > 0) Random().nextInt(sum) + 1 else 0
        for (j in weightArr.indices) {
            if (k <= array[j][1]) {
                return weightArr[array[j][0]]
            }
        }
        // Only reached if no running total reaches k.
        return weightArr[0]
    }

    /**
     * Uses Random.nextInt directly, so howbig must be positive or nextInt throws
     * IllegalArgumentException.
     */
    fun randomInt(howbig: Int): Int = random.nextInt(howbig)
    /** 设置随机种子（种子相同时，随机序列相同） */
    fun setSeed(seed: Long) {  random.setSeed(seed) }
    /** tangent */
    fun tan(angle: Float): Float = kotlin.math.tan(angle.toDouble()).toFloat()
    /** arc cosine */
    fun acos(value: Float): Float = kotlin.math.acos(value.toDouble()).toFloat()
    /** arc sine */
    fun asin(value: Float): Float = kotlin.math.asin(value.toDouble()).toFloat()
    /** arc tangent */
    fun atan(value: Float): Float = kotlin.math.atan(value.toDouble()).toFloat()

    /**
     * a is the y component and b the x component, as in atan2(y, x). Example: atan2(1f, 0f) is
     * about 1.5708, which is π/2.
     */
    fun atan2(a: Float, b: Float): Float = kotlin.math.atan2(a.toDouble(), b.toDouble()).toFloat()

    /** 弧度转角度 */
    fun toDegrees(radians: Float): Float = radians * radToDeg
    /** 直线距离 */
    fun distance2D(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return sqrt(dx * dx + dy * dy)
    }

    fun distance3D(x1: Float, y1: Float, z1: Float, x2: Float, y2: Float, z2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        val dz = z2 - z1
        return sqrt(dx * dx + dy * dy + dz * dz)
    }
    /** 欧拉数次幂 e^a */
    fun exp(a: Float): Float = kotlin.math.exp(a)
    /** 自然对数 ln(a) */
    fun log(a: Float): Float = kotlin.math.ln(a)
    /** 向量长度 */
    fun vectorLength2D(a: Float, b: Float): Float = sqrt(a * a + b * b)

    fun vectorLength3D(a: Float, b: Float, c: Float): Float = sqrt(a * a + b * b + c * c)
    /** 线性插值的倒数
     * @return value在start和stop之间的归一化位置（value在范围内时为0.0-1.0）*/
    fun inverseLerp(start: Float, stop: Float, value: Float): Float = (value - start) / (stop - start)
    /** 数值的平方 */
    fun square(v: Float): Float = v * v
    /** 绝对值 */
    fun absFloat(v: Float): Float   = if (v > 0.0f) v else -v
    /**
     * Negating Int.MIN_VALUE wraps around, so absInt(Int.MIN_VALUE) returns Int.MIN_VALUE.
     */
    fun absInt(v: Int): Int = if (v > 0) v else -v
    /** 限定取值范围 */
    fun clampFloat(amount: Float, low: Float, high: Float): Float =
        when {
            // The low test runs first, so if low is greater than high the result is low whenever
            // amount is below it. Example: clampInt(5, 10, 0) returns 10.
            amount < low -> low
            amount > high -> high
            else -> amount
        }

    fun clampInt(amount: Int, low: Int, high: Int): Int =
        when {
            // The checks run in the same order as clampFloat, so the same low-first result holds
            // when low is greater than high.
            amount < low -> low
            amount > high -> high
            else -> amount
        }

    fun clampLong(amount: Long, low: Long, high: Long): Long =
        when {
            amount < low -> low
            amount > high -> high
            else -> amount
        }
    /** 线性插值（amount = 0.0f 时为 start，amount = 1.0f 时为 stop）*/
    fun lerp(start: Float, stop: Float, amount: Float): Float = start + (stop - start) * amount
    /** 按比例映射（例如 minStart = 0, minStop = 100, maxStart = 0, maxStop = 50 时，value = 25.0f 映射为 12.5f） */
    fun mapRange(minStart: Float, minStop: Float, maxStart: Float, maxStop: Float, value: Float): Float =
            maxStart + (maxStop - maxStart) * ((value - minStart) / (minStop - minStart))
    /** 返回较大的数 */
    fun maxFloat(a: Float, b: Float): Float =  if (a > b) a else b
    /** 返回三数中的最大值 */
    fun maxOfThreeFloat(a: Float, b: Float, c: Float): Float {
        // Strict comparisons send ties to the later argument. Example: a = 3, b = 3, c = 1 fails a
        // > b, passes b > c, and returns b.
        return when {
            a > b -> {
                when {
                    a > c -> a
                    else -> c
                }
            }
            b > c -> b
            else -> c
        }
    }

    /**
     * Compares as Int and converts only the winner to Float. Ints whose magnitude is above 2^24
     * may then lose precision.
     */
    fun maxOfThreeInt(a: Int, b: Int, c: Int): Float {
        return when {
            a > b -> {
                when {
                    a > c -> a
                    else -> c
                }
            }
            b > c -> b
            else -> c
        }.toFloat()
    }
    /** 返回较大的数（Int） */
    fun maxInt(a: Int, b: Int): Int = if (a > b) a else b
    /** 返回较小的数 */
    fun minFloat(a: Float, b: Float): Float = if (a < b) a else b
    /** 返回三数中的最小值 */
    fun minOfThreeFloat(a: Float, b: Float, c: Float): Float {
        // Mirrors maxOfThreeFloat with < in place of >, so ties again resolve to the later
        // argument.
        return when {
            a < b -> {
                when {
                    a < c -> a
                    else -> c
                }
            }
            b < c -> b
            else -> c
        }
    }

    /**
     * Picks the smaller Int and returns it as Float, with the same precision limit as
     * maxOfThreeInt.
     */
    fun minInt(a: Int, b: Int): Float = (if (a < b) a else b).toFloat()

    /**
     * Integer counterpart of minOfThreeFloat. The result is converted to Float only after the
     * comparison.
     */
    fun minOfThreeInt(a: Int, b: Int, c: Int): Float {
        return when {
            a < b -> {
                when {
                    a < c -> a
                    else -> c
                }
            }
            b < c -> b
            else -> c
        }.toFloat()
    }

}
