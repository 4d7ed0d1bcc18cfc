/*
 * Groups the data of a search hot-word panel: two lists of advertisement items and one recommended
 * card, serialized with protostuff by tag number. Getters and setters pass the list and card
 * references through unchanged.
 */
package com.heytap.cdo.card.domain.dto.search;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.subject.AdvertisementItemDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 搜索热词信息
 */
public class SearchHotListDto {
    
    @Tag(1)
    private List<AdvertisementItemDto> advertisement;
    
    /**
     * Shares its element type with advertisement, so only the field, not the item type, tells a
     * keyword entry apart from an ad.
     */
    @Tag(2)
    private List<AdvertisementItemDto> keywordList;
    
    @Tag(3)
    private CardDto recommendCard;

    public List<AdvertisementItemDto> getAdvertisement() {
        return advertisement;
    }

    public List<AdvertisementItemDto> getKeywordList() {
        return keywordList;
    }

    public CardDto getRecommendCard() {
        return recommendCard;
    }

    public void setAdvertisement(List<AdvertisementItemDto> advertisement) {
        this.advertisement = advertisement;
    }

    public void setKeywordList(List<AdvertisementItemDto> keywordList) {
        this.keywordList = keywordList;
    }

    public void setRecommendCard(CardDto recommendCard) {
        this.recommendCard = recommendCard;
    }

}
