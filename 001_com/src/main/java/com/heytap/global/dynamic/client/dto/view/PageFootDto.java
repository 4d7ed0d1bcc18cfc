/*
 * Wraps the list of footer cards for a page's foot; the list is stored and returned as given, with
 * no copying.
 */
package com.heytap.global.dynamic.client.dto.view;

import io.protostuff.Tag;

import java.util.List;

/**
 * 页脚表征层数据
 */
public class PageFootDto {

    /**
     * 卡片集合
     */
    @Tag(1)
    private List<AbsCardDto> footers;

    public List<AbsCardDto> getFooters() {
        return footers;
    }

    public void setFooters(List<AbsCardDto> footers) {
        this.footers = footers;
    }
}
