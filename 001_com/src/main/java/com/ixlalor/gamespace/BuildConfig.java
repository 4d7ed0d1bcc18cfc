package com.ixlalor.gamespace;

public final class BuildConfig {
  public static final int API_ENV = 0;
  public static final String APPLICATION_ID = "com.ixlalor.gamespace";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "o2";
  public static final int VERSION_CODE = 903;
  public static final String VERSION_NAME = "2.10.0.3.210906184743.850a613";
}
