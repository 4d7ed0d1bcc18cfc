/*
 * Reports temperature bands and battery level to one listener. The constructor looks up a
 * thermal-zone file path and a divisor by resource name, falling back to built-in defaults. After
 * register, each ACTION_BATTERY_CHANGED broadcast is handled in one pass. The battery temperature
 * extra, in tenths of a degree, is compared with the device temperature read from the thermal file
 * and scaled to the same units. The lower value is used when both have the same sign. It is
 * checked against the orange and red thresholds to choose one of three callbacks, then the battery
 * percentage is sent.
 */
package com.ixlalor.gamespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.gamespace.utils.TemperatureThresholdUtils;

import java.io.FileReader;
import java.io.IOException;

public class BatteryBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BatteryBroadcastReceiver";
    private static final String THERMAL_ZONE_PATH_RES = "com.ixlalor:string/config_overheat_thermal_zone_path";
    private static final String THERMAL_ZONE_PRECISION_RES = "com.ixlalor:integer/config_overheat_thermal_zone_precision";
    private static final String DEFAULT_THERMAL_ZONE_PATH = "/sys/class/thermal/thermal_zone27/temp";
    private static final int DEFAULT_TEMPERATURE = 10000;
    private static final int DEFAULT_PRECISION = 1;
    private Context context;
    private TemperatureListener listener;
    private String thermalZonePath;
    private int precision;

    public BatteryBroadcastReceiver(Context context) {
        this.context = context;
        Resources r = context.getResources();
        // Looks up by the full "package:type/name" string with null type and package. A result of
        // 0 means the resource does not exist.
        int id = r.getIdentifier(THERMAL_ZONE_PATH_RES, null, null);
        if (id != 0) {
            thermalZonePath = r.getString(id);
            Log.d(TAG, "res " + THERMAL_ZONE_PATH_RES + " : " + thermalZonePath);
        } else {
            thermalZonePath = DEFAULT_THERMAL_ZONE_PATH;
            Log.e(TAG, "res " + THERMAL_ZONE_PATH_RES + " not found");
        }
        id = r.getIdentifier(THERMAL_ZONE_PRECISION_RES, null, null);
        if (id != 0) {
            precision = r.getInteger(id);
            Log.d(TAG, "res " + THERMAL_ZONE_PRECISION_RES + " : " + precision);
        } else {
            precision = DEFAULT_PRECISION;
            Log.e(TAG, "res " + THERMAL_ZONE_PRECISION_RES + " not found");
        }
    }

    /**
     * 返回当前电池电量百分比
     */
    public static int getBatteryLevelPercent(Intent intent) {
        // Level defaults to 0 and scale to 100. Integer division truncates: level 57, scale 100
        // gives 57; level 3, scale 4 gives 75.
        int level = 0;
        int scale;
        try {
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        }catch (Exception e) {
            e.printStackTrace();
            scale = 100;
        }
        return (level * 100) / scale;
    }

    /**
     * Returns 10000 unchanged when the read fails. Otherwise it divides the parsed value by
     * precision and subtracts 2 at or below 40, or 3 above 40. With precision 1, a file holding
     * "38\n" trims to 38 and returns 36; "45" returns 42.
     */
    private int readTemperature() {
        FileReader reader = null;
        int currentDeviceTemp = 10000;
        try {
            // Ten characters is the most that is read, so longer file contents are cut off before
            // parsing.
            char[] buf = new char[10];
            reader = new FileReader(thermalZonePath);
            int len = reader.read(buf, 0, buf.length);
            // An empty file makes read return -1, and building the String then throws. The catch
            // keeps the 10000 result.
            String temp = new String(buf, 0, len);
            if(!TextUtils.isEmpty(temp)) {
                currentDeviceTemp = Integer.parseInt(temp.trim()) / precision;
            }

        } catch(Exception e) {
            Log.e(TAG, "Can't get device temp "+thermalZonePath);
        }finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The 10000 result skips the offset so a failed read keeps its exact value.
        if(currentDeviceTemp == 10000) {
            return currentDeviceTemp;
        }

        if(currentDeviceTemp <= 40) {
            return currentDeviceTemp - 2;
        } else {
            return currentDeviceTemp - 3;
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery intent to
     * onReceive straight away.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(this, intentFilter);  // 注册监听电池电量的广播
    }

    public void setListener(TemperatureListener listener) {
        this.listener = listener;
    }

    /**
     * unregisterReceiver throws when the receiver is not registered. Catching it lets unregister
     * run twice, or before register, with only a stack trace.
     */
    public void unregister() {
        try {
            context.unregisterReceiver(this);  // 解注册
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            return;
        }
        int batteryTemp = 0;
        try {
            batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Multiplied by 10 to match the battery extra's tenths of a degree. A failed read becomes
        // 100000, so the min below keeps the battery value.
        int deviceTemp    = readTemperature()*10;
        int lowThreshold  = TemperatureThresholdUtils.getOrangeThreshold(context);
        int highThreshold = TemperatureThresholdUtils.getRedThreshold(context);
        // && binds tighter than ||, so the two values are combined only when both are positive or
        // both are negative. Zero or mixed signs keep the battery value. Example: battery 380 and
        // device 360 give 360.
        if(batteryTemp > 0&&deviceTemp>0 || batteryTemp < 0&&deviceTemp < 0) {
            batteryTemp = Math.min(batteryTemp, deviceTemp);
        }
        // With no listener set, the broadcast is ignored after the temperature work.
        if (listener != null) {
            // Low is below the orange threshold, normal runs from orange up to red, and high is
            // red or above. With thresholds 400 and 450, 360 is low and 450 is high.
            if (batteryTemp < lowThreshold) {
                listener.onTemperatureLow(batteryTemp);
            } else if (batteryTemp >= lowThreshold && batteryTemp < highThreshold) {
                listener.onTemperatureNormal(batteryTemp);
            } else if (batteryTemp >= highThreshold) {
                listener.onTemperatureHigh(batteryTemp);
            }
            // The battery level goes out after exactly one temperature callback on every handled
            // broadcast.
            listener.onBatteryLevelChanged(getBatteryLevelPercent(intent));
        }
    }

    public interface TemperatureListener {
        void onTemperatureLow(int temperature);
        void onTemperatureNormal(int temperature);
        void onTemperatureHigh(int temperature);
        void onBatteryLevelChanged(int level);
    }
}
