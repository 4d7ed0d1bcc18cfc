package com.oplus.games.mygames.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.ui.moments.adapter.MomentsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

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

    /** Tapping a picture that no app on the device can show leaves the screen open. */
    @Test
    public void tappingMediaNoAppShowsDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        shadowOf(app).checkActivities(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MomentsMediaFragment fragment = new MomentsMediaFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MediaFile picture = new MediaFile();
        picture.setDataType(MomentsAdapter.VIEW_TYPE_CONTENT);
        picture.setUri(Uri.parse("content://media/external/images/media/1"));
        fragment.updateMedia(Collections.singletonList(picture), new ArrayList<>(Collections.singletonList("1")));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(AppResources.Id.op_moments_list);
        list.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());
    }
}
