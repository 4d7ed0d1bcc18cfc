/*
 * Stand-in for the device vendor's framework class com.color.inner.internal.os.BatterySipperWrapper,
 * which only exists on the vendor's devices: one app's entry of the battery usage list, its
 * package and uid.
 */
package com.color.inner.internal.os;

public class BatterySipperWrapper {
    private final String pkgName;
    private final int uid;

    public BatterySipperWrapper(String pkgName, int uid) {
        this.pkgName = pkgName;
        this.uid = uid;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getUid() {
        return uid;
    }
}
