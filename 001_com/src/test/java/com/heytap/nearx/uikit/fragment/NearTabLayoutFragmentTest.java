package com.heytap.nearx.uikit.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.adapter.NearMultiTabAdapter;
import com.heytap.nearx.uikit.widget.NearTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The kit's tab fragment: a tab per page, and a tap on a tab scrolls the pager to its page. */
@RunWith(RobolectricTestRunner.class)
public class NearTabLayoutFragmentTest {

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void tapOnATabScrollsThePagerToItsPage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        NearTabLayoutFragment fragment = new NearTabLayoutFragment();
        fragment.setItemData(NearMultiTabAdapter.TableItemData.Companion.createFragmentLayoutFromTabNames(
                Arrays.asList("Games", "Videos"), Arrays.asList(Page.class, Page.class), null));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        NearTabLayout tabs = fragment.getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager2 pager = (ViewPager2) fragment.getCachedView(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
