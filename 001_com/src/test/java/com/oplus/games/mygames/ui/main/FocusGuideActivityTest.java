package com.oplus.games.mygames.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.mygames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The focus mode guide: "don't show again" then start stops the guide and closes it. */
@RunWith(RobolectricTestRunner.class)
public class FocusGuideActivityTest {

    @Test
    public void startWithDontShowAgainStopsTheGuide() {
        FocusGuideActivity activity = Robolectric.buildActivity(FocusGuideActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.layout_block_alarms).getVisibility() == View.VISIBLE);
        ((CompoundButton) activity.findViewById(R.id.cb_dont_show_again)).setChecked(true);
        activity.findViewById(R.id.start_button).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SharedPrefUtil.isShowGuideFnatic(activity));
    }
}
