package com.heytap.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.heytap.nearx.uikit.internal.widget.InnerCheckBox;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.main.FocusGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The focus guide's layout inflates a NearCheckBox, whose tap sets its checked state, which start then reads. */
@RunWith(RobolectricTestRunner.class)
public class NearCheckBoxInScreenTest {

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapChecksTheBoxAndStartStopsTheGuide() {
        FocusGuideActivity activity = Robolectric.buildActivity(FocusGuideActivity.class).setup().get();
        NearCheckBox box = activity.findViewById(R.id.cb_dont_show_again);
        assertEquals(InnerCheckBox.getUncheckedState(), box.getState());

        tap(box);
        assertEquals(InnerCheckBox.getCheckedState(), box.getState());
        assertTrue(box.isChecked());

        activity.findViewById(R.id.start_button).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SharedPrefUtil.isShowGuideFnatic(activity));
    }
}
