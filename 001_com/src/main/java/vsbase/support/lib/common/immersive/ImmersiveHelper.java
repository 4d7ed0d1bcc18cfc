package vsbase.support.lib.common.immersive;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays an instant games' screen under a transparent status bar.
 */
public class ImmersiveHelper {
    private final Activity activity;

    private ImmersiveHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImmersiveHelper with(Activity activity) {
        return new ImmersiveHelper(activity);
    }

    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
