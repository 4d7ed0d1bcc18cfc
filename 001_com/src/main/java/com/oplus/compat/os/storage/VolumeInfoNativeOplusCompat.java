/*
 * Static accessors that take a volume handle typed as Object, cast it to VolumeInfoWrapper and
 * return one of that wrapper's values as Object.
 */
package com.oplus.compat.os.storage;

import com.color.inner.os.storage.VolumeInfoWrapper;

public class VolumeInfoNativeOplusCompat {

    public static Object getFsUuidCompat(Object volumeInfo) {
        // Callers must pass a VolumeInfoWrapper instance; any other type throws ClassCastException
        // here, and null fails at the getter call with NullPointerException.
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) volumeInfo;
        return wrapper.getFsUuid();
    }

    public static Object getIdCompat(Object volumeInfo) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) volumeInfo;
        return wrapper.getId();
    }

    public static Object getPathCompat(Object volumeInfo) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) volumeInfo;
        return wrapper.getPath();
    }

    public static Object getStringPathCompat(Object volumeInfo) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) volumeInfo;
        return wrapper.getStringPath();
    }

    public static Object isSdCompat(Object volumeInfo) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) volumeInfo;
        return wrapper.isSd();
    }
}
