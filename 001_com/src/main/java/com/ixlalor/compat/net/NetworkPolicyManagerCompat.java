/*
 * Reads and replaces the full set of network policies held by the hidden NetworkPolicyManager.
 * from chooses the backing object once. On API 29 and up with AshmemSupport support that is a
 * NetworkPolicyManagerWrapper. On API 29 and up without support, API 28 or API 26, it is the
 * platform manager, obtained by calling its static from(Context) reflectively. getNetworkPolicies
 * and setNetworkPolicies repeat that test to pick wrapper or delegate and convert each element to
 * or from NetworkPolicyCompat, so an instance only works on the branch that created it.
 */
package com.ixlalor.compat.net;

import android.content.Context;
import android.os.Build;

import com.ixlalor.inner.net.NetworkPolicyManagerWrapper;
import com.ixlalor.inner.net.NetworkPolicyWrapper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class NetworkPolicyManagerCompat {
    /**
     * Set only by the Object constructor, and only when the argument is a platform
     * NetworkPolicyManager.
     */
    private Object delegate;
    /**
     * Set only by the wrapper constructor and read only on the API 29 path with support.
     */
    private NetworkPolicyManagerWrapper wrapper;

    public NetworkPolicyManagerCompat(Object manager){
        Class<?> managerClass = ReflectClasses.forName("android.net.NetworkPolicyManager");
        if(managerClass.isInstance(manager)){
            delegate = manager;
        }
    }

    public NetworkPolicyManagerCompat(NetworkPolicyManagerWrapper npmw){
        wrapper = npmw;
    }

    public static NetworkPolicyManagerCompat from(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            return new NetworkPolicyManagerCompat(NetworkPolicyManagerWrapper.from(context));
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            Class<?> NetworkPolicyManager = ReflectClasses.forName("android.net.NetworkPolicyManager");
            // findMethod matches by name only, here the static from, so the reflective call below
            // passes a null receiver.
            Method from = ReflectMethods.findMethod(NetworkPolicyManager, "from");
            return new NetworkPolicyManagerCompat(ReflectMethods.invokeWithArgs(from,(Object) null, context));
        }else{
            throw new AppException("not Supported");
        }

    }

    public NetworkPolicyCompat[] getNetworkPolicies(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){

            NetworkPolicyWrapper[] networkPolicyWrappers = wrapper.getNetworkPolicies();
            // The result has the same length and order as the source array; an empty source gives
            // an empty result.
            NetworkPolicyCompat[] rst = new NetworkPolicyCompat[networkPolicyWrappers.length];
            for (int i = 0; i < rst.length; i++) {
                rst[i] = new NetworkPolicyCompat(networkPolicyWrappers[i]);
            }
            return rst;
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            Class<?> NetworkPolicyManager = ReflectClasses.forName("android.net.NetworkPolicyManager");
            Method getNetworkPolicies = ReflectMethods.findMethod(NetworkPolicyManager, "getNetworkPolicies");
            // The hidden method's typed NetworkPolicy array is read as Object[], which array
            // covariance allows.
            Object[] array = (Object[]) ReflectMethods.invokeNoArgs(getNetworkPolicies, delegate);
            NetworkPolicyCompat[] rst = new NetworkPolicyCompat[array.length];
            for (int i = 0; i < rst.length; i++) {
                rst[i] = new NetworkPolicyCompat(array[i]);
            }
            return rst;
        }else{
            throw new AppException("not Supported");
        }

    }

    public void setNetworkPolicies(NetworkPolicyCompat[] policies){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            // Each policy must be non-null and built on this branch, because its wrapper is taken
            // directly.
            NetworkPolicyWrapper[] rawPolicies = new NetworkPolicyWrapper[policies.length];
            for (int i = 0; i < rawPolicies.length; i++) {
                rawPolicies[i] = policies[i].getPolicyWrapper();
            }
            wrapper.setNetworkPolicies(rawPolicies);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            Class<?> NetworkPolicyManager = ReflectClasses.forName("android.net.NetworkPolicyManager");
            // The JVM descriptor for the NetworkPolicy array type, used as the parameter type in
            // the lookup.
            Class<?> NetworkPolicyArray = ReflectClasses.forName("[Landroid.net.NetworkPolicy;");
            // Despite its name, this variable holds the setNetworkPolicies method.
            Method getNetworkPolicies = ReflectMethods.findMethodByParams(NetworkPolicyManager, "setNetworkPolicies",NetworkPolicyArray);
            // The array is created with the NetworkPolicy component type because reflective
            // invocation checks the runtime argument type, and a plain Object[] would be rejected
            // as a mismatch.
            Object[] rawPolicies = (Object[]) Array.newInstance(NetworkPolicyArray.getComponentType(), policies.length);
            for (int i = 0; i < rawPolicies.length; i++) {
                rawPolicies[i] = policies[i].getRawPolicy();
            }
            // The (Object) cast keeps the array as one argument, so varargs does not spread its
            // elements.
            ReflectMethods.invokeWithArgs(getNetworkPolicies,delegate,(Object) rawPolicies);
        }else{
            throw new AppException("not Supported");
        }

    }


}
