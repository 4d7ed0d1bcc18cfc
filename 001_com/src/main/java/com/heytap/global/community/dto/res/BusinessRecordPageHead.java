/*
 * Page header for business-record listings, typed as a PageHead so it can ride in PageResponseDto;
 * it carries the page number, the page size and a maxId value.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

public class BusinessRecordPageHead implements PageHead {
    /**
     * The fields are boxed, so unset ones are null, and unboxing a null into an int or long throws
     * NullPointerException.
     */
    @Tag(1)
    private Integer currentPage;

    @Tag(2)
    private Integer pageSize;

    @Tag(3)
    private Long maxId;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Long getMaxId() {
        return maxId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
