/*
 * Gives the action bar a text-first look: no icons in the overflow popup, no spacing between
 * items, a 24dp overflow button, and a popup opened with show rather than showTopEnd.
 * styleMenuItem runs for each child on every measure. It turns action items without an icon into
 * uppercased, colored titles, and tints icon items and gives them a 48dp minimum width.
 */
package com.heytap.nearx.uikit.internal.widget.menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.NearPopupListWindow;

import java.util.Locale;

public final class InnerActionMenuViewTheme2 implements InnerActionMenuViewDelegate {

    @Override
    public boolean shouldShowIcons(boolean hasIcons) {
        return false;
    }

    @Override
    public void showPopup(NearPopupListWindow window, View view) {
        window.show(view);
    }

    @Override
    public int adjustSpacing(int spacing) {
        return 0;
    }

    @Override
    public int adjustWidth(int width, DisplayMetrics displayMetrics) {
        // Ignores the incoming width; for example, 24dp at density 3.0 gives 72px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, displayMetrics);
    }

    @Override
    public void styleMenuItem(Resources resources, View view, MenuBuilder menu, int index, StyleSpan boldSpan, ForegroundColorSpan colorSpan, boolean hasIcons) {
        // The child at index is paired with the action item at the same index. Children past the
        // end of the action-item list take the else branch and only get the 48dp minimum width.
        if (menu.getActionItems().size() > index && menu.getActionItems().get(index).getIcon() == null) {
            // 0dp converts to 0px, so text items have no minimum width.
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, view.getResources().getDisplayMetrics());
            view.setMinimumWidth(heightPx);
            if (menu.getActionItems().size() > index && menu.getActionItems().get(index) != null && menu.getActionItems().get(index).getTitle() != null) {
                // Only the English locale adds bold; other locales get the color span only. Both
                // spans cover the full title.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    SpannableString spannableString = new SpannableString(menu.getActionItems().get(index).getTitle().toString().toUpperCase());
                    spannableString.setSpan(boldSpan, 0, menu.getActionItems().get(index).getTitle().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(colorSpan, 0, menu.getActionItems().get(index).getTitle().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    menu.getActionItems().get(index).setTitle(spannableString);
                } else {
                    SpannableString spannableString2 = new SpannableString(menu.getActionItems().get(index).getTitle().toString().toUpperCase());
                    spannableString2.setSpan(colorSpan, 0, menu.getActionItems().get(index).getTitle().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    menu.getActionItems().get(index).setTitle(spannableString2);
                }
            }
        } else {
            // Here the icon is non-null, because an item with a null icon took the first branch;
            // tinting happens only when the menu view's tint flag is true.
            if (menu.getActionItems().size() > index && hasIcons) {
                Drawable drawable = menu.getActionItems().get(index).getIcon();
                NearDrawableUtil.tintDrawable(drawable, resources.getColor(R.color.nx_toolbar_popup_window_color));
                menu.getActionItems().get(index).setIcon(drawable);
            }
            // For example, 48dp at density 3.0 gives a minimum width of 144px.
            int pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0f, view.getResources().getDisplayMetrics());
            view.setMinimumWidth(pixelSize);
        }
    }
}
