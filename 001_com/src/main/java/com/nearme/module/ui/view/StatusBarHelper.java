/*
 * Applies status bar appearance to activities and dialogs through window flags and system UI
 * visibility bits. applyConfigFromProvider is the entry point for activities: on supported systems
 * it takes the activity's StatusBarConfig, and applyConfig sets the icon mode, the bar color and
 * the fit-window behaviour, then marks the config applied. The light and dark methods choose
 * between setting and clearing the flags from OsVersionUtil.getWindowFlagsByApi, depending on
 * whether the activity is in dark mode.
 */
package com.nearme.module.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nearme.widget.util.DarkModeUtil;
import com.nearme.widget.util.OsVersionUtil;

public class StatusBarHelper {

    private static void applyConfig(Activity activity, StatusBarConfig config) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // For dark icons the API flags are set in dark mode and cleared otherwise; the light style
        // does the opposite.
        if (config.isDarkIcons()) {
            applyDarkStatusBar(activity);
        } else {
            applyLightStatusBar(activity);
        }

        window.setStatusBarColor(config.getColor2());

        if (config.isFitsWindow()) {
            // Takes the first child of the content frame, the activity's own root view. Fitting
            // system windows pads it clear of the status bar, and clipToPadding keeps its children
            // out of that padding.
            View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (content != null) {
                if (content instanceof ViewGroup) {
                    ((ViewGroup) content).setClipToPadding(true);
                }
                content.setFitsSystemWindows(true);
            }
        }

        // Marked last, so any later StatusBarConfig.apply call is refused.
        config.markApplied();
    }

    /**
     * 设置Dialog状态栏显示
     */
    public static void applyDialogStatusBar(Dialog dialog) {
        // Returns without changing anything when OsVersionUtil reports no support.
        if (!OsVersionUtil.supportsBrandCompat()) {
            return;
        }
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags let the dialog content extend behind the transparent status bar.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置状态栏为透明
        dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);

        ViewGroup dialogViewGroup = (ViewGroup) dialog.getWindow().getDecorView();
        // Reads back the bits just set and ORs in the API flags, so the two layout flags survive.
        int oldUiVisibility = dialogViewGroup.getSystemUiVisibility();
        int newUiVisibility = oldUiVisibility
                | OsVersionUtil.getWindowFlagsByApi();
        dialogViewGroup.setSystemUiVisibility(newUiVisibility);
    }

    public static void applyLightStatusBar(Activity activity) {
        if (DarkModeUtil.isDarkMode(activity)) {
            clearDarkStatusBarFlags(activity);
        } else {
            setDarkStatusBarFlags(activity);
        }
    }

    public static void setDarkStatusBarFlags(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Replaces all system UI visibility bits with the API flags plus the two layout flags, so
        // any other bits set earlier are dropped.
        decorView.setSystemUiVisibility(OsVersionUtil.getWindowFlagsByApi()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void applyDarkStatusBar(Activity activity) {
        if (DarkModeUtil.isDarkMode(activity)) {
            setDarkStatusBarFlags(activity);
        } else {
            clearDarkStatusBarFlags(activity);
        }
    }

    public static void clearDarkStatusBarFlags(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ~flags & (layout flags) keeps only the layout bits that are absent from the API flags.
        // Example: if the API flags contain neither layout bit, the result is exactly the two
        // layout flags. Like the setter, it overwrites every other bit.
        decorView.setSystemUiVisibility(~OsVersionUtil.getWindowFlagsByApi()
                & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }

    public static void applyConfigFromProvider(Activity activity) {
        if (!OsVersionUtil.supportsBrandCompat()) {
            return;
        }
        // Activities that do not implement the provider, or that return a null config, are left
        // unchanged.
        if (activity instanceof StatusBarConfig.StatusBarConfigProvider) {
            StatusBarConfig config = ((StatusBarConfig.StatusBarConfigProvider) activity).getStatusBarConfig();
            if (config != null) {
                applyConfig(activity, config);
            }
        }
    }


}
