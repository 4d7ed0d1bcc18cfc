/*
 * Feeds paging events from the news pager back to NewsToolboxFragment: the selected page goes into
 * currentPage, which setNews uses to restore the pager's position, and exposure of the current
 * news item is reported when scrolling settles or page 0 sits exactly in place.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import androidx.viewpager.widget.ViewPager;

class NewsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final NewsToolboxFragment fragment;

    NewsPageChangeListener(NewsToolboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 0 && positionOffsetPixels == 0) {
            fragment.reportNewsExposure();
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 仅在空闲时进行；
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.reportNewsExposure();
        }
    }
}
