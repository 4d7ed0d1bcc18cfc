package com.heytap.jsbridge.common.api;

/**
 * The app's package, label and version as told to the page.
 */
public class AppInfo {

    public String packageName;

    public String appName;

    public int versionCode;

    public String versionName;

    public String shortName;
}
