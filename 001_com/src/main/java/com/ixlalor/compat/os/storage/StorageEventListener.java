/*
 * Callback base class with an empty method for each storage event that StorageCompat forwards;
 * subclasses override only the events they need, and the instance itself is the key it is
 * registered under.
 */
package com.ixlalor.compat.os.storage;

public class StorageEventListener {

    public void onDiskDestroyed(DiskInfoHolder disk) {

    }

    public void onDiskScanned(DiskInfoHolder disk, int volumeCount) {

    }

    public void onStorageStateChanged(String path, String oldState, String newState) {

    }

    public void onUsbMassStorageConnectionChanged(boolean connected) {

    }

    public void onVolumeForgotten(String fsUuid) {

    }

    public void onVolumeRecordChanged(VolumeRecordHolder record) {

    }

    public void onVolumeStateChanged(VolumeInfoHolder vol, int oldState, int newState) {

    }
}
