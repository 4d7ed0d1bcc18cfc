package com.heytap.jsbridge;

import android.os.SystemClock;
import android.util.ArrayMap;

/**
 * Used when the bridge has an interval: a method called again before the interval has passed
 * since its last call is refused.
 */
final class ScriptInterceptor implements Interceptor2 {
    private final ArrayMap<String, Long> lastCalls = new ArrayMap<>();

    @Override
    public Object intercept(Chain chain) {
        Request2 request = chain.request();
        long interval = request.getBridge().getInterval();
        String key = request.getFullName();
        long now = SystemClock.elapsedRealtime();
        synchronized (lastCalls) {
            Long last = lastCalls.get(key);
            if (last != null && now - last < interval) {
                throw new BridgeException("call too frequently!");
            }
            lastCalls.put(key, now);
        }
        return chain.proceed(request);
    }
}
