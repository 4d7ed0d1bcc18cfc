package addon.vs.home.feature.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Colours an activity's status bar: with(activity).setColor(..).setDarkFont().apply(), or
 * setAlpha to change the alpha of the colour now shown.
 */
public class StatusBarHelper {
    private final Activity activity;
    private int color = Color.TRANSPARENT;
    private boolean darkFont;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper setColor(int color) {
        this.color = color;
        return this;
    }

    public StatusBarHelper setDarkFont() {
        this.darkFont = true;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        if (darkFont) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setAlpha(int alpha) {
        Window window = activity.getWindow();
        int current = window.getStatusBarColor();
        window.setStatusBarColor(Color.argb(alpha, Color.red(current), Color.green(current), Color.blue(current)));
    }
}
