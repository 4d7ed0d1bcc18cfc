package com.heytap.nearx.uikit.widget.poplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The kit's popup list: its rows inflate from its item layout with the items' titles, it shows
 * at its anchor, and a tap on a row reaches the item listener with that row.
 */
@RunWith(RobolectricTestRunner.class)
public class NearPopupListWindowTest {

    @Test
    public void showsItemsAtAnchorAndReportsTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        List<Integer> taps = new ArrayList<>();
        NearPopupListWindow window = new NearPopupListWindow(activity);
        window.setItems(new ArrayList<>(Arrays.asList(
                new PopupListItem("first", true), new PopupListItem("second", true))));
        window.setItemClickListener((parent, view, position, id) -> taps.add(position));

        window.show(anchor);

        assertTrue(window.isShowing());
        ListView list = window.getListView();
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list)
                .findViewById(com.heytap.nearx.uikit.R.id.popup_list_window_item_title);
        assertEquals("second", title.getText().toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Arrays.asList(1), taps);
    }
}
