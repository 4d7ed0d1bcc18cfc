/*
 * Works out screen, content and window heights for sizing a panel, with special handling for
 * multi-window mode. In multi-window mode the height comes from the window's visible display
 * frame. Otherwise it is the real display height minus the status bar and, when shown, the
 * navigation bar. getPanelHeight combines these with findActivity and subtractPanelPadding, which
 * remove a top padding read from dimension resources. Those paddings are cached in static fields
 * shared by all callers.
 */
package com.heytap.nearx.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.heytap.nearx.uikit.R;

public class NearPanelMultiWindowUtils {
    /**
     * Pixel values cached across all callers; 0 means not loaded, and once loaded they are not
     * re-read even if the resources change.
     */
    private static int normalPaddingTop = 0;
    /**
     * Padding top for panel height subtraction in full screen
     */
    private static int fullScreenPaddingTop = 0;

    public static int getDecorViewHeight(Activity activity) {
        // Measured height stays 0 until the decor view has been through a measure pass, and a null
        // activity also gives 0.
        return activity != null ? activity.getWindow().getDecorView().getMeasuredHeight() : 0;
    }

    /**
     * getVisibleFrame never returns null for a non-null activity, so the final 0 is reached only
     * when activity is null.
     */
    public static int getVisibleHeight(Activity activity) {
        if (activity != null) {
            Rect visibleFrame;
            if (isInMultiWindow(activity)) {
                visibleFrame = getVisibleFrame(activity);
                if (visibleFrame != null) {
                    return visibleFrame.bottom - visibleFrame.top;
                }
            } else {
                return getContentHeight((Context) activity);
            }
        }
        return 0;
    }

    public static Rect getVisibleFrame(Activity activity) {
        if (activity != null) {
            View content = activity.getWindow().getDecorView();
            Rect visibleFrame = new Rect();
            content.getWindowVisibleDisplayFrame(visibleFrame);
            return visibleFrame;
        }
        return null;
    }

    public static boolean isNarrowLandscape(Activity activity) {
        // Narrow means the window is thinner than the full display.
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && isInMultiWindow(activity)) {
            View content = activity.getWindow().getDecorView();
            Rect visibleFrame = new Rect();
            content.getWindowVisibleDisplayFrame(visibleFrame);
            // Example: a visible frame 1000 px wide on a display 2400 px wide counts as narrow.
            boolean narrow = visibleFrame.right - visibleFrame.left < getScreenWidth((Context) activity);
            return narrow;
        } else {
            return false;
        }
    }

    public static boolean isTopAligned(Activity activity) {
        if (activity != null) {
            View content = activity.getWindow().getDecorView();
            boolean topAligned;
            Rect visibleFrame;
            visibleFrame = new Rect();
            content.getWindowVisibleDisplayFrame(visibleFrame);
            // The window counts as top-aligned when its visible area starts at or above the status
            // bar height; a null activity also counts as top-aligned.
            topAligned = visibleFrame.top <= getStatusBarHeight((Context) activity);
            return topAligned;
        }
        return true;
    }

    public static boolean isInMultiWindow(Activity activity) {
        // isInMultiWindowMode exists only from API 24, so the version check must run first, and
        // older devices always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (activity != null && activity.isInMultiWindowMode());
    }

    /**
     * @param configuration Configuration to use; null falls back to the current resources configuration
     * @return available height of activity
     */
    public static int getAvailableHeight(Activity activity, Configuration configuration) {
        // Matches getVisibleHeight except that in full-screen mode the given configuration decides
        // whether the navigation bar is subtracted.
        if (activity != null) {
            Rect visibleFrame;
            if (isInMultiWindow(activity)) {
                visibleFrame = getVisibleFrame(activity);
                if (visibleFrame != null) {
                    return visibleFrame.bottom - visibleFrame.top;
                }
            } else {
                return getContentHeightFor((Context) activity, configuration);
            }
        }
        return 0;
    }

    /**
     * Is the device in portrait mode
     */
    public static boolean isPortrait(@NonNull Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return isPortraitConfig(configuration);
    }

    /**
     * Get screen height
     *
     * @return screen height
     */
    public static int getScreenHeight(Context context) {
        // The real size covers the whole display including system bars; a null display leaves the
        // point at 0, so 0 is returned, while a missing window manager gives -1.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            if (display != null) {
                display.getRealSize(point);
            }
            return point.y;
        } else {
            return -1;
        }
    }

    public static int getContentHeight(Context context) {
        if (context != null) {
            int screenHeight = getScreenHeight(context);
            int statusbarHeight = getStatusBarHeight(context);
            // Example: screen 2400, status bar 80 and a showing navigation bar of 120 give 2200.
            int contentHeight = screenHeight - statusbarHeight;
            int navigationBarHeight = 0;
            if (NearNavigationBarUtil.isNavigationBarShowing(context)) {
                navigationBarHeight = NearNavigationBarUtil.getNavigationBarHeight(context);
            }
            return contentHeight - navigationBarHeight;
        } else {
            return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns 0 if that
        // resource is absent.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Get the height of view content area
     *
     * @param configuration Configuration to use; null falls back to the current resources configuration
     * @return View Content area height
     */
    public static int getContentHeightFor(Context context, Configuration configuration) {
        if (context != null) {
            if (configuration == null) {
                configuration = context.getResources().getConfiguration();
            }

            int screenHeight = getScreenHeight(context);
            int statusbarHeight = getStatusBarHeight(context);
            int contentHeight = screenHeight - statusbarHeight;
            int navigationBarHeight = 0;
            // Unlike getContentHeight, the navigation bar is subtracted only when the
            // configuration is portrait.
            if (NearNavigationBarUtil.isNavigationBarShowing(context) && isPortraitConfig(configuration)) {
                navigationBarHeight = NearNavigationBarUtil.getNavigationBarHeight(context);
            }
            return contentHeight - navigationBarHeight;
        } else {
            return 0;
        }
    }

    /**
     * Get screen width
     *
     * @return screen width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            if (display != null) {
                display.getRealSize(point);
            }
            // width of the whole display, not of the window
            return point.x;
        } else {
            return -1;
        }
    }

    /**
     * Get panel height
     *
     * @param configuration Configuration to use; null falls back to the current resources configuration
     * @return Panel height
     */
    public static int getPanelHeight(@NonNull Context context, Configuration configuration) {
        // Both paddings are loaded before branching because subtractPanelPadding may need either
        // one; a dimension that really is 0 is read again on every call, since 0 means unset.
        if (normalPaddingTop == 0) {
            normalPaddingTop = (int) context.getResources().getDimension(R.dimen.nx_color_panel_normal_padding_top);
        }

        if (fullScreenPaddingTop == 0) {
            fullScreenPaddingTop = (int) context.getResources().getDimension(R.dimen.nx_color_panel_full_screen_padding_top);
        }

        Activity activity = findActivity(context);
        // Example: an available height of 2200 with normal padding 100 gives 2100; without an
        // activity, the content height minus the normal padding is used instead.
        return activity != null ? subtractPanelPadding(activity, getAvailableHeight(activity, configuration)) : getContentHeightFor(context, configuration) - normalPaddingTop;
    }

    /**
     * Find Activity from context
     *
     * @return Activity
     */
    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; any base that is not a wrapper,
        // including null, ends the search with null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }

            if (context instanceof Activity) {
                break;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return (Activity) context;
    }

    public static int subtractPanelPadding(@NonNull Activity activity, int availableHeight) {
        int paddingHeight = 0;
        // A multi-window window whose visible top lies below the status bar uses the full-screen
        // padding, and every other case uses the normal padding.
        if (isInMultiWindow(activity) && !isTopAligned(activity)) {
            if (fullScreenPaddingTop == 0) {
                fullScreenPaddingTop = (int) activity.getResources().getDimension(R.dimen.nx_color_panel_full_screen_padding_top);
            }
            paddingHeight = fullScreenPaddingTop;
        } else {
            if (normalPaddingTop == 0) {
                normalPaddingTop = (int) activity.getResources().getDimension(R.dimen.nx_color_panel_normal_padding_top);
            }
            paddingHeight = normalPaddingTop;
        }
        return availableHeight - paddingHeight;
    }

    /**
     * Judge whether Configuration is portrait
     */
    public static boolean isPortraitConfig(@NonNull Configuration configuration) {
        // Landscape, square and undefined orientations all count as not portrait.
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
