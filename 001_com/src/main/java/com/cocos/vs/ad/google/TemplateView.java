package com.cocos.vs.ad.google;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame that shows a native ad in the home list, in the look that its NativeTemplateStyle
 * gives. No ad network is reached here, so refreshAd finds no ad and the frame stays empty and
 * hidden.
 */
public class TemplateView extends FrameLayout {
    public NativeTemplateStyle styles;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void refreshAd(String appId, String unitId, int width, int height) {
        Log.i("GoogleAd", "no native ad for unit " + unitId);
        setVisibility(View.GONE);
    }
}
