/*
 * Stand-in for the device vendor's framework class com.color.inner.os.storage.StorageManagerWrapper,
 * which only exists on the vendor's devices. It answers from the platform's StorageManager of the
 * running application and joins the vendor's listener to the platform's StorageEventListener.
 */
package com.color.inner.os.storage;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import java.util.HashMap;
import java.util.Map;

public class StorageManagerWrapper {
    private static final Map<StorageEventListenerWrapper, StorageEventListener> LISTENERS = new HashMap<>();

    public static VolumeInfoWrapper getSDCardVolumeInfo() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return null;
        }
        StorageManager storageManager = app.getSystemService(StorageManager.class);
        for (VolumeInfo info : storageManager.getVolumes()) {
            VolumeInfoWrapper wrapper = new VolumeInfoWrapper(info);
            if (wrapper.isSd()) {
                return wrapper;
            }
        }
        return null;
    }

    public static String getVolumeState(Context context, String volumeId) {
        return context.getSystemService(StorageManager.class).getVolumeState(volumeId);
    }

    public static synchronized void registerListener(Context context, final StorageEventListenerWrapper listener) {
        StorageEventListener platform = new StorageEventListener() {
            @Override
            public void onStorageStateChanged(String path, String oldState, String newState) {
                listener.onStorageStateChanged(path, oldState, newState);
            }

            @Override
            public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
                listener.onVolumeStateChanged(new VolumeInfoWrapper(vol), oldState, newState);
            }
        };
        LISTENERS.put(listener, platform);
        context.getSystemService(StorageManager.class).registerListener(platform);
    }

    public static synchronized void unregisterListener(Context context, StorageEventListenerWrapper listener) {
        StorageEventListener platform = LISTENERS.remove(listener);
        if (platform != null) {
            context.getSystemService(StorageManager.class).unregisterListener(platform);
        }
    }
}
