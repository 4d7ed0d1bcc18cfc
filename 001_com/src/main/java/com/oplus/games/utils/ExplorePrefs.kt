/*
 * Stores a few game-ranking and message flags, plus a per-area string mapping, in one private
 * SharedPreferences file. Each named getter or setter hands a fixed key to the generic
 * getString/getInt/getBoolean or putString/putInt/putBoolean helpers. Those helpers reopen the
 * file by name on every call. Writes use apply(), so they are queued asynchronously rather than
 * committed before the setter returns.
 */
package com.oplus.games.utils

import android.content.Context
import android.content.SharedPreferences

open class ExplorePrefs {
    companion object {
        private const val SP_NAME = "exploreSp"
        private const val KEY_PUBLIC_INFO = "game_rank_public_info"
        private const val KEY_LOCATION_DIALOG_SHOWED = "game_rank_location_dialog_showed"
        private const val KEY_ALL_READ_MSG_IDS = "all_read_msg_ids"
        private const val KEY_LOCATION_CTA_PERMISSION = "location_cta_permission"
        private const val KEY_AREA_PREFIX= "area_prefix_"

        private fun preferences(context: Context): SharedPreferences? =
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

        private fun edit(context: Context): SharedPreferences.Editor? =
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()

        /**
         * Returns 0 until setPublicInfo has stored a value; getLocationDialogShowed below behaves
         * the same way.
         */
        open fun getPublicInfo(context: Context): Int? = getInt(context, KEY_PUBLIC_INFO, 0)

        open fun getLocationDialogShowed(context: Context): Int? = getInt(context, KEY_LOCATION_DIALOG_SHOWED, 0)

        open fun getAllReadMsgIds(context: Context): String? = getString(context, KEY_ALL_READ_MSG_IDS, "")

        open fun getLocationCtaPermission(context: Context): Boolean? = getBoolean(context, KEY_LOCATION_CTA_PERMISSION, false)

        /**
         * The key is the prefix plus the area, and the area itself is the default, so an unmapped
         * area "x" comes back as "x". A null area builds the key "area_prefix_null" and returns
         * null when nothing is stored there.
         */
        open fun getAreaMapping(context: Context, area: String?): String? = getString(context, KEY_AREA_PREFIX + area, area)

        fun getString(context: Context, key: String?, defaultValue: String?): String? =
            preferences(context)?.getString(key, defaultValue)

        fun getInt(context: Context, key: String?, defaultValue: Int): Int? =
            preferences(context)?.getInt(key, defaultValue)

        /**
         * The default is force-unwrapped, so passing a null default throws NullPointerException
         * instead of reading.
         */
        fun getBoolean(context: Context, key: String?, defaultValue: Boolean?): Boolean? =
            preferences(context)?.getBoolean(key, defaultValue!!)

        fun putString(context: Context, key: String?, value: String?) {
            val editor = edit(context)
            editor?.putString(key, value)
            editor?.apply()
        }

        fun putInt(context: Context, key: String?, value: Int?) {
            val editor = edit(context)
            // A null value throws at the unwrap before anything is written; putBoolean below has
            // the same precondition.
            editor?.putInt(key, value!!)
            editor?.apply()
        }

        fun putBoolean(context: Context, key: String?, value: Boolean?) {
            val editor = edit(context)
            editor?.putBoolean(key, value!!)
            editor?.apply()
        }

        fun setPublicInfo(context: Context, showPublic: Int) = putInt(context, KEY_PUBLIC_INFO, showPublic)

        fun setLocationDialogShowed(context: Context, showed: Int) = putInt(context, KEY_LOCATION_DIALOG_SHOWED, showed)

        fun setAllReadMsgIds(context: Context, idsStr: String) = putString(context, KEY_ALL_READ_MSG_IDS, idsStr)

        fun setLocationCtaPermission(context: Context, permission: Boolean) = putBoolean(context, KEY_LOCATION_CTA_PERMISSION, permission)

        /**
         * Writes under the same prefixed key that getAreaMapping reads, so the two must keep the
         * same prefix.
         */
        fun setAreaMapping(context: Context, area: String, mapingArea: String) = putString(context, KEY_AREA_PREFIX + area, mapingArea)

    }
}
