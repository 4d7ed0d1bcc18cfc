/*
 * Holds a user record as a plain Object. On API 29+ with AshmemSupport available it is a
 * UserInfoWrapper; on API 26, 28, or 29+ without ashmem it is a hidden UserInfo instance. The
 * constructors build or adopt that object, and getUserHandle2, getId2 and isManagedProfile2 read
 * it through the wrapper or by reflection. Unlike the sibling classes, the constructors do not
 * throw on unsupported levels or on failure; they leave the object null, and the getters then
 * throw AppException("not Supported").
 */
package com.ixlalor.compat.content.pm;

import android.os.Build;
import android.os.UserHandle;

import com.ixlalor.inner.content.pm.UserInfoWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class UserInfoCompat {

    /**
     * Either a UserInfoWrapper or a hidden UserInfo, and null when construction failed or
     * rawUserInfo was rejected.
     */
    private Object userInfo;

    public UserInfoCompat(int id, String name, int flags){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            userInfo = new UserInfoWrapper(id,name,flags);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Constructor<?> constructor = ReflectClasses.getConstructor("android.content.pm.UserInfo",
                    int.class,String.class,int.class);
            // getConstructor may return null here, in which case userInfo stays null.
            if (constructor != null){
                try{
                    userInfo = constructor.newInstance(id, name,flags);
                }catch (InstantiationException | IllegalAccessException |
                        IllegalArgumentException | InvocationTargetException e){
                    // The failure is only printed; userInfo stays null and later getters throw.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Same as the three-argument form, with iconPath matched to the (int, String, String, int)
     * constructor.
     */
    public UserInfoCompat(int id, String name,String iconPath, int flags){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            userInfo = new UserInfoWrapper(id, name,iconPath,flags);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Constructor<?> constructor = ReflectClasses.getConstructor("android.content.pm.UserInfo",
                    int.class,String.class,String.class,int.class);
            if (constructor != null){
                try{
                    userInfo = constructor.newInstance(id,name,iconPath,flags);
                }catch (InstantiationException | IllegalAccessException |
                        IllegalArgumentException | InvocationTargetException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Accepts an existing UserInfo or UserInfoWrapper at any SDK level; any other object,
     * including null, leaves userInfo null.
     */
    public UserInfoCompat(Object rawUserInfo) {
        Class userInfoClass = ReflectClasses.forName("android.content.pm.UserInfo");
        if (userInfoClass.isInstance(rawUserInfo) || rawUserInfo instanceof UserInfoWrapper) {
            userInfo = rawUserInfo;
        }
    }

    /**
     * Returns the held object as it is, which may be null.
     */
    public Object getWrappedObject() {
        return userInfo;
    }

    /**
     * Example: on API 29 with ashmem, an object adopted from a raw UserInfo is not a
     * UserInfoWrapper, so this falls through to the throw.
     */
    public UserHandle getUserHandle2(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            if (userInfo instanceof UserInfoWrapper){
                return ((UserInfoWrapper)userInfo).getUserHandle();
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            if (userInfo != null){
                Method method;
                // Looked up on the runtime class of userInfo on every call.
                method = ReflectMethods.findMethod(userInfo.getClass(),"getUserHandle");
                return (UserHandle)ReflectMethods.invokeNoArgs(method,userInfo);
            }
        }
        throw new AppException("not Supported");
    }

    public int getId2(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            if (userInfo instanceof UserInfoWrapper){
                return ((UserInfoWrapper)userInfo).getId();
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            if (userInfo != null){
                Field field;
                // Reads the int field named id; the boxed Integer from getFieldValue is unboxed
                // for the return.
                field = ReflectFields.findFieldOfType(userInfo.getClass(),"id",int.class);
                return (Integer) ReflectFields.getFieldValue(field,userInfo);
            }
        }
        throw new AppException("not Supported");
    }

    public boolean isManagedProfile2(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            if (userInfo instanceof UserInfoWrapper){
                return ((UserInfoWrapper)userInfo).isManagedProfile();
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            if (userInfo != null){
                Method method;
                method = ReflectMethods.findMethod(userInfo.getClass(),"isManagedProfile");
                // The cast unboxes the Boolean that isManagedProfile returns.
                return (Boolean) ReflectMethods.invokeNoArgs(method,userInfo);
            }
        }
        throw new AppException("not Supported");
    }
}
