package com.heytap.cdo.card.domain.dto.games.resource;

import io.protostuff.Tag;

/**
 * Forum a thread is posted in.
 */
public class ForumDto {
    @Tag(1)
    private long fid;

    @Tag(2)
    private String name;

    @Tag(3)
    private int forumType;

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getForumType() {
        return forumType;
    }

    public void setForumType(int forumType) {
        this.forumType = forumType;
    }
}
