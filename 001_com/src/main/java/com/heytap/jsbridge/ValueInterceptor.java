/*
 * Ends an interceptor chain by running the request through executeOnThread instead of passing it
 * on.
 */
package com.heytap.jsbridge;

/**
 * 执行请求
 */
final class ValueInterceptor implements Interceptor2 {

    @Override
    public Object intercept(Chain chain) {
        BaseRequest2 request = (BaseRequest2) chain.request();
        return request.executeOnThread();
    }
}
