/*
 * Wraps a MenuBuilder and a NearPopupListWindow so that an XML menu resource can be shown as a
 * popup list. inflateMenu fills the MenuBuilder and then copies each non-action item into a
 * PopupListItem list for the window, so list positions follow the order of getNonActionItems. A
 * value set through setItemValue before that copy waits in itemValues and is applied during the
 * copy; after the copy it goes straight onto the window's item. Click listeners hook into the
 * MenuBuilder callback, dismiss listeners hook into the window, and show or showAt open the window
 * at its anchor.
 */
package com.heytap.nearx.uikit.widget.poplist;

import androidx.annotation.MenuRes;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.heytap.nearx.uikit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NearPopupMenu {

    final private MenuBuilder menu;
    final private Context context;
    private NearPopupListWindow listWindow;
    private OnMenuItemClickListener menuItemClickListener;
    private OnDismissListener dismissListener;
    /**
     * Values waiting for the next inflateMenu, keyed by menu item id. An id with no entry gets -1
     * at that point.
     */
    private HashMap<Integer, Integer> itemValues = new HashMap<>();

    public NearPopupMenu(Context context) {
        this(context, null);
    }

    public NearPopupMenu(Context context, View anchor) {
        this(context, anchor, 0);
    }

    public NearPopupMenu(Context context, View anchor, int gravity) {
        this(context, anchor, gravity,
                R.attr.popupMenuStyle, 0);
    }

    public NearPopupMenu(Context context, View anchor,
                         int gravity, int popupStyleAttr, int popupStyleRes) {
        this.context = context;

        menu = new MenuBuilder(context);

        // A null anchor leaves the window unanchored here, so setAnchorView or showAt has to
        // supply one later.
        listWindow = new NearPopupListWindow(context);
        if (anchor != null) {
            listWindow.setAnchorView(anchor);
        }
    }

    public void dismissPopup() {
        listWindow.dismiss();
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Builds a new inflater on each call, bound to the context given at construction.
     */
    public MenuInflater getMenuInflater() {
        return new MenuInflater(context);
    }

    public NearPopupListWindow getListWindow() {
        return listWindow;
    }

    public void inflateMenu(@MenuRes int menuRes) {
        // MenuInflater adds to the existing menu, so a second call appends its items, and the list
        // below is rebuilt from all of them.
        getMenuInflater().inflate(menuRes, menu);
        // With no non-action items, the window keeps whatever list it already had.
        if (menu.getNonActionItems().size() <= 0) {
            return;
        }
        ArrayList<PopupListItem> strings = new ArrayList<>();
        for (int i = 0; i < menu.getNonActionItems().size(); i++) {
            MenuItemImpl item = menu.getNonActionItems().get(i);
            // Example: if itemValues maps an item's id to 3, that row gets value 3, and items
            // without an entry get -1.
            strings.add(
                    new PopupListItem(item.getIcon(), item.getTitle().toString(), item.isCheckable(), item.isChecked(),
                            itemValues.containsKey(item.getItemId()) ? itemValues.get(item.getItemId()) : -1,
                            item.isEnabled()));
        }
        listWindow.setItems(strings);
    }

    public boolean isShowing() {
        if (listWindow != null) {
            return listWindow.isShowing();
        }
        return false;
    }

    public void setAnchorView(View anchor) {
        listWindow.setAnchorView(anchor);
    }

    public void setItemValue(int itemId, int value) {
        // Before inflateMenu has filled the window, or for an id that is not in the menu, the
        // value is stored for the next inflateMenu. A value of -1 removes any stored entry instead
        // of storing it.
        if (listWindow.getItems().size() <= 0 || menu.findItem(itemId) == null) {
            // 待直接赋值
            if (value == -1) {
                itemValues.remove(itemId);
            } else {
                itemValues.put(itemId, value);
            }
        } else {
            // The index is valid because inflateMenu built the window's list in getNonActionItems
            // order, so the same index names the same row.
            int index = menu.getNonActionItems().indexOf(menu.findItem(itemId));
            if (index >= 0) {
                listWindow.getItems().get(index).setValue(value);
            }
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
        // The wrapper reads the field only when the window closes, so passing null later silences
        // the callback without removing the wrapper.
        listWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
        // When no listener is set, the callback returns false, which reports the selection to
        // MenuBuilder as unhandled.
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                if (NearPopupMenu.this.menuItemClickListener != null) {
                    return NearPopupMenu.this.menuItemClickListener.onMenuItemClick(item);
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }

    public void show() {
        listWindow.showAtCurrentAnchor();
    }

    /**
     * The new anchor replaces the old one for this call and for later show calls.
     */
    public void showAt(View anchor) {
        setAnchorView(anchor);
        show();
    }

    public interface OnMenuItemClickListener {

        boolean onMenuItemClick(MenuItem item);
    }

    public interface OnDismissListener {

        void onDismiss();
    }
}
