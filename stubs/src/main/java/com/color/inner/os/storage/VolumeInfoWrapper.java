/*
 * Stand-in for the device vendor's framework class com.color.inner.os.storage.VolumeInfoWrapper,
 * which only exists on the vendor's devices. It holds the platform's VolumeInfo and answers from
 * it; a volume counts as an SD card when it is public and its disk says so.
 */
package com.color.inner.os.storage;

import android.os.storage.VolumeInfo;

import java.io.File;

public class VolumeInfoWrapper {
    private final VolumeInfo info;

    public VolumeInfoWrapper(VolumeInfo info) {
        this.info = info;
    }

    public String getFsUuid() {
        return info.getFsUuid();
    }

    public String getId() {
        return info.getId();
    }

    public File getPath() {
        return info.getPath();
    }

    public String getStringPath() {
        File path = info.getPath();
        return path == null ? null : path.getAbsolutePath();
    }

    public boolean isSd() {
        return info.getType() == VolumeInfo.TYPE_PUBLIC && info.getDisk() != null && info.getDisk().isSd();
    }
}
