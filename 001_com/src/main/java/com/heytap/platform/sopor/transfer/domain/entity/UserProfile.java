/*
 * Holds a user's profile: account id, nickname, login time as a long, a float score, a token, an
 * int level and a string attribute map. Each field has a getter and a setter, and there is no
 * other logic.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

import java.util.Map;

public class UserProfile {
    private String accountId;
    private String nickname;


    /**
     * loginTime, score and level are primitives and read as 0 until set, while the object fields
     * read as null.
     */
    private long loginTime;


    private float score;
    private String token;

    private int level;
    /**
     * The setter stores the map reference as given and the getter returns that same reference.
     * Changes a caller makes to the map are therefore visible through this profile.
     */
    private Map<String, String> attributes;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getLevel() {
        return level;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public float getScore() {
        return score;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
