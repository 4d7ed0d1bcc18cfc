/*
 * Restyles a toolbar action menu item depending on whether its menu item has an icon. Padding and
 * margin sizes are read from dimension resources once, at construction. initialize then picks
 * height, end margin, background and padding for icon items versus text-only items. On a
 * configuration change, the end margin of icon items is re-read for the new configuration and
 * applied again.
 */
package com.heytap.nearx.uikit.widget.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.heytap.nearx.uikit.R;

@SuppressLint("RestrictedApi")
public class NearActionMenuItemView extends ActionMenuItemView {

    /**
     * Padding for icon items; the text variants below apply when the item has no icon.
     */
    private int menuPaddingHorizontal;
    private int menuPaddingVertical;
    private int textMenuPaddingHorizontal;
    private int textMenuPaddingVertical;
    /**
     * End margin used only for icon items; it is refreshed on configuration change.
     */
    private int marginEnd;

    public NearActionMenuItemView(Context context) {
        this(context, null);
    }

    public NearActionMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearActionMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        menuPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.nx_toolbar_menu_bg_padding_horizontal);
        menuPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.nx_toolbar_menu_bg_padding_vertical);
        textMenuPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.nx_toolbar_text_menu_bg_padding_horizontal);
        textMenuPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.nx_toolbar_text_menu_bg_padding_vertical);
        marginEnd = context.getResources().getDimensionPixelSize(R.dimen.nx_action_menu_item_view_margin_end);
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);

        // An item with no icon is treated as a text menu.
        final boolean isTextMenu = (itemData.getIcon() == null);
        // Dereferenced without a null check, so layout params must already be set when initialize
        // runs.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Icon items fill the toolbar height, while text items wrap their content.
        layoutParams.height = isTextMenu ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        // Only margin-aware params can carry the end margin; text items keep whatever end margin
        // the params already had.
        if (!isTextMenu && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(marginEnd);
        }
        // Reassigning the params makes the view lay out again with the new height and margin.
        setLayoutParams(layoutParams);

        setBackgroundResource(isTextMenu ? R.drawable.nx_toolbar_text_menu_bg : R.drawable.nx_toolbar_menu_bg);
        if (!isTextMenu) {
            setPadding(menuPaddingHorizontal, menuPaddingVertical,
                    menuPaddingHorizontal, menuPaddingVertical);
        } else {
            setPadding(textMenuPaddingHorizontal, textMenuPaddingVertical,
                    textMenuPaddingHorizontal, textMenuPaddingVertical);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MenuItemImpl itemData = getItemData();
        // Text items and views with no item data have no margin to update.
        if (itemData == null || itemData.getIcon() == null) {
            return;
        }

        Context windowContext = getContext();
        // A context built from newConfig resolves the dimension against the new configuration
        // rather than the view's current resources.
        Context configContext = windowContext.createConfigurationContext(newConfig);
        marginEnd = configContext.getResources().getDimensionPixelSize(R.dimen.nx_action_menu_item_view_margin_end);

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(marginEnd);
        }
    }
}
