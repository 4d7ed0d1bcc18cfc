package com.ixlalor.gamespace.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide pages' image view: sized by its bitmap, keeping the bitmap's aspect ratio. */
@RunWith(RobolectricTestRunner.class)
public class OPImageViewTest {

    @Test
    public void bitmapWithNoWidthLimitTakesItsOwnSize() {
        OPImageView view = new OPImageView(RuntimeEnvironment.getApplication());
        view.setBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));

        // as a horizontally scrolling parent measures its child
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);

        assertEquals(200, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }

    @Test
    public void newBitmapOnALaidOutViewIsDrawnAndMeasuredAgain() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        OPImageView view = new OPImageView(context);
        view.setBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        parent.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        parent.measure(width, height);
        parent.layout(0, 0, 400, 1000);
        assertEquals(200, view.getMeasuredHeight());
        shadowOf(view).clearWasInvalidated();

        // a square bitmap in place of the wide one
        view.setBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertTrue(shadowOf(view).wasInvalidated());
        parent.measure(width, height);

        assertEquals(400, view.getMeasuredHeight());
    }
}
