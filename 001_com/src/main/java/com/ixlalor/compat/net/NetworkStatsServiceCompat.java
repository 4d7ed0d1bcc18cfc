/*
 * Gives access to the hidden network statistics service, for forcing a stats refresh and for
 * opening a session that queries history. getService picks the backing object. On API 29 and up
 * with AshmemSupport support that is an INetworkStatsServiceWrapper. On API 29 and up without
 * support, API 28 or API 26, it is the platform interface that
 * INetworkStatsService.Stub.asInterface returns for the binder registered as netstats. forceUpdate
 * and openSession repeat the same test, and openSession hands its result to
 * NetworkStatsSessionCompat.
 */
package com.ixlalor.compat.net;

import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixlalor.compat.os.ServiceManagerCompat;
import com.ixlalor.inner.net.INetworkStatsServiceWrapper;

import java.lang.reflect.Method;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class NetworkStatsServiceCompat {
    /**
     * Package-private platform service object; it stays null if the constructor receives anything
     * that is not an INetworkStatsService.
     */
    Object delegate;
    INetworkStatsServiceWrapper wrapper;

    public NetworkStatsServiceCompat(Object service){
        Class<?> serviceClass = ReflectClasses.forName("android.net.INetworkStatsService");
        if(serviceClass.isInstance(service)){
            delegate = service;
        }
    }

    public NetworkStatsServiceCompat(INetworkStatsServiceWrapper nssw){
        wrapper = nssw;
    }

    public static NetworkStatsServiceCompat getService() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()) {
            return new NetworkStatsServiceCompat(INetworkStatsServiceWrapper.getService());
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            Class<?> INetworkStatsService = ReflectClasses.forName("android.net.INetworkStatsService");
            Class<?> StubClass = ReflectClasses.getInnerClass(INetworkStatsService, "Stub");
            Method asInterface = ReflectMethods.findMethodByParams(StubClass, "asInterface", IBinder.class);
            // asInterface is static, so the receiver is null; the binder comes from
            // ServiceManagerCompat under the name netstats.
            return new NetworkStatsServiceCompat(ReflectMethods.invokeWithArgs(asInterface, (Object) null, ServiceManagerCompat.getService("netstats")));
        }else{
            throw new AppException("not Supported");
        }

    }

    public void forceUpdate()throws RemoteException {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            wrapper.forceUpdate();
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> INetworkStatsService = ReflectClasses.forName("android.net.INetworkStatsService");
            ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(INetworkStatsService, "forceUpdate"), delegate);
        }else{
            throw new AppException("not Supported");
        }
    }

    public NetworkStatsSessionCompat openSession()throws RemoteException {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            // The session is built on the same branch, so it carries a wrapper here and a raw
            // platform session on the reflective path.
            return new NetworkStatsSessionCompat(wrapper.openSession());
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> INetworkStatsService = ReflectClasses.forName("android.net.INetworkStatsService");
            return new NetworkStatsSessionCompat(ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(INetworkStatsService, "openSession"), delegate));
        }else{
            throw new AppException("not Supported");
        }
    }
}
