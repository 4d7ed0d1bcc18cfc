package com.heytap.usercenter.accountsdk.model;

/** Stand-in for the account SDK's account entity (not served by a public registry). */
public class AccountEntity {
    public String accountName;
    public String authToken;
    public String deviceId;
    public String ssoid;
}
