/*
 * Subclass of the UI kit's DeleteAnimation that forwards every constructor argument unchanged. It
 * overrides b() with an empty body, so calling b() on an instance of this type has no effect.
 */
package app.slide;

import android.view.View;

import com.heytap.nearx.uikit.internal.widget.slideview.DeleteAnimation;

public class SlideDeleteAnimation extends DeleteAnimation {
    public SlideDeleteAnimation(View viewToBeDeleted, View viewToBeResized, int animationDuration, int slideWidth, int dragWidth, int slideModeFlag) {
        super(viewToBeDeleted, viewToBeResized, animationDuration, slideWidth, dragWidth, slideModeFlag);
    }

    @Override
    public void b() {
        //Do nothing
    }
}
