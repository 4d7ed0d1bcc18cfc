/*
 * Extension helpers for Android UI code. The Fragment and two-argument toast overloads forward to
 * the Context ones, which show the toast at once on the main thread and otherwise post it through
 * one shared main-looper Handler. Base64 conversion goes through UTF-8 bytes and returns an empty
 * string on any exception.
 */
package com.oplus.common.ktx

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.bridge.SystemProperties
import com.oplus.games.core.AppConfig
import com.oplus.games.core.utils.FeatureFlags
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Base64

private const val ACTIVITY_TAG = "mark_for_activity_special_tag_1115"

/**
 * Bound to the main looper so that toasts requested from worker threads run on the thread that
 * owns that looper.
 */
private val sHandler = Handler(Looper.getMainLooper())

fun Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
    // Replaces the top byte with alpha scaled to 0..255 and keeps the RGB bits, e.g. 0xFF336699
    // with 0.5 gives 127, so 0x7F336699; out-of-range alpha is clamped.
    return ((alpha * 255).toInt().coerceIn(0, 255) shl 24) + (0x00FFFFFF and this)
}

fun Int.dpToPx(context: Context = AppConfig.getContext()): Int {
    // Truncates rather than rounds: 10 dp at density 2.75 gives 27 px; if no display metrics are
    // returned the result is 0.
    return ((context.resources.displayMetrics?.density ?: 0f) * this).toInt()
}

fun Fragment.showToast(@StringRes resId: Int, @IntRange(from = 0, to = 1) time: Int = Toast.LENGTH_SHORT) {
    requireContext().showToast(resId, time)
}

fun Fragment.showToast(text: String, @IntRange(from = 0, to = 1) time: Int = Toast.LENGTH_SHORT) {
    requireContext().showToast(text, time)
}

fun Context.showToast(@StringRes resId: Int, @IntRange(from = 0, to = 1) time: Int = Toast.LENGTH_SHORT) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        Toast.makeText(this, resId, time).show()
    } else {
        // The posted lambda holds this context until the main thread runs it.
        sHandler.post { Toast.makeText(this, resId, time).show() }
    }
}

fun Context.showToast(text: String, @IntRange(from = 0, to = 1) time: Int = Toast.LENGTH_SHORT) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        Toast.makeText(this, text, time).show()
    } else {
        sHandler.post { Toast.makeText(this, text, time).show() }
    }
}

/** The same toast for callers that pass the context as an argument. */
fun showToast(context: Context, @StringRes resId: Int) = context.showToast(resId)

fun showToast(context: Context, text: String) = context.showToast(text)

fun Context.resetDensity() {
    // In legacy mode tries two system properties in order and falls back to the stable device
    // density when neither parses as an integer.
    val defaultDensity =
        if (FeatureFlags.isLegacyMode()) SystemProperties.getString("qemu.sf.lcd_density").toIntOrNull()
            ?: SystemProperties.getString("ro.sf.lcd_density").toIntOrNull()
            ?: DisplayMetrics.DENSITY_DEVICE_STABLE
        else DisplayMetrics.DENSITY_DEVICE_STABLE
    this.resources?.apply {
        val configuration = this.configuration
        configuration?.fontScale = 1f
        configuration?.densityDpi = defaultDensity
        val displayMetrics = this.displayMetrics
        // fontScale is forced to 1, so scaledDensity equals density; 480 dpi gives 480 / 160 =
        // 3.0.
        displayMetrics?.scaledDensity = defaultDensity / 160f
        displayMetrics?.density = defaultDensity / 160f
    }
}

fun Throwable.stackTraceToString(): String =
    StringWriter().use {
        printStackTrace(PrintWriter(it))
        it.toString()
    }

var Activity.tag: String
    get() = try {
        // Returns an empty string when the extra is unset or reading it throws.
        intent.getStringExtra(ACTIVITY_TAG) ?: ""
    } catch (e: Exception) {
        ""
    }
    set(value) {
        intent.putExtra(ACTIVITY_TAG, value)
    }

fun String.decodeBase64(): String {
    return try {
        // java.util.Base64 exists only from API 26; earlier releases use android.util.Base64 with
        // default flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String(
                Base64.getDecoder().decode(this.toByteArray(Charsets.UTF_8)),
                Charsets.UTF_8
            )
        } else {
            val result = android.util.Base64.decode(this, android.util.Base64.DEFAULT)
            String(result, Charsets.UTF_8)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String.encodeBase64(): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String(
                Base64.getEncoder().encode(this.toByteArray(Charsets.UTF_8)),
                Charsets.UTF_8
            )
        } else {
            val result = android.util.Base64.encode(toByteArray(Charsets.UTF_8), android.util.Base64.DEFAULT)
            String(result, Charsets.UTF_8)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
