/*
 * Wraps the list of header cards for a page's head; the list is stored and returned as given, with
 * no copying.
 */
package com.heytap.global.dynamic.client.dto.view;

import io.protostuff.Tag;

import java.util.List;

/**
 * 页眉表征层数据
 */
public class PageHeadDto {

    /**
     * 卡片集合
     */
    @Tag(1)
    private List<AbsCardDto> headers;

    public List<AbsCardDto> getHeaders() {
        return headers;
    }

    public void setHeaders(List<AbsCardDto> headers) {
        this.headers = headers;
    }
}
