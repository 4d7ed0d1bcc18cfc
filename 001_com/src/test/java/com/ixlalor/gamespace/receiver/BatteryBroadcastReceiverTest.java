package com.ixlalor.gamespace.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The registered receiver sorts the battery broadcast's temperature into its band and reports the level. */
@RunWith(RobolectricTestRunner.class)
public class BatteryBroadcastReceiverTest {

    private final List<String> events = new ArrayList<>();

    private final BatteryBroadcastReceiver.TemperatureListener listener = new BatteryBroadcastReceiver.TemperatureListener() {
        @Override
        public void onTemperatureLow(int temperature) {
            events.add("low " + temperature);
        }

        @Override
        public void onTemperatureNormal(int temperature) {
            events.add("normal " + temperature);
        }

        @Override
        public void onTemperatureHigh(int temperature) {
            events.add("high " + temperature);
        }

        @Override
        public void onBatteryLevelChanged(int level) {
            events.add("level " + level);
        }
    };

    private void sendBattery(Context context, int temperature, int level, int scale) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBroadcastReachesTheListenerInItsBand() {
        Context context = RuntimeEnvironment.getApplication();
        BatteryBroadcastReceiver receiver = new BatteryBroadcastReceiver(context);
        receiver.setListener(listener);
        receiver.register();

        sendBattery(context, 300, 45, 50);
        sendBattery(context, 440, 80, 100);
        sendBattery(context, 500, 10, 100);
        receiver.unregister();
        sendBattery(context, 300, 45, 50);

        List<String> expected = new ArrayList<>();
        expected.add("low 300");
        expected.add("level 90");
        expected.add("normal 440");
        expected.add("level 80");
        expected.add("high 500");
        expected.add("level 10");
        assertEquals(expected, events);
    }
}
