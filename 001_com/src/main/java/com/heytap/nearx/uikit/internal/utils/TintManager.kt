/*
 * Loads drawable resources through a per-Context manager and tints the ones it has rules for.
 * loadDrawable is the central path: it fetches and mutates the drawable, and applies a cached
 * ColorStateList when getTintList knows the id. Otherwise it builds a two-layer stack for the top
 * cab background, or applies a color filter for the list divider. Managers are kept in a weak map
 * keyed by Context. Color filters are shared by all managers through a small LRU cache keyed on
 * color and mode.
 */
package com.heytap.nearx.uikit.internal.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.SparseArray

import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.heytap.nearx.uikit.R

import java.lang.ref.WeakReference
import java.util.WeakHashMap

class TintManager private constructor(context: Context) {

    /**
     * Held weakly because the manager is the value in INSTANCE_CACHE; a strong reference from
     * value to key would keep the Context, and its entry, reachable forever.
     */
    private val mContextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Per-manager cache of built tint lists by drawable id; only non-null lists are stored, so ids
     * without a rule are re-evaluated on every call.
     */
    private var mTintLists: android.util.SparseArray<ColorStateList> = SparseArray()

    private fun createDefaultTintList(context: Context): ColorStateList {
        val colorStateList: ColorStateList
        val themeUtils = ThemeUtils
        // ColorStateList uses the first state set that matches, so disabled wins over pressed, and
        // the default color applies only when neither matches.
        colorStateList =
            ColorStateList(
                arrayOf(
                    themeUtils.getDisabledStateSet(),
                    themeUtils.getPressedStateSet(),
                    themeUtils.getDefaultStateSet()
                ), intArrayOf(
                    themeUtils.getDisabledThemeAttrColor(
                        context, R.attr.nxColorDisabledNeutral
                    ),
                    themeUtils.getThemeAttrColor(
                        context, R.attr.nxColorPressBackground
                    ),
                    themeUtils.getThemeAttrColor(
                        context, R.attr.nxColorPrimary
                    )
                )
            )
        return colorStateList
    }

    private fun getTintList(tintID: Int): ColorStateList? {
        val tintList: ColorStateList?
        val context = mContextRef.get()
        tintList = context?.let {
            var tintList: ColorStateList? = mTintLists.get(tintID)
            if (tintList == null) {
                // Only the title bar back icon has a tint rule; every other id yields null and
                // leaves loadDrawable to its fallbacks.
                tintList = when (tintID) {
                    R.drawable.nx_ic_titlebar_back -> createDefaultTintList(it)
                    else -> null
                }

                if (tintList != null) {
                    mTintLists.append(tintID, tintList)
                }
            }
            tintList
        }

        return tintList
    }

    private fun applyTintFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
        val tintMode = mode ?: DEFAULT_MODE
        var f = COLOR_FILTER_CACHE.getFilter(color, tintMode)
        if (f == null) {
            f = PorterDuffColorFilter(color, tintMode)
            COLOR_FILTER_CACHE.putFilter(color, tintMode, f)
        }
        // Setting a color filter overrides any tint on the same drawable.
        drawable.colorFilter = f
    }

    private fun applyDividerTint(id: Int, d: Drawable): Boolean {
        val context = mContextRef.get()
        // Returns true only for the divider id with a live Context; loadDrawable uses that result
        // to decide whether a drawable counts as handled.
        if ((context != null) && (id == R.drawable.nx_support_abc_list_divider_mtrl_alpha)) {

            val colorAttr = android.R.attr.colorForeground
            val alpha = Math.round(40.8f) // 255 * 0.16
            applyTintFilter(d, ThemeUtils.getThemeAttrColor(context, colorAttr), null)
            alpha.takeIf { it != -1 }?.let {
                d.alpha = alpha
            }

            return true
        }
        return false
    }

    fun getDrawable(
        resId: Int
    ): Drawable? = loadDrawable(resId, false)

    /**
     * Loads the drawable and applies a tint when one is known for it; returns null when
     * [failIfNotKnown] is set and no tint could be applied.
     */
    fun loadDrawable(resId: Int, failIfNotKnown: Boolean): Drawable? {

        val context = mContextRef.get()
        if (context != null) {

            var iconDrawable = ContextCompat.getDrawable(context, resId)
            if (iconDrawable != null) {
                // Mutating first keeps the tint, filter and alpha changes off other drawables that
                // share the same resource state.
                iconDrawable = iconDrawable.mutate()
                val tintList = getTintList(resId)
                if (tintList != null) {
                    val wrappedDrawable = DrawableCompat.wrap(iconDrawable)
                    DrawableCompat.setTintList(wrappedDrawable, tintList)
                    val tintMode = resolveTintMode(resId)
                    if (tintMode != null) {
                        DrawableCompat.setTintMode(wrappedDrawable, tintMode)
                    }
                    return wrappedDrawable
                }

                // Now try and default the tint
                if (isTopCabBackground(resId)) {
                    //The drawable stack background
                    val bgColorDrawable = loadDrawable(
                        R.drawable.nx_support_abc_cab_background_internal_bg,
                        false
                    )
                    // Both layers are loaded recursively through loadDrawable, so any tint rules
                    // for those ids apply to them too. The background goes at index 0 and is drawn
                    // beneath the top layer at index 1.
                    val topColorDrawable =
                        loadDrawable(R.drawable.nx_support_abc_cab_background_top_mtrl_alpha, false)
                    val drawables = arrayOfNulls<Drawable>(2)
                    drawables[0] = bgColorDrawable!!
                    drawables[1] = topColorDrawable!!
                    return LayerDrawable(drawables)
                }


                // Reached with an untinted drawable. A divider gets its filter and is returned.
                // Any other id returns null when failIfNotKnown is set, and otherwise comes back
                // unchanged.
                return if (!applyDividerTint(
                        resId,
                        iconDrawable!!
                    ) && failIfNotKnown
                ) {
                    null
                } else {
                    iconDrawable
                }
            }
        }

        return null
    }

    private class ColorFilterLruCache(maxSize: Int) :
        LruCache<Int, PorterDuffColorFilter>(maxSize) {

        private fun computeKey(color: Int, mode: PorterDuff.Mode): Int {
            // Mixes color and mode into one Int key; for color 0 the key is 961 plus the mode's
            // hash.
            return 31 * (color + 31) + mode.hashCode()
        }

        fun getFilter(color: Int, mode: PorterDuff.Mode): PorterDuffColorFilter? {
            return this[computeKey(color, mode)]
        }

        fun putFilter(
            color: Int,
            mode: PorterDuff.Mode,
            filter: PorterDuffColorFilter
        ): PorterDuffColorFilter? {
            // Returns the filter previously stored under the same key, or null.
            return put(computeKey(color, mode), filter)
        }
    }

    companion object {
        private val DEFAULT_MODE = PorterDuff.Mode.SRC_IN
        private val INSTANCE_CACHE = WeakHashMap<Context, TintManager>()

        /**
         * Shared across all managers and Contexts, and holds at most six color/mode filters before
         * evicting the least recently used.
         */
        private val COLOR_FILTER_CACHE =
            ColorFilterLruCache(6)

        /**
         * Consulted only after a tint list is found; a null result keeps DrawableCompat's default
         * tint mode.
         */
        private fun resolveTintMode(id: Int): PorterDuff.Mode? =
            if (id == R.drawable.nx_support_abc_switch_thumb_material) {
                PorterDuff.Mode.MULTIPLY
            } else {
                null
            }

        private fun isTopCabBackground(id: Int): Boolean =
            id == R.drawable.nx_support_abc_cab_background_top_material

        /**
         * @return the instance of TintManager associated with this `Context`.
         */
        @JvmStatic
        fun obtainManager(context: Context): TintManager {
            // Each distinct Context gets its own manager, and so its own tint-list cache. The
            // entry goes away once the Context is no longer strongly referenced elsewhere.
            var manager = INSTANCE_CACHE[context]
            if (manager == null) {
                manager = TintManager(
                    context
                )
                INSTANCE_CACHE[context] = manager
            }
            return manager
        }

        fun getDrawableWithTint(context: Context, resId: Int): Drawable? {

            // Only the top cab background is routed through the manager to get its layered form;
            // any other id is loaded plainly, with no tint or filter.
            return if (isTopCabBackground(resId)) {
                obtainManager(context).loadDrawable(resId, false)
            } else {
                ContextCompat.getDrawable(context, resId)
            }
        }
    }
}
