package com.heytap.nearx.uikit.widget.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.nearx.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The edit text's quick delete button clears it, and its word limit cuts what is typed. */
@RunWith(RobolectricTestRunner.class)
public class NearEditTextTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.NearAppTheme);

    private static void layout(View v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(600, 150));
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 150);
    }

    private static void tap(View v, float x) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 75, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 75, 0));
    }

    @Test
    public void quickDeleteShowsWhileFocusedWithTextAndClears() {
        NearEditText editText = new NearEditText(context);
        editText.setRightButton(NearEditText.RIGHT_BUTTON_QUICK_DELETE);
        assertTrue(editText.isFastDeletable());
        editText.setText("mario");
        layout(editText);
        assertNull(editText.getCompoundDrawablesRelative()[2]);

        editText.requestFocus();
        editText.updateFastDelete();
        assertNotNull(editText.getCompoundDrawablesRelative()[2]);

        tap(editText, 595);
        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawablesRelative()[2]);
    }

    @Test
    public void deletedListenerKeepsTheText() {
        NearEditText editText = new NearEditText(context);
        editText.setRightButton(NearEditText.RIGHT_BUTTON_QUICK_DELETE);
        editText.setOnTextDeletedListener(() -> true);
        editText.setText("luigi");
        layout(editText);
        editText.requestFocus();
        editText.updateFastDelete();
        assertNotNull(editText.getCompoundDrawablesRelative()[2]);
        tap(editText, 595);
        assertEquals("luigi", editText.getText().toString());
    }

    @Test
    public void wordLimitCutsTheTextAndErrorStateIsTold() {
        NearEditText editText = new NearEditText(context);
        editText.setLimitWords(5, Color.GRAY);
        assertEquals(5, editText.getMaxWords());
        editText.setText("princess");
        assertEquals("princ", editText.getText().toString());

        final boolean[] told = new boolean[1];
        editText.addOnErrorStateChangedListener(new NearEditText.OnErrorStateChangedListener() {
            @Override
            public void onErrorStateChanged(boolean isError) {
                told[0] = isError;
            }

            @Override
            public void onErrorAnimationChanged(boolean isError) {
            }
        });
        assertFalse(editText.isErrorState());
        editText.setErrorState(true);
        assertTrue(editText.isErrorState());
        assertTrue(told[0]);
    }
}
