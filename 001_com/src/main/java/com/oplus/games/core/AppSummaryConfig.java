package com.oplus.games.core;

public class AppSummaryConfig {
    public static final String EMPTY_PREFIX = "";
    public static final String EMPTY_SUFFIX = "";

    public static String summaryType = "";

    // PATH
    public static final String APP_SUMMARY_TYPE_PATH = "/security/app-summarys/type";

    public static void setSummaryType(String type) {
        summaryType = type;
    }
}
