/*
 * Adds a single CommunityDto field under protostuff tag 101 to the inherited CardDto fields.
 */
package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.CommunityDto;

import io.protostuff.Tag;

public class CommunityCardDto extends CardDto {
    @Tag(101)
    private CommunityDto communityDto;
}
