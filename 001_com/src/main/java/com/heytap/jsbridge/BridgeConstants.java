/*
 * Names argument positions 0, 1 and 2; the annotation itself is discarded after compilation.
 */
package com.heytap.jsbridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BridgeConstants {

    /**
     * 第一个参数。
     */
    int FIRST = 0;


    /**
     * 第二个参数。
     */
    int SECOND = 1;

    /**
     * 第三个参数。
     */
    int THIRD = 2;

}
