package com.heytap.usercenter.accountsdk;

/** Stand-in for the account SDK's client (not served by a public registry); it keeps the config. */
public class AccountAgentClient {
    private static final AccountAgentClient INSTANCE = new AccountAgentClient();
    private AccountSDKConfig config;

    public static AccountAgentClient get() {
        return INSTANCE;
    }

    public void init(AccountSDKConfig config) {
        this.config = config;
    }
}
