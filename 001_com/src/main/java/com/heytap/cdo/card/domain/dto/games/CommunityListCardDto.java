/*
 * Adds a list of CommunityDto entries, protostuff tag 101, to the inherited CardDto fields.
 */
package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.CommunityDto;

import io.protostuff.Tag;

import java.util.List;

public class CommunityListCardDto extends CardDto {
    @Tag(101)
    private List<CommunityDto> communityDto;
}
