/*
 * Static helpers that pass storage queries and listener registration straight to
 * StorageManagerWrapper, returning results as Object so callers need not reference the wrapper
 * types. registerListenerCompat turns wrapper callbacks into plain lists handed to caller-supplied
 * consumers, and returns the listener that must later be passed to unregisterListenerCompat.
 */
package com.oplus.compat.os.storage;

import annotation.RequiresApi;

import android.content.Context;
import android.os.Build;

import com.color.inner.os.storage.StorageEventListenerWrapper;
import com.color.inner.os.storage.StorageManagerWrapper;
import com.color.inner.os.storage.VolumeInfoWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class StorageManagerNativeOplusCompat {

    public static Object getSDCardVolumeInfoCompat() {
        return StorageManagerWrapper.getSDCardVolumeInfo();
    }

    public static Object getVolumeStateCompat(Context context, String volumeId) {
        return StorageManagerWrapper.getVolumeState(context, volumeId);
    }

    public static Object registerListenerCompat(Context context,
            Consumer<List<String>> storageChanged, BiConsumer<Object, List<Integer>> volumeChanged) {
        StorageEventListenerWrapper storageEventListenerWrapper =
                new StorageEventListenerWrapper() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onStorageStateChanged(String path, String oldState,
                            String newState) {
                        // Storage arguments are packed in a fixed order so the consumer reads them
                        // by index: 0 is the path, 1 the old state, 2 the new state.
                        List<String> info = new ArrayList<>();
                        info.add(path);
                        info.add(oldState);
                        info.add(newState);
                        storageChanged.accept(info);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onVolumeStateChanged(VolumeInfoWrapper volumeInfoWrapper,
                            int type, int state) {
                        // The volume wrapper is passed through unchanged, with a two-element list
                        // holding the type at index 0 and the state at index 1.
                        List<Integer> states = new ArrayList<>();
                        states.add(type);
                        states.add(state);
                        volumeChanged.accept(volumeInfoWrapper, states);
                    }
                };
        StorageManagerWrapper.registerListener(context, storageEventListenerWrapper);
        // Callers keep this object, since unregistering needs this same listener instance.
        return storageEventListenerWrapper;
    }

    public static void unregisterListenerCompat(Context context, Object storageEventListener) {
        // The cast throws ClassCastException for any object that is not a
        // StorageEventListenerWrapper.
        StorageManagerWrapper.unregisterListener(context,
                (StorageEventListenerWrapper) storageEventListener);
    }
}
