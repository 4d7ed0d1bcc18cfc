/*
 * Plain model for an explore entry, carrying a title, package name, data type and an icon given
 * either as a resource id or as a Drawable.
 */
package com.ixlalor.gamespace.entity;

import android.graphics.drawable.Drawable;

public class ExploreModel {
    /**
     * Two icon fields exist side by side; nothing here chooses between them, so callers decide
     * which one is set and read.
     */
    private int iconResId;
    private String title;
    private String pkgName;
    private Drawable iconRes;
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public Drawable getIconRes() {
        return iconRes;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTitle() {
        return title;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIconRes(Drawable iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
