/*
 * Stand-in for the device vendor's framework class com.color.inner.os.storage.StorageVolumeWrapper,
 * which only exists on the vendor's devices. It answers from the platform's StorageVolume; the
 * vendor's read-only type is not known here, so every volume answers 0 (not read-only).
 */
package com.color.inner.os.storage;

import android.os.storage.StorageVolume;

public class StorageVolumeWrapper {

    public static int getFatVolumeId(StorageVolume volume) {
        return volume.getFatVolumeId();
    }

    public static int getReadOnlyType(StorageVolume volume) {
        return 0;
    }

    public static String getPath(StorageVolume volume) {
        return volume.getPath();
    }
}
