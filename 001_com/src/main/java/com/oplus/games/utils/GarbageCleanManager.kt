/*
 * Prunes a stored JSON of toolbox app recommendations, dropping entries whose keys are not
 * packages with a launcher activity. It runs at most once per 24-hour gap, or on every call in a
 * debuggable build. mayGarbageClean compares the stored last-clean time with now. When due, it
 * launches a GlobalScope IO coroutine that stamps the new time, queries launchable packages, and
 * rewrites the JSON without the stale keys. Any exception inside the coroutine is swallowed.
 */
package com.oplus.games.utils

import android.content.Context
import android.content.Intent
import com.nearme.common.util.AppUtil
import com.oplus.games.core.SharedPrefUtil
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GarbageCleanManager {
    companion object {
        protected var TAG = "GarbageCleanManager"

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
         */
        protected val GARBAGE_CLEAN_TIME_GAP = 24 * 60 * 60 * 1000L

        /**
         * preference key
         */
        protected val KEY_LAST_GARBAGE_CLEAN_TIME = "last_garbage_clean_time"

        fun mayGarbageClean(context: Context) {
            val lastCleanTime = SharedPrefUtil.getLong(context, KEY_LAST_GARBAGE_CLEAN_TIME, 0L)
            Logger.log(TAG, "lastCleanTime $lastCleanTime debug:${AppUtil.isDebuggable(context)}")
            // A stored 0 (never cleaned) makes the difference the whole current epoch time, far
            // over the gap, so the first call always cleans.
            if (System.currentTimeMillis() - lastCleanTime >= GARBAGE_CLEAN_TIME_GAP || AppUtil.isDebuggable(context)) {
                // 上次清理时间过久 启动清理线程
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // The time is stamped before the work, so a later failure still postpones
                        // the next attempt by a full gap.
                        SharedPrefUtil.putLong(context, KEY_LAST_GARBAGE_CLEAN_TIME, System.currentTimeMillis())
                        Logger.log(TAG, "lastCleanTime $lastCleanTime debug:${AppUtil.isDebuggable(context)}")
                        val intent = Intent(Intent.ACTION_MAIN, null).apply {
                            addCategory(Intent.CATEGORY_LAUNCHER)
                        }
                        // 可从桌面启动的应用包名
                        val remainApps = try {
                            context.packageManager.queryIntentActivities(intent, 0)
                        } catch (th: Throwable) {
                            // If the query throws, remainApps becomes null, and the check at 125
                            // then removes no key.
                            null
                        }?.fold(mutableListOf<String>()) { container, resolveInfo ->
                            val pkgName = resolveInfo.activityInfo.packageName
                            // Empty package names are skipped; the later sorted set collapses
                            // packages that have several launcher activities into one entry.
                            if (pkgName.isNotEmpty()) {
                                container.apply { add(pkgName) }
                            } else {
                                container
                            }
                        }?.toSortedSet()?.toList()

                        // A missing preference yields "{}", so nothing is removed; malformed JSON
                        // throws and is swallowed by the outer catch.
                        val jsonObject = JSONObject(SharedPrefUtil.getString(context, "pref_toolbox_rec_app", "{}"))
                        // Keys to delete are gathered into a set first and removed in a separate
                        // loop, so the object is not changed while its keys are iterated.
                        val deleteKeys = jsonObject.keys().asSequence()
                            .fold(setOf<String>()) { container, str ->
                                Logger.log("SharedPrefUtil", "it:$str  value:${jsonObject.optString(str, "  $remainApps")}")
                                // With remainApps ["a", "b"] and JSON keys "a" and "c", only "c"
                                // is added for removal.
                                if (remainApps != null && !remainApps.contains(str)) {
                                    Logger.log("SharedPrefUtil", "remove key:$str  value:${jsonObject.optString(str, "")}")
                                    container.plus(str)
                                } else {
                                    container
                                }
                            }
                        for (deleteKey in deleteKeys) {
                            jsonObject.remove(deleteKey)
                        }
                        Logger.log("SharedPrefUtil", "object : $jsonObject")
                        SharedPrefUtil.putString(context, "pref_toolbox_rec_app", jsonObject.toString())
                    } catch (th: Throwable) {
                        // ignore
                    }
                }
            }
        }
    }
}
