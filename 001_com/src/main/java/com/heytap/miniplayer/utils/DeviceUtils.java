/*
 * Answers questions about the screen and device: whether there is a notch, the heights of the
 * navigation and status bars, physical screen size, orientation, brightness, lock state,
 * multi-window position and large-screen class. The notch state, navigation bar height, status bar
 * height and screen size are cached in static fields on first computation, and nothing in this
 * class resets them, so later calls keep the first answer even if the context or display changes.
 * All size getters go through getOrientedScreenSize, and the orientation helpers all build on
 * isPortrait.
 */
package com.heytap.miniplayer.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.heytap.miniplayer.extra.PreferenceUtils;
import com.heytap.miniplayer.video.StringConstants;

import java.lang.reflect.Method;

/**
 * @Description : 屏幕参数的获取工具类
 */
public class DeviceUtils {
    /**
     * Tri-state cache: -1 (set in the static block) means not yet checked, 0 means no notch, 1
     * means a notch.
     */
    private static int notchState;
    /**
     * A separate flag is needed because 0 is a legitimate computed height, so the height itself
     * cannot mark "not computed".
     */
    private static boolean computedNavigationBarHeight = false;
    /**
     * 0 means not yet known; a computed value of 0 or less is not cached, so the lookup runs again
     * on the next call.
     */
    private static int statusBarHeight = 0;
    private static int navigationBarHeight;
    /**
     * Holds {short side, long side} in pixels, filled once by getOrientedScreenSize regardless of
     * the orientation at that moment.
     */
    private static int[] screenSize;

    static {
        notchState = -1;
    }

    /**
     * On SDK versions above Q the answer comes from the root view's display cutout; otherwise the
     * package manager is asked for the system feature named by StringConstants.constantTwo. A null
     * insets result is cached as 0 just like a real answer.
     */
    public static boolean hasNotch(Context context, View rootView) {
        if (notchState == 0 || notchState == 1) {
            return notchState == 1;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
                notchState = 1;
            } else {
                notchState = 0;
            }
        } else {
            notchState = context.getPackageManager().hasSystemFeature(StringConstants.constantTwo) ? 1 : 0;
        }

        return notchState == 1;
    }

    public static int getNavigationBarHeight(Context context) {
        if (!computedNavigationBarHeight) {
            navigationBarHeight = computeNavigationBarHeight(context);
            computedNavigationBarHeight = true;
        }
        return navigationBarHeight;
    }

    /**
     * Returns 0 below API 14 or when the device has a hardware menu key; otherwise it reads the
     * framework dimen navigation_bar_height, falling back to 76 px if that resource is missing.
     */
    private static int computeNavigationBarHeight(Context context) {
        int i = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? !ViewConfiguration.get(context).hasPermanentMenuKey() : false) {
            i = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return i > 0 ? context.getResources().getDimensionPixelSize(i) : 76;
        } else {
            return i;
        }
    }

    /**
     * Returns a Display rotation constant; without a WindowManager it falls back to 1 for
     * landscape and 0 for portrait, matching the values of the 90 and 0 degree rotations.
     */
    public static int getRotation2(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return !isPortrait(context) ? 1 : 0;
        }
        return windowManager.getDefaultDisplay().getRotation();
    }

    /**
     * Any failure, such as the setting being absent, yields 255, the top of the system brightness
     * scale.
     */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), "screen_brightness");
        } catch (Exception e) {
            return 255;
        }
    }

    /**
     * Follows the current orientation, unlike the cached sizes below.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Portrait order is forced, so index 1 is always the long side.
     */
    public static int getScreenLongSide(Context context) {
        int[] screenSizeLandscape = getOrientedScreenSize(context, true);
        return screenSizeLandscape[1];
    }

    public static int[] getScreenSize(Context context) {
        return getOrientedScreenSize(context, true);
    }

    /**
     * For example, a 1080x2400 panel caches {1080, 2400}; with isPortrait false on a landscape
     * device the result is {2400, 1080}. Real metrics, which include system bars, are read by
     * reflection, and the resource metrics are the fallback if that call fails.
     */
    public static int[] getOrientedScreenSize(Context context, boolean isPortrait) {
        int sW;
        int sH;
        if (screenSize == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
            } catch (Exception e) {
                dm = context.getResources().getDisplayMetrics();
            }
            sW = dm.widthPixels;
            sH = dm.heightPixels;
            screenSize = new int[2];
            screenSize[0] = sW > sH ? sH : sW;
            screenSize[1] = sW > sH ? sW : sH;
        }
        // A fresh array is returned so callers cannot alter the cached screenSize.
        int[] result = new int[2];
        // Passing true forces {short, long} order whatever the device orientation is.
        if (isPortrait || isPortrait(context)) {
            result[0] = screenSize[0];
            result[1] = screenSize[1];
        } else {
            result[0] = screenSize[1];
            result[1] = screenSize[0];
        }
        return result;
    }

    public static int getScreenShortSide(Context context) {
        int[] screenSizeLandscape = getOrientedScreenSize(context, true);
        return screenSizeLandscape[0];
    }

    /**
     * The top of the Activity decor view's visible frame is tried first. If the context is not an
     * Activity, or that top is 0, the framework dimen is used instead.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        if (context instanceof Activity) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = computeStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    private static int computeStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 38 px is used only when the framework resource cannot be found.
        int statusBarHeight2 = 38;
        if (resourceId > 0) {
            statusBarHeight2 = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight2;
    }

    /**
     * Returns true only in multi-window mode when the decor view's top edge is not at screen y =
     * 0.
     */
    public static boolean isActivityShifted(Activity activity) {
        Window window = activity.getWindow();
        boolean shifted = false;
        View rootView = window != null ? window.getDecorView() : null;
        if (rootView == null) {
            return false;
        }
        if (!isInMultiWindowMode(activity)) {
            return false;
        }
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        if (location[1] != 0) {
            shifted = true;
        } else {
            shifted = false;
        }
        return shifted;
    }

    public static boolean isFullscreen(Window window) {
        // Only the window's FLAG_FULLSCREEN bit is checked; system UI visibility flags are not
        // consulted.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        // The version check short-circuits so isInMultiWindowMode is never called on platforms
        // older than N.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    /**
     * 开关值为"1"时返回true
     */
    public static boolean isEnabledByPreference() {
        // Any stored value other than exactly "1" gives false.
        return "1".equals(PreferenceUtils.getString(StringConstants.constantOne));
    }

    /**
     * 屏幕是否为竖屏状态
     */
    public static boolean isPortrait(Context context) {
        boolean portrait;
        Configuration config = context.getResources().getConfiguration();
        // A null configuration counts as portrait.
        if (config == null || config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else {
            portrait = false;
        }
        return portrait;
    }

    /**
     * 屏幕是否已锁屏
     */
    public static boolean isScreenLocked(Context context) {
        // A screen that is off counts as locked before the keyguard is consulted.
        if (!((PowerManager) context.getSystemService("power")).isScreenOn()) {
            return true;
        }
        return ((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode();
    }

    /**
     * 设置屏幕亮度
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0..255 scale onto the window's 0.0..1.0 range, e.g. 128 gives about 0.502; the
        // value is not clamped.
        lp.screenBrightness = ((float) brightness) / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * A large screen (a tablet or an unfolded device) is at least 600dp on its short side.
     */
    public static boolean isLargeScreen(Context context) {
        // smallestScreenWidthDp does not depend on orientation, so a rotated device gives the same
        // answer.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        return isLargeScreen(context);
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /**
     * Whether the system shows a navigation bar, as the platform's own setting says.
     */
    public static boolean hasNavigationBar() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource (id 0) counts as no navigation bar.
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isLandscape(Context context) {
        // Any orientation that isPortrait rejects, including undefined, counts as landscape.
        return !isPortrait(context);
    }
}
