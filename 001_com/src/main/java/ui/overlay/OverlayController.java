package ui.overlay;

import android.view.View;

/**
 * Shows a view in place of the content and restores the content when hidden.
 */
public interface OverlayController {

    void show(View view);

    void hide();

    void setDimmed(boolean dimmed);
}
