package com.heytap.cdo.card.domain.dto.games.resource;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.y0_2;

/**
 * Review entry with tags 201 to 215. rootId and parentId place the review in a reply tree, and
 * leafCount holds its child count.
 */
public class ReviewDto extends AbstractResourceDto {

    @y0_2(201)
    private long rid;

    @y0_2(202)
    private String pkgName;

    @y0_2(203)
    private long rootId;

    @y0_2(204)
    private long parentId;

    @y0_2(205)
    private int leafCount;

    @y0_2(206)
    private String content;

    @y0_2(207)
    private int ups;

    /**
     * uped and downed are primitives, so an unset value reads as false.
     */
    @y0_2(208)
    private boolean uped;

    @y0_2(209)
    private int downs;

    @y0_2(210)
    private boolean downed;

    @y0_2(211)
    private int pageIndex;

    @y0_2(212)
    private String userId;

    @y0_2(213)
    private String username;

    @y0_2(214)
    private String avatar;

    @y0_2(215)
    private int userPoint;
}
