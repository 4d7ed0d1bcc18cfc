/*
 * Fixed build constants for the release build: the beta, debug and test flags are all off, and the
 * version code and flavor version are constant numbers.
 */
package com.oplus.games.explore;

public final class ExploreConfig {
  public static final boolean IS_BETA = false;

  public static final boolean IS_DEBUG = false;

  public static final String PACKAGE_NAME = "com.oplus.games.explore";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_OOS_EXP = "oosExp";

  public static final String FLAVOR_OOS = "oos";

  public static final String FLAVOR_EXP = "exp";

  public static final boolean IS_TEST = false;

  public static final int VERSION_CODE = 410000;

  public static final int FLAVOR_VERSION = 1;
}
