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

    public static class UserInfo {
        public String avatarUrl;
        public String userName;
        public String accountName;
        public String boundEmail;
        public String boundPhone;
        public String country;
        public String countryCallingCode;
        public String status;
        public boolean userNameNeedModify;
        public String ssoid;
    }
}
