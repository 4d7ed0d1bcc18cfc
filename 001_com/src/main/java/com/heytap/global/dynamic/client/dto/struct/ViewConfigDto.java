package com.heytap.global.dynamic.client.dto.struct;

import io.protostuff.Tag;

/**
 * One view (tab) of a bar module: its page type (PageTypeEnum's codes), page and view, title,
 * path, background image and whether it is shown first.
 */
public class ViewConfigDto {

    @Tag(1)
    private byte pageType;

    @Tag(2)
    private int pageCode;

    @Tag(3)
    private long viewId;

    @Tag(4)
    private String title;

    @Tag(5)
    private String path;

    @Tag(6)
    private String bgImg;

    @Tag(7)
    private boolean isDefault;

    public byte getPageType() {
        return pageType;
    }

    public int getPageCode() {
        return pageCode;
    }

    public long getViewId() {
        return viewId;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getBgImg() {
        return bgImg;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setPageType(byte pageType) {
        this.pageType = pageType;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setViewId(long viewId) {
        this.viewId = viewId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
