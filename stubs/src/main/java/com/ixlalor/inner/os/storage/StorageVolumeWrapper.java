/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.os.storage.StorageVolumeWrapper
 * (storage volume facts the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call reads the platform's StorageVolume.
 */
package com.ixlalor.inner.os.storage;

import android.os.storage.StorageVolume;

public class StorageVolumeWrapper {

    public static String getPath(StorageVolume volume) {
        return volume.getPath();
    }
}
