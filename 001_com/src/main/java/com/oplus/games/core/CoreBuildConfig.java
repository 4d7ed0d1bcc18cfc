package com.oplus.games.core;

public final class CoreBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.oplus.games.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oosExp";

  public static final int STATUS_NONE = 0;

  public static final int STATUS_ENABLED = 1;

  public static final String FLAVOR_CHANNEL = "oos";

  public static final String FLAVOR_REGION = "exp";
}
