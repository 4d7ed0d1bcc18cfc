/*
 * Gets a JSONArray of config from one of two backends chosen by SDK level and
 * AshmemSupport.isAvailable(). On API 29+ with ashmem support it uses ConfigGrabberWrapper; on API
 * 26, 28, or 29+ without ashmem it builds the config grabber class loaded by name and calls it
 * through reflection. The constructor creates the backend, and grabConfig repeats the same test to
 * pick which field to use, so both must see the same answer.
 */
package com.ixlalor.compat.config;

import android.content.Context;
import android.os.Build;

import com.ixlalor.inner.config.ConfigGrabberWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONArray;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class ConfigGrabberCompat {

    private static final String CONFIG_GRABBER_CLASS = "com.ixlalor.config.ConfigGrabber";

    /**
     * Set only on the wrapper branch, where grabber stays null; the reflective branch sets only
     * grabber.
     */
    private ConfigGrabberWrapper wrapper;
    private Object grabber;

    public ConfigGrabberCompat(Context context, String name){
        // && binds tighter than ||, so the second test reads (Q and no ashmem) or P or O; API 27
        // matches neither and reaches the throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            wrapper = new ConfigGrabberWrapper(context, name);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Constructor<?> constructor = ReflectClasses.getConstructor(CONFIG_GRABBER_CLASS,Context.class,String.class);
                // Allows the constructor to be invoked even when it is not public.
                constructor.setAccessible(true);
                grabber = constructor.newInstance(context,name);
            } catch (ReflectiveOperationException e) {
                throw new AppException(e.toString());
            }
        } else {
            throw new AppException("not Supported");
        }
    }

    public JSONArray grabConfig(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            return wrapper.grabConfig();
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // The method is looked up again on every call and invoked on the grabber built by the
            // reflective constructor branch.
            Method method = ReflectMethods.findMethod(ReflectClasses.forName(CONFIG_GRABBER_CLASS),"grabConfig");
            return (JSONArray)ReflectMethods.invokeNoArgs(method,grabber);
        }else {
            throw new AppException("not Supported");
        }
    }
}
