/*
 * Stand-in for the vendor SDK's com.ixlalor.sdk.upgradecenter.utils.VersionChecker, which tells
 * whether a vendor library ("name:version") is on the device. Here it looks the name up among the
 * platform's shared libraries (the version is not known to the platform).
 */
package com.ixlalor.sdk.upgradecenter.utils;

import android.app.ActivityThread;
import android.app.Application;

public class VersionChecker {

    public static boolean checkVersion(String library) {
        String name = library.split(":")[0];
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return false;
        }
        String[] names = app.getPackageManager().getSystemSharedLibraryNames();
        if (names == null) {
            return false;
        }
        for (String n : names) {
            if (name.equals(n)) {
                return true;
            }
        }
        return false;
    }
}
