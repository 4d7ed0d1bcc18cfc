/*
 * Source-only int constants for where a bridge method runs; BaseRequest2 maps MAIN and WORKER to
 * thread names and every other value to the caller's thread.
 */
package com.heytap.jsbridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ThreadMode {
    int CURRENT = 0;
    int MAIN = 1;
    int WORKER = 2;
    int ASYNC = 3;
}
