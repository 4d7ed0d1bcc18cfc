/*
 * Carries a small and a large image URL for a search result, as a resource type that protostuff
 * serializes under tags 1 and 2.
 */
package com.heytap.cdo.card.domain.dto.search;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.Tag;

/**
 * 搜索结果中的图片json
 */
public class ImgInfosDto extends AbstractResourceDto {
    
    @Tag(1)
    private String miniUrl;
    
    @Tag(2)
    private String bigUrl;

    public String getBigUrl() {
        return bigUrl;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    
}
