/*
 * Takes one battery usage entry, either a BatterySipperWrapper or a raw
 * com.android.internal.os.BatterySipper. At construction it copies the entry's power, percent,
 * usage time, drain type, uid and package list into public fields. The fields are a snapshot taken
 * once, while getUid2 asks the underlying object on each call. Which source is read depends on the
 * isSupportedSince check and the object's runtime type, not on the SDK level.
 */
package com.ixlalor.compat.os;

import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.os.BatterySipperWrapper;
import support.AshmemSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BatterySipperCompat {

	private Object sipper;
	public double totalPowerMah;
	public double percent;
	public DrainType drainType;
	public BatteryStatsCompat.UidCompat uid;
	public String[] packages;
	public long usageTimeMs;

	public BatterySipperCompat(Object sipper) {
		this.sipper = sipper;
		// A raw BatterySipper fails the instanceof test and takes the reflective branch even when
		// the support check passes.
		if (AshmemSupport.isSupportedSince("10.13.0") && this.sipper instanceof BatterySipperWrapper) {
			BatterySipperWrapper sipperWrapper = (BatterySipperWrapper)this.sipper;
			totalPowerMah = sipperWrapper.totalPowerMah;
			percent = sipperWrapper.percent;
			usageTimeMs = sipperWrapper.usageTimeMs;
			// The wrapper's int is used directly as the index into DrainType, so it must lie in
			// 0..13 for the 14 constants; a value outside that range throws
			// ArrayIndexOutOfBoundsException.
			drainType = DrainType.values()[sipperWrapper.drainType];
			uid = new BatteryStatsCompat.UidCompat(sipperWrapper.uidObj);
			packages = sipperWrapper.mPackages;
		} else {
			Class batterySipperClass = ReflectClasses.forName("com.android.internal.os.BatterySipper");
			Field totalPowerMahField = ReflectFields.findFieldOfType(batterySipperClass, "totalPowerMah", double.class);
			totalPowerMah = (Double) ReflectFields.getFieldValue(totalPowerMahField, this.sipper);
			Field percentField = ReflectFields.findFieldOfType(batterySipperClass, "percent", double.class);
			percent = (Double) ReflectFields.getFieldValue(percentField, this.sipper);
			Field usageTimeMsField = ReflectFields.findFieldOfType(batterySipperClass, "usageTimeMs", long.class);
			usageTimeMs = (Long) ReflectFields.getFieldValue(usageTimeMsField, this.sipper);

			// The hidden enum is mapped through its ordinal
			Class drainTypeClass = ReflectClasses.getInnerClass(batterySipperClass, "DrainType");
			Field drainTypeField = ReflectFields.findFieldOfType(batterySipperClass, "drainType", drainTypeClass);
			Object drainTypeInst = ReflectFields.getFieldValue(drainTypeField, this.sipper);
			Method ordinalMethod = ReflectMethods.findMethod(drainTypeClass, "ordinal");
			int drainTypeValue = (Integer) ReflectMethods.invokeNoArgs(ordinalMethod, drainTypeInst);
			// The mapping holds only while this enum lists its constants in the same order as the
			// hidden one; for example ordinal 1 yields APP and 13 yields WIFI.
			drainType = DrainType.values()[drainTypeValue];

			Class uidClass = ReflectClasses.getInnerClass(ReflectClasses.forName("android.os.BatteryStats"), "Uid");
			Field uidObjField = ReflectFields.findFieldOfType(batterySipperClass, "uidObj", uidClass);
			Object uidInst = ReflectFields.getFieldValue(uidObjField, this.sipper);
			// The uid object is wrapped without a null check, so UidCompat receives whatever the
			// field holds.
			uid = new BatteryStatsCompat.UidCompat(uidInst);

			Field mPackagesField = ReflectFields.findFieldOfType(batterySipperClass, "mPackages", String[].class);
			packages = (String[]) ReflectFields.getFieldValue(mPackagesField, this.sipper);
		}
	}

	public int getUid2() {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.sipper instanceof BatterySipperWrapper) {
			BatterySipperWrapper sipperWrapper = (BatterySipperWrapper) this.sipper;
			return sipperWrapper.getUid();
		} else {
			Class batterySipperClass = ReflectClasses.forName("com.android.internal.os.BatterySipper");
			Method getUidMethod = ReflectMethods.findMethod(batterySipperClass, "getUid");
			return (Integer) ReflectMethods.invokeNoArgs(getUidMethod, this.sipper);
		}
	}

	public enum DrainType {
		AMBIENT_DISPLAY,
		APP,
		BLUETOOTH,
		CAMERA,
		CELL,
		FLASHLIGHT,
		IDLE,
		MEMORY,
		OVERCOUNTED,
		PHONE,
		SCREEN,
		UNACCOUNTED,
		USER,
		WIFI
	}
}
