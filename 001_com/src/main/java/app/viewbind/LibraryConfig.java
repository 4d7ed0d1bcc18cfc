package app.viewbind;

/**
 * Defines internal library constants.
 */
public final class LibraryConfig {

  /**
   * The library group id.
   */
  public static final String LIBRARY_PACKAGE = "androidx.viewbinding";

  /**
   * The build type of library.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Whether you are in debug mode.
   */
  public static final boolean DEBUG = false;
}
