package com.heytap.nearx.uikit

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.StyleRes
import com.heytap.nearx.uikit.log.NearLog
import com.heytap.nearx.uikit.utils.NearDeviceUtil

/**
 * Manage Application theme
 *
 */
object NearManager : Application.ActivityLifecycleCallbacks {
    /**
     * unknown theme
     */
    const val THEME_TYPE_UNKNOWN = -1

    /**
     * first theme
     */
    const val THEME_TYPE_THEME1 = 1

    /**
     * second theme
     */
    const val THEME_TYPE_THEME2 = 2

    /**
     * third theme
     */
    const val THEME_TYPE_THEME3 = 3

    /**
     * fourth theme
     */
    const val THEME_TYPE_THEME4 = 4

    /**
     * fifth theme
     */
    const val THEME_TYPE_THEME5 = 5

    /**
     * Level value that selects theme5 instead of theme4
     */
    const val THEME_FIVE_LEVEL_UP = 1

    var application: Application? = null
    /**
     * return current theme
     */
    var themeType = THEME_TYPE_UNKNOWN
    var themeResId = -1

    /**
     * Whether theme5 is preferred over theme4
     */
    private var theme5LevelUp = false
    var packageNames: Array<String>? = null


    /**
     * Whether it is theme1
     */
    @JvmStatic
    val isTheme1: Boolean
        get() = themeType == THEME_TYPE_THEME1

    /**
     * Whether it is theme2
     */
    @JvmStatic
    val isTheme2: Boolean
        get() = themeType == THEME_TYPE_THEME2

    /**
     * Whether it is theme3 ,YellowTheme
     */
    @JvmStatic
    val isTheme3: Boolean
        get() = themeType == THEME_TYPE_THEME3

    /**
     * Whether it is theme4 ,BlueTheme
     */
    @JvmStatic
    val isTheme4: Boolean
        get() = themeType == THEME_TYPE_THEME4

    /**
     * Whether it is theme5
     */
    @JvmStatic
    val isTheme5: Boolean
        get() = themeType == THEME_TYPE_THEME5

    /**
     * Whether the alternate (theme2) look of the popup lists and menus is used
     */
    @JvmStatic
    fun isAlternateTheme(): Boolean = isTheme2

    /**
     * Sets whether theme5 is used instead of theme4
     */
    @JvmStatic
    fun setTheme5LevelUp(level: Int = 0) {
        theme5LevelUp = level == THEME_FIVE_LEVEL_UP
    }


    /**
     * Initialize theme
     * @param application application context
     * @param appThemeResIds themeres
     */
    @JvmStatic
    fun init(application: Application, @StyleRes appThemeResIds: Int) {
        NearManager.application = application
        application.registerActivityLifecycleCallbacks(this)
        // applyStyle with force=true overwrites attributes already set on the application theme.
        application.theme.applyStyle(appThemeResIds, true)
        val typeValue = TypedValue()
        application.theme
            .resolveAttribute(R.attr.NearThemeTypePleaseDoNotModify, typeValue, true)
        // Only a positive resolved value replaces themeType, so a style without the attribute
        // leaves the previous type in place.
        if (typeValue.data > 0) {
            themeType = typeValue.data
        }
        themeResId = appThemeResIds
    }

    /**
     * Initialize theme. Depending on the number of themes applicable, the theme will vary with the device.
     * @param application application context
     * @param appThemeResIds themeRes
     */
    @JvmStatic
    fun initThemes(application: Application, @StyleRes vararg appThemeResIds: Int) {
        NearManager.application = application
        application.registerActivityLifecycleCallbacks(this)

        var themeIds = appThemeResIds
        if (themeIds.isEmpty()) {
            // With no ids given, the manifest theme of the application is used as the only
            // candidate.
            themeIds = intArrayOf(application.applicationInfo.theme)
        }

        if (themeIds.size == 1) {
            application.theme.applyStyle(themeIds[0], true)
            val typeValue = TypedValue()
            application.theme
                .resolveAttribute(R.attr.NearThemeTypePleaseDoNotModify, typeValue, true)

            if (typeValue.data > 0) {
                themeType = typeValue.data
            }
            themeResId = themeIds[0]
        } else {
            // Candidates are tried in order and the first whose resolved type matches the device
            // wins.
            val deviceType = NearDeviceUtil.getDeviceThemeType()
            for (themeId in themeIds) {
                // Each candidate is applied to the application theme even when it is not chosen,
                // so attributes from earlier candidates stay on the theme.
                application.theme.applyStyle(themeId, true)
                val typeValue = TypedValue()
                application.theme
                    .resolveAttribute(R.attr.NearThemeTypePleaseDoNotModify, typeValue, true)

                // On a type 4 device, theme5LevelUp picks between type 4 and type 5 styles, so
                // setTheme5LevelUp must be called before initThemes to have effect.
                if (deviceType == 4) {
                    //Determine whether it is theme4 or theme5
                    if (typeValue.data == 4 && !theme5LevelUp) {
                        themeType = typeValue.data
                        themeResId = themeId
                        break
                    } else if (typeValue.data == 5 && theme5LevelUp) {
                        themeType = typeValue.data
                        themeResId = themeId
                        break
                    }
                } else {
                    // A null device type never matches, so the fallback below is used.
                    if (deviceType != null && deviceType == typeValue.data) {
                        themeType = typeValue.data
                        themeResId = themeId
                        break
                    }
                }
            }
        }
        //Can not find the corresponding theme, then the incoming first theme
        if (themeType == THEME_TYPE_UNKNOWN) {
            // Re-applying the first id with force=true makes its attributes override those of any
            // later candidates applied in the loop.
            application.theme.applyStyle(themeIds[0], true)
            val typeValue = TypedValue()
            application.theme
                .resolveAttribute(R.attr.NearThemeTypePleaseDoNotModify, typeValue, true)
            if (typeValue.data > 0) {
                themeType = typeValue.data
            }
            themeResId = themeIds[0]
        }
    }

    /**
     * Apply theme to a set of package names
     * @param application application context
     * @param packageNames package names
     */
    @JvmStatic
    fun initWithPackages(
        application: Application, packageNames: Array<String>, @StyleRes appThemeResIds: Int
    ) {
        // Set before init so onActivityCreated restricts theming to these packages from the first
        // activity on.
        NearManager.packageNames = packageNames
        init(application, appThemeResIds)
    }

    /**
     * set default theme
     * @param application application context
     */
    @JvmStatic
    fun initDefault(application: Application) {
        NearManager.application = application
        applyThemeForDevice(application, R.style.NX_Theme_Green)
    }

    /**
     * Applies the theme matching the device; the given style is used on older systems
     * @param application application context
     * @param appThemeResIds theme resId
     */
    @JvmStatic
    fun initWithStyle(application: Application, @StyleRes appThemeResIds: Int) {
        NearManager.application = application
        applyThemeForDevice(application, appThemeResIds)
    }

    /**
     * @param application application context
     */
    fun applyThemeForDevice(
        application: Application, @StyleRes appThemeResIds: Int
    ) {
        NearManager.application = application
        // On Android O and newer the blue style is always used and the given style is ignored.
        if (NearDeviceUtil.getSdkVersion() >= Build.VERSION_CODES.O) {
            init(application, R.style.NX_Theme_Blue)
        } else if (NearDeviceUtil.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            // For a device type outside 1 to 4, no init call runs, so callbacks are not registered
            // and themeType stays unchanged.
            if (NearDeviceUtil.getDeviceThemeType() == 1) {
                init(application, R.style.NX_Theme_Green)
            }
            if (NearDeviceUtil.getDeviceThemeType() == 2) {
                init(application, R.style.NX_Theme_Red)
            }
            if (NearDeviceUtil.getDeviceThemeType() == 3) {
                init(application, R.style.NX_Theme_Yellow)
            }
            if (NearDeviceUtil.getDeviceThemeType() == 4) {
                init(application, R.style.NX_Theme_Blue)
            }
        } else {
            // Only below Lollipop is the caller's style applied.
            init(application, appThemeResIds)
        }
    }

    private fun applyActivityTheme(activity: Activity, themeType: Int) {
    }

    /**
     * Returns true if the application has been initialized with [NearManager].
     *
     * @return true if the application has been initialized
     */
    fun isInitialized(): Boolean {
        // Only application is checked, so initDefault with no style applied still counts as
        // initialized.
        return application != null
    }

    // apply the managed theme to activities whose declared theme differs from it
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // -1 means the declared activity theme could not be read, and then no declared style is
        // reapplied below.
        var themeRes = -1
        try {
            val activityInfo =
                activity.packageManager.getActivityInfo(activity.componentName, 0)
            themeRes = activityInfo.themeResource
        } catch (e: PackageManager.NameNotFoundException) {
            NearLog.errorOfThrowable(e)
        }

        // The managed theme is set only when the activity's declared theme differs from it.
        if (themeRes != themeResId) {
            // With packageNames set, activities of other packages keep their own theme.
            if (packageNames != null) {
                for (packageName in packageNames!!) {
                    if (activity.packageName == packageName) {
                        activity.setTheme(themeResId)
                    }
                }
            } else {
                activity.setTheme(themeResId)
            }
        }
        applyActivityTheme(activity, themeType)
        if (themeRes != -1) {
            // The activity's declared style is reapplied on top with force=true, so its own
            // attributes override the managed theme.
            activity.theme.applyStyle(themeRes, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityPaused(activity: Activity) {}
}
