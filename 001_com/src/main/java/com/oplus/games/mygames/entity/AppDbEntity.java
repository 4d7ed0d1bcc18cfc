package com.oplus.games.mygames.entity;

/**
 * One row of the sort_app table: a game of the list with its row id, package name, creation time
 * (milliseconds) and sort value; a higher sort value places the game further up.
 */
public class AppDbEntity {
    private int id;
    private String pkgName;
    private long createTime;
    private int sortValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    @Override
    public String toString() {
        return "AppDbEntity{" +
                "id=" + id +
                ", pkgName='" + pkgName + '\'' +
                ", createTime=" + createTime +
                ", sortValue=" + sortValue +
                '}';
    }
}
