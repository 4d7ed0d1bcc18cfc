package ui.overlay;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoadingOverlay implements OverlayController {
    /**
     * Guards show and hide so that repeated calls do nothing.
     */
    private Boolean shown;
    private View contentView;
    private ViewGroup container;
    private View overlayView;

    public LoadingOverlay(View contentView, ViewGroup container) {
        this.contentView = contentView;
        this.container = container;
        shown = Boolean.FALSE;
    }

    @Override
    public void hide() {
        if (!shown) {
            return;
        }
        shown = Boolean.FALSE;
        // The container is hidden before the overlay view is removed and the content is shown
        // again.
        container.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        container.removeView(overlayView);
        overlayView = null;
    }

    @Override
    public void show(View overlayView) {
        if (shown) {
            return;
        }
        shown = Boolean.TRUE;
        this.overlayView = overlayView;
        // The container stays hidden while the overlay is added and styled, then appears with the
        // content hidden.
        container.setVisibility(View.INVISIBLE);
        container.addView(this.overlayView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        container.setBackgroundResource(android.R.color.black);
        contentView.setVisibility(View.INVISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * This constructor leaves the views and shown unset, so show or hide would fail until they are
     * assigned.
     */
    public LoadingOverlay() {
    }
}
