/*
 * Creates an empty user state for PackageParserCompat.generatePackageInfo. On API 29+ with
 * AshmemSupport available this is a PackageUserStateWrapper; on API 26, 28, or 29+ without ashmem
 * it is a PackageUserState built by reflection. Other levels throw AppException.
 */
package com.ixlalor.compat.content.pm;

import android.os.Build;

import com.ixlalor.inner.content.pm.PackageUserStateWrapper;
import com.ixlalor.utils.reflection.utils.ExceptionUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import support.AshmemSupport;

public class PackageUserStateCompat {

    /**
     * Package-private so that PackageParserCompat.generatePackageInfo can pass whichever of the
     * two this constructor set; the other stays null.
     */
    PackageUserStateWrapper userStateWrapper = null;
    Object userState = null;

    public PackageUserStateCompat(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            userStateWrapper = new PackageUserStateWrapper();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // No parameter types are given, so the no-arg constructor is used.
            Constructor<?> constructor = ReflectClasses.getConstructor("android.content.pm.PackageUserState");
            try{
                userState = constructor.newInstance();
            }catch (InstantiationException | IllegalAccessException |
                    IllegalArgumentException | InvocationTargetException e){
                // If ExceptionUtils.handle returns instead of throwing, userState stays null.
                ExceptionUtils.handle(e);
            }
        } else {
            throw new AppException("not Supported");
        }
    }
}
