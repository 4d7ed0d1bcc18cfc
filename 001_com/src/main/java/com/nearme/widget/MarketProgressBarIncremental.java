/*
 * ProgressBar that, in every constructor, replaces the progress drawable with the
 * progress_default_selector resource right after the superclass is set up.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import res.R2;

public class MarketProgressBarIncremental extends ProgressBar {

    public MarketProgressBarIncremental(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs after super, so it overrides any progress drawable that came from the attributes or
        // the default style.
        setProgressDrawable(context.getResources().getDrawable(R2.Drawable2.progress_default_selector));
    }

    public MarketProgressBarIncremental(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressDrawable(context.getResources().getDrawable(R2.Drawable2.progress_default_selector));
    }

    public MarketProgressBarIncremental(Context context) {
        super(context);
        setProgressDrawable(context.getResources().getDrawable(R2.Drawable2.progress_default_selector));
    }
}
