/*
 * Holds one review under protostuff tags 201 to 215: the ids rid, rootId and parentId, a
 * leafCount, the content, up and down counts with uped and downed flags, a pageIndex and the user
 * fields userId, username, avatar and userPoint.
 */
package com.heytap.cdo.card.domain.dto.games.resource;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;

import io.protostuff.Tag;

public class ReviewDto extends AbstractResourceDto {

    @Tag(201)
    private long rid;

    @Tag(202)
    private String pkgName;

    @Tag(203)
    private long rootId;

    @Tag(204)
    private long parentId;

    @Tag(205)
    private int leafCount;

    @Tag(206)
    private String content;

    @Tag(207)
    private int ups;

    @Tag(208)
    private boolean uped;

    @Tag(209)
    private int downs;

    @Tag(210)
    private boolean downed;

    @Tag(211)
    private int pageIndex;

    @Tag(212)
    private String userId;

    @Tag(213)
    private String username;

    @Tag(214)
    private String avatar;

    @Tag(215)
    private int userPoint;
}
