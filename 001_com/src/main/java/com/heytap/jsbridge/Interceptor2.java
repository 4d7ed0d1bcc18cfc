package com.heytap.jsbridge;

/**
 * An interface to intercept invokes.
 */
public interface Interceptor2 {

    /**
     * Intercepts method calls
     */
    Object intercept(Chain chain);

    /**
     * Each interceptor either returns a result itself or calls proceed to pass the possibly
     * modified request onward.
     */
    interface Chain {

        /**
         * Get current Request2 object
         */
        Request2 request();

        /**
         * Call this method when you want to continue the rest of invokes, such as call the
         * rest of interceptor or invoke the method
         */
        Object proceed(Request2 request);
    }
}
