/*
 * Holds one selectable list row: an index, an optional icon, a title and a selected flag, each
 * readable and writable through plain getters and setters. The three constructors fill different
 * subsets, and any field a constructor skips keeps its Java default of 0, null or false.
 */
package app.item;

import android.graphics.drawable.Drawable;

public class AppEntry {
    private int index;
    private Drawable icon;
    private String title;
    private boolean selected;


    public AppEntry(int index, String title ,boolean selected) {
        this.index = index;
        this.icon = icon;
        this.title = title;
        this.selected = selected;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves index at 0, so a caller that relies on getIndex must call setIndex afterwards.
     */
    public AppEntry(Drawable icon, String title, boolean selected) {
        this.icon = icon;
        this.title = title;
        this.selected = selected;
    }

    public AppEntry(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
