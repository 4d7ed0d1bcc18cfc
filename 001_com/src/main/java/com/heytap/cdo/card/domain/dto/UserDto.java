package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

/**
 * A user shown on a card.
 */
public class UserDto {
    @Tag(1)
    private String nickName;

    @Tag(2)
    private String avatar;

    @Tag(3)
    private String actionParam;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }
}
