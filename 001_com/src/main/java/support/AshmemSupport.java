package support;

/**
 * Whether the vendor framework's inner SDK (the com.ixlalor.inner wrappers) can be used here;
 * where it can't, the compat classes fall back to reflection on the platform.
 */
public final class AshmemSupport {

    private static final String INNER_SDK_CLASS = "com.ixlalor.inner.util.OpFeaturesWrapper";

    private static volatile Boolean available;

    private AshmemSupport() {
    }

    public static boolean isAvailable() {
        if (available == null) {
            boolean found;
            try {
                Class.forName(INNER_SDK_CLASS);
                found = true;
            } catch (ClassNotFoundException | LinkageError e) {
                found = false;
            }
            available = found;
        }
        return available;
    }

    /** The same check as {@link #isAvailable()}. */
    public static boolean isSupported() {
        return isAvailable();
    }

    /**
     * Whether the inner SDK is there at the given version or later. The SDK here carries no
     * version of its own, so this is the same check as {@link #isAvailable()}.
     */
    public static boolean isAvailableForVersion(String version) {
        return isAvailable();
    }
}
