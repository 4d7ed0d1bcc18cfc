package com.heytap.jsbridge.common;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String PACKAGE_NAME = "com.heytap.jsbridge.common";
  public static final String BUILD_TYPE = "release";
}
