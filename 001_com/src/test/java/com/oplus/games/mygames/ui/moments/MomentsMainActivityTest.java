package com.oplus.games.mygames.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MomentsMainActivityTest {

    @Test
    public void opensWithBothTabsWhenMediaMayBeRead() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        MomentsMainActivity activity = Robolectric.buildActivity(MomentsMainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(AppResources.Id.op_moments_tab_layout);
        ViewPager pager = activity.findViewById(AppResources.Id.op_moments_viewpager);
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }
}
