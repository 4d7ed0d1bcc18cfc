/*
 * Queries the package manager and activity manager for facts about installed apps: icon, label,
 * version, whether a package is installed, enabled or can handle an intent, and which package owns
 * the top task. Each lookup is a stateless call on the given context. A missing package is caught
 * and turned into 0, null or false rather than thrown. The only shared state is a set of
 * package-name fragments fixed when the object is created, which isOplusPackage matches by
 * substring. The top-task helpers both call getTopActivityPackage, so each comparison makes a
 * fresh running-task query.
 */
package com.oplus.games.core.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.oplus.games.core.helper.PrivateSafeModeHelper
import log.Logger

object AppInfoUtils {
    val TAG = AppInfoUtils::class.java.getSimpleName()

    private const val PACKAGE_COM_OPLUS = "oplus"

    /**
     * Decoded once when the object is initialised; a null or empty result makes isOplusPackage
     * skip this fragment.
     */
    private val PACKAGE_COM_COLOR: String? = Base64Util.decodeBase64("Y29tLmNvbG9yb3Mu")

    private val PACKAGE_COM_OUPO: String? = Base64Util.decodeBase64("Y29tLm9wcG8u")

    private val PACKAGE_COM_YIJIA: String? = Base64Util.decodeBase64("Y29tLm9uZXBsdXM=")

    private const val PACKAGE_NET_YIJIA = "net.oneplus"

    /**
     * Returns the resource id of this app's own icon, or 0 when the package lookup fails, so
     * callers must treat 0 as no icon.
     */
    @JvmStatic
    fun getAppIconResId(context: Context): Int {
        val packageManager = context.packageManager
        var icon = 0
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            icon = packageInfo.applicationInfo.icon
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }
        return icon
    }

    @JvmStatic
    fun getAppName(context: Context, pkgName: String?): String? {
        try {
            val packageManager = context.packageManager
            // A null name returns null without querying the manager; otherwise loadLabel resolves
            // the label, which the code casts to String.
            val packageInfo = if (pkgName != null) {
                packageManager.getPackageInfo(pkgName, 0)
            } else {
                null
            } ?: return null
            val applicationInfo = packageInfo.applicationInfo ?: return null
            return applicationInfo.loadLabel(packageManager) as String
        } catch (e: NameNotFoundException) {
            Logger.w(TAG, "getAppName NameNotFoundException:$e")
            return null
        }
    }

    @JvmStatic
    fun getAppIcon(context: Context): Drawable? {
        val packageManager = context.packageManager
        var drawable: Drawable? = null
        try {
            drawable = packageManager.getApplicationIcon(context.packageName)
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }
        return drawable
    }

    /**
     * Defaults to this app's own package; a failed lookup yields 0, the same value as a null
     * PackageInfo.
     */
    @JvmStatic
    fun getVersionCode(context: Context, pkgName: String? = context.packageName): Long {
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(pkgName!!, 0)
            return if (packageInfo != null) {
                packageInfo.longVersionCode
            } else {
                0
            }
        } catch (e: NameNotFoundException) {
            Logger.w(TAG, "getVersionCode NameNotFoundException:$e")
            return 0
        }
    }

    @JvmStatic
    fun getCurrentVersionName(context: Context): String? {
        return getVersionName(context, context.packageName)
    }

    /**
     * Null when the package isn't found or has no versionName set; getCurrentVersionName just
     * passes this app's own package.
     */
    @JvmStatic
    fun getVersionName(context: Context, pkgName: String?): String? {
        val packageManager = context.packageManager
        var versionName: String? = null
        try {
            val packageInfo = packageManager.getPackageInfo(pkgName!!, 0)
            if (packageInfo != null) {
                versionName = packageInfo.versionName
            }
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    @JvmStatic
    fun isAppExist(context: Context?, packageName: String?): Boolean {
        if (context == null) {
            Logger.d(TAG, "isAppExist context == null")
            return false
        }
        // takeIf folds the empty string into the null case, so both log the same message and
        // return false.
        val name = packageName?.takeIf { it.isNotEmpty() }
        if (name == null) {
            Logger.d(TAG, "isAppExist packageName == null")
            return false
        }
        // runCatching catches any exception, not only NameNotFoundException, and getOrNull with
        // the elvis maps every failed lookup to false.
        return kotlin.runCatching {
            context.packageManager.getPackageInfo(name, 0) != null
        }.onFailure {
            Logger.e(TAG, "isAppExist NameNotFoundException:$it")
        }.getOrNull() ?: false
    }

    @JvmStatic
    fun isInAppList(pkgName: String): Boolean {
        // Delegates to PrivateSafeModeHelper; true means that helper reports the package as
        // hidden.
        return PrivateSafeModeHelper.getInstance().isAppHidden(pkgName)
    }

    @JvmStatic
    fun canResolveActivity(context: Context?, intent: Intent?): Boolean {
        return if (context == null || intent == null) {
            // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, the
            // ones an implicit startActivity would consider.
            false
        } else context.packageManager.resolveActivity(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ) != null
    }

    @JvmStatic
    fun isAppEnabled(context: Context?, pkgName: String?): Boolean {
        if (context == null) return false
        val packageManager = context.packageManager
        val localApplicationInfo = try {
            if (pkgName != null) {
                packageManager.getPackageInfo(pkgName, 0)
            } else {
                null
            }?.applicationInfo
        } catch (e: Throwable) {
            null
        }
        return localApplicationInfo?.enabled ?: false
    }

    @JvmStatic
    fun isOplusPackage(pkg: String): Boolean {
        // Matching uses contains, so a fragment anywhere in the name counts; for example
        // "com.example.oplusgame" contains "oplus" and returns true at the first check.
        if (TextUtils.isEmpty(pkg)) return false
        if (pkg.contains(PACKAGE_COM_OPLUS)) {
            return true
        }
        PACKAGE_COM_OUPO?.let {
            if (!TextUtils.isEmpty(it) && (pkg.contains(it))) {
                return true
            }
        }

        PACKAGE_COM_COLOR?.let {
            if (!TextUtils.isEmpty(it) && pkg.contains(it)) {
                return true
            }
        }

        PACKAGE_COM_YIJIA?.let {
            if (!TextUtils.isEmpty(it) && pkg.contains(it)) {
                return true
            }
        }
        // Last check, against the plain-text prefix; its isEmpty guard always passes because the
        // constant is non-empty.
        return !TextUtils.isEmpty(PACKAGE_NET_YIJIA) && pkg.contains(PACKAGE_NET_YIJIA)
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    fun getTopActivityPackage(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for one task, so only the most recent running task is inspected; a null or empty
        // list returns null.
        val tasks = am.getRunningTasks(1)
        return if (tasks != null && tasks.size > 0) {
            tasks[0].topActivity!!.packageName
        } else null
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun isCurrentAppOnTop(context: Context): Boolean {
        // Each call runs a fresh task query; when no task is found the top package is null and the
        // comparison is false.
        return context.getPackageName() == getTopActivityPackage(context)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun isTopActivityPackage(context: Context, pkgName: String?): Boolean {
        // A null pkgName matches when no task is found, since both sides are then null.
        return pkgName == getTopActivityPackage(context)
    }
}
