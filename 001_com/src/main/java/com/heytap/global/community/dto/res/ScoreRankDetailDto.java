package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * A player on a score rank list.
 */
public class ScoreRankDetailDto {
    @Tag(1)
    private int num;

    @Tag(2)
    private String userId;

    @Tag(3)
    private String avatar;

    @Tag(4)
    private String userName;

    @Tag(5)
    private long score;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
