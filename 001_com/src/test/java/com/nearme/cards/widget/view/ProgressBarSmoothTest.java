package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A radius set on the bar rounds its progress and its background alike. */
@RunWith(RobolectricTestRunner.class)
public class ProgressBarSmoothTest {

    @Test
    public void aNewRadiusRoundsTheProgressAndTheBackground() throws Exception {
        ProgressBarSmooth bar = new ProgressBarSmooth(RuntimeEnvironment.getApplication());
        bar.setProgressBGColor(Color.GRAY);

        bar.setProgressRadius(21f);

        assertEquals(21f, ((GradientDrawable) bar.getProgressDrawable()).getCornerRadius(), 0f);
        assertEquals(21f, ((GradientDrawable) bar.getBackground()).getCornerRadius(), 0f);
    }
}
