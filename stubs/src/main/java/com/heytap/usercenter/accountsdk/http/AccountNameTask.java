package com.heytap.usercenter.accountsdk.http;

/** Stand-in for the account SDK's request callback holder (not served by a public registry). */
public class AccountNameTask {
    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqLoading();

        void onReqFinish(T result);
    }
}
