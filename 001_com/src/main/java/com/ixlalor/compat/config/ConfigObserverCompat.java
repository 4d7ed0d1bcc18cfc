/*
 * Wraps a config observer so that a caller's ConfigUpdater receives new JSONArray configs, with
 * the backend picked by SDK level and AshmemSupport.isAvailable(). On API 29+ with ashmem it
 * adapts the updater to ConfigObserverWrapper's callback. On API 26, 28, or 29+ without ashmem it
 * loads the observer class by name and passes it a dynamic proxy of that class's inner
 * ConfigUpdater interface. register, unregister and notifyChange forward to whichever backend the
 * constructor built, so the SDK test and the ashmem answer must stay the same between calls.
 */
package com.ixlalor.compat.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ixlalor.inner.config.ConfigObserverWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONArray;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class ConfigObserverCompat {

    private static final String OBSERVER_CLASS = "com.ixlalor.config.ConfigObserver";

    /**
     * Only wrapper, or only observer and observerClass, are set, depending on the branch taken at
     * construction.
     */
    private ConfigObserverWrapper wrapper;
    private Object observer;
    /**
     * Cached by the constructor so that notifyChange, register and unregister can look up their
     * methods on it.
     */
    private Class<?> observerClass;

    public ConfigObserverCompat(Context context, Handler handler, final ConfigUpdater updater, String name){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            // The wrapper's callback method a is bridged to the caller's updateConfig.
            ConfigObserverWrapper.ConfigUpdaterWrapper updaterWrapper = new ConfigObserverWrapper.ConfigUpdaterWrapper() {
                @Override
                public void a(JSONArray jsonArray) {
                    updater.updateConfig(jsonArray);
                }
            };
            wrapper = new ConfigObserverWrapper(context,handler,updaterWrapper,name);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable() ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            try {
                observerClass = ReflectClasses.forName(OBSERVER_CLASS);
                // A raw Class is used because the updater parameter type is only known at run
                // time.
                Class updaterClass = ReflectClasses.getInnerClass(observerClass,"ConfigUpdater");
                // getConstructor finds only a public constructor with exactly these four parameter
                // types.
                Constructor<?> constructor = observerClass.getConstructor(Context.class,Handler.class,updaterClass,String.class);
                constructor.setAccessible(true);
                // Forwards calls on the hidden ConfigUpdater interface to the given updater
                InvocationHandler handler1 = new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                        // Calls with any other method name do nothing and return null.
                        if ("updateConfig".equals(method.getName())){
                            updater.updateConfig((JSONArray)objects[0]);
                        }
                        return null;
                    }
                };
                // The proxy implements the inner interface and fills the updater's position, so
                // the observer's callbacks land in handler1.
                observer = constructor.newInstance(context,handler,
                        Proxy.newProxyInstance(updaterClass.getClassLoader(),new Class[]{updaterClass},handler1),name);
            } catch (ReflectiveOperationException e){
                throw new AppException(e.toString());
            }

        }else {
            throw new AppException("not Supported");
        }
    }

    public void notifyChange(boolean selfChange){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            wrapper.onChange(selfChange);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                // Looked up by name and boolean parameter on every call; it needs observerClass
                // set by the reflective constructor branch.
                Method method = observerClass.getMethod("onChange", boolean.class);
                // selfChange is passed to the boolean onChange method.
                method.invoke(observer, selfChange);
            } catch (ReflectiveOperationException e){
                throw new AppException(e.toString());
            }
        } else {
            throw new AppException("not Supported");
        }
    }

    public void register(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            wrapper.register();
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // Like unregister, this looks up a no-arg method by name on the cached class on each
            // call.
            Method method = ReflectMethods.findMethod(observerClass,"register");
            ReflectMethods.invokeNoArgs(method,observer);
        }else {
            throw new AppException("not Supported");
        }
    }

    public void unregister(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            wrapper.unregister();
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Method method = ReflectMethods.findMethod(observerClass,"unregister");
            ReflectMethods.invokeNoArgs(method,observer);
        }else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Supplied by the caller; both backends deliver each config array to updateConfig.
     */
    public interface ConfigUpdater{
        void updateConfig(JSONArray array);
    }
}
