/*
 * Compile-time boolean and string flags; Java inlines them into callers, so changing one requires
 * recompiling every user.
 */
package app.platform;

/**
 * BuildConfig-like constants.
 */
public final class BuildFlags {
    public static final boolean enabled = true;
    public static final String buildType = "release";
    public static final String compatMode = "compat";
    public static final String tinglePackage = "com.oplus.tingle";
}
