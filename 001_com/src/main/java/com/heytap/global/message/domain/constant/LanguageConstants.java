/*
 * Defines locale strings in language_COUNTRY form for US English and mainland Chinese, plus a
 * nested interface of time zone names.
 */
package com.heytap.global.message.domain.constant;

/**
 * 常用的语言常量类
 */
public class LanguageConstants {

    /**
     * 美国英语
     */
    public final static String US_ENG="en_US";

    /**
     * 大陆中文
     */
    public final static String CN_ZH="zh_CN";

    /**
     * Fields declared in an interface are implicitly public static final, so these behave as
     * constants.
     */
    public interface TimeZone{
        /**
         * 大陆时区
         */
        String CN_ZONE="CN";
        /**
         * 协调世界时
         */
        String UTC_ZONE="UTC";
    }
}
