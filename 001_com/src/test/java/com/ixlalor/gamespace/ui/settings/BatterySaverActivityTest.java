package com.ixlalor.gamespace.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.oplus.games.core.AppConfig;
import com.oplus.games.mygames.widget.preference.RadioButtonPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery saver screen shows the stored choice and stores the one that is picked. */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pickingLightStoresItAndUnchecksOff() {
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        RadioButtonPreference off = (RadioButtonPreference) activity.findPreference("battery_saver_close");
        RadioButtonPreference light = (RadioButtonPreference) activity.findPreference("battery_saver_light");
        assertTrue(off.isChecked());

        light.performClick();

        assertTrue(light.isChecked());
        assertFalse(off.isChecked());
        assertEquals("56_0", Settings.System.getString(activity.getContentResolver(),
                BatterySaverActivity.GAME_MODE_BATTERY_SAVER_KEY));
    }
}
