/*
 * Shows a NearPopupListWindow at the point where the user taps a view. attachToView gives the
 * items to the window and builds a PreciseClickHelper whose callback turns the tap coordinates
 * into anchor margins and then shows the popup. attach() and detach() on that helper are called
 * only from setPreciseClickEnabled, which does nothing until attachToView has created the helper.
 */
package com.heytap.nearx.uikit.widget.poplist;

import annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class NearClickSelectMenu {

    private final NearPopupListWindow popupWindow;
    private PreciseClickHelper preciseClickHelper;

    public NearClickSelectMenu(Context context) {
        this(context, null);
    }

    public NearClickSelectMenu(Context context, View anchorView) {
        popupWindow = new NearPopupListWindow(context);
        if (anchorView != null) {
            popupWindow.setAnchorView(anchorView);
        }
    }

    /**
     * A showing popup is dismissed. A hidden popup with no anchor view gets dismissInternal, which
     * clears its content view. A hidden popup that has an anchor is left unchanged.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (popupWindow.getAnchorView() == null) {
            popupWindow.dismissInternal();
        }
    }

    /**
     * An empty list returns early with no helper created, so later calls to setPreciseClickEnabled
     * have no effect. A null list throws on size().
     */
    public void attachToView(@NonNull View view, ArrayList<PopupListItem> items) {
        if (items.size() <= 0) {
            return;
        }
        popupWindow.setItems(items);
        popupWindow.setInteractive(true);
        view.setClickable(true);
        view.setLongClickable(true);
        preciseClickHelper = new PreciseClickHelper(view, new PreciseClickHelper.OnPreciseClickListener() {
            @Override
            public void onPreciseClick(View clickedView, int x, int y) {
                // The y coordinate is negated, so attachAnchor moves the anchor rectangle's top
                // edge down by y, to the tapped row of pixels.
                popupWindow.setAnchorMargins(x, -y, 0, 0);
                popupWindow.show(clickedView);
            }
        });

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        popupWindow.setItemClickListener(itemClickListener);
    }

    /**
     * Has no effect when called before attachToView, because preciseClickHelper is still null
     * then.
     */
    public void setPreciseClickEnabled(boolean enabled) {
        if (preciseClickHelper != null) {
            if (enabled) {
                preciseClickHelper.attach();
            } else {
                preciseClickHelper.detach();
            }
        }
    }
}
