package com.oplus.games.mygames.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ixlalor.gamespace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * My games' more menu: its layout inflates through its binding, and a tap on an entry closes the
 * menu and tells the listener which one.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePopupTest {

    @Test
    public void settingsEntryClosesMenuAndCallsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        List<String> calls = new ArrayList<>();
        MorePopup popup = new MorePopup(activity, anchor);
        popup.setListener(new MorePopup.MorePopupListener() {
            @Override public void onAddGame() { calls.add("add"); }
            @Override public void onSwitchView() { calls.add("switch"); }
            @Override public void onSettings() { calls.add("settings"); }
            @Override public void onCaptures() { calls.add("captures"); }
            @Override public void onGameData() { calls.add("data"); }
        });
        popup.show();
        assertTrue(popup.isShowing());

        PopupWindow window = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.settings_red_dot).getVisibility());
        content.findViewById(R.id.settings_layout).performClick();

        assertFalse(popup.isShowing());
        assertEquals(List.of("settings"), calls);
    }
}
