/*
 * Placeholder view shown for a network error, filled from one fixed layout. Each of the four
 * constructors calls the superclass first and then init(), so the content is the same however the
 * view is created.
 */
package com.cocos.vs.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cocos.lib.R;

public class NetErrorView extends RelativeLayout {

    public NetErrorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Passing this view as the root attaches the inflated views to it directly, so no separate
        // addView call is needed.
        inflate(context, R.layout.vs_network_error_view, this);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
