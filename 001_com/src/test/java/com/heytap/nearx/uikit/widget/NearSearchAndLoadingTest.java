package com.heytap.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The search view, the loading switch and the round progress bar as a screen builds them. */
@RunWith(RobolectricTestRunner.class)
public class NearSearchAndLoadingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light);

    @Test
    public void searchViewSwitchesToEditAndBack() {
        NearSearchView searchView = new NearSearchView(context);
        // Its state changes are posted, so it runs in a window as on a screen.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(searchView);
        View hint = searchView.findViewById(R.id.animated_hint);
        View input = searchView.findViewById(R.id.animated_search_view);
        assertEquals(NearSearchView.STATE_NORMAL, searchView.getState());

        searchView.changeStateImmediately(NearSearchView.STATE_EDIT);
        ShadowLooper.idleMainLooper();
        assertEquals(NearSearchView.STATE_EDIT, searchView.getState());
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.GONE, hint.getVisibility());

        searchView.changeStateImmediately(NearSearchView.STATE_NORMAL);
        ShadowLooper.idleMainLooper();
        assertEquals(NearSearchView.STATE_NORMAL, searchView.getState());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void hintTapEditsAndCancelTapHidesTheField() {
        NearSearchView searchView = new NearSearchView(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(searchView);
        View hint = searchView.findViewById(R.id.animated_hint);
        View input = searchView.findViewById(R.id.animated_search_view);

        hint.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(NearSearchView.STATE_EDIT, searchView.getState());
        assertEquals(View.VISIBLE, input.getVisibility());
        searchView.getSearchView().setQuery("mario", false);

        searchView.findViewById(R.id.animated_cancel_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(NearSearchView.STATE_NORMAL, searchView.getState());
        assertEquals(View.GONE, input.getVisibility());
        assertEquals("", searchView.getSearchView().getQuery().toString());
    }

    @Test
    public void touchStartsLoadingAndStopToggles() {
        NearLoadingSwitch loadingSwitch = new NearLoadingSwitch(context);
        final int[] calls = new int[2];
        loadingSwitch.setOnLoadingStateChangedListener(new NearLoadingSwitch.OnLoadingStateChangedListener() {
            @Override
            public void onStartLoading() {
                calls[0]++;
            }

            @Override
            public void onStopLoading() {
                calls[1]++;
            }
        });
        long now = SystemClock.uptimeMillis();
        loadingSwitch.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertTrue(loadingSwitch.isLoading());
        loadingSwitch.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertEquals(1, calls[0]);
        assertFalse(loadingSwitch.isChecked());

        loadingSwitch.stopLoading();
        assertFalse(loadingSwitch.isLoading());
        assertTrue(loadingSwitch.isChecked());
        assertEquals(1, calls[1]);
    }

    @Test
    public void progressBarDrawsItsProgressAsLevel() {
        NearCircleProgressBar determinate = new NearCircleProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        determinate.setMax(100);
        determinate.setProgress(40);
        assertEquals(4000, determinate.getProgressDrawable().getLevel());
    }
}
