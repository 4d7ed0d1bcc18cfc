/*
 * Base activity that puts a tab strip over a ViewPager of fragments, one fragment per tab.
 * onCreate restores the page to select and builds the pager inside the tab layout from
 * BaseTabLayoutActivity. Once tabs is filled, setupTabs sets the tab mode and visibility, the
 * adapter and the first page. Page changes are mapped for right-to-left layouts, tell the old and
 * new LazyTabFragment they were unselected or selected, and refresh the app bar blur. Pause and
 * resume are passed to the current page's fragment, and the selected page is saved across
 * recreation.
 */
package com.nearme.module.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nearme.common.util.ListUtils;
import com.nearme.lib.ResIds;
import com.nearme.lib.ui.adapter.ListTabFragmentAdapter;
import com.nearme.lib.ui.fragment.LazyTabFragment;
import com.nearme.lib.util.MultiTabLog;
import com.nearme.widget.GroupViewPager;
import com.nearme.widget.TabFragmentAdapter;

import d.i.m.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 带ViewPager的多Tab页面基类，每个Tab对应一个Fragment。
 *
 * @param <T>
 */
public abstract class BaseMultiTabsActivity<T> extends BaseTabLayoutActivity implements ViewPager.OnPageChangeListener {

    protected static final String TAG = "MultiTab";
    protected static final String KEY_SELECT_PAGE = "select_page";
    protected GroupViewPager viewPager;

    protected TabFragmentAdapter pagerAdapter;

    protected List<ListTabFragmentAdapter.TabInfo> tabs;

    /**
     * selectedPage is the page to show on setup and is restored from saved state. currentPosition
     * is the last page reported by onPageSelected and stays -1 until the first report.
     */
    protected int selectedPage = -1;
    private int currentPosition = -1;

    private void initData() {
        // A non-empty list is kept; a null or empty one is replaced by a new empty list.
        if (ListUtils.isNullOrEmpty(tabs)) {
            tabs = new ArrayList<>();
        }
    }
    
    /**
     * Hook that lets subclasses wrap the pager. The default returns the pager itself, and a null
     * return makes initView use the bare pager.
     */
    protected View wrapContentView(ViewGroup clContainer) {
        return clContainer;
    }
    
    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    private void initView() {
        viewPager = new GroupViewPager(this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setId(ResIds.id.view_id_viewpager);
        View wrapContentView = wrapContentView(viewPager);
        if (wrapContentView != null) {
            // This goes through BaseTabLayoutActivity's setContentView override, which inflates
            // the tab layout and sets tabLayout and appBarLayout. The calls below depend on that.
            setContentView(wrapContentView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setContentView(viewPager, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.setOverScrollMode(GroupViewPager.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setContentView, because initStatusBar pads appBarLayout.
        initStatusBar();
    }

    protected final void setupTabs() {

        // Without tabs nothing is set up and no adapter is created, so the later fragment
        // callbacks do nothing.
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        // More than four tabs uses mode 0, otherwise mode 1. For example, five tabs give 0 and
        // four give 1.
        if (tabs.size() > 4) {
            tabLayout.setTabMode(0);
        } else {
            tabLayout.setTabMode(1);
        }
        // A single tab hides the strip.
        if (tabs.size() <= 1) {
            hideTabLayout();
        } else {
            showTabLayout();
        }
        // Resets the top padding that hideTabLayout or showTabLayout just set to 0.
        setContentPadding(0);
        pagerAdapter = new ListTabFragmentAdapter(getSupportFragmentManager(), tabs, viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedPage);
        // The offscreen limit equals the page count, so every tab's fragment stays alive once
        // created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        Fragment tmpFragment = pagerAdapter.getFragment(selectedPage);
        // This applies the blur only if currentPosition already equals selectedPage. Otherwise
        // onPageSelected applies it later through applyBlur.
        applyBlurWhenReady(tmpFragment, selectedPage);

        // Posted so the indicator scroll runs after the strip has laid out its tabs.
        tabLayout.post(new Runnable() {
            
            @Override
            public void run() {
                tabLayout.setScrollPosition(selectedPage, 0, true);
            }
        });
    }

    protected boolean isRtl() {
        Locale locale = Locale.getDefault();
        // Compares the value g_2.b gives for the default locale with View.LAYOUT_DIRECTION_RTL.
        return g_2.b(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    protected void onFragmentSelected(int position) {

        if (pagerAdapter != null) {
            Fragment tmpFragment = pagerAdapter.getFragment(position);
            // Only pages that are LazyTabFragment get selection callbacks; other fragments are
            // skipped.
            if (tmpFragment instanceof LazyTabFragment) {
                LazyTabFragment detailFragment = (LazyTabFragment) tmpFragment;
                detailFragment.onTabSelected();
            }
        }
    }

    protected void onFragmentUnselected(int position) {
        if (pagerAdapter != null) {
            Fragment tmpFragment = pagerAdapter.getFragment(position);
            if (tmpFragment instanceof LazyTabFragment) {
                LazyTabFragment detailFragment = (LazyTabFragment) tmpFragment;
                detailFragment.onTabUnselected();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiTabLog.log(TAG, "BaseMultiTabActivity onCreate time:" + System.currentTimeMillis());
        if (savedInstanceState != null) {
            // A missing key falls back to page 0.
            selectedPage = savedInstanceState.getInt(KEY_SELECT_PAGE, 0);
        } else {
            selectedPage = 0;
        }
        initView();
        initData();
    }

    /**
     * Subclasses turn their data object into the list of tabs to show.
     */
    protected abstract List<ListTabFragmentAdapter.TabInfo> loadTabs(T vo);


    @Override
    public void onPageSelected(int position) {
        // RTL布局下页面顺序相反，需要换算实际位置
        if (isRtl() && viewPager instanceof GroupViewPager) {
            if (pagerAdapter != null) {
                // In right-to-left layouts the pager index is mirrored. For example, with 3 pages,
                // position 0 maps to 2.
                position = pagerAdapter.getCount() - position - 1;
            }
        }
        // Callbacks fire only on a real change. On the first selection the old position passed on
        // is -1.
        if (this.currentPosition != position) {
            MultiTabLog.log(TAG, "BaseMultiTabsActivity onPageSelected old:" + this.currentPosition + " new:" + position);
            onFragmentUnselected(this.currentPosition);
            onFragmentSelected(position);
            this.currentPosition = position;
        } else {
            MultiTabLog.log(TAG, "BaseMultiTabsActivity onPageSelected " + position);
        }
        if (pagerAdapter != null) {
            // The blur is refreshed even when the page did not change.
            applyBlur(pagerAdapter.getFragment(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pagerAdapter != null) {
            // Uses the pager's raw current item; the RTL mapping from onPageSelected is not
            // applied here.
            Fragment tmpFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (tmpFragment instanceof LazyTabFragment) {
                LazyTabFragment detailFragment = (LazyTabFragment) tmpFragment;
                detailFragment.onTabPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MultiTabLog.log(TAG, "BaseMultiTabsActivity onResume time:" + System.currentTimeMillis());
        if (pagerAdapter != null) {
            Fragment tmpFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (tmpFragment instanceof LazyTabFragment) {
                LazyTabFragment detailFragment = (LazyTabFragment) tmpFragment;
                detailFragment.onTabResume();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Before any page was reported, selectedPage is saved so a restored page survives another
        // recreation.
        outState.putInt(KEY_SELECT_PAGE, currentPosition >= 0 ? currentPosition : selectedPage);
        super.onSaveInstanceState(outState);
    }

}
