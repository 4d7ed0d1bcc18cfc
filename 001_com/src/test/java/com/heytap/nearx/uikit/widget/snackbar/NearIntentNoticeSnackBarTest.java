package com.heytap.nearx.uikit.widget.snackbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.nearx.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice snack bar finds the content frame from a view, shows its text and goes at its action's tap. */
@RunWith(RobolectricTestRunner.class)
public class NearIntentNoticeSnackBarTest {

    @Test
    public void actionTapRunsListenerAndRemovesBar() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light);
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.content);
        View anchor = new View(context);
        content.addView(anchor);

        NearIntentNoticeSnackBar bar = NearIntentNoticeSnackBar.make(anchor, "Saved", 0);
        assertSame(content, bar.getParent());
        bar.setDismissWithAnim(false);
        final boolean[] tapped = {false};
        bar.setOnAction("Undo", v -> tapped[0] = true);
        bar.show();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Undo", bar.getActionText());

        bar.getActionView().performClick();
        assertTrue(tapped[0]);
        assertFalse(bar.getParent() == content);
        assertEquals(1, content.getChildCount());
    }
}
