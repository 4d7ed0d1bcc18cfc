package com.nearme.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** In a right-to-left locale the tab pager shows the caller's pages in reverse order. */
@RunWith(RobolectricTestRunner.class)
public class GroupViewPagerTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    static class Pages extends PagerAdapter {
        int primary = -1;

        @Override public int getCount() { return 3; }
        @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
        @Override public Object instantiateItem(ViewGroup container, int position) {
            View v = new View(container.getContext());
            container.addView(v);
            return v;
        }
        @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        @Override public void setPrimaryItem(ViewGroup container, int position, Object object) { primary = position; }
    }

    private void layout(GroupViewPager pager) {
        pager.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rtlStartsOnFirstPageAndMapsPositions() {
        Locale.setDefault(new Locale("ar"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupViewPager pager = new GroupViewPager(activity);
        activity.setContentView(pager);
        Pages pages = new Pages();
        pager.setAdapter(pages);
        layout(pager);
        assertSame(pages, pager.getAdapter());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pages.primary);
        pager.setCurrentItem(2, false);
        layout(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, pages.primary);
    }
}
