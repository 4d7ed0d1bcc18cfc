package com.oplus.games.mygames.widget.quickindexbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The letter bar beside the add games list. */
@RunWith(RobolectricTestRunner.class)
public class QuickIndexBarTest {

    @Test
    public void lettersSetByTheScreenReplaceTheDefaultOnes() {
        QuickIndexBar bar = new QuickIndexBar(RuntimeEnvironment.getApplication());
        IndexIndicator letters = IndexIndicator.createWithIndexer(0, 1,
                new SectionHeaderIndexer(new String[]{"...", "P"}, new int[2]));

        bar.setIndicators(letters, true);

        assertEquals(Collections.singletonList(letters), bar.getIndicators());
    }

    @Test
    public void touchingALetterGivesHapticFeedback() {
        QuickIndexBar bar = new QuickIndexBar(RuntimeEnvironment.getApplication());
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        bar.measure(unspecified, unspecified);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());

        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getMeasuredWidth() - 1, 1, 0));

        assertEquals(HapticFeedbackConstants.CLOCK_TICK, shadowOf(bar).lastHapticFeedbackPerformed());
    }
}
