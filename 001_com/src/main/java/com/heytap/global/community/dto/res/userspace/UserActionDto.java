/*
 * Describes one entry in a user's activity list: a business id, an action type code, a creation
 * time, a jump url, a root id, and three optional detail objects for game, thread and post
 * actions. Nothing here ties the detail objects to actionType, so any combination, including all
 * three null, can be set. The boxed ids and actionType may be null, while createTime defaults to
 * 0.
 */
package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

/**
 * 用户动态Dto
 */
public class UserActionDto {

    @Tag(1)
    private Long businessId;

    /**
     * Boxed Integer, so comparing two action types with == compares references; use equals or
     * unbox first.
     */
    @Tag(2)
    private Integer actionType;

    /**
     * A primitive long, so an unset creation time reads as 0.
     */
    @Tag(3)
    private long createTime;

    @Tag(4)
    private String jumpUrl;

    @Tag(5)
    private UserGameActionDto userGameActionDto;

    @Tag(6)
    private UserThreadActionDto userThreadActionDto;

    /**
     * rootId is a boxed Long kept apart from businessId; either may be null on its own.
     */
    @Tag(7)
    private Long rootId;

    //? postDto
    @Tag(8)
    private UserPostActionDto userPostActionDto;

    public Integer getActionType() {
        return actionType;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Long getRootId() {
        return rootId;
    }

    public UserGameActionDto getUserGameActionDto() {
        return userGameActionDto;
    }

    public UserPostActionDto getUserPostActionDto() {
        return userPostActionDto;
    }

    public UserThreadActionDto getUserThreadActionDto() {
        return userThreadActionDto;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRootId(Long rootId) {
        this.rootId = rootId;
    }

    public void setUserGameActionDto(UserGameActionDto userGameActionDto) {
        this.userGameActionDto = userGameActionDto;
    }

    public void setUserPostActionDto(UserPostActionDto userPostActionDto) {
        this.userPostActionDto = userPostActionDto;
    }

    public void setUserThreadActionDto(UserThreadActionDto userThreadActionDto) {
        this.userThreadActionDto = userThreadActionDto;
    }

    @Override
    public String toString() {
        // Prints every field except userPostActionDto.
        return "UserActionDto{" +
                "businessId=" + businessId +
                ", actionType=" + actionType +
                ", createTime=" + createTime +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", userGameActionDto=" + userGameActionDto +
                ", userThreadActionDto=" + userThreadActionDto +
                ", rootId=" + rootId +
                '}';
    }
}
