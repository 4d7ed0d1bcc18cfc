/*
 * Bridge interceptor that stops any request WhiteListManager refuses by throwing BridgeException,
 * and otherwise passes it on down the chain unchanged.
 */
package com.heytap.jsbridge.common;

import com.heytap.jsbridge.Request2;
import com.heytap.jsbridge.BridgeException;
import com.heytap.jsbridge.Interceptor2;

public class PermissionInterceptor implements Interceptor2 {

    @Override
    public Object intercept(Chain chain) {
        Request2 request = chain.request();
        if (!WhiteListManager.getInstance().isRequestAllowed(request)) {
            throw new BridgeException("permission deny!");
        }
        return chain.proceed(request);
    }
}
