package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * A community user.
 */
public class UserDto {
    @Tag(1)
    private String userId;

    @Tag(2)
    private String name;

    @Tag(3)
    private String avatar;

    @Tag(4)
    private String introduction;

    @Tag(5)
    private List<String> gaList;

    @Tag(6)
    private String medalPic;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<String> getGaList() {
        return gaList;
    }

    public void setGaList(List<String> gaList) {
        this.gaList = gaList;
    }

    public String getMedalPic() {
        return medalPic;
    }

    public void setMedalPic(String medalPic) {
        this.medalPic = medalPic;
    }
}
