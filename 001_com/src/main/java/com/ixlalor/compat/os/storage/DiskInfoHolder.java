/*
 * Carries a disk description to StorageEventListener callbacks, in one of two forms set by
 * whichever constructor StorageCompat calls.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.inner.os.storage.DiskInfoWrapper;

import app.reflect2.ReflectClasses;

public class DiskInfoHolder {
    private DiskInfoWrapper diskInfo;

    DiskInfoHolder(DiskInfoWrapper disk) {
        diskInfo = disk;
    }

    private Object rawDiskInfo;

    /**
     * A null argument or any other type leaves rawDiskInfo null.
     */
    DiskInfoHolder(Object info) {
        Class<?> infoClass = ReflectClasses.forName("android.os.storage.DiskInfo");
        if (infoClass.isInstance(info)) {
            rawDiskInfo = info;
        }
    }
}
