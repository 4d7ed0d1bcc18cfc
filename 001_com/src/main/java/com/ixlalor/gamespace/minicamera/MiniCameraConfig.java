/*
 * Fixed build constants for this package: its application id, a release build type, flavor names,
 * version code 1, and DEBUG turned off.
 */
package com.ixlalor.gamespace.minicamera;

public final class MiniCameraConfig {
  public static final String APPLICATION_ID = "com.ixlalor.gamespace.minicamera";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_NAME = "oosExp";
  public static final String FLAVOR_OOS = "oos";
  public static final String FLAVOR_EXP = "exp";
  public static final int VERSION_CODE = 1;
  public static final boolean DEBUG = false;
}
