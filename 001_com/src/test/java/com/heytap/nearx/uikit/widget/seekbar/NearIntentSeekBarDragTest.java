package com.heytap.nearx.uikit.widget.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.heytap.nearx.uikit.R;
import com.oplus.physicsengine.engine.PhysicsWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * A drag on the seek bar moves its thumb body after the finger, the progress follows, and once the
 * finger is up the body settles and the world stops stepping. The world steps on every frame while
 * the finger is down, so the test drives the frames one at a time on a paused choreographer: the
 * default one runs each next frame at once, and idling then never ends during a drag.
 */
@RunWith(RobolectricTestRunner.class)
public class NearIntentSeekBarDragTest {

    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 20, 0);
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A 1000 px wide bar with a maximum of 100, laid out and drawn once, frames driven by hand. */
    private static NearIntentSeekBar laidOutBar() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        NearIntentSeekBar bar = new NearIntentSeekBar(context);
        bar.setMax(100);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        frames(1);
        return bar;
    }

    @Test
    public void cancelledTouchLeavesTheProgress() {
        NearIntentSeekBar bar = laidOutBar();
        int start = bar.getProgress();

        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 700));
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL, 700));
        frames(60);

        assertEquals(start, bar.getProgress());
    }

    @Test
    public void dragMovesTheProgressAndTheThumbSettles() throws Exception {
        NearIntentSeekBar bar = laidOutBar();
        int start = bar.getProgress();

        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        for (int x = 150; x <= 700; x += 50) {
            bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x));
            frames(1);
        }
        frames(30);
        int dragged = bar.getProgress();
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 700));
        frames(180);

        assertTrue("progress " + start + " -> " + dragged, dragged > start + 30);
        assertTrue("after release " + bar.getProgress(), bar.getProgress() > start + 30);
        Field engine = NearIntentSeekBar.class.getDeclaredField("physicsEngine");
        engine.setAccessible(true);
        assertFalse(((PhysicsWorld) engine.get(bar)).isMoverMoving());
    }
}
