/*
 * Lets a long press on a bottom bar, on its action menu items or on a floating button switch into
 * a quick-switch mode in which dragging picks the pager page under the finger. Each long-click
 * listener sets the shared static mEnterMode flag and dims the bar's tint. While the flag is set,
 * each touch listener maps the touch x position to a page index by dividing it by the per-tab
 * width of tabBarView. On ACTION_UP the listener clears the flag and restores full tint. The flag
 * is global, so a long press on any bound view enables page selection from every bound view until
 * the next ACTION_UP.
 */
package com.google.android.material.tabbar;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomappbar.BottomActionbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 快速滑动工具类，可以通过长按来控制页面的切换
 */
public class TabQuickScrollUtils {
    /**
     * Shared by every listener created in bindTabWithBottomActionbar, across all calls; it is true
     * from a long press until the next ACTION_UP on any bound view.
     */
    private static boolean mEnterMode = false;

    /**
     * Not instantiable; only the static binder is used.
     */
    private TabQuickScrollUtils() {
    }

    /**
     * 绑定BottomActionbar与Tab,使其具备快速切换的功能
     */

    public static void bindTabWithBottomActionbar(@NonNull final ViewPager viewPager, @NonNull final TabBarView tabBarView, final BottomActionbar appBar, FloatingActionButton addButton) {
        // Every touch listener needs both of these to compute the page, so null fails at bind time
        // with IllegalStateException rather than later inside a touch handler.
        if (viewPager == null || tabBarView == null)
            throw new IllegalStateException("Can not be called from viewpager null or tabBarView null");
        if (appBar != null) {
            appBar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mEnterMode = true;
                    // Dimming the tint to alpha 100 of 255 is the visible cue that quick-switch
                    // mode is on; ACTION_UP restores alpha 255.
                    appBar.setBackgroundTint(appBar.getBackgroundTint().withAlpha(100));
                    // Returning false leaves the long click unconsumed, so the view's own
                    // long-click handling still runs.
                    return false;
                }
            });
            appBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mEnterMode) {
                                if (null != tabBarView) {
                                    // Tabs are treated as equal-width slots: with a 1000 px tab
                                    // bar and 4 menu items, itemWidth is 250, so a touch at x =
                                    // 620 selects page 620 / 250 = 2.
                                    int itemWidth = tabBarView.getWidth() / tabBarView.getMenu().size();
                                    viewPager.setCurrentItem((int) (event.getX()) / itemWidth, true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mEnterMode) {
                                if (null != tabBarView) {
                                    int itemWidth = tabBarView.getWidth() / tabBarView.getMenu().size();
                                    viewPager.setCurrentItem((int) (event.getX()) / itemWidth, true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mEnterMode = false;
                            appBar.setBackgroundTint(appBar.getBackgroundTint().withAlpha(255));
                            break;
                    }
                    // Returning false lets the view's own touch handling run, and that handling
                    // detects the long press that sets mEnterMode; returning true here would stop
                    // long clicks from firing.
                    return false;
                }
            });
            // The walk over the bar's children is posted to the current thread's looper, so it
            // runs after the current work finishes; only ActionMenuItemView children present at
            // that moment receive listeners.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    for (int index = 0; index < appBar.getChildCount(); index++) {
                        View childView = appBar.getChildAt(index);
                        if (childView instanceof ActionMenuView) {
                            for (int j = 0; j < ((ActionMenuView) childView).getChildCount(); j++) {
                                View grandChild = ((ActionMenuView) childView).getChildAt(j);
                                // Touches that land on a menu item are dispatched to the item
                                // view, so each item gets the same long-press and drag listeners
                                // as the bar.
                                if (grandChild instanceof ActionMenuItemView) {
                                    grandChild.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            switch (event.getAction()) {
                                                case MotionEvent.ACTION_DOWN:
                                                    if (mEnterMode) {
                                                        if (null != tabBarView) {
                                                            int itemWidth = tabBarView.getWidth() / tabBarView.getMenu().size();
                                                            viewPager.setCurrentItem((int) (event.getX()) / itemWidth, true);
                                                        }
                                                    }
                                                    break;
                                                case MotionEvent.ACTION_MOVE:
                                                    if (mEnterMode) {
                                                        if (null != tabBarView) {
                                                            int itemWidth = tabBarView.getWidth() / tabBarView.getMenu().size();
                                                            // Here event.getX() is relative to the item view, so
                                                            // v.getLeft() shifts it into the parent
                                                            // ActionMenuView's coordinates: an item at left 600
                                                            // touched at x = 30 gives 630 / 250 = page 2 with
                                                            // 250 px slots.
                                                            viewPager.setCurrentItem((int) (event.getX() + v.getLeft()) / itemWidth, true);
                                                        }
                                                    }
                                                    break;
                                                case MotionEvent.ACTION_UP:
                                                    // Any ACTION_UP ends the mode, even one from a
                                                    // gesture that never entered it.
                                                    mEnterMode = false;
                                                    if (null != appBar)
                                                        appBar.setBackgroundTint(appBar.getBackgroundTint().withAlpha(255));
                                                    break;
                                            }
                                            return false;
                                        }
                                    });
                                    grandChild.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            mEnterMode = true;
                                            appBar.setBackgroundTint(appBar.getBackgroundTint().withAlpha(100));
                                            return false;
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
        // The floating button gets the same long-press and drag handling as the bar, so it can
        // also start quick switching.
        if (addButton != null) {
            addButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mEnterMode = true;
                    if (null != appBar)
                        appBar.setBackgroundTint(appBar.getBackgroundTint().withAlpha(100));
                    return false;
                }
            });
            addButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mEnterMode) {
                                if (null != tabBarView) {
                                    int itemWidth = tabBarView.getWidth() / tabBarView.getMenu().size();
                                    viewPager.setCurrentItem((int) (event.getX()) / itemWidth, true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mEnterMode) {
                                if (null != tabBarView) {
                                    int itemWidth = tabBarView.getWidth() / tabBarView.getMenu().size();
                                    // As with menu items, the button-relative x is offset by the
                                    // button's left edge within its parent before it is divided by
                                    // the tab width.
                                    viewPager.setCurrentItem((int) (event.getX() + v.getLeft()) / itemWidth, true);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mEnterMode = false;
                            if (null != appBar)
                                appBar.setBackgroundTint(appBar.getBackgroundTint().withAlpha(255));
                            break;
                    }
                    return false;
                }
            });
        }
    }


}
