package com.heytap.usercenter.accountsdk.model;

/** Stand-in for the account SDK's basic user details (not served by a public registry). */
public class BasicUserInfo {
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
