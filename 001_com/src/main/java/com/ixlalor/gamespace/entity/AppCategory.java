/*
 * Plain data holder pairing a package name with a main and a sub category ID, read and written
 * through unchecked accessors.
 */
package com.ixlalor.gamespace.entity;

/**
 * 应用分类信息
 */
public class AppCategory {

    /**
     * 应用包名
     */
    private String pkgName;

    /**
     * 应用分类主ID
     */
    private int categoryId;

    /**
     * 应用分类子ID
     */
    private int categorySubId;

    public String getPkgName() {
        return pkgName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategorySubId() {
        return categorySubId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubId(int categorySubId) {
        this.categorySubId = categorySubId;
    }

    @Override
    public String toString() {
        // Unset fields print as null for the package name and as 0 for both IDs, because int
        // fields default to zero.
        return "AppCategory{" +
                "pkgName='" + pkgName + '\'' +
                ", categoryId=" + categoryId +
                ", categorySubId=" + categorySubId +
                '}';
    }

}
