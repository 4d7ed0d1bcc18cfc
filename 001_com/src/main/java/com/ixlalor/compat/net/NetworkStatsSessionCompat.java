/*
 * Wraps one open network stats session and queries usage history for a network template. It is
 * backed by either a session wrapper or a platform INetworkStatsSession. getHistoryForNetwork
 * chooses between them with the same platform test used elsewhere, takes the matching form from
 * the NetworkTemplateCompat argument, and wraps the result in NetworkStatsHistoryCompat. The
 * getters expose whichever backing object was set.
 */
package com.ixlalor.compat.net;

import android.os.Build;
import android.os.RemoteException;

import com.ixlalor.inner.net.INetworkStatsSessionWrapper;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class NetworkStatsSessionCompat {
    Object delegate;
    INetworkStatsSessionWrapper wrapper;
    public NetworkStatsSessionCompat(Object session){
        Class<?> sessionClass = ReflectClasses.forName("android.net.INetworkStatsSession");
        if(sessionClass.isInstance(session)){
            delegate = session;
        }
    }
    public NetworkStatsSessionCompat(INetworkStatsSessionWrapper nssw){
        wrapper = nssw;
    }
    public NetworkStatsHistoryCompat getHistoryForNetwork(NetworkTemplateCompat ntc,int fields) throws RemoteException {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            // fields is passed through unchanged to the wrapper.
            return new NetworkStatsHistoryCompat(wrapper.getHistoryForNetwork(ntc.getTemplateWrapper(),fields));
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> INetworkStatsSession = ReflectClasses.forName("android.net.INetworkStatsSession");
            Class<?> NetworkTemplate = ReflectClasses.forName("android.net.NetworkTemplate");
            // The hidden method is matched by a NetworkTemplate and an int, so ntc must hold a raw
            // template on this path.
            return new NetworkStatsHistoryCompat(ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(INetworkStatsSession, "getHistoryForNetwork",NetworkTemplate,int.class), delegate,ntc.getRawTemplate(),fields));
        }else{
            throw new AppException("not Supported");
        }

    }

    /**
     * Null when the session was built from a wrapper or from an object of the wrong type.
     */
    public Object getDelegate(){
        return delegate;
    }

    public INetworkStatsSessionWrapper getWrapper(){
        return wrapper;
    }


}
