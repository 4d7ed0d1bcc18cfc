/*
 * Reads an integer slot from a parameter service. On Q or later with AshmemSupport it calls
 * ParamServiceWrapper directly. On Q without it, P, O_MR1 and O it fetches the "ParamService"
 * binder through PowerUsageLoader, turns it into a proxy with the stub's static asInterface, and
 * calls getParamIntSYNC on that proxy by reflection. Any other level throws AppException.
 */
package com.ixlalor.compat.os;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.os.ParamServiceWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class ParamServiceCompat {

	private static final String ONEPLUS_STUB_NAME = "com.ixlalor.os.IParamService$Stub";
	private static final String OEM_STUB_NAME = "com.oem.os.IParamService$Stub";
	private static final int paramIndex = 24;

	public static int getParamInt(Context context, int index) throws RemoteException {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return ParamServiceWrapper.getParamIntSYNC(index);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()
				|| sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			IBinder ipsBinder = PowerUsageLoader.getService("ParamService");
			// This first lookup picks the stub class used on Q and later; P, O_MR1 and O replace
			// it just below.
			Class ipsStubClass = ReflectClasses.forName(ONEPLUS_STUB_NAME);
			// Up to P the stub lives in the oem package
			if (sdkInt <= Build.VERSION_CODES.P) {
				ipsStubClass = ReflectClasses.forName(OEM_STUB_NAME);
			}
			Method asInterfaceMethod = ReflectMethods.findMethodByParams(ipsStubClass, "asInterface", IBinder.class);
			// asInterface is static, so the receiver is null; getParamIntSYNC is then looked up on
			// the proxy's runtime class rather than on the stub.
			Object ipsStubProxy = ReflectMethods.invokeWithArgs(asInterfaceMethod,
					null, ipsBinder);
			Class ipsStubProxyClass = ipsStubProxy.getClass();
			Method getParamIntSYNCMethod = ReflectMethods.findMethodByParams(ipsStubProxyClass,
					"getParamIntSYNC", int.class);
			// The reflective path reads the slot given by index
			return (int) ReflectMethods.invokeWithArgs(getParamIntSYNCMethod,
					ipsStubProxy, index);
		} else {
			throw new AppException("not Supported");
		}
	}

}
