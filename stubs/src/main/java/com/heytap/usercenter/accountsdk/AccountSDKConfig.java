package com.heytap.usercenter.accountsdk;

import android.content.Context;

/** Stand-in for the account SDK's config (not served by a public registry). */
public class AccountSDKConfig {
    public enum ENV {
        ENV_RELEASE(0), ENV_TEST_3(3);

        public final int value;

        ENV(int value) {
            this.value = value;
        }
    }

    public Context context;
    public ENV env;

    public static class Builder {
        private final AccountSDKConfig config = new AccountSDKConfig();

        public Builder context(Context context) {
            config.context = context;
            return this;
        }

        public Builder env(ENV env) {
            config.env = env;
            return this;
        }

        public AccountSDKConfig create() {
            return config;
        }
    }
}
