/*
 * Exposes platform user, settings, system-property, app-op and package queries behind the
 * PackageService interface as one process-wide singleton. Settings calls resolve the context from
 * AppConfig and target the secure, system or global table, most of them for
 * CompatConstants.DEFAULT_USER_ID, while the string and boolean lookups go to system properties
 * and log rather than throw. The app-op queries keep only packages whose uid belongs to one of the
 * caller's user profiles. Vibrator state is shared and built lazily by initVibrator, which reload
 * and isEnabled both call before using it.
 */
package app.startup

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.UserHandle
import android.os.UserManager
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import app.bridge.SettingsOps
import app.profile.PackageService
import com.ixlalor.compat.app.ActivityManagerCompat
import com.ixlalor.compat.app.AppOpsManagerCompat as AppOpsCompat
import com.ixlalor.compat.content.pm.PackageManagerCompat
import com.ixlalor.compat.os.CompatConstants
import com.ixlalor.compat.os.SystemPropertiesCompat
import com.ixlalor.compat.os.UserManagerCompat
import com.ixlalor.compat.os.VibratorCompat
import com.ixlalor.custom.utils.CustomIdUtils
import com.oplus.games.core.AppConfig
import compat.FeatureSupport
import storage.compat.SettingsCompat

object OosFlavorImpl : PackageService {
    private const val TAG = "OosFlavorImpl"

    /**
     * Set once by initVibrator and stays null when no context or vibrator service is available.
     */
    private var vibrator: Vibrator? = null
    private var initialized = false
    /**
     * Three elements: the intensity-derived value, a zero, then the duration from VibratorCompat;
     * replaced with the fallback array when initialization throws.
     */
    private var vibratePattern: LongArray = longArrayOf()

    /**
     * Only a stored value of exactly 1 counts as enabled; an absent setting falls back to 0 and
     * reads as disabled.
     */
    private val isHapticFeedbackEnabled: Boolean
        get() {
            val `in` =
                SettingsOps.getSecureInt(Settings.System.HAPTIC_FEEDBACK_ENABLED, 0)
            return `in` == 1
        }

    private fun initVibrator() {
        // The flag is set even after the catch branch runs, so a failed initialization is never
        // retried for the life of the process.
        if (!initialized) {
            try {
                val context = AppConfig.getContext()
                // A null context leaves vibrator null, which makes isEnabled return false and
                // reload skip vibrating.
                vibrator = context?.getSystemService(Vibrator::class.java)
                // An out-of-range intensity setting falls through to the default pattern below
                val vibrateduration = longArrayOf(
                    (-1).toLong(),
                    (-2).toLong(),
                    (-3).toLong()
                )[this.getIntOrDefault("vibrate_on_touch_intensity", 0)]
                // Looked up after the vibrator is assigned, so it receives whatever
                // getSystemService returned, possibly null.
                val onTouchDuration = VibratorCompat.getDuration(vibrator, 1007)
                this.vibratePattern = longArrayOf(
                    vibrateduration,
                    0,
                    onTouchDuration
                )
            } catch (e: Exception) {
                e.printStackTrace()
                this.vibratePattern = longArrayOf(
                    -1,
                    0,
                    100
                )
            }

            initialized = true
        }
    }

    /**
     * Linear scan of the profiles visible to this user; matching is by user id only, so any handle
     * with the same id counts.
     */
    private fun hasUserProfile(userManager: UserManager, userId: Int): Boolean {
        val userProfileList = userManager.userProfiles

        for (handle in userProfileList) {
            if (CompatConstants.getUserId(handle) == userId) {
                return true
            }
        }

        return false
    }

    /**
     * Keys join uid and package with no separator, for example uid 10123 and package com.example
     * give key 10123com.example with value com.example. Matching entries for the same package and
     * uid collapse into one key.
     */
    override fun getOpsMap(
        userManager: UserManager,
        appOpsManager: AppOpsManager,
        ops: Int
    ): Map<String, String> {
        val packagesForOps = AppOpsCompat.getPackagesForOps(
            appOpsManager,
            intArrayOf(ops)
        )
        val pkgs = HashMap<String, String>()

        packagesForOps?.forEach { packageOp ->
            val userId = CompatConstants.getUserIdFromUid(packageOp.uid)
            if (hasUserProfile(userManager, userId)) {
                packageOp.opEntries.forEach { opEntry ->
                    if (opEntry.op == ops && opEntry.mode == 0) {
                        pkgs["${packageOp.uid}${packageOp.packageName}"] = packageOp.packageName
                    }
                }
            }
        }

        return pkgs
    }

    override fun getProfileUserHandle(): UserHandle {
        return CompatConstants.OWNER
    }

    override fun getUserHandle(): UserHandle {
        // Resolves the handle for the calling process's own user id rather than a fixed constant.
        return CompatConstants.getUserHandle(CompatConstants.getMyUserId())
    }

    override fun putString(key: String, value: String) {
        val context = AppConfig.getContext()
        SettingsCompat.SecureSettings.putStringForUser(
            context?.contentResolver, key,
            value, CompatConstants.DEFAULT_USER_ID
        )
    }

    override fun putIntGlobal(name: String, value: Int) {
        val context = AppConfig.getContext()
        Settings.Global.putInt(
            context?.contentResolver,
            name, value
        )
    }

    override fun putStringSecure(name: String, value: String) {
        val context = AppConfig.getContext()
        SettingsCompat.SystemSettings.putStringForUser(
            context?.contentResolver,
            name, value, CompatConstants.DEFAULT_USER_ID
        )
    }

    override fun putInt(name: String, value: Int) {
        val context = AppConfig.getContext()
        SettingsCompat.SecureSettings.putIntForUser(
            context?.contentResolver,
            name, value, CompatConstants.DEFAULT_USER_ID
        )
    }

    override fun putStringGlobal(name: String, value: String) {
        // Writes a system property; any exception is logged and swallowed, so callers get no
        // failure signal.
        try {
            SystemPropertiesCompat.set(name, value)
        } catch (e: Exception) {
            Log.e(TAG, "setString error:", e)
        }
    }

    override fun getBoolean(key: String, def: Boolean): Boolean {
        var result = def
        try {
            result = SystemPropertiesCompat.getBoolean(key, def)
        } catch (e: Exception) {
            Log.e(TAG, "getBoolean error:", e)
        }
        return result
    }

    override fun getString(key: String): String {
        // Falls back to an empty string when the property read throws.
        var result = ""
        try {
            result = SystemPropertiesCompat.get(key)
        } catch (e: Exception) {
            Log.e(TAG, "getString error:", e)
        }
        return result
    }

    override fun getString(key: String, def: String): String {
        var result = def
        try {
            result = SystemPropertiesCompat.get(key, def)
        } catch (e: Exception) {
            Log.e(TAG, "getString error:", e)
        }
        return result
    }

    override fun isManagedProfile(): Boolean {
        // True only when the foreground user equals the constant CompatConstants.CURRENT_USER_ID.
        return ActivityManagerCompat.getCurrentUser() == CompatConstants.CURRENT_USER_ID
    }

    override fun getProfileId(): Int {
        return CompatConstants.getMyUserId()
    }

    override fun getStringOrNull(name: String): String? {
        val context = AppConfig.getContext()
        return SettingsCompat.SystemSettings.getStringForUser(
            context?.contentResolver, name,
            CompatConstants.DEFAULT_USER_ID
        )
    }

    override fun putIntSecure(name: String, value: Int) {
        val context = AppConfig.getContext()
        SettingsCompat.SystemSettings.putIntForUser(
            context?.contentResolver,
            name, value, CompatConstants.DEFAULT_USER_ID
        )
    }

    override fun reload() {
        initVibrator()
        // Plays the pattern once, since a repeat index of -1 tells Vibrator not to loop; nothing
        // happens when haptic feedback is off or the vibrator is null.
        if (isHapticFeedbackEnabled) {
            val t = vibrator
            t?.vibrate(vibratePattern, -1)
        }
    }

    override fun getIntOrDefault(name: String, def: Int): Int {
        var result = def
        val context = AppConfig.getContext()
        // The default is passed through as the fallback, so a missing setting returns def
        // unchanged.
        result = SettingsCompat.SystemSettings.getIntForUser(
            context?.contentResolver,
            name, result, CompatConstants.DEFAULT_USER_ID
        )
        return result
    }

    override fun getUserIdentifier(user: UserHandle): Int {
        return CompatConstants.getUserId(user)
    }

    override fun isFeatureEnabled(featureName: String): Boolean {
        return FeatureSupport.isFeatureSupported(featureName)
    }

    override fun getProcessUserHandle(): UserHandle {
        return CompatConstants.PARALLEL
    }

    /**
     * Reads the secure table, whereas getIntOrDefault reads the system table for the same user.
     */
    override fun getIntSetting(name: String, def: Int): Int {
        val context = AppConfig.getContext()
        val e = SettingsCompat.SecureSettings.getIntForUser(
            context?.contentResolver, name, def, CompatConstants.DEFAULT_USER_ID
        )
        return e
    }

    override fun getIntValue(name: String, def: Int): Int {
        val context = AppConfig.getContext()
        return Settings.Global.getInt(context?.contentResolver, name, def)
    }

    override fun getOptionalString(name: String): String? {
        val context = AppConfig.getContext()
        return SettingsCompat.SecureSettings.getStringForUser(
            context?.contentResolver, name, CompatConstants.DEFAULT_USER_ID
        )
    }

    override fun isEnabled(): Boolean {
        // Triggers lazy initialization, so the first call may read settings and query the vibrator
        // service.
        initVibrator()
        return vibrator != null
    }

    /**
     * Same filter as getOpsMap, but entries use a # separator, for example 10123#com.example, and
     * duplicates are not merged: two matching op entries for one package add two identical
     * strings.
     */
    override fun getOpsList(
        userManager: UserManager,
        appOpsManager: AppOpsManager,
        ops: Int
    ): ArrayList<String> {
        val packagesForOps = AppOpsCompat.getPackagesForOps(
            appOpsManager,
            intArrayOf(ops)
        )
        val pkgs = ArrayList<String>()

        if (packagesForOps != null) {
            for (info in packagesForOps) {
                val userId = CompatConstants.getUserIdFromUid(info.uid)
                val uidS = info.uid

                if (this.hasUserProfile(userManager, userId)) {
                    for (opEntry in info.opEntries) {
                        if (opEntry.op == ops && opEntry.mode == 0) {
                            pkgs.add("$uidS#${info.packageName}")
                        }
                    }
                }
            }
        }

        return pkgs
    }

    override fun getUid(): Int {
        return CustomIdUtils.getCustomId()
    }

    override fun queryResolvers(
        userManager: UserManager,
        packageManager: PackageManager,
        intent: Intent,
        flag: Int
    ): List<ResolveInfo> {
        val allResolveInfoList: MutableList<ResolveInfo> = ArrayList()

        // Queries each user returned for the current user id and concatenates the results in user
        // order, so an activity installed for several users appears once per user.
        for (user in UserManagerCompat.getUsers(userManager, CompatConstants.getMyUserId())) {
            var resolveInfoList = PackageManagerCompat.queryIntentActivitiesAsUser(
                packageManager, intent, flag,
                user.id
            )

            allResolveInfoList.addAll(resolveInfoList)
        }

        return allResolveInfoList
    }

    override fun setOpMode(
        appOpsManager: AppOpsManager, code: Int, uid: Int, pkgName: String, mode: Int
    ) {
        // Delegates directly to the compat layer, with no check that the uid and package belong to
        // the caller's profiles.
        AppOpsCompat.setMode(appOpsManager, code, uid, pkgName, mode)
    }
}
