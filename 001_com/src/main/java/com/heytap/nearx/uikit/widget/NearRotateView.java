package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The kit's expand arrow: an image that a click turns half a round, down to up (expanded) and
 * back (collapsed).
 */
public class NearRotateView extends ImageView {
    private static final float EXPANDED_ROTATION = 180f;
    private static final long ROTATE_DURATION = 300L;

    private boolean expanded;

    public NearRotateView(Context context) {
        this(context, null);
    }

    public NearRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean performClick() {
        expanded = !expanded;
        animate().rotation(expanded ? EXPANDED_ROTATION : 0f).setDuration(ROTATE_DURATION).start();
        return super.performClick();
    }
}
