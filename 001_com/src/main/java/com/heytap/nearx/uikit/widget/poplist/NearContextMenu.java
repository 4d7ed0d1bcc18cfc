/*
 * Shows the non-action items of an appcompat MenuBuilder as a NearPopupListWindow when a view is
 * long-pressed. attachToView copies each item into a PopupListItem and hands the list to the
 * window. It then attaches a PreciseLongPressHelper whose callback shrinks the anchor to the press
 * point and shows the popup there. Item clicks are forwarded through the listener set on the
 * window.
 */
package com.heytap.nearx.uikit.widget.poplist;

import annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.util.ArrayList;

/**
 * The controller of context menu for a specified view
 */
public class NearContextMenu {

    private final NearPopupListWindow popupWindow;

    public NearContextMenu(Context context) {
        this(context, null);
    }

    public NearContextMenu(Context context, View anchorView) {
        popupWindow = new NearPopupListWindow(context);
        if (anchorView != null) {
            popupWindow.setAnchorView(anchorView);
        }
    }

    /**
     * Only a showing popup is dismissed, which also removes its layout listener.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A menu with no non-action items returns without attaching anything. Calling this again
     * attaches another long-press helper.
     */
    public void attachToView(@NonNull View view, MenuBuilder menu) {
        if (menu.getNonActionItems().size() <= 0) {
            return;
        }
        ArrayList<PopupListItem> items = new ArrayList<>();
        for (int i = 0; i < menu.getNonActionItems().size(); i++) {
            MenuItemImpl menuItem = menu.getNonActionItems().get(i);
            // Value -1 means no red-dot count. No resource id is passed, so each row shows its
            // icon only when the menu item has one.
            items.add(
                    new PopupListItem(menuItem.getIcon(),
                            menuItem.getTitle().toString(),
                            menuItem.isCheckable(),
                            menuItem.isChecked(),
                            -1,
                            menuItem.isEnabled()));
        }
        popupWindow.setItems(items);
        popupWindow.setInteractive(true);
        view.setLongClickable(true);
        // The helper is attached straight away and not kept, so this class gives no way to detach
        // it.
        new PreciseLongPressHelper(view, new PreciseLongPressHelper.OnPreciseLongClickListener() {
            @Override
            public void onPreciseLongClick(View clickedView, int x, int y) {
                // These margins shrink the anchor rectangle onto the press point. Example with the
                // whole view visible, left 100 and width 300, and a press at x 50: left becomes
                // 100 + 50 = 150, and right becomes 400 + 50 - 300 = 150. Top and bottom collapse
                // onto the press point in the same way.
                popupWindow.setAnchorMargins(-x, -y, x - clickedView.getWidth(), y - clickedView.getHeight());
                popupWindow.show(clickedView);
            }
        }).attach();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        popupWindow.setItemClickListener(itemClickListener);
    }
}
