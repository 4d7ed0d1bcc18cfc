package app.compat;

public class PackageNames {

    public static final String gameSpaceDownloadPackage = "com.ixlalor.gamespace";
}
