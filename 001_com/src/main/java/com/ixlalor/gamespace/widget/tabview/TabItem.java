/*
 * Plain data holder for one tab: its name, count and selected flag, plus integer id, status and
 * type, with getters, setters and constructors. GamesTabLayout reads the name for the tab label,
 * and reads the selected flag when it adds a tab at a given position.
 */
package com.ixlalor.gamespace.widget.tabview;

public class TabItem {
    private int id;
    private int status;
    private String tabName;
    private int totalCount;
    /**
     * Only addTab with a position reads this flag; initTab ignores it.
     */
    private boolean selected;
    private int type;

    public TabItem() {
    }

    public int getId() {
        return this.id;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTabName() {
        return this.tabName;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves id, status and type at 0.
     */
    public TabItem(String tabName, int totalCount, boolean selected) {
        this.tabName = tabName;
        this.totalCount = totalCount;
        this.selected = selected;
    }

    public TabItem(int id, String tabName, int totalCount, boolean selected) {
        this.id = id;
        this.tabName = tabName;
        this.totalCount = totalCount;
        this.selected = selected;
    }
}
