package app.compat;

import android.content.Context;

public interface PackageCompat {

    String getPackageName();

    String getDownloadPackage();

    String getStorePackage();

    String getBrandPackage();

    boolean isInstalled(Context context);

    boolean supportsVersion(Context context, int versionCode);

    boolean isPackageAllowed(String packageName);

    String getPackageForVersion(Context context, int version);

    boolean isEnabled(Context context);

    String getLabel(Context context);

    String getInstalledPackage(Context context);
}
