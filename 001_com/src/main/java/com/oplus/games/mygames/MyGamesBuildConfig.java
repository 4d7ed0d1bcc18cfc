/*
 * Fixed build values: debug off, release build type, application id, flavor names and version
 * code. They are compile-time constants, so code that reads them has them inlined and must be
 * recompiled after a change.
 */
package com.oplus.games.mygames;

public final class MyGamesBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.oplus.games.mygames";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_COMBINED = "oosExp";

  public static final String FLAVOR_PLATFORM = "oos";

  public static final String FLAVOR_VARIANT = "exp";

  public static final int VERSION_CODE = 1;
}
