/*
 * Turns battery-changed broadcasts into temperature-band and battery-level callbacks. onReceive
 * ignores other actions and moves work to a background thread. That thread reads the temperature
 * extra and the orange and red thresholds from Settings.Global, falling back to integer resources,
 * then posts to the UI thread. On the UI thread, dispatchTemperature reports one band to the
 * listener, then the battery percentage. If no listener is set when the posted task runs, nothing
 * is reported.
 */
package com.oplus.games.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;

import com.oplus.games.R;
import com.oplus.games.core.utils.ThreadUtils2;

public class BatteryBroadcastReceiver extends BroadcastReceiver {

    private BatteryTemperatureListener listener;

    /**
     * Thresholds are read again on every broadcast, so a changed global setting takes effect on
     * the next battery update.
     */
    private int getOrangeTemperature(Context context) {
        int orangeDefault = context.getResources().getInteger(R.integer.temperature_orange);
        return Settings.Global.getInt(context.getContentResolver(), "op_temperature_orange", orangeDefault);
    }

    private int getRedTemperature(Context context) {
        int redDefault = context.getResources().getInteger(R.integer.temperature_red);
        return Settings.Global.getInt(context.getContentResolver(), "op_temperature_red", redDefault);
    }

    /**
     * Gives the integer percentage level*100/scale: level 45 of scale 50 gives 90, and a missing
     * level gives 0. If reading the extras throws, the scale falls back to 100.
     */
    public static int getBatteryPercent(Intent intent) {
        int current = 0;
        int max;
        try {
            current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            max = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        } catch (Exception e) {
            e.printStackTrace();
            max = 100;
        }
        return current * 100 / max;
    }

    private void dispatchTemperature(int temperature, int orangeTemperature, int redTemperature, Intent intent) {
        if (listener != null) {
            // Below orange is normal, from orange up to but not including red is warm, and red or
            // above is hot. The raw extra is compared directly: with orange 400 and red 450, a
            // reading of 420 is warm.
            if (temperature < orangeTemperature) {
                listener.onNormalTemperature(temperature);
            } else if (temperature >= orangeTemperature && temperature < redTemperature) {
                listener.onWarmTemperature(temperature);
            } else if (temperature >= redTemperature) {
                listener.onHotTemperature(temperature);
            }
            listener.onBatteryLevelChanged(getBatteryPercent(intent));
        }
    }

    private void handleTemperatureChanged(Intent intent, Context context) {
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int orangeTemperature = getOrangeTemperature(context.getApplicationContext());
        int redTemperature = getRedTemperature(context.getApplicationContext());
        ThreadUtils2.runOnUiThread(() -> BatteryBroadcastReceiver.this.dispatchTemperature(temperature,
            orangeTemperature, redTemperature, intent));
    }

    public void setListener(BatteryTemperatureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (!action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            return;
        }
        ThreadUtils2.runInBackground(() -> BatteryBroadcastReceiver.this.handleTemperatureChanged(intent, context));
    }

    public interface BatteryTemperatureListener {

        void onHotTemperature(int hot);

        void onWarmTemperature(int warm);

        void onNormalTemperature(int normal);

        void onBatteryLevelChanged(int batteryPct);
    }
}
