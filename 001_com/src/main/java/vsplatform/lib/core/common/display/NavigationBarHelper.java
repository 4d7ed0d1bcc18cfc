package vsplatform.lib.core.common.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

/**
 * The screen's navigation bar: whether the device has one (the platform's config_showNavigationBar),
 * whether it shows now, and its height.
 */
public class NavigationBarHelper {

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the window's visible frame leaves room at the bottom for the navigation bar.
     */
    public static boolean isNavigationBarShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        return decor.getHeight() - frame.bottom > 0;
    }

    public static String getNavigationInfo(Context context) {
        return "hasNavigationBar=" + hasNavigationBar(context) + " height=" + getNavigationBarHeight(context);
    }
}
