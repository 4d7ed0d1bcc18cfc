package com.cocos.vs.game.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The home banner's page turn: the page in the middle is full size and the pages beside it are
 * drawn smaller as they move away.
 */
public class MyBannerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
