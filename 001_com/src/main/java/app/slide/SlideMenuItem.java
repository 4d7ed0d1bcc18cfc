/*
 * Subclass of NearSlideMenuItem that adds no state or behaviour. Each of its seven constructors
 * passes its arguments straight to the matching superclass constructor. Together they cover a
 * title given as an int or a CharSequence, with or without a drawable or int background, and a
 * drawable alone.
 */
package app.slide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.heytap.nearx.uikit.widget.slideview.NearSlideMenuItem;

public class SlideMenuItem extends NearSlideMenuItem {
    public SlideMenuItem(Context context, CharSequence itemTitle, Drawable itemDrawable) {
        super(context, itemTitle, itemDrawable);
    }

    public SlideMenuItem(Context context, int itemTitleRes, int background) {
        super(context, itemTitleRes, background);
    }

    public SlideMenuItem(Context context, int itemTitleRes, Drawable background) {
        super(context, itemTitleRes, background);
    }

    public SlideMenuItem(Context context, CharSequence itemTitle, int background) {
        super(context, itemTitle, background);
    }

    public SlideMenuItem(Context context, int itemTitleRes) {
        super(context, itemTitleRes);
    }

    public SlideMenuItem(Context context, CharSequence itemTitle) {
        super(context, itemTitle);
    }

    public SlideMenuItem(Context context, Drawable itemDrawable) {
        super(context, itemDrawable);
    }
}
