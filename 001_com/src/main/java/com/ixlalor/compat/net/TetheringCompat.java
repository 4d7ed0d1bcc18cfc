/*
 * Starts and stops tethering through the hidden ConnectivityManager tethering methods. On API 29
 * and up with AshmemSupport support it calls ConnectivityManagerWrapper. On API 29 and up without
 * support, API 28 or API 26, it calls startTethering and stopTethering by reflection, and any
 * other level throws AppException. The reflective startTethering needs an instance of the hidden
 * ConnectivityManager.OnStartTetheringCallback class. So DexMaker generates a subclass at runtime,
 * writes it under the app data directory and loads it, and an instance with empty callbacks is
 * passed.
 */
package com.ixlalor.compat.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.android.dx.Code;
import com.android.dx.DexMaker;
import com.android.dx.Local;
import com.android.dx.MethodId;
import com.android.dx.TypeId;
import com.ixlalor.inner.net.ConnectivityManagerWrapper;

import java.lang.reflect.Modifier;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class TetheringCompat {
    private static void defineConstructor(DexMaker dexMaker, TypeId<?> generatedType) {
        // Create the constructor
        MethodId objectConstructor = TypeId.get("Landroid/net/ConnectivityManager$OnStartTetheringCallback;").getConstructor();
        MethodId constructor = generatedType.getConstructor();
        Code constructorCode = dexMaker.declare(constructor, Modifier.PUBLIC);
        Local<?> thisRef = constructorCode.getThis(generatedType);
        // The generated constructor must chain to the superclass no-argument constructor before
        // returning; without that call the generated class would fail verification.
        constructorCode.invokeDirect(objectConstructor, null, thisRef, new Local<?>[] {});
        constructorCode.returnVoid();
    }

    private static void defineCallbackMethods(DexMaker dexMaker, TypeId<?> generatedType) {
        // Both methods take no arguments, return void and return at once, so any start or failure
        // notification delivered to them is dropped.
        MethodId OnTetheringStarted =  generatedType.getMethod(TypeId.VOID,"onTetheringStarted");
        MethodId OnTetheringFailed  =  generatedType.getMethod(TypeId.VOID,"onTetheringFailed");

        {
            Code code = dexMaker.declare(OnTetheringStarted, Modifier.PUBLIC);
            code.returnVoid();
        }

        {
            Code code = dexMaker.declare(OnTetheringFailed, Modifier.PUBLIC);
            code.returnVoid();
        }
    }



    // Generates an empty subclass of the hidden OnStartTetheringCallback at runtime.
    private static Object createCallback(Context context) throws Exception {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            DexMaker dexMaker = new DexMaker();
            // The generated type sits in the default package with the simple name
            // OnStartTetheringCallback, which is the name loadClass uses below.
            TypeId<?> generatedType = TypeId.get("LOnStartTetheringCallback;");
            dexMaker.declare(generatedType, "OnStartTetheringCallback.generated",
                    Modifier.PUBLIC, TypeId.get("Landroid/net/ConnectivityManager$OnStartTetheringCallback;"), new TypeId<?>[]{});

            // Create the constructor
            defineConstructor(dexMaker, generatedType);
            // Create the callback methods
            defineCallbackMethods(dexMaker, generatedType);
            // Each call generates and loads the class again, writing the dex output under the app
            // data directory with TetheringCompat's loader as parent.
            ClassLoader loader = dexMaker.generateAndLoad(TetheringCompat.class.getClassLoader(), context.getDataDir());
            // newInstance runs the public no-argument constructor built in defineConstructor.
            return loader.loadClass("OnStartTetheringCallback").newInstance();
        }else return null;
    }

    public static void startTethering(ConnectivityManager connectivityManager, int type, boolean showProvisioningUi, Context context) throws Exception {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            ConnectivityManagerWrapper.startTethering(connectivityManager,type,showProvisioningUi);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> OnStartTetheringCallback = ReflectClasses.forName("android.net.ConnectivityManager$OnStartTetheringCallback");
            // A fresh callback is generated on every call, and context serves only to supply its
            // data directory.
            ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ConnectivityManager.class,"startTethering",int.class,boolean.class,OnStartTetheringCallback),connectivityManager,type,showProvisioningUi,createCallback(context));
        }else{
            throw new AppException("not Supported");
        }
    }


    /**
     * Unlike startTethering, this needs no generated callback and no Context.
     */
    public static void stopTethering(ConnectivityManager connectivityManager, int type) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            ConnectivityManagerWrapper.stopTethering(connectivityManager,type);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ConnectivityManager.class, "stopTethering", int.class), connectivityManager, type);
        }else{
            throw new AppException("not Supported");
        }
    }


}
