package com.heytap.usercenter.accountsdk.model;

/** Stand-in for the account SDK's signed-in account (not served by a public registry). */
public class SignInAccount {
    public boolean isLogin;
    public String resultCode;
    public String resultMsg;
    public String token;
    public String deviceId;
    public String jsonString;
    public UserInfo userInfo;

    /** The signed-in user's details; its fields are in {@link BasicUserInfo}. */
    public static class UserInfo extends BasicUserInfo {
    }
}
