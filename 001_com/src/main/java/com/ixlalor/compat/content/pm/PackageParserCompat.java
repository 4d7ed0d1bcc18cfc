/*
 * Parses a package file into a ParsedPackage and turns it into a PackageInfo, with an optional
 * callback that the parser consults for features and overlays. On API 29+ with AshmemSupport
 * available it delegates to PackageParserWrapper; on API 26, 28, or 29+ without ashmem it creates
 * the hidden PackageParser and drives it by reflection. The calls run in this order: construct,
 * optionally setCallback, parsePackage, then the static generatePackageInfo with a
 * PackageUserStateCompat built on the same branch. ParsedPackage and PackageUserStateCompat each
 * carry only the handle for the branch that made them, so the branch must not change between these
 * calls.
 */
package com.ixlalor.compat.content.pm;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.ixlalor.inner.content.pm.PackageParserWrapper;
import com.ixlalor.utils.reflection.utils.ExceptionUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class PackageParserCompat {

    /**
     * Set according to the constructor's branch; the other field stays null.
     */
    private PackageParserWrapper parserWrapper = null;
    private Object parser = null;

    public PackageParserCompat(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            parserWrapper = new PackageParserWrapper();
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // No parameter types are given, so this asks for the no-arg constructor.
            Constructor<?> constructor = ReflectClasses.getConstructor("android.content.pm.PackageParser");
            try{
                parser = constructor.newInstance();
            }catch (InstantiationException |IllegalAccessException | IllegalArgumentException |
                    InvocationTargetException e){
                // If ExceptionUtils.handle returns instead of throwing, parser stays null.
                ExceptionUtils.handle(e);
            }
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Holds either the wrapper's package or the reflected Package object, whichever one
     * parsePackage produced; both fields are private to this class and its outer class.
     */
    public static class ParsedPackage{
        private PackageParserWrapper.PackageWrapper packageWrapper = null;
        private Object packageObject = null;

        ParsedPackage(PackageParserWrapper.PackageWrapper packageWrapper){
            this.packageWrapper =packageWrapper;
        }
        ParsedPackage(Object object){
            this.packageObject = object;
        }

    }

    /**
     * Static because it needs no parser instance; the user state comes from userStateCompat's
     * package-private fields, which must have been filled on the same branch.
     */
    public static PackageInfo generatePackageInfo(ParsedPackage packageObject, int[] array, int flags, long first, long last, Set<String> set, PackageUserStateCompat userStateCompat){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            return PackageParserWrapper.generatePackageInfo(packageObject.packageWrapper,
                    array, flags, first, last, set, userStateCompat.userStateWrapper);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Class<?> PackageParser = ReflectClasses.forName("android.content.pm.PackageParser");
            // Package is resolved as an inner class of PackageParser so that the exact parameter
            // list can be matched.
            Class<?> PackageClass = ReflectClasses.getInnerClass(PackageParser,"Package");
            Class<?> PackageUserState = ReflectClasses.forName("android.content.pm.PackageUserState");

            Method m = ReflectMethods.findMethodByParams(PackageParser,"generatePackageInfo",
                    PackageClass,int[].class,int.class,long.class,long.class,Set.class, PackageUserState);
            // Method.invoke accepts a null receiver only for a static method; the stored Package
            // object fills the Package parameter position.
            return (PackageInfo)ReflectMethods.invokeWithArgs(m,null, packageObject.packageObject,
                    array, flags, first, last, set, userStateCompat.userState);
        }else {
            throw new AppException("not Supported");
        }
    }


    /**
     * i is passed on unchanged as the int argument of the parse call on either branch.
     */
    public ParsedPackage parsePackage(File file, int i) throws Exception {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            return new ParsedPackage(parserWrapper.parsePackage(file,i));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Class<?> PackageParser = ReflectClasses.forName("android.content.pm.PackageParser");
            Method m = ReflectMethods.findMethodByParams(PackageParser,"parsePackage",File.class,int.class);
            // Invoked on the parser from the constructor, or on the one that setCallback put in
            // its place.
            return new ParsedPackage(ReflectMethods.invokeWithArgs(m,parser,file,i));
        }else {
            throw new AppException("not Supported");
        }
    }

    /**
     * On the API 29+ ashmem branch, the wrapper's methods a, b and c forward to getOverlayApks,
     * getOverlayPaths and hasFeature. On any level outside both branches this method does nothing
     * rather than throwing.
     */
    public void setCallback(final ParserCallback callback) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()){
            parserWrapper.setCallback(new PackageParserWrapper.CallbackWrapper() {
                @Override
                public String[] a(String targetPackageName) {
                    return callback.getOverlayApks(targetPackageName);
                }

                @Override
                public String[] b(String targetPackageName, String targetPath) {
                    return callback.getOverlayPaths(targetPackageName,targetPath);
                }

                @Override
                public boolean c(String s) {
                    return callback.hasFeature(s);
                }
            });
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            Class<?> PackageParser = ReflectClasses.forName("android.content.pm.PackageParser");
            Class<?> Callback = ReflectClasses.getInnerClass(PackageParser,"Callback");
            // Forwards calls on the hidden PackageParser.Callback interface to the given callback
            InvocationHandler handler = new InvocationHandler() {
                @Override
                public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                    // Dispatch is by method name only; any other method returns null.
                    if("hasFeature".equals(method.getName())){
                        return callback.hasFeature((String) objects[0]);
                    }else if ("getOverlayPaths".equals(method.getName())){
                        return callback.getOverlayPaths((String) objects[0],(String) objects[1]);
                    }else if ("getOverlayApks".equals(method.getName())){
                        return callback.getOverlayApks((String) objects[0]);
                    }
                    return null;
                }
            };
            // A fresh PackageParser replaces the one from the constructor, so a later parsePackage
            // runs on this instance, which carries the callback.
            Constructor<?> constructor = ReflectClasses.getConstructor("android.content.pm.PackageParser");
            try{
                constructor.setAccessible(true);
                parser = constructor.newInstance();
            }catch (IllegalAccessException |InstantiationException | InvocationTargetException e){
                ExceptionUtils.handle(e);
            }
            Method m;
            m = ReflectMethods.findMethodByParams(PackageParser,"setCallback",Callback);
            // The proxy implements the hidden Callback interface and is installed through
            // PackageParser.setCallback.
            ReflectMethods.invokeWithArgs(m,parser,Proxy.newProxyInstance(Callback.getClassLoader(), new Class[]{Callback}, handler));
        }
    }

    /**
     * Each method receives the arguments the parser supplies, forwarded unchanged by either
     * branch.
     */
    public interface ParserCallback {
        boolean hasFeature(String feature);
        String[] getOverlayPaths(String targetPackageName, String targetPath);
        String[] getOverlayApks(String targetPackageName);
    }
}
