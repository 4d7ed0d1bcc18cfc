/*
 * Describes one short video in a feed, serialized with protostuff: the base video, its author, a
 * like count and whether the viewer liked it, music, an attached resource, a page key, and
 * optional question and install-award blocks. It extends AbstractResourceDto, and its own fields
 * carry tags 1 to 9. ShortVideoListDto collects these objects and has its own pageKey field, which
 * this code never links to this one.
 */
package com.heytap.cdo.card.domain.dto.video;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;
import com.heytap.cdo.card.domain.dto.UserDto;
import com.heytap.cdo.card.domain.dto.VideoDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

public class ShortVideoDto extends AbstractResourceDto {

    @Tag(1)
    private VideoDto base;
    @Tag(2)
    private UserDto user;
    /**
     * Held as a long, so counts beyond the int range still fit.
     */
    @Tag(3)
    private long like;
    /**
     * Reads as false when the field is absent from the serialized data.
     */
    @Tag(4)
    private boolean hasLiked;
    @Tag(5)
    private String music;
    @Tag(6)
    private ResourceDto resource;
    @Tag(7)
    private int pageKey;
    /**
     * The question and install-award blocks may each be null, toString prints null for a missing
     * one, and readers must check before using them.
     */
    @Tag(8)
    private VideoQuestionDto question;
    @Tag(9)
    private VideoInstallAwardDto installAward;


    public ShortVideoDto() {
    }

    public VideoDto getBase() {
        return base;
    }

    public VideoInstallAwardDto getInstallAward() {
        return installAward;
    }

    public long getLike() {
        return like;
    }

    public String getMusic() {
        return music;
    }

    public int getPageKey() {
        return pageKey;
    }

    public VideoQuestionDto getQuestion() {
        return question;
    }

    public ResourceDto getResource() {
        return resource;
    }

    public UserDto getUser() {
        return user;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setBase(VideoDto base) {
        this.base = base;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setInstallAward(VideoInstallAwardDto installAward) {
        this.installAward = installAward;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setPageKey(int pageKey) {
        this.pageKey = pageKey;
    }

    public void setQuestion(VideoQuestionDto question) {
        this.question = question;
    }

    public void setResource(ResourceDto resource) {
        this.resource = resource;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "ShortVideoDto{" +
                "base=" + base +
                ", user=" + user +
                ", like=" + like +
                ", hasLiked=" + hasLiked +
                ", music='" + music + '\'' +
                ", resource=" + resource +
                ", pageKey=" + pageKey +
                ", question=" + question +
                ", installAward=" + installAward +
                '}';
    }
}
