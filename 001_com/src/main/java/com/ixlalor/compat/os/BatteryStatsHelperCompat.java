/*
 * Drives the hidden com.android.internal.os.BatteryStatsHelper, either through
 * BatteryStatsHelperWrapper or by reflection on the platform class, and turns its outputs into
 * this package's compat types. The constructor chooses the implementation from the SDK level and
 * the isSupportedSince check. Every later method dispatches on whether helper is a
 * BatteryStatsHelperWrapper, so calls keep using whichever implementation was built. Results come
 * back as BatterySipperCompat lists, a PowerProfileCompat and a BatteryStatsCompat.
 */
package com.ixlalor.compat.os;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;

import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.os.BatterySipperWrapper;
import com.ixlalor.inner.os.BatteryStatsHelperWrapper;
import com.ixlalor.inner.os.BatteryStatsWrapper;
import com.ixlalor.inner.os.PowerProfileWrapper;
import support.AshmemSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BatteryStatsHelperCompat {

	/**
	 * Holds a BatteryStatsHelperWrapper, a raw BatteryStatsHelper, or null when neither was built;
	 * it is set only in the constructor.
	 */
	private Object helper;

	/**
	 * Q uses the wrapper only with 10.13.0 support, and Q without that support, P and O build the
	 * platform helper by reflection. Any other combination leaves helper null without throwing.
	 */
	public BatteryStatsHelperCompat(Context context, boolean collectBattery) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupportedSince("10.13.0")) {
			helper = new BatteryStatsHelperWrapper(context, collectBattery);
		} else if (sdkInt >= Build.VERSION_CODES.Q && !AshmemSupport.isSupportedSince("10.13.0")
				|| sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O_MR1 || sdkInt == Build.VERSION_CODES.O) {
			Constructor batteryStatConstructor = ReflectClasses.getConstructor("com.android.internal.os.BatteryStatsHelper",
					Context.class, boolean.class);
			try {
				// A failure here is only printed and helper stays null, so the object is still
				// returned and later calls take the reflective branch with helper null.
				helper = batteryStatConstructor.newInstance(context, collectBattery);
			} catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	public void create2(Bundle savedInstanceState) {
		// The instanceof test, not the SDK level, decides the branch: on P with the support check
		// passing, helper is the raw helper and this still goes reflective.
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			helperWrapper.create(savedInstanceState);
		} else {
			Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
			Method createMethod = ReflectMethods.findMethodByParams(batteryStatsHelperClass, "create", Bundle.class);
			ReflectMethods.invokeWithArgs(createMethod, this.helper, savedInstanceState);
		}
	}

	public void clearStats2() {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			helperWrapper.clearStats();
		} else {
			Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
			Method clearStatsMethod = ReflectMethods.findMethod(batteryStatsHelperClass, "clearStats");
			ReflectMethods.invokeNoArgs(clearStatsMethod, this.helper);
		}
	}

	/**
	 * effectiveUserId and asUsers pass through unchanged; the reflective lookup declares
	 * List.class as the second parameter type.
	 */
	public void refreshStats2(int effectiveUserId, List<UserHandle> asUsers) {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			helperWrapper.refreshStats(effectiveUserId, asUsers);
		} else {
			Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
			Method refreshStatsMethod = ReflectMethods.findMethodByParams(batteryStatsHelperClass, "refreshStats",
					int.class, List.class);
			ReflectMethods.invokeWithArgs(refreshStatsMethod, this.helper, effectiveUserId, asUsers);
		}
	}

	/**
	 * The Double result is unboxed, so a null from the reflective call would throw
	 * NullPointerException.
	 */
	public double getTotalPower2() {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			return helperWrapper.getTotalPower();
		} else {
			Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
			Method getTotalPowerMethod = ReflectMethods.findMethod(batteryStatsHelperClass, "getTotalPower");
			return (Double) ReflectMethods.invokeNoArgs(getTotalPowerMethod, this.helper);
		}
	}

	/**
	 * Always returns a non-null list, empty when the underlying list is null or empty, otherwise
	 * one BatterySipperCompat per entry in the same order.
	 */
	public List<BatterySipperCompat> getUsageList() {
		List<BatterySipperCompat> totalUsages = new ArrayList<>();
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			List<BatterySipperWrapper> usageList = helperWrapper.getUsageList();
			if (usageList != null) {
				for (BatterySipperWrapper usage : usageList) {
					totalUsages.add(new BatterySipperCompat(usage));
				}
			}
		} else {
			Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
			Method getUsageListMethod = ReflectMethods.findMethod(batteryStatsHelperClass, "getUsageList");
			// The raw list is untyped, so each element is passed as Object and BatterySipperCompat
			// decides by its own type check how to read it.
			List usageList = (List) ReflectMethods.invokeNoArgs(getUsageListMethod, this.helper);
			if (usageList != null) {
				for (Object usage : usageList) {
					totalUsages.add(new BatterySipperCompat(usage));
				}
			}
		}
		return totalUsages;
	}

	/**
	 * Returns null when the helper yields no power profile, in either branch.
	 */
	public PowerProfileCompat getPowerProfile2() {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			PowerProfileWrapper powerProfileWrapper = helperWrapper.getPowerProfile();
			if (powerProfileWrapper != null) {
				return	new PowerProfileCompat(powerProfileWrapper);
			}
		} else {
			Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
			Method getPowerProfileMethod = ReflectMethods.findMethod(batteryStatsHelperClass, "getPowerProfile");
			Object result = ReflectMethods.invokeNoArgs(getPowerProfileMethod, this.helper);
			if (result != null) {
				return new PowerProfileCompat(result);
			}
		}
		return null;
	}

	/**
	 * Returns null when the helper yields no stats; otherwise the wrapper or raw stats object is
	 * kept inside BatteryStatsCompat, which dispatches on its type the same way.
	 */
	public BatteryStatsCompat getStats2() {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.helper instanceof BatteryStatsHelperWrapper) {
			BatteryStatsHelperWrapper helperWrapper = (BatteryStatsHelperWrapper)this.helper;
			BatteryStatsWrapper batteryStatsWrapper = helperWrapper.getStats();
			if (batteryStatsWrapper != null) {
				return new BatteryStatsCompat(batteryStatsWrapper);
			}
		} else {
            Class batteryStatsHelperClass = ReflectClasses.forName("com.android.internal.os.BatteryStatsHelper");
            Method getStatsMethod = ReflectMethods.findMethod(batteryStatsHelperClass, "getStats");
            Object result = ReflectMethods.invokeNoArgs(getStatsMethod, this.helper);
            if (result != null) {
				return new BatteryStatsCompat(result);
			}
		}
		return null;
	}

}
