/*
 * Holds a package name with a category id and a sub-id, filled through plain setters. The ints
 * stay 0 and the name null until they are set, and toString prints all three fields, quoting the
 * name.
 */
package com.oplus.games.mygames.entity;

public class AppCategory {
    private String pkgName;
    private int categoryId;
    private int categorySubId;


    public int getCategoryId() {
        return categoryId;
    }

    public int getCategorySubId() {
        return categorySubId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubId(int categorySubId) {
        this.categorySubId = categorySubId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public String toString() {
        return "AppCategory{" +
                "pkgName='" + pkgName + '\'' +
                ", categoryId=" + categoryId +
                ", categorySubId=" + categorySubId +
                '}';
    }
}
