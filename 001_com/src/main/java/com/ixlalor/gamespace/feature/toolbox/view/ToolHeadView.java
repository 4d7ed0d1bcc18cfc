/*
 * Shows battery level and temperature in the toolbox header, each as a text value with a coloured
 * pointer icon. Construction inflates the layout, finds the four views, reads the purple
 * temperature threshold and creates a BatteryStatsHelper. A BatteryBroadcastReceiver is built
 * lazily and registered when the view is attached, then unregistered and dropped on detach. Its
 * listener callbacks write into the views found during construction. The static
 * getRemainingBatteryTime and toSeconds do their own battery-stats lookup without using any
 * instance state.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import android.content.Context;
import android.os.BatteryStats;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.internal.os.BatteryStatsHelper;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.receiver.BatteryBroadcastReceiver;
import com.ixlalor.gamespace.utils.TemperatureThresholdUtils;

public class ToolHeadView extends ConstraintLayout {
    private static final String TAG = "ToolHeadView";
    private BatteryBroadcastReceiver batteryReceiver;
    private TextView temperatureText;
    private ImageView temperaturePointer;
    private TextView batteryText;
    private ImageView batteryPointer;
    private int maxTemperature;
    public static final int BATTERY_RED_LEVEL = 15;
    public static final int BATTERY_ORANGE_LEVEL = 40;
    private BatteryStatsHelper statsHelper;

    private void registerReceiver() {
        batteryReceiver = new BatteryBroadcastReceiver(getContext());
        batteryReceiver.setListener(batteryListener);
    }

    /**
     * The callbacks only touch views that init assigned in the constructor, which always runs
     * before attach registers the receiver.
     */
    private BatteryBroadcastReceiver.TemperatureListener batteryListener = new BatteryBroadcastReceiver.TemperatureListener() {
        @Override
        public void onBatteryLevelChanged(int level) {
            batteryText.setText(level + "%");
            // Levels 15 and below show red, 16 to 40 orange, and 41 and above green; for example,
            // 40 is orange and 41 is green.
            if (level <= BATTERY_RED_LEVEL) {
                batteryPointer.setImageResource(ToolboxResources.DrawableR.ic_tool_battery_pointer_red);
            } else if (level > BATTERY_RED_LEVEL && level <= BATTERY_ORANGE_LEVEL) {
                batteryPointer.setImageResource(ToolboxResources.DrawableR.ic_tool_battery_pointer_orange);
            } else {
                batteryPointer.setImageResource(ToolboxResources.DrawableR.ic_tool_battery_pointer_green);
            }
        }

        @Override
        public void onTemperatureHigh(int temperature) {
            temperaturePointer.setImageResource(ToolboxResources.DrawableR.ic_tool_temperature_pointer_red);
            // All three temperature callbacks show the same formatted value and differ only in the
            // pointer colour.
            temperatureText.setText(getContext().getString(ToolboxResources.StringRes.temperature_count, toDegrees(temperature)));
        }

        @Override
        public void onTemperatureNormal(int temperature) {
            temperaturePointer.setImageResource(ToolboxResources.DrawableR.ic_tool_temperature_pointer_orange);
            temperatureText.setText(getContext().getString(ToolboxResources.StringRes.temperature_count, toDegrees(temperature)));
        }

        @Override
        public void onTemperatureLow(int temperature) {
            temperaturePointer.setImageResource(ToolboxResources.DrawableR.ic_tool_temperature_pointer_green);
            temperatureText.setText(getContext().getString(ToolboxResources.StringRes.temperature_count, toDegrees(temperature)));
        }
    };

    /**
     * Divides by ten and rounds half up, so 375 becomes 37.5 and then 38, while 374 becomes 37.
     */
    private int toDegrees(int temperature) {
        return Math.round(temperature / 10f);
    }

    public ToolHeadView(Context context) {
        super(context);

        init(context);
    }

    public ToolHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Builds a fresh helper on each call instead of using the instance field, so it can be called
     * without a view.
     */
    public static long getRemainingBatteryTime(Context context) {
        BatteryStatsHelper helper = new BatteryStatsHelper(context, true);
        helper.create(null);
        BatteryStats stats = helper.getStats();
        // elapsedRealtime is in milliseconds, and multiplying by 1000 gives the microseconds this
        // call takes.
        long remainingTimeUs = stats.computeBatteryTimeRemaining(SystemClock.elapsedRealtime() * 1000);
        return toSeconds(remainingTimeUs);
    }

    public static long toSeconds(long microSeconds) {
        // Integer division truncates toward zero, so 2,500,000 gives 2 and any value from -999,999
        // to 999,999 gives 0.
        return microSeconds / 1000000;
    }

    private int toPercent(int temperature) {
        return (int) (temperature * 100f / maxTemperature);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(ToolboxResources.Layout2.toolbox_layout_toolbox_head, this);
        temperatureText = findViewById(ToolboxResources.ViewIds.tv_tool_temperature);
        temperaturePointer = findViewById(ToolboxResources.ViewIds.img_tool_temperature_pointer);

        batteryText = findViewById(ToolboxResources.ViewIds.tv_tool_battery);
        batteryPointer = findViewById(ToolboxResources.ViewIds.img_tool_battery_pointer);
        // This threshold is stored in maxTemperature and logged.
        maxTemperature = TemperatureThresholdUtils.getPurpleThreshold(getContext());
        Log.d(TAG, "MaxTemperature:" + maxTemperature);

        statsHelper = new BatteryStatsHelper(context, true);
        Bundle savedInstanceState = new Bundle();
        statsHelper.create(savedInstanceState);
    }

    public void unregisterReceiver() {
        // Clears the listener and the reference, so the next registerReceiverIfNeeded builds a new
        // receiver; once the field is null, further calls do nothing.
        if (batteryReceiver != null) {
            batteryReceiver.unregister();
            batteryReceiver.setListener(null);
            batteryReceiver = null;
        }
    }

    public void registerReceiverIfNeeded() {
        if (batteryReceiver == null) {
            registerReceiver();
        }
        // register() runs on every call, including when a receiver already exists.
        batteryReceiver.register();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Pairs with onDetachedFromWindow, so the receiver is only live while the view is in a
        // window.
        registerReceiverIfNeeded();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterReceiver();
    }
}
