package com.nearme.cards.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Lays the pages of a VerticalViewPager out one above the other: each page is moved back from
 * its horizontal place and down by its position times its height; pages out of view are hidden.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
