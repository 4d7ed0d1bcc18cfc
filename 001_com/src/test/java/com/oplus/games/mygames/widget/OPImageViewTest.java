package com.oplus.games.mygames.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image view sized by its bitmap, keeping the bitmap's aspect ratio. */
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
}
