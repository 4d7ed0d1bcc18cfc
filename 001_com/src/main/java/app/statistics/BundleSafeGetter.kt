/*
 * Extension helpers for reading and writing Bundle values. Each getter wraps its typed read in
 * runCatching, so any exception yields the given default, or null for the nullable getters,
 * instead of propagating. put writes a batch of key/value pairs by dispatching on each value's
 * runtime type and returns the same Bundle for chaining.
 */
package app.statistics

import android.os.Bundle
import android.os.Parcelable

fun Bundle.getBoolSafely(param: String?, default: Boolean = false): Boolean {
    return runCatching { getBoolean(param, default) }.getOrDefault(default)
}

fun Bundle.getFloatSafely(param: String?, default: Float = 0f): Float {
    return runCatching { getFloat(param, default) }.getOrDefault(default)
}

fun Bundle.getIntSafely(param: String?, default: Int = 0): Int {
    return runCatching { getInt(param, default) }.getOrDefault(default)
}

/**
 * Returns null both when the key is absent and when the read throws.
 */
fun Bundle.getLongArraySafely(param: String?): LongArray? {
    return runCatching { getLongArray(param) }.getOrNull()
}

fun Bundle.getLongSafely(param: String?, default: Long = 0): Long {
    return runCatching { getLong(param, default) }.getOrDefault(default)
}

fun Bundle.getStringArrayListSafely(param: String?): ArrayList<String>? {
    return runCatching { getStringArrayList(param) }.getOrNull()
}

fun Bundle.getStringSafely(param: String?): String? {
    return runCatching { getString(param) }.getOrNull()
}

/**
 * The first matching branch wins, so a String is stored through putCharSequence because
 * CharSequence is checked first. A nested Bundle has its entries merged into this one, and its key
 * is ignored. Values of unlisted types, and arrays whose element type is not Parcelable, are
 * skipped without error.
 */
fun Bundle.put(vararg params: Pair<String, Any>): Bundle = apply {
    for ((key, value) in params) {
        when (value) {
            is Int -> putInt(key, value)
            is IntArray -> putIntArray(key, value)
            is Long -> putLong(key, value)
            is LongArray -> putLongArray(key, value)
            is CharSequence -> putCharSequence(key, value)
            is String -> putString(key, value)
            is Float -> putFloat(key, value)
            is FloatArray -> putFloatArray(key, value)
            is Double -> putDouble(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is Boolean -> putBoolean(key, value)
            is BooleanArray -> putBooleanArray(key, value)
            is Short -> putShort(key, value)
            is ShortArray -> putShortArray(key, value)
            is Char -> putChar(key, value)
            is CharArray -> putCharArray(key, value)
            is Bundle -> putAll(value)
            is Parcelable -> putParcelable(key, value)
            is Array<*> -> when (value) {
                is Array<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    when {
                        // isArrayOf checks the array's runtime element type, so an Array<Any>
                        // holding only Parcelables is still skipped.
                        value.isArrayOf<Parcelable>() -> putParcelableArray(
                            key,
                            value as Array<Parcelable>
                        )
                    }
                }
            }
            is Bundle -> putAll(value)
        }
    }
}
