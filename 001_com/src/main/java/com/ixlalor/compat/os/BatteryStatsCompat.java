/*
 * Wraps battery statistics objects from two sources: the BatteryStatsWrapper family, or raw hidden
 * android.os.BatteryStats, BatteryStats.Uid and BatteryStats.Timer instances. Every method checks
 * isSupportedSince and the runtime type of its stored object. A wrapper instance is called
 * directly, and anything else goes through a reflective lookup of the same-named hidden method on
 * the platform class. UidCompat objects come from BatterySipperCompat and in turn produce
 * TimerCompat objects for foreground activity and service time.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.os.BatteryStatsWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class BatteryStatsCompat {

	public final static int DEFAULT_VALUE = 0;
	private Object stats;

	public BatteryStatsCompat(Object stats) {
		this.stats = stats;
	}

	/**
	 * scaleLevel passes through unchanged; the reflective lookup uses the single int parameter,
	 * matching getDischargeAmount(int).
	 */
	public int getDischargeAmount2(int scaleLevel) {
		if (AshmemSupport.isSupportedSince("10.13.0") && this.stats instanceof BatteryStatsWrapper) {
			BatteryStatsWrapper statsWrapper = (BatteryStatsWrapper)this.stats;
			return statsWrapper.getDischargeAmount(scaleLevel);
		} else {
			Class batteryStatsClass = ReflectClasses.forName("android.os.BatteryStats");
			Method getDischargeAmountMethod = ReflectMethods.findMethodByParams(batteryStatsClass, "getDischargeAmount",
					int.class);
			return (Integer) ReflectMethods.invokeWithArgs(getDischargeAmountMethod, this.stats, scaleLevel);
		}
	}

	public static class UidCompat {

		/**
		 * Assigned in the static block below, to 0 and 3 respectively.
		 */
		public static int TYPE_NONE;
		public static int TYPE_USER;
		private Object uid;

		// Both branches use the same values
		static {
			int sdkInt = Build.VERSION.SDK_INT;
			if (sdkInt >= Build.VERSION_CODES.Q && AshmemSupport.isSupportedSince("10.13.0")) {
				TYPE_NONE = 0;
				TYPE_USER = 3;
			} else {
				TYPE_NONE = 0;
				TYPE_USER = 3;
			}
		}

		public UidCompat(Object uid) {
			this.uid = uid;
		}

		/**
		 * The uid is read live from the wrapped object on each call, not cached.
		 */
		public int getUid3() {
			if (AshmemSupport.isSupportedSince("10.13.0") && this.uid instanceof BatteryStatsWrapper.UidWrapper) {
				BatteryStatsWrapper.UidWrapper uidWrapper = (BatteryStatsWrapper.UidWrapper)this.uid;
				return uidWrapper.getUid();
			} else {
				Class uidClass = ReflectClasses.getInnerClass(ReflectClasses.forName("android.os.BatteryStats"), "Uid");
				Method getUidMethod = ReflectMethods.findMethod(uidClass, "getUid");
				return (Integer) ReflectMethods.invokeNoArgs(getUidMethod, this.uid);
			}
		}

		/**
		 * state, elapsedRealtimeUs and which pass through unchanged; the hidden method is located
		 * by its (int, long, int) signature and its Long result is unboxed on return.
		 */
		public long getProcessStateTime2(int state, long elapsedRealtimeUs, int which) {
			if (AshmemSupport.isSupportedSince("10.13.0") && this.uid instanceof BatteryStatsWrapper.UidWrapper) {
				BatteryStatsWrapper.UidWrapper uidWrapper = (BatteryStatsWrapper.UidWrapper)this.uid;
				return uidWrapper.getProcessStateTime(state, elapsedRealtimeUs, which);
			} else {
				Class uidClass = ReflectClasses.getInnerClass(ReflectClasses.forName("android.os.BatteryStats"), "Uid");
				Method getProcessStateTimeMethod = ReflectMethods.findMethodByParams(uidClass, "getProcessStateTime",
						int.class, long.class, int.class);
				return (Long) ReflectMethods.invokeWithArgs(getProcessStateTimeMethod, this.uid, state, elapsedRealtimeUs, which);
			}
		}

		/**
		 * Returns null whenever the underlying uid has no foreground activity timer, in either
		 * branch; a null from the wrapper falls through to the shared return null.
		 */
		public TimerCompat getForegroundActivityTimer2() {
			if (AshmemSupport.isSupportedSince("10.13.0") && this.uid instanceof BatteryStatsWrapper.UidWrapper) {
				BatteryStatsWrapper.UidWrapper uidWrapper = (BatteryStatsWrapper.UidWrapper)this.uid;
				BatteryStatsWrapper.TimerWrapper timerWrapper = uidWrapper.getForegroundActivityTimer();
				if (timerWrapper != null) {
					return new TimerCompat(timerWrapper);
				}
			} else {
				Class uidClass = ReflectClasses.getInnerClass(ReflectClasses.forName("android.os.BatteryStats"), "Uid");
				Method getForegroundActivityTimerMethod = ReflectMethods.findMethod(uidClass,
						"getForegroundActivityTimer");
				Object result = ReflectMethods.invokeNoArgs(getForegroundActivityTimerMethod, this.uid);
				if (result != null) {
					return new TimerCompat(result);
				}
			}
			return null;
		}

		/**
		 * Same shape as getForegroundActivityTimer2, returning null when no foreground service
		 * timer exists.
		 */
		public TimerCompat getForegroundServiceTimer2() {
			if (AshmemSupport.isSupportedSince("10.13.0") && this.uid instanceof BatteryStatsWrapper.UidWrapper) {
				BatteryStatsWrapper.UidWrapper uidWrapper = (BatteryStatsWrapper.UidWrapper)this.uid;
				BatteryStatsWrapper.TimerWrapper timerWrapper = uidWrapper.getForegroundServiceTimer();
				if (timerWrapper != null) {
					return new TimerCompat(timerWrapper);
				}
			} else {
				Class uidClass = ReflectClasses.getInnerClass(ReflectClasses.forName("android.os.BatteryStats"), "Uid");
				Method getForegroundServiceTimerMethod = ReflectMethods.findMethod(uidClass,
						"getForegroundServiceTimer");
				Object result = ReflectMethods.invokeNoArgs(getForegroundServiceTimerMethod, this.uid);
				if (result != null) {
					return new TimerCompat(result);
				}
			}
			return null;
		}
	}

	/**
	 * Holds either a TimerWrapper or a raw BatteryStats.Timer; the type is checked again on every
	 * call.
	 */
	public static class TimerCompat {

		private Object timer;

		public TimerCompat(Object timer) {
			this.timer = timer;
		}

		/**
		 * Both arguments pass through unchanged to getTotalTimeLocked(long, int), and the Long
		 * result is unboxed on return.
		 */
		public long getTotalTimeLocked2(long realtimeUs, int which) {
			if (AshmemSupport.isSupportedSince("10.13.0") && this.timer instanceof BatteryStatsWrapper.TimerWrapper) {
				BatteryStatsWrapper.TimerWrapper timerWrapper = (BatteryStatsWrapper.TimerWrapper)this.timer;
				return timerWrapper.getTotalTimeLocked(realtimeUs, which);
			} else {
				Class timerClass = ReflectClasses.getInnerClass(ReflectClasses.forName("android.os.BatteryStats"), "Timer");
				Method getTotalTimeLockedMethod = ReflectMethods.findMethodByParams(timerClass, "getTotalTimeLocked",
						long.class, int.class);
				return (Long) ReflectMethods.invokeWithArgs(getTotalTimeLockedMethod, this.timer, realtimeUs, which);
			}
		}
	}
}
