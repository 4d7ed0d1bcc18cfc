package com.nearme.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearme.cards.widget.view.SlideView;

import app.slide.SlideMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The nearme page views, tab layout, action bar, rotate arrow and slide row as a screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class NearmePageAndBarWidgetsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.heytap.nearx.uikit.R.style.Theme_AppCompat_Light);

    private static MotionEvent event(long downTime, long time, int action, float x, float y) {
        return MotionEvent.obtain(downTime, time, action, x, y, 0);
    }

    @Test
    public void defaultPageViewShowsTheErrorAndRetriesOnTap() {
        TextView content = new TextView(context);
        DefaultPageView page = new DefaultPageView(context, content);
        final int[] retries = new int[1];
        page.setOnClickRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });

        page.showError("Server busy", 500, false, false);
        View errorPage = page.getCurrentView();
        TextView message = errorPage.findViewById(com.nearme.res.R.id.error_msg);
        assertEquals("Server busy", message.getText().toString());

        // A tap on the error page shows the loading page and hands the tap to the retry listener.
        errorPage.performClick();
        assertEquals(1, retries[0]);
        assertTrue(page.getCurrentView() != errorPage);

        page.setLoadingEnabled(false);
        assertEquals(content, page.getCurrentView());
    }

    @Test
    public void dynamicInflateLoadViewInflatesEachPageWhenFirstShown() {
        TextView content = new TextView(context);
        DynamicInflateLoadView page = new DynamicInflateLoadView(context, content);
        assertEquals(1, page.getChildCount());

        page.hideAll();
        assertEquals(2, page.getChildCount());
        page.showError(null, 0, false, false);
        assertEquals(3, page.getChildCount());
        TextView message = page.getCurrentView().findViewById(com.nearme.res.R.id.error_msg);
        assertEquals("", message.getText().toString());

        page.setLoadingEnabled(false);
        assertEquals(content, page.getCurrentView());
    }

    @Test
    public void expandTabViewWidensItsHiddenTabBesideASingleVisibleOne() {
        ExpandTabView tabs = new ExpandTabView(context);
        tabs.setTabs(new String[]{"Games", "Videos"}, 0, 1);
        tabs.animateExpand(300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(View.VISIBLE, strip.getChildAt(1).getVisibility());
        assertTrue(strip.getChildAt(1).getLayoutParams().width > 0);
    }

    @Test
    public void expandTabViewUnderlinesTheSelectedTabAtItsSharedWidth() {
        ExpandTabView tabs = new ExpandTabView(context);
        tabs.setTabs(new String[]{"A", "B"}, 1, -1);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        ExpandTabView.UnderlineView line = (ExpandTabView.UnderlineView) tabs.getChildAt(1);
        assertEquals(strip.getChildAt(0).getLayoutParams().width, line.indicatorLeft);
        assertEquals(strip.getChildAt(1).getLayoutParams().width, line.indicatorWidth);
    }

    @Test
    public void noDataViewShowsItsMessageInAReadableSize() {
        NoDataView page = new NoDataView(context);
        page.setMessage("No games yet");
        TextView message = page.findViewById(com.nearme.res.R.id.tv_empty_desc);
        assertEquals("No games yet", message.getText().toString());
        assertTrue(message.getTextSize() > 0);
    }

    @Test
    public void cdoTabLayoutGivesEveryTabItsFixedWidth() {
        CdoTabLayout tabLayout = new CdoTabLayout(context);
        tabLayout.addTab(tabLayout.newTab().setText("Games"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        assertEquals(CdoTabLayout.TAB_SIZE, tabLayout.getTabAt(1).view.getMinimumWidth());
    }

    @Test
    public void rotateViewTurnsHalfARoundOnEachClick() {
        GcRotateView arrow = new GcRotateView(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(arrow);
        arrow.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(arrow.isExpanded());
        assertEquals(180f, arrow.getRotation(), 0.01f);
        arrow.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(arrow.isExpanded());
        assertEquals(0f, arrow.getRotation(), 0.01f);
    }

    @Test
    public void customActionBarHandsBackAndMenuTapsToItsCallback() {
        CustomActionBar bar = new CustomActionBar(context);
        final StringBuilder taps = new StringBuilder();
        bar.setClickCallback(new CustomActionBar.ActionBarCallback() {
            @Override
            public void onMenuClick(CustomActionBar.MenuButton button, int imageResId) {
                taps.append("menu;");
            }

            @Override
            public void onBackClick() {
                taps.append("back;");
            }
        });
        bar.findViewById(uikit.R.id.iv_actionbar_back_icon).performClick();
        bar.getMenu2().getIcon().performClick();
        assertEquals("back;menu;", taps.toString());
    }

    @Test
    public void slideViewOpensOnADragAndATapOnDeleteSlidesTheRowOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideView row = new SlideView(activity);
        TextView content = new TextView(activity);
        content.setText("Row");
        row.setContentView(content);
        FrameLayout root = new FrameLayout(activity);
        root.addView(row, new FrameLayout.LayoutParams(1000, 100));
        activity.setContentView(root, new ViewGroup.LayoutParams(1000, 100));
        ShadowLooper.idleMainLooper();
        int holderWidth = row.getHolderWidth();
        assertTrue(holderWidth > 0);

        long t = SystemClock.uptimeMillis();
        row.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 900, 50));
        row.onTouchEvent(event(t, t + 500, MotionEvent.ACTION_MOVE, 500, 50));
        row.onTouchEvent(event(t, t + 1000, MotionEvent.ACTION_UP, 500, 50));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        row.computeScroll();
        assertEquals(holderWidth, row.getSlideViewScrollX());

        t = SystemClock.uptimeMillis();
        row.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 995, 50));
        row.onTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 995, 50));
        assertTrue(content.getAnimation() instanceof TranslateAnimation);
    }

    @Test
    public void aTapOnAnotherMenuItemOfTheOpenRowClicksThatItemWithoutDeleting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideView row = new SlideView(activity);
        TextView content = new TextView(activity);
        content.setText("Row");
        row.setContentView(content);
        SlideMenuItem pin = new SlideMenuItem(activity, "Pin", new ColorDrawable(Color.BLUE));
        row.addMenuItem(pin);
        final StringBuilder clicks = new StringBuilder();
        row.setOnSlideMenuItemClickListener(new SlideView.SlideMenuItemClickListener() {
            @Override
            public void onMenuItemClick(SlideMenuItem item, int position) {
                clicks.append(item.c()).append('@').append(position).append(';');
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(row, new FrameLayout.LayoutParams(1000, 100));
        activity.setContentView(root, new ViewGroup.LayoutParams(1000, 100));
        ShadowLooper.idleMainLooper();
        row.setSlideViewScrollX(row.getHolderWidth());

        // The delete item is the outermost; Pin lies just inside it.
        int pinX = 1000 - row.getHolderWidth() + pin.d() / 2;
        long t = SystemClock.uptimeMillis();
        row.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, pinX, 50));
        row.onTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, pinX, 50));

        assertEquals("Pin@1;", clicks.toString());
        assertFalse(content.getAnimation() instanceof TranslateAnimation);
    }
}
