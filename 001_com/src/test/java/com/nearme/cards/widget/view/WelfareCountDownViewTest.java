package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.nearme.cards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welfare card's count-down shows the time left until its end, and zero once it is over. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCountDownViewTest {

    private String text(WelfareCountDownView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTimeLeftThenZero() {
        WelfareCountDownView view = new WelfareCountDownView(RuntimeEnvironment.getApplication());
        view.setCountDown(System.currentTimeMillis() + 90061000L + 500L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(view, R.id.tv_day));
        assertEquals("day", text(view, R.id.tv_string_day));
        assertEquals("01", text(view, R.id.tv_hour));
        assertEquals("01", text(view, R.id.tv_minute));
        assertEquals("01", text(view, R.id.tv_second));
        view.setCountDown(System.currentTimeMillis() - 1000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(view, R.id.tv_day));
        assertEquals("00", text(view, R.id.tv_second));
    }
}
