package com.heytap.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The NearX widgets built in a screen: they take their styles, measure, lay out and answer taps. */
@RunWith(RobolectricTestRunner.class)
public class NearWidgetsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light);

    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    @Test
    public void widgetsInflateMeasureAndAnswerTouch() {
        LinearLayout root = new LinearLayout(context);
        NearToolbar toolbar = new NearToolbar(context);
        toolbar.setTitle("Games");
        NearHintRedDot dot = new NearHintRedDot(context);
        dot.setPointMode(2);
        dot.setPointNumber(5);
        NearSwitch sw = new NearSwitch(context);
        root.addView(toolbar);
        root.addView(dot);
        root.addView(sw);
        layout(root, 1080, 1920);

        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) title = (TextView) toolbar.getChildAt(i);
        }
        assertEquals("Games", title.getText().toString());
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(16 * density), dot.getMeasuredWidth());
        assertEquals(Math.round(16 * density), dot.getMeasuredHeight());

        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(sw.isChecked());
    }

    @Test
    public void redDotWidthFollowsDigitsAndModeZeroHides() {
        NearHintRedDot dot = new NearHintRedDot(context);
        dot.setPointMode(2);
        dot.setPointNumber(5);
        layout(dot, 500, 500);
        int oneDigit = dot.getMeasuredWidth();
        dot.setPointNumber(55);
        layout(dot, 500, 500);
        assertTrue(dot.getMeasuredWidth() > oneDigit);
        dot.setPointMode(0);
        layout(dot, 500, 500);
        assertEquals(0, dot.getMeasuredWidth());
    }

    @Test
    public void updatedNumberBeforeLayoutIsSetAtOnce() {
        NearHintRedDot dot = new NearHintRedDot(context);
        dot.setPointMode(2);
        dot.setPointNumber(3);
        dot.updatePointNumber(9);
        assertEquals(9, dot.getPointNumber());
    }

    @Test
    public void alertDialogShowsItsTextsAndPositiveButtonAnswers() {
        final int[] clicked = {-1};
        NearAlertDialogBuilder builder = new NearAlertDialogBuilder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("Delete").setMessage("Delete this game?")
                .setPositiveButton("OK", (d, which) -> clicked[0] = which);
        AlertDialog dialog = builder.create();
        dialog.show();
        builder.updateViewAfterShown();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Delete this game?", message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
