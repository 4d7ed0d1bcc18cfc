package com.heytap.miniplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.heytap.miniplayer.extra.StatusBarTint;

import resources.R;

@Deprecated
public class ImmersiveUtils {
    public static final int LEGACY_LIGHT_STATUS_FLAG = 16;
    private static final String TAG = "ImmersiveUtils";

    private static boolean applyBackgrounds(Activity activity, int color, int tintColor, boolean immersive) {
        checkContext(activity);
        return applyImmersive(activity, new ColorDrawable(color), new ColorDrawable(tintColor), immersive);
    }

    public static boolean applyImmersive(Activity activity, Drawable drawable, Drawable tintDrawable, boolean immersive) {
        if (activity == null) {
            return false;
        }
        checkContext(activity);
        StatusBarTint tint = StatusBarTint.of(activity);
        Window window = activity.getWindow();
        if (immersive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Integer.MIN_VALUE is the window flag that lets the window draw the system bar
                // backgrounds; setStatusBarColor has an effect only while it is set.
                window.addFlags(Integer.MIN_VALUE);
                // 1280 is 0x500, the layout-stable and layout-fullscreen visibility flags, so
                // content is laid out under the status bar.
                window.getDecorView().setSystemUiVisibility(1280);
                // A status bar colour of 0 is fully transparent, so the tint drawable set below is
                // what shows through.
                window.setStatusBarColor(0);
            }
        }
        // The tint is enabled and given its drawable in both modes; only the return value and the
        // bar styling depend on immersive.
        tint.setStatusBarTintEnabled(true);
        tint.setStatusBarTintDrawable(tintDrawable);
        if (immersive) {
            // Passing false asks for dark status bar text; the navigation bar likewise gets its
            // non-dark colour.
            setStatusBarTextColor(activity.getWindow().getDecorView(), false);
            applyNavigationBarStyle(activity.getWindow(), false);
            return tint.isApplied();
        }
        // Without immersive mode the result reflects only the API level, not whether the tint took
        // effect.
        return isImmersiveSupported(activity);
    }

    public static void setStatusBarTextColor(View view, boolean white) {
        int visibility;
        int lightFlag;
        checkContext(view.getContext());
        LogUtils.debug(TAG, "invertStatusBarTextColor: " + (white ? "White" : "Dark"));
        if (canInvertStatusBar(view.getContext())) {
            visibility = view.getSystemUiVisibility();
            // From API 27 the light-status-bar bit 8192 (0x2000) is used; older levels use 16, the
            // same value as LEGACY_LIGHT_STATUS_FLAG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                lightFlag = 8192;
            } else {
                lightFlag = 16;
            }
            // A set light flag means dark text, so white text is already in place when the flag is
            // clear; the view is then left untouched.
            if (white == (!((visibility & lightFlag) != 0))) {
                LogUtils.info(TAG, "same status color.return");
            } else if (!white) {
                view.setSystemUiVisibility(lightFlag | visibility);
            } else {
                view.setSystemUiVisibility(~lightFlag & visibility);
            }
        }
    }

    public static void applyNavigationBarStyle(Window window, boolean dark) {
        Context context = window.getContext();
        checkContext(context);
        // Below API 24 the navigation bar keeps its current colour and the window flags stay
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int colorRes;
            if (dark) {
                colorRes = R.color.normal_navigation_bar_dark_color;
            } else {
                colorRes = R.color.normal_navigation_bar_color_light_night;
            }
            window.setNavigationBarColor(context.getResources().getColor(colorRes));
            // The same draw-system-bar-backgrounds flag is added here, because the navigation bar
            // colour is ignored without it.
            window.addFlags(Integer.MIN_VALUE);
        }
    }

    private static void checkContext(Context context) {
    }

    public static boolean isImmersiveSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean canInvertStatusBar(Context context) {
        // This always returns true, so the only check left in setStatusBarTextColor is the API
        // level.
        return true;
    }
}
