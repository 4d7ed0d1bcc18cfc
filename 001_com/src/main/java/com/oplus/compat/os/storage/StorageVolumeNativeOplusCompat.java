/*
 * Static bridges that hand a StorageVolume to StorageVolumeWrapper for its FAT volume id,
 * read-only type and path, returning each result untyped as Object for callers to cast.
 */
package com.oplus.compat.os.storage;

import android.os.storage.StorageVolume;

import com.color.inner.os.storage.StorageVolumeWrapper;

public class StorageVolumeNativeOplusCompat {


    public static Object getFatVolumeIdCompat(StorageVolume obj) {
        return StorageVolumeWrapper.getFatVolumeId(obj);
    }

    public static Object getOplusReadOnlyTypeCompat(StorageVolume obj) {
        return StorageVolumeWrapper.getReadOnlyType(obj);
    }

    public static Object getPathCompat(StorageVolume obj) {
        return StorageVolumeWrapper.getPath(obj);
    }
}
