package com.oplus.games.mygames.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oplus.games.core.AppConfig;
import com.oplus.games.mygames.ui.settings.notice.NotificationWayActivity;
import com.oplus.games.mygames.widget.preference.RadioButtonPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen opens the notification ways screen, whose radio options exclude each other. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void notificationWaysEntryOpensItsScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findPreference("notification_ways").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationWayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingBlockUnchecksHeadsUp() {
        NotificationWayActivity activity =
                Robolectric.buildActivity(NotificationWayActivity.class).setup().get();
        RadioButtonPreference headsUp =
                (RadioButtonPreference) activity.findPreference("suspension_notice");
        RadioButtonPreference block =
                (RadioButtonPreference) activity.findPreference("shielding_notification");
        block.performClick();
        assertTrue(block.isChecked());
        assertFalse(headsUp.isChecked());
    }
}
