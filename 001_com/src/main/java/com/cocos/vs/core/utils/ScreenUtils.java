/*
 * Static helpers for screen size, orientation and full-screen layout, working on the application
 * from SdkCore or on a given Activity. setFullScreen adds window flags and, from Android P, calls
 * what so content can extend into the display cutout. isNonNormalScreen flags windows that are in
 * multi-window mode or nearly square.
 */
package com.cocos.vs.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import sdk.vs.base.core.SdkCore;

public final class ScreenUtils {

    /**
     * Construction always throws, because the class has only static methods.
     */
    public ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Returns the display width in pixels. getRealSize on API 17 and later includes areas covered
     * by system bars, while getSize on older versions and the DisplayMetrics fallback may leave
     * them out.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) SdkCore.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return SdkCore.getApplication().getResources().getDisplayMetrics().widthPixels;
        }

        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(outPoint);
        } else {
            wm.getDefaultDisplay().getSize(outPoint);
        }

        return outPoint.x;
    }

    /**
     * Reads the application's current configuration, so it reflects the actual orientation rather
     * than a requested one. Square or undefined orientations return false.
     */
    public static boolean isPortrait() {
        return SdkCore.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setFullScreen(@NonNull Activity activity) {
        Window window = activity.getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decor, and FLAG_FULLSCREEN
        // hides the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            what(window);
        }
    }

    public static void setLandscape(@NonNull Activity activity) {
        // The system may recreate the activity after this call to apply the new orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(@NonNull Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Lets the window draw into the display cutout area
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void what(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
        // These flags lay the content out behind the status bar and keep insets stable; they do
        // not hide the bars themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Whether the activity does not have a normal phone screen to itself: it shares the screen
     * (multi-window) or its window is nearly square (a folding screen opened).
     */
    public static boolean isNonNormalScreen(@NonNull Activity activity) {
        if (activity.isInMultiWindowMode()) {
            return true;
        }
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // A window counts as near-square when its long side is under 1.4 times its short side. For
        // example, 1768x2208 gives 2208 < 2475.2, which is true, and 1080x2340 gives 2340 < 1512,
        // which is false. A short side of zero returns false.
        return shortSide > 0 && longSide < shortSide * 1.4f;
    }
}
