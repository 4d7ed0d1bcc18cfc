package util;

import android.content.Context;

import com.nearme.widget.util.DisplayUtil;

/**
 * The display helpers under the name that the back-flow view uses; the height of the display
 * that the app draws on is added here.
 */
public class DisplayUtils extends DisplayUtil {

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
