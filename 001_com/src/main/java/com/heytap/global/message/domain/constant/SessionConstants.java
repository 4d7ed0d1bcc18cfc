/*
 * Holds FEED, a Long equal to -1, and a fixed string id.
 */
package com.heytap.global.message.domain.constant;

public class SessionConstants {
    public static Long FEED = 0l - 1;
    public static final String SYSTEM_OFFICIAL_ID = "123456";
}
