/*
 * A card that holds one gift object under protostuff tag 101, on top of the fields inherited from
 * CardDto. Its toString prints only the gift.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.welfare.BaseGiftDto;

import io.protostuff.Tag;

public class SingleGiftCardDto extends CardDto{
    /***
     * 单礼包卡片实体
     */
    @Tag(101)
    private BaseGiftDto giftDto;

    public BaseGiftDto getGiftDto() {
        return giftDto;
    }

    public void setGiftDto(BaseGiftDto giftDto) {
        this.giftDto = giftDto;
    }

    @Override
    public String toString() {
        return "SingleGiftCardDto{" +
                "giftDto=" + giftDto +
                '}';
    }
}
