package com.heytap.nearx.uikit.widget.slideview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of a slide menu (the buttons that a row shows when slid open): its title, its
 * background and its width in px. The slide view draws the background across the width with the
 * title in its middle and widens an item to fit its title. In the kit's short names: a() is the
 * background, c() the title, a(CharSequence) sets the title, d() is the width and d(int) sets it.
 */
public class NearSlideMenuItem {
    private final Context context;
    private CharSequence title;
    private Drawable background;
    private int width;

    public NearSlideMenuItem(Context context, CharSequence itemTitle, Drawable itemDrawable) {
        this.context = context;
        this.title = itemTitle;
        this.background = itemDrawable;
    }

    /**
     * @param background a drawable resource id
     */
    public NearSlideMenuItem(Context context, int itemTitleRes, int background) {
        this(context, context.getText(itemTitleRes), context.getDrawable(background));
    }

    public NearSlideMenuItem(Context context, int itemTitleRes, Drawable background) {
        this(context, context.getText(itemTitleRes), background);
    }

    public NearSlideMenuItem(Context context, CharSequence itemTitle, int background) {
        this(context, itemTitle, context.getDrawable(background));
    }

    public NearSlideMenuItem(Context context, int itemTitleRes) {
        this(context, context.getText(itemTitleRes), (Drawable) null);
    }

    public NearSlideMenuItem(Context context, CharSequence itemTitle) {
        this(context, itemTitle, (Drawable) null);
    }

    public NearSlideMenuItem(Context context, Drawable itemDrawable) {
        this(context, (CharSequence) null, itemDrawable);
    }

    /** The background. */
    public Drawable a() {
        return background;
    }

    /** Sets the title. */
    public void a(CharSequence itemTitle) {
        this.title = itemTitle;
    }

    /** The title. */
    public CharSequence c() {
        return title;
    }

    /** The width in px. */
    public int d() {
        return width;
    }

    /** Sets the width in px. */
    public void d(int itemWidth) {
        this.width = itemWidth;
    }
}
