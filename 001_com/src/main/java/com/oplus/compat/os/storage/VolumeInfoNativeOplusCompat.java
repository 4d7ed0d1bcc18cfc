package com.oplus.compat.os.storage;

import com.color.inner.os.storage.VolumeInfoWrapper;

/**
 * Every method casts its argument to VolumeInfoWrapper, so any other type throws
 * ClassCastException.
 */
public class VolumeInfoNativeOplusCompat {

    public static Object getFsUuidCompat(Object obj) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) obj;
        return wrapper.getFsUuid();
    }

    public static Object getIdCompat(Object obj) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) obj;
        return wrapper.getId();
    }

    public static Object getPathCompat(Object obj) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) obj;
        return wrapper.getPath();
    }

    public static Object getStringPathCompat(Object obj) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) obj;
        return wrapper.getStringPath();
    }

    /**
     * The boolean from isSd() comes back autoboxed as a Boolean.
     */
    public static Object isSdCompat(Object obj) {
        VolumeInfoWrapper wrapper = (VolumeInfoWrapper) obj;
        return wrapper.isSd();
    }
}
