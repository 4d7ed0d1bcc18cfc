/*
 * Page request that adds a string start key to the page number and size passed to Page's
 * constructor; startKey stays null until setStartKey is called.
 */
package com.heytap.global.message.domain;

import io.protostuff.Tag;

public class MessagePage extends Page {
    //分页的起始配置
    @Tag(1)
    private String startKey;

    public MessagePage(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }
}
