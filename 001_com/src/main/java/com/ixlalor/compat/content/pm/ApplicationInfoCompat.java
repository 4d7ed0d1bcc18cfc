/*
 * Reads an ApplicationInfo's long version code. On API 29+ with AshmemSupport available it goes
 * through ApplicationInfoWrapper; on API 28, or 29+ without ashmem, it reads the longVersionCode
 * field by reflection.
 */
package com.ixlalor.compat.content.pm;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.ixlalor.inner.content.pm.ApplicationInfoWrapper;

import app.compat3.AppException;
import app.reflect2.ReflectFields;
import support.AshmemSupport;

public class ApplicationInfoCompat {

    public static long getLongVersionCode(ApplicationInfo applicationInfo){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            return ApplicationInfoWrapper.getlongVersionCode(applicationInfo);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            // Unlike the sibling classes, this branch leaves out API 26, so O throws AppException;
            // the boxed Long is unboxed for the long return.
            return (Long)ReflectFields.getFieldValue(
                    ReflectFields.findFieldOfType(ApplicationInfo.class, "longVersionCode",long.class),applicationInfo
            );
        }else {
            throw new AppException("not Supported");
        }
    }
}
