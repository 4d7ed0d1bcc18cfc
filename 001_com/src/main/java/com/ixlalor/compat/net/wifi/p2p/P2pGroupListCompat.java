/*
 * Exposes the group list returned by a persistent group query as a collection of WifiP2pGroup.
 * P2pManagerCompat builds it from either the wrapper object or the raw platform WifiP2pGroupList.
 * Each constructor fills only one of the two fields. getGroups picks the field to read from the
 * SDK level and AshmemSupport, not from which field was set.
 */
package com.ixlalor.compat.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pGroup;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.wifi.p2p.WifiP2pGroupListWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;
import java.util.Collection;

public class P2pGroupListCompat {

	private Object rawGroupList;
	private WifiP2pGroupListWrapper groupListWrapper;

	P2pGroupListCompat(WifiP2pGroupListWrapper groupListWrapper) {
		this.groupListWrapper = groupListWrapper;
	}

	P2pGroupListCompat(Object rawGroupList) {
		// If the object is not a WifiP2pGroupList instance, rawGroupList stays null.
		if (ReflectClasses.forName("android.net.wifi.p2p.WifiP2pGroupList").isInstance(rawGroupList)) {
			this.rawGroupList = rawGroupList;
		}
	}

	public Collection<WifiP2pGroup> getGroups() {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return this.groupListWrapper.getGroupList();
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O) {
			Class wifiP2pGroupListClass = ReflectClasses.forName("android.net.wifi.p2p.WifiP2pGroupList");
			Method getGroupListMethod = ReflectMethods.findMethod(wifiP2pGroupListClass, "getGroupList");
			return (Collection<WifiP2pGroup>) ReflectMethods.invokeNoArgs(getGroupListMethod, this.rawGroupList);
		} else {
			throw new AppException("not Supported");
		}
	}
}
