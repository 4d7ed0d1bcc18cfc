package com.nearme.jumper.backflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The back-flow button shows over an activity with the label of the app to go back to, and goes on hide. */
@RunWith(RobolectricTestRunner.class)
public class BackFlowManagerTest {

    @After
    public void release() {
        BackFlowManager.getInstance().release();
    }

    @Test
    public void showsAppLabelOverActivityAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        final int[] attached = {0};
        BackFlowManager.getInstance().showWithCallback(activity, activity.getPackageName(), new BackFlowCallback() {
            @Override public void onBackFlowClick() { }
            @Override public void onAttached() { attached[0]++; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, decor.getChildCount());
        assertEquals(1, attached[0]);
        BackFlowFloatView view = (BackFlowFloatView) decor.getChildAt(before);
        TextView label = (TextView) view.getChildAt(1);
        String expected = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
        assertEquals(expected, label.getText().toString());

        BackFlowManager.getInstance().hide(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, decor.getChildCount());
        assertNull(view.getParent());
        assertTrue(view.getChildCount() == 2);
    }

    @Test
    public void releaseTakesTheButtonOffTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        BackFlowManager.getInstance().show(activity, activity.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        BackFlowManager.getInstance().release();
        assertEquals(before, decor.getChildCount());
    }
}
