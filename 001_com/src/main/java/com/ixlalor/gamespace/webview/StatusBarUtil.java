package com.ixlalor.gamespace.webview;

import android.app.Activity;
import android.view.View;

/**
 * The status bar's icons over a web page: light over an immersive page (the page shows behind the
 * bar), dark over the tool bar.
 */
public class StatusBarUtil {

    public static void applyStatusBarStyle(Activity activity, boolean immersive) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
