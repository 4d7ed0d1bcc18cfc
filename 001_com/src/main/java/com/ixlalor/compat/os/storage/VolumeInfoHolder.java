/*
 * Carries volume information to onVolumeStateChanged callbacks, holding a VolumeInfoWrapper or a
 * raw platform object depending on which constructor StorageCompat calls.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.inner.os.storage.VolumeInfoWrapper;

import app.reflect2.ReflectClasses;

public class VolumeInfoHolder {
    private VolumeInfoWrapper volumeInfo;
    VolumeInfoHolder(VolumeInfoWrapper info) {
        volumeInfo = info;
    }

    private Object rawVolumeInfo;

    /**
     * A null argument or any non-VolumeInfo argument leaves rawVolumeInfo null.
     */
    VolumeInfoHolder(Object info) {
        Class<?> infoClass = ReflectClasses.forName("android.os.storage.VolumeInfo");
        if (infoClass.isInstance(info)) {
            rawVolumeInfo = info;
        }
    }

}
