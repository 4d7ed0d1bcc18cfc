/*
 * Holder for locale fields; getLocaleInfo fills only country and language, and toString prints all
 * three fields quoted.
 */
package com.heytap.jsbridge.common.api;

/**
 * 地理位置信息
 *
 */
public class LocaleInfo {

    /**
     * 地区
     */
    public String region;

    /**
     * 语言
     */
    public String language;

    /**
     * 国家
     */
    public String country;

    @Override
    public String toString() {
        return "LocaleInfo{" +
                "country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
