/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.os.storage.StorageEventListenerWrapper, which only exists on the vendor's
 * devices: a storage listener that StorageManagerWrapper joins to the platform's.
 */
package com.color.inner.os.storage;

public abstract class StorageEventListenerWrapper {

    public void onStorageStateChanged(String path, String oldState, String newState) {
    }

    public void onVolumeStateChanged(VolumeInfoWrapper volumeInfo, int oldState, int newState) {
    }
}
