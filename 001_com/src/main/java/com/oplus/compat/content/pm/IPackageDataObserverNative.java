/*
 * Callback that receives a package name and a success flag when a removal completes.
 */
package com.oplus.compat.content.pm;

import annotation.RequiresApiLevel;

public interface IPackageDataObserverNative {
    @RequiresApiLevel(api = 22)
    void onRemoveCompleted(String packageName, boolean succeeded);
}
