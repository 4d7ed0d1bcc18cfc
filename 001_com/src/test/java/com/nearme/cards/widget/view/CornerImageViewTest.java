package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A corner image view read from its styleable attributes draws its image with rounded corners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CornerImageViewTest {

    @Test
    public void roundedCornersFromAttributesClipTheImage() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.roundedCorners, "true")
                .addAttribute(R.attr.cornersSize, "20px")
                .build();
        CornerImageView view = new CornerImageView(app, attrs);
        assertTrue(view.getIsRoundCorner());

        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setImageBitmap(image);
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));

        assertEquals(Color.RED, out.getPixel(50, 50));
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
    }
}
