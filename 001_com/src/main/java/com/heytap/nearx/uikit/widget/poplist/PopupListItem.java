/*
 * Holds the display state of one popup-list row: icon, title, checkable, checked and enabled
 * flags, an integer value and optional text colors. Every constructor except the itemId one chains
 * into the six-argument constructor and leaves itemId at 0. All fields have setters, and
 * NearPopupMenu changes value on items after handing them to the window.
 */
package com.heytap.nearx.uikit.widget.poplist;

import androidx.annotation.ColorInt;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class PopupListItem {

    private Drawable icon;

    private int itemId;

    /**
     * Defaults to -1 whenever no value is given, and NearPopupMenu passes -1 for items that have
     * no stored value.
     */
    private int value = -1;

    private String title;

    @ColorInt
    private int titleResId = -1;

    /**
     * Null unless setTextColors is called.
     */
    private ColorStateList textColors;

    private boolean checkable;
    private boolean checked;
    private boolean enabled;

    /**
     * Leaves icon null, checkable and checked false, and value at -1.
     */
    public PopupListItem(int itemId, String title, boolean enabled) {
        this.itemId = itemId;
        this.title = title;
        this.enabled = enabled;
    }

    public PopupListItem(String title, boolean enabled) {
        this(null, title, enabled);
    }

    public PopupListItem(Drawable icon, String title, boolean enabled) {
        this(icon, title, enabled, -1);
    }

    public PopupListItem(Drawable icon, String title, boolean enabled, int value) {
        // The item is neither checkable nor checked.
        this(icon, title, false, false, value, enabled);
    }

    public PopupListItem(Drawable icon, String title, boolean checkable, boolean enabled) {
        // Checked starts false, and value stays -1.
        this(icon, title, checkable, false, enabled);
    }

    public PopupListItem(Drawable icon, String title, boolean checkable, boolean checked, boolean enabled) {
        this(icon, title, checkable, checked, -1, enabled);
    }

    public PopupListItem(Drawable icon, String title, boolean checkable, boolean checked, int value, boolean enabled) {
        this.icon = icon;
        this.title = title;
        this.checkable = checkable;
        this.checked = checked;
        this.enabled = enabled;
        this.value = value;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getItemId() {
        return itemId;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public ColorStateList getTextColors() {
        return textColors;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setTextColors(ColorStateList textColors) {
        this.textColors = textColors;
    }
}
