/*
 * Collects small app-wide helpers: stored and system setting flags, a bounded random number, a
 * class lookup, notification state and navigation to its settings screen, rectangle moving and a
 * device id. Persistent state lives in SharedPrefUtil. getOrCreateUuid writes an id there only the
 * first time it finds none, and later calls read that same value back.
 */
package com.oplus.games.core.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.RectF
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.oplus.games.core.BaseOpApp
import com.oplus.games.core.SharedPrefUtil
import log.Logger
import app.bridge.DebugFlags
import app.bridge.PlatformBridge
import java.util.UUID

object StringDecoder {

    /**
     * Log tag used by isNotificationEnabled.
     */
    const val TAG = "Utils"

    /**
     * The strings that the code hides stay hidden: [src] is handed back as it is given.
     */
    @JvmStatic
    fun decode(src: String): String = src

    /**
     * Decodes [src] via [Base64Util.decodeBase64].
     */
    @Deprecated("换包名", ReplaceWith("EncryUtils.base64DecodeToString(src)"))
    @JvmStatic
    public fun decodeBase64(src: String?): String? {
        return Base64Util.decodeBase64(src)
    }

    @JvmStatic
    public fun isForumSwitchOn(cxt: Context): Boolean {
        // Only a stored 1 counts as on. If nothing is stored, the default is 1 when DebugFlags
        // reports enabled, so the switch reads as on in that case.
        return SharedPrefUtil.getInt(
            cxt,
            "pref_key_forum_switch",
            if (DebugFlags.instance.isEnabled()) 1 else 0
        ) == 1
    }

    /**
     * 生成随机数
     * @param start 最小值
     * @param end 最大值
     * @return 生成的随机数
     */
    @JvmStatic
    public fun randomInt(start: Int, end: Int): Int {
        // Math.random lies in [0, 1), so truncation yields start through end inclusive. For
        // example, start 3 and end 5 scale to [3, 6), giving 3, 4 or 5.
        return (Math.random() * (end - start + 1) + start).toInt()
    }

    /**
     * 判断类是否存在，如果存在返回true,否则返回false
     *
     * @param className 类的全名
     *
     * @return 存在为true, 不存在为false
     */
    @JvmStatic
    public fun classExists(className: String?): Boolean {
        try {
            // Class.forName also initializes the class it finds, so static initializers run here.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 判断是否开启游戏模式
     * @return true: 是 false: 不是
     */
    @JvmStatic
    public fun isGameModeOn(): Boolean {
        // An absent setting comes back as null, which TextUtils.equals treats as unequal to "1",
        // so the result is false.
        val status = Settings.System.getString(
            BaseOpApp.getAppContext().contentResolver, "game_mode_status"
        )
        return TextUtils.equals("1", status)
    }

    @JvmStatic
    public fun isNotificationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(NotificationManager::class.java)
        // A missing NotificationManager is treated as notifications disabled.
        val isNotificationEnabled = manager?.areNotificationsEnabled() ?: false
        Logger.log(TAG, "isNotificationPermission $isNotificationEnabled")
        return isNotificationEnabled
    }

    @JvmStatic
    public fun hasNotificationPermission(context: Context): Boolean {
        // Gives the same answer as isNotificationEnabled, including its log line.
        return isNotificationEnabled(context)
    }

    @JvmStatic
    public fun isDebuggable(context: Context): Boolean {
        return context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0
    }

    /**
     * 移动 RectF 的中心点到指定的 (x,y) 坐标.
     * 注意：该方法会改变原对象
     *
     * @param rect       指定 RectF
     * @param newCenterX 想要移动到的点的 x 坐标
     * @param newCenterY 想要移动到的点的 y 坐标
     */
    @JvmStatic
    public fun moveRectCenter(rect: RectF, newCenterX: Float, newCenterY: Float) {
        // Shifts by the gap between the target and the current center, so width and height stay
        // the same. For example, 0,0,10,10 (center 5,5) moved to 20,20 becomes 15,15,25,25.
        rect.offset(newCenterX - rect.centerX(), newCenterY - rect.centerY())
    }

    @JvmStatic
    public fun getOrCreateUuid(cxt: Context): String {
        var deviceUuid =
            SharedPrefUtil.getDcId(cxt)

        // An empty stored id means none has been made yet. The random UUID is saved so later calls
        // return it.
        if (deviceUuid.isEmpty()) {
            deviceUuid = UUID.randomUUID().toString()
            SharedPrefUtil.setDcId(cxt, deviceUuid)
        }
        return deviceUuid
    }

    /**
     * 跳转到应用的通知设置页面
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    public fun openNotificationSettings(context: Context) {
        val intent = Intent()
        try {
            // NEW_TASK lets the intent start from a non-Activity context. It is set on every path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            //8.0及以上版本使用这两个extra.  >=API 26
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
            //5.0-7.1 使用这两个extra.  <= API 25, >=API 21
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            // Activity contexts start the screen themselves. Other contexts use PlatformBridge on
            // R and above, or context.startActivity otherwise.
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PlatformBridge.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // The same intent is reused, so its flag and earlier extras stay on it. Only the
            // action changes and a "package" extra is added. An exception in this fallback start
            // reaches the caller.
            e.printStackTrace()
            // 出现异常则跳转到应用设置界面
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.putExtra("package", context.packageName)
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PlatformBridge.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }


}
