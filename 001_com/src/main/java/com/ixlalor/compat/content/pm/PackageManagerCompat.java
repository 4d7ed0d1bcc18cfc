/*
 * Static wrappers around hidden PackageManager operations: clearing an app's cache, granting a
 * runtime permission, loading an unbadged icon, querying activities for a user and setting a
 * package's stopped state. Each method runs the same three-way test. On API 29+ with AshmemSupport
 * available it delegates to PackageManagerWrapper; on API 26, 28, or 29+ without ashmem it finds
 * the method by name and exact parameter types and invokes it by reflection; any other level
 * throws AppException. Two methods take no PackageManager argument and instead reach the package
 * manager through ActivityThread.
 */
package com.ixlalor.compat.content.pm;

import annotation.NonNull;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.os.UserHandle;

import com.ixlalor.inner.content.pm.PackageManagerWrapper;

import java.lang.reflect.Method;
import java.util.List;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class PackageManagerCompat {

    /**
     * The reflective lookup matches the overload that takes (String, IPackageDataObserver) and
     * invokes it on the given instance.
     */
    public static void deleteApplicationCacheFiles(PackageManager packageManager, String packageName, IPackageDataObserver iPackageDataObserver) {
        // && binds tighter than ||, so the second branch is (Q without ashmem) or P or O; API 27
        // matches neither and throws.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            PackageManagerWrapper.deleteApplicationCacheFiles(packageManager, packageName, iPackageDataObserver);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Method m;
            m = ReflectMethods.findMethodByParams(PackageManager.class,"deleteApplicationCacheFiles",String.class,IPackageDataObserver.class);
            ReflectMethods.invokeWithArgs(m,packageManager,packageName,iPackageDataObserver);
        }else {
            throw new AppException("not Supported");
        }
    }

    public static void grantPermissionToUserHandle(PackageManager packageManager, @NonNull String packageName, @NonNull String permName, @NonNull UserHandle handle){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            PackageManagerWrapper.grantRuntimePermission(packageManager,packageName,permName,handle);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Method m;
            m = ReflectMethods.findMethodByParams(PackageManager.class,"grantRuntimePermission",String.class,String.class,UserHandle.class);
            ReflectMethods.invokeWithArgs(m,packageManager,packageName,permName,handle);
        }else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Unlike the UserHandle variant, this targets a user by numeric id and takes no PackageManager
     * instance.
     */
    public static void grantPermissionToUser(String packageName,String permName, int userId) throws RemoteException {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            PackageManagerWrapper.grantRuntimePermission(packageName,permName, userId);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Object packageManager;
            Method m;
            m = ReflectMethods.findMethod(ReflectClasses.forName("android.app.ActivityThread"),"getPackageManager");
            // A null receiver works with Method.invoke only for a static method, so the result
            // comes from the static ActivityThread.getPackageManager.
            packageManager = ReflectMethods.invokeNoArgs(m,null);
            // The method is looked up on the runtime class of that object rather than on
            // PackageManager; userId is boxed for the varargs call and unboxed by reflection to
            // match int.class.
            m = ReflectMethods.findMethodByParams(packageManager.getClass(),"grantRuntimePermission",String.class,String.class,int.class);
            ReflectMethods.invokeWithArgs(m,packageManager,packageName,permName,userId);
        }else {
            throw new AppException("not Supported");
        }
    }

    public static Drawable loadUnbadgedItemIcon(PackageManager packageManager, PackageItemInfo packageItemInfo , ApplicationInfo applicationInfo){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return PackageManagerWrapper.loadUnbadgedItemIcon(packageManager,packageItemInfo,applicationInfo);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Method method;
            // applicationInfo is passed as the second argument of the (PackageItemInfo,
            // ApplicationInfo) overload.
            method = ReflectMethods.findMethodByParams(PackageManager.class,"loadUnbadgedItemIcon",PackageItemInfo.class,ApplicationInfo.class);
            return (Drawable) ReflectMethods.invokeWithArgs(method,packageManager,packageItemInfo,applicationInfo);
        } else {
            throw new AppException("not Supported");
        }
    }

    public static List<ResolveInfo> queryIntentActivitiesAsUser(PackageManager packageManager,Intent intent,int flags,int userId){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return PackageManagerWrapper.queryIntentActivitiesAsUser(packageManager, intent, flags, userId);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Method method;
            method = ReflectMethods.findMethodByParams(PackageManager.class, "queryIntentActivitiesAsUser",Intent.class,int.class,int.class);
            // The unchecked cast relies on the invoked method returning a list of ResolveInfo.
            return (List<ResolveInfo>)ReflectMethods.invokeWithArgs(method, packageManager, intent, flags, userId);
        } else {
            throw new AppException("not Supported");
        }
    }

    public static void setPackageStoppedState(String packageName, boolean stopped, int userId) throws RemoteException {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            PackageManagerWrapper.setPackageStoppedState(packageName, stopped, userId);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Object packageManager;
            Method m;
            m = ReflectMethods.findMethod(ReflectClasses.forName("android.app.ActivityThread"),"getPackageManager");
            packageManager = ReflectMethods.invokeNoArgs(m,null);
            // Same ActivityThread route as grantPermissionToUser; stopped is boxed to Boolean and
            // matched against the boolean parameter.
            m = ReflectMethods.findMethodByParams(packageManager.getClass(),"setPackageStoppedState",String.class, boolean.class, int.class);
            ReflectMethods.invokeWithArgs(m, packageManager, packageName, stopped,userId);
        } else {
            throw new AppException("not Supported");
        }
    }
}
