/*
 * Routes three hidden WifiP2pManager operations to either the wrapper classes or reflection:
 * setting channels, querying persistent groups and deleting a persistent group. Every method uses
 * the same dispatch. Q or later with AshmemSupport goes to WifiP2pManagerWrapper. Q without it, P,
 * O_MR1 and O look up the hidden method by name and parameter types and invoke it on the given
 * manager. Any other level throws AppException. Group query results reach the caller's listener
 * wrapped in P2pGroupListCompat.
 */
package com.ixlalor.compat.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.wifi.p2p.WifiP2pGroupListWrapper;
import com.ixlalor.inner.net.wifi.p2p.WifiP2pManagerWrapper;
import support.AshmemSupport;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class P2pManagerCompat {

	/**
	 * The lookup is by name and parameter types, so the types listed must match the hidden
	 * method's signature; lc, oc and the listener pass through unchanged.
	 */
	public static void setWifiP2pChannels(WifiP2pManager mP2pManager, WifiP2pManager.Channel mChannel,
									 int lc, int oc, WifiP2pManager.ActionListener listener) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			WifiP2pManagerWrapper.setWifiP2pChannels(mP2pManager, mChannel, lc, oc, listener);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Class wifiP2pManagerClass = WifiP2pManager.class;
			Method setWifiP2pChannelsMethod = ReflectMethods.findMethodByParams(wifiP2pManagerClass,
					"setWifiP2pChannels", WifiP2pManager.Channel.class, int.class, int.class, WifiP2pManager.ActionListener.class);
			ReflectMethods.invokeWithArgs(setWifiP2pChannelsMethod, mP2pManager, mChannel, lc, oc, listener);
		} else {
			throw new AppException("not Supported");
		}
	}

	/**
	 * listener is final so the anonymous classes below can capture it; each delivered result
	 * reaches it as a P2pGroupListCompat.
	 */
	public static void requestPersistentGroupInfo(WifiP2pManager mP2pManager, WifiP2pManager.Channel mChannel,
									 final PersistentGroupInfoListener listener) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			WifiP2pManagerWrapper.requestPersistentGroupInfo(mP2pManager, mChannel, new WifiP2pManagerWrapper.PersistentGroupInfoListenerWrapper() {
				@Override
				public void a(WifiP2pGroupListWrapper wifiP2pGroupListWrapper) {
					// The wrapper result goes through the wrapper constructor, so getGroups later
					// reads it on the matching Q-with-AshmemSupport branch.
					listener.onGroupInfoAvailable(new P2pGroupListCompat(wifiP2pGroupListWrapper));
				}
			});
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Class wifiP2pManagerClass = WifiP2pManager.class;
			// The listener interface is not public API, so its Class is found by inner-class name
			// and used both for the method lookup and for the proxy.
			Class persistentGroupInfoListenerClass = ReflectClasses.getInnerClass(wifiP2pManagerClass, "PersistentGroupInfoListener");
			// The hidden listener interface is implemented through a dynamic proxy
			InvocationHandler handler = new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					String methodName = method.getName();
					if ("onPersistentGroupInfoAvailable".equals(methodName)) {
						// args[0] is the raw group list, which the P2pGroupListCompat constructor
						// keeps only if it is a WifiP2pGroupList; every other method name falls
						// through to return null.
						listener.onGroupInfoAvailable(new P2pGroupListCompat(args[0]));
					}
					return null;
				}
			};
			Method requestPersistentGroupInfoMethod = ReflectMethods.findMethodByParams(wifiP2pManagerClass,
					"requestPersistentGroupInfo", WifiP2pManager.Channel.class, persistentGroupInfoListenerClass);
			// The proxy is built with the hidden interface's own class loader and passed as the
			// listener argument of the reflected call.
			ReflectMethods.invokeWithArgs(requestPersistentGroupInfoMethod, mP2pManager, mChannel,
					Proxy.newProxyInstance(persistentGroupInfoListenerClass.getClassLoader(), new Class[]{persistentGroupInfoListenerClass}, handler));
		} else {
			throw new AppException("not Supported");
		}
	}

	public static void deletePersistentGroup(WifiP2pManager mP2pManager, WifiP2pManager.Channel mChannel,
									  int persistentGroupNetId, WifiP2pManager.ActionListener listener) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			WifiP2pManagerWrapper.deletePersistentGroup(mP2pManager, mChannel, persistentGroupNetId, listener);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Class wifiP2pManagerClass = WifiP2pManager.class;
			Method deletePersistentGroupMethod = ReflectMethods.findMethodByParams(wifiP2pManagerClass,
					"deletePersistentGroup", WifiP2pManager.Channel.class, int.class, WifiP2pManager.ActionListener.class);
			ReflectMethods.invokeWithArgs(deletePersistentGroupMethod, mP2pManager, mChannel,
					persistentGroupNetId, listener);
		} else {
			throw new AppException("not Supported");
		}
	}

	public interface PersistentGroupInfoListener {
		void onGroupInfoAvailable(P2pGroupListCompat group);
	}
}
