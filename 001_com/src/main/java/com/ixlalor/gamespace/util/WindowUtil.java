package com.ixlalor.gamespace.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup shared by the full-screen pages.
 */
public class WindowUtil {

    /**
     * Lets the content reach into a display cutout on the short edges, and picks the system bar
     * icon colour from the night mode: dark icons over a light page, light icons over a dark one.
     * The layout flags the caller already set on the decor view are kept.
     */
    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);

        View decorView = window.getDecorView();
        int lightBarFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int visibility = decorView.getSystemUiVisibility();
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            visibility &= ~lightBarFlags;
        } else {
            visibility |= lightBarFlags;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
