/*
 * Holds fixed build metadata as compile-time constants, including a debug switch that is set to
 * true.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final boolean DEBUG_ENABLED = true;

  public static final String APPLICATION_ID = "com.oplus.apiadapter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "compat";
  public static final String BUILD_TIME = "2022-06-15 19:16:20";


}
