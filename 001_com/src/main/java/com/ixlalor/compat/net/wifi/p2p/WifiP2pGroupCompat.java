/*
 * Reads two hidden WifiP2pGroup values, the frequency and the network id, from a group object.
 * Both methods dispatch the same way. Q or later with AshmemSupport uses WifiP2pGroupWrapper,
 * while Q without it, P and O invoke the hidden getter by reflection. Every other level throws
 * AppException.
 */
package com.ixlalor.compat.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pGroup;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.wifi.p2p.WifiP2pGroupWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class WifiP2pGroupCompat {

	public static int getFrequency(WifiP2pGroup mGroup) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return WifiP2pGroupWrapper.getFrequency(mGroup);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O) {
			Class wifiP2pGroupClass = WifiP2pGroup.class;
			Method getFrequencyMethod = ReflectMethods.findMethod(wifiP2pGroupClass, "getFrequency");
			// The reflective result is an Integer that is unboxed on return, so a null result
			// would throw NullPointerException.
			return (Integer) ReflectMethods.invokeNoArgs(getFrequencyMethod, mGroup);
		} else {
			throw new AppException("not Supported");
		}
	}


	public static int getNetworkId(WifiP2pGroup mGroup) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return WifiP2pGroupWrapper.getNetworkId(mGroup);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P
				|| sdkInt == Build.VERSION_CODES.O) {
			Class wifiP2pGroupClass = WifiP2pGroup.class;
			Method getNetworkIdMethod = ReflectMethods.findMethod(wifiP2pGroupClass, "getNetworkId");
			// Same reflective pattern as getFrequency, looked up by name alone with no parameter
			// types.
			return (Integer) ReflectMethods.invokeNoArgs(getNetworkIdMethod, mGroup);
		} else {
			throw new AppException("not Supported");
		}
	}
}
