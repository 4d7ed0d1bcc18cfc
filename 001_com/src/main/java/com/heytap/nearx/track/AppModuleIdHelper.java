/*
 * Holds a package-visible static module id that setModuleId overwrites; class loading runs init.
 */
package com.heytap.nearx.track;

public class AppModuleIdHelper {

    static long moduleId;

    static {
        init();
    }

    private static void init() {
    }

    public static void setModuleId(long moduleId) {
        AppModuleIdHelper.moduleId = moduleId;
    }
}
