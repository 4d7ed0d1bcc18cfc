package com.heytap.global.message.domain;

import io.protostuff.Tag;

/**
 * Page of a message query; MessagePage adds its start key under tag 1, so these start at 2.
 */
public class Page {
    @Tag(2)
    private int pageNo;

    @Tag(3)
    private int pageSize;

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
