package com.heytap.cdo.card.domain.dto.games.resource;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.y0_2;

/**
 * Fields are declared out of tag order; the protostuff tags, not declaration order, fix the wire
 * layout.
 */
public class CommunityDto extends AbstractResourceDto {
    @y0_2(5)
    private String activity;
    @y0_2(1)
    private long cid;
    @y0_2(6)
    private String communityType;
    @y0_2(3)
    private String gameIcon;
    /**
     * Stored as a byte, so only values from -128 to 127 fit.
     */
    @y0_2(7)
    private byte iconType;
    @y0_2(4)
    private String name;
    @y0_2(2)
    private String thumb;
}
