/*
 * Builds a header panel with a clock, a battery level ring and a battery temperature ring, each
 * ring with a coloured pointer. initViews inflates the layout, finds the views, builds the time
 * formats, reads the maximum temperature and shows the time once. startUpdating registers a
 * battery receiver whose listener sets ring percent, colour, pointer image and text, and starts a
 * one-second handler loop for the clock. releaseBatteryReceiver unregisters the receiver and stops
 * the loop, and startUpdating may be called again afterwards because it builds a new receiver and
 * clears pending messages first.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.os.BatteryStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.internal.os.BatteryStatsHelper;
import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.receiver.BatteryBroadcastReceiver;
import com.ixlalor.gamespace.utils.BatteryHelper;
import com.ixlalor.gamespace.utils.DateFormatHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ToolHeadView extends LinearLayout {

    private static final String TAG = "ToolHeadView";

    /**
     * The hour format ends with a separator, so timeText shows e.g. "9 : " and timeText2 shows the
     * minutes "05".
     */
    public static final String HOUR_12_FORMAT = "h : ";
    public static final String HOUR_24_FORMAT = "H : ";
    public static final String MINUTE_FORMAT = "mm";

    /**
     * Battery level 15 or less is red, 16 to 40 orange, above 40 green.
     */
    public static final int MEDIUM_BATTERY_LEVEL = 40;
    public static final int LOW_BATTERY_LEVEL = 15;

    private static final int MSG_UPDATE_TIME = 50;

    private TextView temperatureText;
    private RingPercentView temperatureRing;
    private ImageView temperaturePointer;

    private TextView timeText;
    private TextView timeText2;

    private TextView batteryText;
    private RingPercentView batteryRing;
    private ImageView batteryPointer;

    private SimpleDateFormat hour12Format;
    private SimpleDateFormat hour24Format;
    private SimpleDateFormat minuteFormat;

    private int maxTemperature;

    private BatteryBroadcastReceiver batteryReceiver;

    private BatteryStatsHelper batteryStatsHelper;

    /**
     * The handler is created with the looper of the thread that builds the view, and the clock
     * updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // The time is updated every second after startUpdating. handleMessage posts the
            // message again until releaseBatteryReceiver removes it.
            if (message.what == MSG_UPDATE_TIME) {
                updateTime();
                sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
            }
        }
    };

    private BatteryBroadcastReceiver.OnBatteryChangeListener batteryListener = new BatteryBroadcastReceiver.OnBatteryChangeListener() {
        @Override
        public void onBatteryLevelChanged(int level) {
            batteryRing.setPercent(level);
            batteryText.setText(level + " %");

            // Level 15 hits the red branch, 40 the orange one, 41 the green one.
            if (level <= LOW_BATTERY_LEVEL) {
                batteryRing.setColorPercentArc(R.color.tool_temperature_red);
                batteryPointer.setImageResource(R.drawable.ic_tool_battery_pointer_red);
            } else if (level > LOW_BATTERY_LEVEL && level <= MEDIUM_BATTERY_LEVEL) {
                batteryRing.setColorPercentArc(R.color.tool_temperature_orange);
                batteryPointer.setImageResource(R.drawable.ic_tool_battery_pointer_orange);
            } else {
                batteryRing.setColorPercentArc(R.color.tool_temperature_green);
                batteryPointer.setImageResource(R.drawable.ic_tool_battery_pointer_green);
            }
        }

        @Override
        public void onHighTemperature(int temperature) {

            // The ring percent is the temperature as a share of maxTemperature: 350 with a maximum
            // of 500 gives 70.
            temperatureRing.setPercent(toTemperatureAngle(temperature));
            temperatureRing.setColorPercentArc(R.color.tool_temperature_red);
            temperaturePointer.setImageResource(R.drawable.ic_tool_temperature_pointer_red);
            // The shown figure is the reading divided by ten and rounded, so 356 displays as 36.
            temperatureText.setText(getContext().getString(R.string.temperature_count, roundTemperature(temperature)));

        }

        @Override
        public void onWarmTemperature(int temperature) {

            temperatureRing.setPercent(toTemperatureAngle(temperature));
            temperatureRing.setColorPercentArc(R.color.tool_temperature_orange);
            temperaturePointer.setImageResource(R.drawable.ic_tool_temperature_pointer_orange);
            temperatureText.setText(getContext().getString(R.string.temperature_count, roundTemperature(temperature)));
        }

        @Override
        public void onNormalTemperature(int temperature) {

            temperatureRing.setPercent(toTemperatureAngle(temperature));
            temperatureRing.setColorPercentArc(R.color.tool_temperature_green);
            temperaturePointer.setImageResource(R.drawable.ic_tool_temperature_pointer_green);
            temperatureText.setText(getContext().getString(R.string.temperature_count, roundTemperature(temperature)));
        }
    };

    public ToolHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public ToolHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Only builds the receiver and attaches the listener; registration happens through register()
     * in startUpdating.
     */
    private void registerBatteryReceiver() {
        batteryReceiver = new BatteryBroadcastReceiver(getContext());
        batteryReceiver.setListener(batteryListener);
    }

    private int toTemperatureAngle(int temperature) {
        // Float division means a zero maximum gives no exception: a positive reading gives
        // Infinity, which the cast turns into Integer.MAX_VALUE, and zero gives NaN, cast to 0.
        return (int) (temperature * 100f / maxTemperature);
    }

    private int roundTemperature(int temperature) {
        // Math.round rounds halves up, so 355 gives 35.5 and then 36.
        return Math.round(temperature / 10f);
    }

    private void updateTime() {
        Date time = Calendar.getInstance().getTime();
        // The 12/24-hour setting is checked on every tick, so a change in the setting shows on the
        // next update.
        if (DateFormatHelper.is24HourFormat(getContext())) {
            timeText.setText(hour24Format.format(time));
        } else {
            timeText.setText(hour12Format.format(time));
        }
        timeText2.setText(minuteFormat.format(time));
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbox_head, this);

        temperatureText = (TextView) this.findViewById(R.id.tv_tool_temperature);
        temperatureRing = (RingPercentView) this.findViewById(R.id.img_tool_temperature);
        temperaturePointer = (ImageView) this.findViewById(R.id.img_tool_temperature_pointer);

        timeText = (TextView) this.findViewById(R.id.tv_tool_time);
        timeText2 = (TextView) this.findViewById(R.id.tv_tool_time2);

        batteryText = (TextView) this.findViewById(R.id.tv_tool_battery);
        batteryRing = (RingPercentView) this.findViewById(R.id.img_tool_battery);
        batteryPointer = (ImageView) this.findViewById(R.id.img_tool_battery_pointer);

        // These formats use the default locale and are only touched from the handler's thread and
        // the view methods.
        hour12Format = new SimpleDateFormat(HOUR_12_FORMAT);
        hour24Format = new SimpleDateFormat(HOUR_24_FORMAT);
        minuteFormat = new SimpleDateFormat(MINUTE_FORMAT);

        maxTemperature = BatteryHelper.getMaxTemperature(getContext());
        Log.d(TAG, "MaxTemperature:" + maxTemperature);

        batteryStatsHelper = new BatteryStatsHelper(context, true);
        Bundle icicle = new Bundle();
        batteryStatsHelper.create(icicle);

        updateTime();
    }

    /**
     * The listener is cleared and the field nulled so a later startUpdating builds a fresh
     * receiver; the null check makes a second call harmless.
     */
    public void releaseBatteryReceiver() {
        if (batteryReceiver != null) {
            batteryReceiver.unregister();
            batteryReceiver.setListener(null);
            batteryReceiver = null;
        }
        // Removing every pending message ends the one-second loop, since handleMessage is what
        // posts the next tick.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a fresh stats helper on every call. The remaining time is converted from microseconds
     * to whole seconds by truncation.
     */
    public static long getBatteryRemainingSeconds(Context context) {

        BatteryStatsHelper batteryStatsHelper = new BatteryStatsHelper(context, true);
        batteryStatsHelper.create(null);

        final BatteryStats mStats = batteryStatsHelper.getStats();
        // The elapsed time is passed in microseconds (milliseconds × 1000), and the result is in
        // microseconds.
        long remaining = mStats.computeBatteryTimeRemaining(SystemClock.elapsedRealtime() * 1000);

        // Dividing by 1000 gives milliseconds before the second conversion: 7,200,000,000 µs
        // becomes 7,200,000 ms and then 7200 s.
        return millisToSeconds(remaining / 1000);
    }

    public static long millisToSeconds(long milliseconds) {
        // Integer division truncates, so 1999 ms gives 1.
        return milliseconds / 1000;
    }

    public void startUpdating() {
        // Shows the current time at once instead of waiting for the first tick.
        updateTime();

        // The receiver is created only when missing, but register() runs on every call.
        if (batteryReceiver == null) {
            registerBatteryReceiver();
        }
        batteryReceiver.register();
        // Clearing a pending tick before posting keeps repeated calls from running two loops at
        // once.
        handler.removeMessages(MSG_UPDATE_TIME);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
    }
}
