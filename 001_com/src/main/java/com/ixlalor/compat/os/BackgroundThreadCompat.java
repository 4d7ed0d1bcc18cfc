/*
 * Returns the Handler of the shared background thread. It comes from BackgroundThreadWrapper on Q
 * or later with AshmemSupport, and by reflection on com.android.internal.os.BackgroundThread on Q
 * without it, P and O. It throws AppException on any other level.
 */
package com.ixlalor.compat.os;

import android.os.Build;
import android.os.Handler;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.os.BackgroundThreadWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class BackgroundThreadCompat {

	public static Handler getBackgroundHandler() {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			return BackgroundThreadWrapper.getHandler();
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()
				|| sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O) {
			Class backgroundThreadClass = ReflectClasses.forName("com.android.internal.os.BackgroundThread");
			Method method = ReflectMethods.findMethod(backgroundThreadClass, "getHandler");
			// getHandler is static, so it is invoked with a null receiver.
			return (Handler)ReflectMethods.invokeNoArgs(method, null);
		} else {
			throw new AppException("not Supported");
		}
	}
}
