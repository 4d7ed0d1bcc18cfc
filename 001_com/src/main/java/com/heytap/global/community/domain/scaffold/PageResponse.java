/*
 * Paged response carrying a list, a total count and an end-of-list flag on top of the status kept
 * by AbsResponse, using tags 10 to 12 for its own fields. The error constructors leave list null,
 * total 0 and isEnd false, while the list constructor marks success.
 */
package com.heytap.global.community.domain.scaffold;

import com.heytap.global.community.domain.commons.ResStatusEnum;

import io.protostuff.Tag;

import java.util.List;

public class PageResponse<T> extends AbsResponse {
    @Tag(10)
    private int total;

    @Tag(11)
    private List<T> list;

    @Tag(12)
    private boolean isEnd;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "PageResponse{" +
                "total=" + total +
                ", list=" + list +
                ", isEnd=" + isEnd +
                '}';
    }

    public PageResponse(int errno, String msg) {
        super(errno, msg);
    }

    public PageResponse(ResStatusEnum status) {
        super(status);
    }

    /**
     * Treats the given list as the whole result: three items give total 3 and isEnd true, and a
     * null list gives total 0 with list left null.
     */
    public PageResponse(List<T> data) {
        super(ResStatusEnum.SUCCESS.getStatus(), ResStatusEnum.SUCCESS.getMsg());
        this.list = data;
        this.total = (data == null) ? 0 : data.size();
        this.isEnd = true;
    }
}
