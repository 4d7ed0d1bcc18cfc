package com.oplus.games.mygames.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.oplus.games.mygames.entity.HistogramData;
import com.oplus.games.mygames.entity.HistogramViewData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The played-time bar chart of the data report. */
@RunWith(RobolectricTestRunner.class)
public class HistogramViewTest {

    @Test
    public void newDataIsDrawnAndGrowsAChartThatWrapsItsHeight() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        HistogramView chart = new HistogramView(context, null);
        parent.addView(chart, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int width = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST);
        parent.measure(width, height);
        parent.layout(0, 0, 1000, 2000);
        int emptyHeight = chart.getMeasuredHeight();
        shadowOf(chart).clearWasInvalidated();

        HistogramViewData data = new HistogramViewData();
        data.setHistogramDatas(Collections.singletonList(new HistogramData("Mon", 3, false)));
        data.setRightTextArray(new String[]{"4h", "2h", "0h"});
        chart.setData(data);
        assertTrue(shadowOf(chart).wasInvalidated());
        parent.measure(width, height);

        assertTrue(chart.getMeasuredHeight() > emptyHeight);
    }
}
