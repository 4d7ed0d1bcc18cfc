/*
 * Adds an activity id under tag 201 to AppSpecListCardDto; the id defaults to 0 when unset.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

/**
 * 抽奖卡片
 */
public class LotteryCardDto extends AppSpecListCardDto {

    @Tag(201)
    private long actId;

    public long getActId() {
        return actId;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }
}
