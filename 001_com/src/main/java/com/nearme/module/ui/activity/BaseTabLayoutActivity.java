/*
 * Wraps whatever content a subclass sets inside a fixed layout with a toolbar, an app bar and a
 * tab strip, but no pager. Each setContentView override first inflates that layout through
 * initViews, finds the toolbar, app bar, tab strip and content container, and then adds the given
 * view to the container. The container's top padding changes as the tab strip is shown or hidden.
 * The app bar can take a fragment's list view to blur behind, and applyBlurWhenReady retries until
 * that list exists.
 */
package com.nearme.module.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import com.nearme.lib.ResIds;
import com.nearme.lib.util.BlurViewUtil;
import com.nearme.widget.GcAppBarLayout;
import com.nearme.widget.GcTabLayout;
import com.nearme.widget.GcToolBar;
import com.nearme.widget.util.DensityUtils;
import com.nearme.widget.util.TintUtil;

/**
 * 仅包含Tablayout的Activity，不包含Viewpager.
 */
public abstract class BaseTabLayoutActivity extends BaseActivity {

    protected GcAppBarLayout appBarLayout;
    protected ViewGroup contentContainer;
    protected GcTabLayout tabLayout;
    protected GcToolBar toolbar;
    /**
     * The fragment and position from the first applyBlurWhenReady call with a real position.
     * Nothing in this class resets them, and retries always use them.
     */
    private Fragment pendingFragment;
    private int pendingPosition = -1;

    /**
     * applyBlurWhenReady compares this with the pending position before it blurs.
     */
    public abstract int getCurrentPosition();

    /**
     * Adds dimension resources in pixels. For example, with toolbar 56, divider 1, tab 40, margin
     * 8 and status bar 24, a tab with a translucent bar gives 129 and a tab without one gives 105.
     * Without tabs and without a translucent bar, only toolbar and divider count, giving 57.
     */
    private int calculateHeight(boolean hasTab) {
        int height;
        if (hasTab) {
            if (translucentStatusBar) {
                height = getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_default_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.divider_background_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.small_tab_layout_default_height) +
                        DensityUtils.getStatusBarHeight(this) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_margin_top);
            } else {
                height = getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_default_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.divider_background_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.small_tab_layout_default_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_margin_top);
            }
        } else {
            if (translucentStatusBar) {
                height = getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_default_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.divider_background_height) +
                        DensityUtils.getStatusBarHeight(this) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_margin_top);
            } else {
                height = getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_default_height) +
                        getResources().getDimensionPixelOffset(ResIds.dimen.divider_background_height);
            }
        }
        return height;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Does nothing if initViews has not yet set contentContainer.
        setContentPadding(0);
        if (translucentStatusBar) {
            // With a translucent status bar, the app bar is pushed down by the status bar height.
            appBarLayout.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    public int getTabContentPadding() {
        return calculateHeight(true);
    }

    public void hideTabLayout() {
        // Before initViews these fields are null, so the call does nothing.
        if (tabLayout == null || appBarLayout == null || toolbar == null) {
            return;
        }
        tabLayout.setVisibility(View.GONE);

        int toolbarHeight = getResources().getDimensionPixelOffset(ResIds.dimen.toolbar_default_height);
        // With the strip hidden, the padding is the toolbar height alone, with no divider, margin
        // or status bar.
        setContentPadding(toolbarHeight);
    }

    //只setContentView给顶部TabLayout
    public void initViews() {

        // Calls the super method so it does not re-enter the overrides below, which all call
        // initViews.
        super.setContentView(ResIds.layout.layout_tab_layout_activity_base);

        toolbar = (GcToolBar) findViewById(ResIds.id.toolbar);
        appBarLayout = (GcAppBarLayout) findViewById(ResIds.id.app_bar_layout);
        contentContainer =(ViewGroup) findViewById(ResIds.id.real_content_container);

        tabLayout = findViewById(ResIds.id.tab_layout);
        
        // Starts with the padding for a visible tab strip.
        setContentPadding(getTabContentPadding());

        setSupportActionBar(toolbar);
        getSupportActionBar().d(true);

    }

    public void showTabLayout() {
        if (tabLayout == null || appBarLayout == null || toolbar == null) {
            return;
        }

        tabLayout.setVisibility(View.VISIBLE);

        setContentPadding(getTabContentPadding());

        toolbar.b();

    }

    protected void applyThemeColor(int color) {
        if (toolbar != null) {
            TintUtil.tint(toolbar.getNavigationIcon(), color);
            int size = toolbar.getMenu().size();
            // Menu items are read again on each pass, and null items are skipped.
            for (int i = 0; i < size; i++) {
                if (toolbar.getMenu().getItem(i) != null) {
                    TintUtil.tint(toolbar.getMenu().getItem(i).getIcon(), color);
                }
            }
        }

        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(color);
            // Unselected tabs take the resource color and the selected tab takes the given color.
            tabLayout.setTabTextColors(getResources().getColor(
                    ResIds.color.cdo_tab_indicator_textcolor_normal), color);
        }
    }

    public int getContentPadding(int totalCount) {

        // More than one tab counts as having a tab strip, so one or zero tabs give the smaller
        // height.
        if (totalCount > 1) {
            return calculateHeight(true);
        } else {
            return calculateHeight(false);
        }
    }

    public void setContentPadding(int centerPadding) {
        if (contentContainer == null) {
            return;
        }
        // Only the top padding changes; the other sides keep their values.
        contentContainer.setPadding(contentContainer.getPaddingLeft(), centerPadding,
                contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Each call inflates the base layout again, which replaces any content set before, so set
        // content once.
        initViews();
        // 添加内容页
        contentContainer.addView(view);
    }

    public void applyBlur(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        AbsListView glist = BlurViewUtil.findListView(fragment.getView());
        if (glist != null) {
            appBarLayout.setBlurView(glist);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        initViews();
        // Inflating with a null parent means the root's layout attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        // 添加内容页
        contentContainer.addView(view);
    }

    public void applyBlurWhenReady(Fragment fragment, int position) {
        // Does nothing on devices without blur support.
        if (!DensityUtils.isBlurSupported()) {
            return;
        }

        // Only the first call with a real position sets the pending pair. Later calls with other
        // arguments leave it as it is.
        if (pendingPosition == -1) {
            if (position != -1) {
                pendingPosition = position;
                pendingFragment = fragment;
            }
        }

        if (fragment == null) {
            return;
        }
        AbsListView glist = BlurViewUtil.findListView(fragment.getView());
        // If the pending page is not the current one, the attempt stops with no retry.
        if (pendingPosition != getCurrentPosition()) {
            return;
        } else {
            if (glist == null) {
                // 列表尚未创建，稍后重试
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyBlurWhenReady(pendingFragment, pendingPosition);
                    }
                }, 100);
            } else {
                appBarLayout.setBlurView(glist);
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initViews();
        // 添加内容页
        contentContainer.addView(view, params);
    }

}
