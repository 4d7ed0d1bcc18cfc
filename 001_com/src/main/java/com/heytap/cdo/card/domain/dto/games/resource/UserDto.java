package com.heytap.cdo.card.domain.dto.games.resource;

import io.protostuff.Tag;

/**
 * Author of a thread.
 */
public class UserDto {
    @Tag(1)
    private String username;

    @Tag(2)
    private String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Tag(3)
    private String actionParam;

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }
}
