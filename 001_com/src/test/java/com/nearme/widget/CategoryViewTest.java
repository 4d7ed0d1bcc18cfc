package com.nearme.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.common.util.AppUtil;
import com.nearme.widget.viewadapter.BaseCategoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The category grid lays its items out in rows of three, pads the last row, and selects on click. */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewTest {

    static class Names extends BaseCategoryAdapter<String> {
        Names(Activity activity, CategoryView view) {
            super(activity, view);
        }

        @Override
        public View getView(View convertView, int position) {
            TextView text = new TextView(context);
            text.setText(getItem(position));
            return text;
        }
    }

    @Test
    public void fiveItemsMakeTwoRowsAndClickSelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.setApplicationContext(activity.getApplicationContext());
        CategoryView grid = new CategoryView(activity);
        Names names = new Names(activity, grid);
        grid.setItemViewCreator(names);
        names.setData(Arrays.asList("a", "b", "c", "d", "e"));

        assertEquals(2, grid.getChildCount());
        LinearLayout last = (LinearLayout) grid.getChildAt(1);
        assertEquals(3, last.getChildCount());
        assertEquals("e", ((TextView) last.getChildAt(1)).getText().toString());
        assertFalse(last.getChildAt(2) instanceof TextView);

        last.getChildAt(0).performClick();
        assertEquals(3, grid.getSelectedIndex());
        assertTrue(last.getChildAt(0).isSelected());
    }
}
