/*
 * Starts and ends asynchronous trace sections through TraceWrapper. A begin is paired with its end
 * by matching tag, name and cookie, so callers pass identical values to both.
 */
package com.oplus.compat.os;

import com.color.inner.os.TraceWrapper;

public class TraceNativeOplusCompat {
    public static void asyncTraceBeginCompat(long traceTag, String methodName, int cookie) {
        TraceWrapper.asyncTraceBegin(traceTag, methodName, cookie);
    }

    public static void asyncTraceEndCompat(long traceTag, String methodName, int cookie) {
        TraceWrapper.asyncTraceEnd(traceTag, methodName, cookie);
    }
}
