/*
 * RelativeLayout that inflates the head_banner layout and adds it as its only child when it is
 * constructed.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nearme.cardlib.AppResources;

/**
 * Description : banner 界面
 */
public class StageBannerView extends RelativeLayout {

    public StageBannerView(Context context) {
        this(context, null);
    }

    private void addBanner(Context context) {
        // Inflating without a parent drops the layout_ attributes of the XML root, so the child is
        // added with this layout's default parameters.
        addView(LayoutInflater.from(context).inflate(AppResources.LayoutRes.head_banner, null));
    }

    public StageBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StageBannerView(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, 0);
    }

    /**
     * Every other constructor ends here; this four-argument super call needs API 21.
     */
    public StageBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addBanner(context);
    }
}
