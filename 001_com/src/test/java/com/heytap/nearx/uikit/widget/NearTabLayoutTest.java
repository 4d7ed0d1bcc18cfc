package com.heytap.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;
import com.nearme.widget.GcTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The kit's tab layout as the app's tab bars extend it: tabs with a red dot, bold while selected, one text size. */
@RunWith(RobolectricTestRunner.class)
public class NearTabLayoutTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light);

    private static TextView text(NearTabLayout.Tab tab) {
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) return (TextView) child;
        }
        return null;
    }

    @Test
    public void tabsSelectByTouchAndReportToListeners() {
        NearTabLayout tabLayout = new GcTabLayout(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(tabLayout);
        tabLayout.setTabTextSize(30f);
        tabLayout.addTab(tabLayout.newTab().setText("Games"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        final NearTabLayout.Tab[] selected = new NearTabLayout.Tab[1];
        tabLayout.addOnTabSelectedListener(new NearTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NearTabLayout.Tab tab) {
                selected[0] = tab;
            }

            @Override
            public void onTabUnselected(NearTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(NearTabLayout.Tab tab) {
            }
        });
        NearTabLayout.Tab videos = tabLayout.getTabAt(1);
        assertNotNull(videos.getRedPoint());
        videos.getRedPoint().setPointMode(1);

        videos.view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, tabLayout.getSelectedTabPosition());
        assertSame(videos, selected[0]);
        assertEquals(Typeface.BOLD, text(videos).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, text(tabLayout.getTabAt(0)).getTypeface().getStyle());
        assertEquals(30f, text(videos).getTextSize(), 0.01f);
    }
}
