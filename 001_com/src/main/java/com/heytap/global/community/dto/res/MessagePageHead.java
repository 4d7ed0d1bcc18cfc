/*
 * Page header for message listings, typed as a PageHead so it can ride in PageResponseDto. It
 * identifies an official account by id, type, icon and name, carries that account's unread count,
 * and adds the current page and page size.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

public class MessagePageHead implements PageHead {
    /**
     * id, officialType and unReadMsgNum are primitives that read 0 when unset, while currentPage
     * and pageSize are boxed and read null.
     */
    @Tag(1)
    private long id;

    @Tag(2)
    private int officialType;

    @Tag(3)
    private String officialIcon;

    @Tag(4)
    private String officialName;

    /**
     * The unread count is stored as given; nothing here stops it from being negative.
     */
    @Tag(5)
    private int unReadMsgNum;

    @Tag(6)
    private Integer currentPage;

    @Tag(7)
    private Integer pageSize;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public long getId() {
        return id;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public String getOfficialName() {
        return officialName;
    }

    public int getOfficialType() {
        return officialType;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOfficialIcon(String officialIcon) {
        this.officialIcon = officialIcon;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setOfficialType(int officialType) {
        this.officialType = officialType;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

}
