package com.ixlalor.gamespace.feature.toolbox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixlalor.gamespace.feature.toolbox.R;
import com.ixlalor.gamespace.feature.toolbox.WindowFragmentHost;
import com.ixlalor.gamespace.feature.toolbox.viewmodel.HomeViewModel;
import com.nearme.common.util.AppUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The toolbox's home window and its web window, each shown in its own floating host.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxHomeWindowTest {

    private WindowFragmentHost host;

    @After
    public void closeWindow() {
        if (host != null) {
            host.removeHost();
        }
    }

    private static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(context);
        return context;
    }

    /** Shows the window in its own host, as the toolbox manager does, on this test's application. */
    private void show(Fragment window) {
        host = new WindowFragmentHost(RuntimeEnvironment.getApplication(), null);
        host.show();
        host.getFragmentManager().beginTransaction()
                .add(R.id.id_window_fragment_frame, window, window.getClass().getCanonicalName())
                .commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeWindowPagesItsTools() {
        context();
        NewsToolboxFragment home = new NewsToolboxFragment();
        Bundle args = new Bundle();
        args.putBoolean(NewsToolboxFragment.GRAVITY_END_ARG, true);
        home.setArguments(args);

        show(home);

        View root = home.getView();
        assertNotNull(root);
        // In portrait the messengers stay out: the four tools fit on one page, and the page
        // indicator hides.
        ViewPager tools = root.findViewById(R.id.vp_tools);
        assertEquals(1, tools.getAdapter().getCount());
        assertEquals(View.GONE, root.findViewById(R.id.layout_indicator_view).getVisibility());
        assertTrue(host.isAttached());
    }

    @Test
    public void clockStartedOnAShownWindowShowsTheTime() {
        Context context = context();
        host = new WindowFragmentHost(RuntimeEnvironment.getApplication(), null);
        host.show();
        HomeViewModel model = new HomeViewModel();

        model.startTimeUpdates(context, host);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(model.getTime().getValue());
    }

    @Test
    public void hostShownAgainAfterRemovalHostsAWindow() {
        context();
        host = new WindowFragmentHost(RuntimeEnvironment.getApplication(), null);
        host.show();
        host.removeHost();

        host.show();
        Fragment window = new Fragment();
        host.getFragmentManager().beginTransaction()
                .add(R.id.id_window_fragment_frame, window, "window")
                .commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.isAttached());
        assertTrue(window.isResumed());
    }

    @Test
    public void webWindowJumpButtonClosesTheWindowAndOpensTheApp() {
        Context context = context();
        String pkg = "com.example.game";
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);

        WebViewFragment web = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("web", "http://localhost/toolbox/news");
        args.putString(WebViewFragment.KEY_URL, pkg);
        args.putStringArray(WebViewFragment.KEY_REPORT_DATA, new String[]{"post", "7"});
        web.setArguments(args);
        show(web);

        assertEquals("http://localhost/toolbox/news", web.getUrl());
        web.getView().findViewById(R.id.tv_jump_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(host.isAttached());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(launcher, started.getComponent());
    }
}
