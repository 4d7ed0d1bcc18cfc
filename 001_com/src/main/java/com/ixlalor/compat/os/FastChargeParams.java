/*
 * Provides three string keys, for maximum charging current, maximum charging voltage and
 * fast-charge status, as public static fields that the static initializer assigns when the class
 * is first initialized.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import support.AshmemSupport;

public class FastChargeParams {

	public static String maxChargingCurrent;
	public static String maxChargingVoltage;
	public static String fastChargeStatus;

	// Both branches use the same keys
	static {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
			maxChargingCurrent = "max_charging_current";
			maxChargingVoltage = "max_charging_voltage";
			fastChargeStatus = "fastcharge_status";
		} else {
			maxChargingCurrent = "max_charging_current";
			maxChargingVoltage = "max_charging_voltage";
			fastChargeStatus = "fastcharge_status";
		}
	}
	
}
