/*
 * Exposes storage-manager queries and storage event registration through three paths chosen on
 * each call. On Android Q and later with AshmemSupport reporting support, calls go to
 * StorageManagerWrapper. On Q and later without it, or on exactly O or P, the hidden
 * StorageManager and VolumeInfo methods are reached by reflection. Any other version throws
 * AppException. Every public method repeats the same test, so registerListener and
 * unregisterListener take the same path as long as AshmemSupport.isSupported() keeps giving the
 * same answer. Registration keeps one map per path, from the caller's StorageEventListener to the
 * object actually handed to the platform, and unregisterListener uses that map to remove the right
 * one.
 */
package com.ixlalor.compat.os.storage;

import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.ixlalor.inner.os.storage.DiskInfoWrapper;
import com.ixlalor.inner.os.storage.StorageEventListenerWrapper;
import com.ixlalor.inner.os.storage.StorageManagerWrapper;
import com.ixlalor.inner.os.storage.VolumeInfoWrapper;
import com.ixlalor.inner.os.storage.VolumeRecordWrapper;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

public class StorageCompat {
    /** Registered listeners, keyed by the caller's listener */
    private static HashMap<StorageEventListener,StorageEventListenerWrapper>
            wrapperListeners = new HashMap<StorageEventListener,StorageEventListenerWrapper>();
    /**
     * Reflective-path counterpart of wrapperListeners: maps each caller listener to the dynamic
     * proxy registered with StorageManager, so unregisterListener can pass that same proxy back.
     */
    private static HashMap<StorageEventListener,Object>
            proxyListeners = new HashMap<StorageEventListener,Object>();

    /**
     * The static initializer assigns 256 whichever branch runs.
     */
    public static int sizeLimit;

    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !AshmemSupport.isSupported())
            sizeLimit = 256;
        else {
            sizeLimit = 256;
        }
    }

    /**
     * Returns a size for the volume whose ID is appDataStorage: total space when terra is true,
     * usable space otherwise. The wrapper path passes all three arguments through. The reflective
     * path finds the volume with findVolumeById, takes its File from VolumeInfo.getPath, and reads
     * the byte count from that File.
     */
    public static long getVolumeSpace(StorageManager storageManager, String appDataStorage, boolean terra) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return StorageManagerWrapper.getPhoneSize(storageManager, appDataStorage, terra);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(StorageManager.class,
                    "findVolumeById", String.class);
            // volumeInfo is an android.os.storage.VolumeInfo, held as Object because that class is
            // hidden from the SDK.
            Object volumeInfo = ReflectMethods.invokeWithArgs(method, storageManager, appDataStorage);
            Method getPathMethod = ReflectMethods.getMethod(ReflectClasses.forName("android.os.storage.VolumeInfo"), "getPath");
            File file = (File)ReflectMethods.invokeNoArgs(getPathMethod,volumeInfo);
            // For example, on a 64 GB volume that is mostly full, true still returns about 64 GB,
            // while false returns only the bytes this process could still write.
            if (terra)
                return file.getTotalSpace();
            return file.getUsableSpace();
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Returns the volumes the manager reports, through the wrapper or the hidden no-argument
     * getVolumeList.
     */
    public static StorageVolume[] getVolumeList(StorageManager storageManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return StorageManagerWrapper.getVolumeList(storageManager);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.getMethod(StorageManager.class,"getVolumeList");
            return (StorageVolume[]) ReflectMethods.invokeNoArgs(method, storageManager);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Like getVolumeList but scoped to userId and flags; the hidden overload is found by its (int,
     * int) parameter types so that the no-argument one is not picked.
     */
    public static StorageVolume[] getVolumeListFiltered(StorageManager storageManager, int userId, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return StorageManagerWrapper.getVolumeList(storageManager, userId, flags);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(StorageManager.class,"getVolumeList",new Class<?>[]{int.class,int.class});
            return (StorageVolume[]) ReflectMethods.invokeWithArgs(method, storageManager, userId, flags);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Returns the state string for the volume mounted at mountPoint, through the wrapper or the
     * hidden getVolumeState(String).
     */
    public static String getVolumeState(StorageManager storageManager, String mountPoint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return StorageManagerWrapper.getVolumeState(storageManager, mountPoint);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(StorageManager.class, "getVolumeState", String.class);
            return (String) ReflectMethods.invokeWithArgs(method, storageManager, mountPoint);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Q版本以上，需要重新注册一个listener
     */
    public static void registerListener(StorageManager storageManager,
            final StorageEventListener listener) {
        // Wrapper path: builds an anonymous StorageEventListenerWrapper that forwards each
        // callback to listener, wrapping disk, volume and record arguments in DiskInfoHolder,
        // VolumeInfoHolder and VolumeRecordHolder, then records it before registering it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            // The base StorageEventListener does not override equals or hashCode, so unless a
            // subclass does, entries are keyed by object identity. A second registration throws
            // instead of overwriting the entry; overwriting would leave the first wrapper
            // registered with no way to unregister it.
            if (wrapperListeners.get(listener) != null) {
                throw new AppException("listener has already been registered");
            }

            StorageEventListenerWrapper wrapper = new StorageEventListenerWrapper() {

                @Override
                public void onDiskDestroyed(DiskInfoWrapper disk) {
                    listener.onDiskDestroyed(new DiskInfoHolder(disk));
                }

                @Override
                public void onDiskScanned(DiskInfoWrapper disk, int volumeCount) {
                    listener.onDiskScanned(new DiskInfoHolder(disk),volumeCount);
                }

                @Override
                public void onStorageStateChanged(String path, String oldState, String newState) {
                    listener.onStorageStateChanged(path, oldState, newState);
                }

                @Override
                public void onUsbMassStorageConnectionChanged(boolean connected) {
                    listener.onUsbMassStorageConnectionChanged(connected);
                }

                @Override
                public void onVolumeForgotten(String fsUuid) {
                    listener.onVolumeForgotten(fsUuid);
                }

                @Override
                public void onVolumeRecordChanged(VolumeRecordWrapper rec) {
                    listener.onVolumeRecordChanged(new VolumeRecordHolder(rec));
                }

                @Override
                public void onVolumeStateChanged(VolumeInfoWrapper vol, int oldState, int newState) {
                    listener.onVolumeStateChanged(new VolumeInfoHolder(vol), oldState, newState);
                }
            };
            // This entry is how unregisterListener later finds the wrapper to hand back.
            wrapperListeners.put(listener, wrapper);
            StorageManagerWrapper.registerListener(storageManager, wrapper);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (proxyListeners.get(listener) != null) {
                throw new AppException("listener has already been registered");
            }
            // The interface is loaded by name because it cannot be referenced at compile time.
            Class clazz = ReflectClasses.forName("android.os.storage.StorageEventListener");
            // Dispatch is by method name only, and primitives arrive boxed in argument; for
            // example, onVolumeStateChanged(vol, 2, 3) arrives as {vol, Integer 2, Integer 3} and
            // is unboxed by the casts. Any name not listed falls through and returns null.
            InvocationHandler handler = new InvocationHandler(){
                @Override
                public Object invoke(Object object, Method method, Object[] argument) throws Throwable {
                    String name = method.getName();
                    if ("onUsbMassStorageConnectionChanged".equals(name)) {
                        listener.onUsbMassStorageConnectionChanged((Boolean)argument[0]);
                    } else if ("onStorageStateChanged".equals(name)) {
                        listener.onStorageStateChanged((String)argument[0],(String)argument[1],(String)argument[2]);
                    } else if ("onVolumeStateChanged".equals(name)) {
                        // Hidden VolumeInfo, VolumeRecord and DiskInfo objects go to the holders'
                        // Object constructors, which keep them only if the type check passes.
                        listener.onVolumeStateChanged(new VolumeInfoHolder(argument[0]),(Integer)argument[1],(Integer)argument[2]);
                    } else if ("onVolumeRecordChanged".equals(name)) {
                        listener.onVolumeRecordChanged(new VolumeRecordHolder(argument[0]));
                    } else if ("onVolumeForgotten".equals(name)) {
                        listener.onVolumeForgotten((String)argument[0]);
                    } else if ("onDiskScanned".equals(name)) {
                        listener.onDiskScanned(new DiskInfoHolder(argument[0]),(Integer)argument[1]);
                    } else if ("onDiskDestroyed".equals(name)) {
                        listener.onDiskDestroyed(new DiskInfoHolder(argument[0]));
                    }
                    return null;
                }
            };
            // The proxy is created with the interface's own class loader and implements only that
            // interface.
            Object proxy = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, handler);
            proxyListeners.put(listener, proxy);
            // The hidden registerListener is chosen by its parameter type, the interface class
            // loaded above.
            Method method = ReflectMethods.findMethodByParams(StorageManager.class,"registerListener",clazz);
            ReflectMethods.invokeWithArgs(method, storageManager, proxy);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Reverses registerListener by looking up the object registered for listener and passing that
     * same object to the platform, because the platform holds the wrapper or proxy, not the
     * caller's listener. An unknown listener throws AppException on the wrapper path but returns
     * quietly on the reflective path.
     */
    public static void unregisterListener(StorageManager storageManager,
            StorageEventListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            StorageEventListenerWrapper wrapper = wrapperListeners.get(listener);
            if (wrapper == null) {
                throw new AppException("listener doesn't exist");
            }
            // The entry is removed before the platform call, so the same listener can be
            // registered again afterwards.
            wrapperListeners.remove(listener);
            StorageManagerWrapper.unregisterListener(storageManager, wrapper);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Object proxy = proxyListeners.get(listener);
            if (proxy == null)
                return;
            Class clazz = ReflectClasses.forName("android.os.storage.StorageEventListener");
            proxyListeners.remove(listener);
            Method method = ReflectMethods.findMethodByParams(StorageManager.class,"unregisterListener",clazz);
            ReflectMethods.invokeWithArgs(method, storageManager, proxy);
        } else {
            throw new AppException("not Supported");
        }
    }
}
