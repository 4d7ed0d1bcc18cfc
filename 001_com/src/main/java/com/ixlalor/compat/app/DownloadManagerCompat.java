package com.ixlalor.compat.app;

import android.app.DownloadManager;
import android.os.Build;

import com.ixlalor.inner.app.DownloadManagerWrapper;
import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class DownloadManagerCompat {
    public static void setAllDownloadsAccessible(DownloadManager downloadManager, boolean accessible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            DownloadManagerWrapper.setAccessAllDownloads(downloadManager, accessible);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethod(DownloadManager.class, "setAccessAllDownloads");
            ReflectMethods.invokeWithArgs(method, downloadManager, Boolean.valueOf(accessible));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method2 = ReflectMethods.findMethod(DownloadManager.class, "setAccessAllDownloads");
            ReflectMethods.invokeWithArgs(method2, downloadManager, Boolean.valueOf(accessible));
        } else {
            throw new AppException("not Supported");
        }
    }
}
