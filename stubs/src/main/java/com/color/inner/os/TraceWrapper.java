/*
 * Stand-in for the device vendor's framework class com.color.inner.os.TraceWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's own Trace.
 */
package com.color.inner.os;

import android.os.Trace;

public class TraceWrapper {

    public static void asyncTraceBegin(long traceTag, String methodName, int cookie) {
        Trace.asyncTraceBegin(traceTag, methodName, cookie);
    }

    public static void asyncTraceEnd(long traceTag, String methodName, int cookie) {
        Trace.asyncTraceEnd(traceTag, methodName, cookie);
    }
}
