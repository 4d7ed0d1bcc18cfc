package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The download button clicks once its release animation has played, and only for a release inside it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadButtonNoProgressTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void clicksAfterReleaseInsideOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadButtonNoProgress button = new DownloadButtonNoProgress(activity, null);
        activity.setContentView(button);
        shadowOf(Looper.getMainLooper()).idle();
        final int[] clicks = new int[1];
        button.setOnClickListener(v -> clicks[0]++);

        touch(button, MotionEvent.ACTION_DOWN, 100, 40);
        touch(button, MotionEvent.ACTION_UP, 100, 40);
        assertEquals(0, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks[0]);

        touch(button, MotionEvent.ACTION_DOWN, 100, 40);
        touch(button, MotionEvent.ACTION_UP, -10, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks[0]);
    }
}
