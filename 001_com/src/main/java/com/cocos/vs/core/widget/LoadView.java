/*
 * Placeholder view for a page that is still loading. Each constructor chains down to the
 * three-argument one, which inflates the loading layout as this view's children, so the content is
 * the same whether the view is built in code or from XML.
 */
package com.cocos.vs.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cocos.lib.R;

/**
 * 页面加载视图
 */
public class LoadView extends RelativeLayout {

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.vs_loading_view, this);
    }

}
