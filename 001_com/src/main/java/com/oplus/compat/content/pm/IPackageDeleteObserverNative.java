/*
 * Callback that receives a package name and an integer return code after a deletion.
 */
package com.oplus.compat.content.pm;

import annotation.RequiresApiLevel;

public interface IPackageDeleteObserverNative {
    @RequiresApiLevel(api = 21)
    void packageDeleted(String packageName, int returnCode);
}
