/*
 * Returns a StorageVolume's filesystem path, using the same version split as StorageCompat: the
 * wrapper on Q and later with AshmemSupport, reflection on the hidden getPath for Q without it or
 * for P or O, and AppException on any other version.
 */
package com.ixlalor.compat.os.storage;

import android.os.Build;
import android.os.storage.StorageVolume;

import com.ixlalor.inner.os.storage.StorageVolumeWrapper;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class StorageVolumeCompat {
    public static String getVolumePath(StorageVolume volume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return StorageVolumeWrapper.getPath(volume);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Looked up by name alone, because getPath takes no arguments.
            Method method = ReflectMethods.findMethod(StorageVolume.class,"getPath");
            return (String) ReflectMethods.invokeNoArgs(method, volume);
           } else {
            throw new AppException("not Supported");
        }
    }
}
