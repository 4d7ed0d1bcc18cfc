package buildinfo;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.oplus.apiadapter.compat";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = true;

  public static final String BUILD_TIME = "2022-06-15 19:16:20"; //构建时间 
}
