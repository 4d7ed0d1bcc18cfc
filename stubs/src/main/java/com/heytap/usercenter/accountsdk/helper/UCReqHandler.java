package com.heytap.usercenter.accountsdk.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the account SDK's request handler (not served by a public registry): the handler
 * on the main thread to which the account service's answers would come.
 */
public class UCReqHandler extends Handler {

    public UCReqHandler() {
        super(Looper.getMainLooper());
    }
}
