/*
 * Keeps four package-name and provider-authority strings, each exposed both as a public constant
 * and through a static getter.
 */
package app.platform;

public class ProviderAuthorities {
    public static final String appPlatformPackage = "com.heytap.appplatform";
    public static final String binderAuthority = "com.heytap.prinodor.binder";
    public static final String extBinderAuthority = "com.heytap.prinodor.ext_binder";
    public static final String masterProviderAuthority = "com.heytap.appplatform.master.provider";

    /**
     * Each getter returns the same String constant typed as Object, so a caller that needs a
     * String must cast the result.
     */
    public static Object getAppPlatformPackage() {
        return appPlatformPackage;
    }

    public static Object getBinderAuthority() {
        return binderAuthority;
    }

    public static Object getExtBinderAuthority() {
        return extBinderAuthority;
    }

    public static Object getMasterProviderAuthority() {
        return masterProviderAuthority;
    }
}
