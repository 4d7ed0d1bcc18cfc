/*
 * Source-retained annotation with orientation constants; setOrientation treats LANDSCAPE (0) as
 * landscape and every other value as portrait.
 */
package com.heytap.jsbridge.common.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrientationMode {

    /**
     * 竖屏
     */
    int PORTRAIT = 1;

    /**
     * 横屏
     */
    int LANDSCAPE = 0;
}
