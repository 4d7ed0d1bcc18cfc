/*
 * Holder for the nickname, avatar and account name returned by getUserInfo; toString quotes each
 * field, and a null field prints as the text null.
 */
package com.heytap.jsbridge.common.api;

public class UserInfo {

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 账号
     */
    public String accountName;

    @Override
    public String toString() {
        return "UserInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}
