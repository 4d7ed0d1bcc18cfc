package com.oplus.games.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A battery broadcast is sorted into the listener's temperature band, with the battery's percentage. */
@RunWith(RobolectricTestRunner.class)
public class BatteryBroadcastReceiverTest {

    @Test
    public void hotBatteryIsReported() throws Exception {
        List<String> events = new ArrayList<>();
        BatteryBroadcastReceiver receiver = new BatteryBroadcastReceiver();
        receiver.setListener(new BatteryBroadcastReceiver.BatteryTemperatureListener() {
            @Override public void onHotTemperature(int hot) { events.add("hot " + hot); }
            @Override public void onWarmTemperature(int warm) { events.add("warm " + warm); }
            @Override public void onNormalTemperature(int normal) { events.add("normal " + normal); }
            @Override public void onBatteryLevelChanged(int batteryPct) { events.add("level " + batteryPct); }
        });
        RuntimeEnvironment.getApplication().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 480)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60));
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertEquals(List.of("hot 480", "level 50"), events);
    }
}
