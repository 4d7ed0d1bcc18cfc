package app.compat;

import android.content.Context;

import com.nearme.jumper.appstore.packagecompat.impl.PackageCompatRegistry;

public class PackageCompatHelper {

    public static boolean isInstalled(Context context, String key) {
        PackageCompat compat = PackageCompatRegistry.get(key);
        return compat != null && compat.isInstalled(context);
    }

    public static boolean isEnabled(Context context, String key) {
        PackageCompat compat = PackageCompatRegistry.get(key);
        return compat != null && compat.isEnabled(context);
    }

    public static boolean supportsVersion(Context context, String key, int version) {
        PackageCompat compat = PackageCompatRegistry.get(key);
        return compat != null && compat.supportsVersion(context, version);
    }

    public static String resolveVersionPackage(Context context, String key, int version) {
        PackageCompat compat = PackageCompatRegistry.get(key);
        return compat == null ? null : compat.getPackageForVersion(context, version);
    }

    public static String resolveInstalledPackage(Context context, String key) {
        PackageCompat compat = PackageCompatRegistry.get(key);
        return compat == null ? null : compat.getInstalledPackage(context);
    }
}
