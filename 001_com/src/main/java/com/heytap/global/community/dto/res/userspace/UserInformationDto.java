package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

/**
 * Profile information of one user.
 */
public class UserInformationDto {

    @Tag(1)
    private String nickName;

    @Tag(2)
    private String avatar;

    @Tag(3)
    private String introduction;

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
