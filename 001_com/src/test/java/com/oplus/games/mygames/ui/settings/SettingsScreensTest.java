package com.oplus.games.mygames.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oplus.games.core.AppConfig;
import com.oplus.games.core.AppConstants;
import com.oplus.games.core.utils.UpgradeSettings;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.settings.faststart.GameFastStartActivity;
import com.oplus.games.mygames.ui.settings.gamefilter.GameFilterIntroActivity;
import com.oplus.games.mygames.ui.settings.update.UpgradeSettingsActivity;
import com.oplus.games.mygames.ui.settings.notice.NotificationWayActivity;
import com.oplus.games.mygames.widget.preference.RadioButtonPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.bridge.SettingsOps;
import feature.FastStartConfig;
import function.SharedPreferencesHelper;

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
    public void gameFilterEntryOpensTheFiltersAndTheWhiteListsGames() {
        SharedPreferencesHelper.setGameSupportGameFilterLabel(RuntimeEnvironment.getApplication(),
                Arrays.asList("Racing", "Puzzle"));
        GameFilterIntroActivity filter = open("game_filter", GameFilterIntroActivity.class);
        assertTrue(text(filter, R.id.game_filter_info_tv).endsWith("Racing, Puzzle"));
        assertEquals("Old movie", text(filter, R.id.game_filter_selected_title));
        ((ViewPager) filter.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("Night vision", text(filter, R.id.game_filter_selected_title));
    }

    @Test
    public void upgradeEntryOpensItsChoicesWhichAreKept() {
        UpgradeSettingsActivity upgrade = open("upgrade_settings", UpgradeSettingsActivity.class);
        upgrade.findPreference("upgrade_off").performClick();
        assertEquals(2, UpgradeSettings.getInstance().getInt(AppConstants.MarketUpgradeKeys.UPGRADE_SETTINGS_KEY, 0));
        UpgradeSettingsActivity again = Robolectric.buildActivity(UpgradeSettingsActivity.class).setup().get();
        assertTrue(((RadioButtonPreference) again.findPreference("upgrade_off")).isChecked());
        assertFalse(((RadioButtonPreference) again.findPreference("upgrade_wifi_only")).isChecked());
    }

    @Test
    public void fastStartInfoOpensItsSwitchWhichIsKept() {
        SettingsOps.putGlobalInt("game_fast_start_support", 1);
        FastStartConfig.INSTANCE.setFastStartOn(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getListView();
        int row = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition("fast_start2");
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.left_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        GameFastStartActivity fastStart = Robolectric.buildActivity(GameFastStartActivity.class, next).setup().get();
        assertTrue(text(fastStart, R.id.mTvDetail).startsWith("Fast start keeps"));

        PreferenceFragmentCompat page = (PreferenceFragmentCompat) fastStart.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        page.findPreference("fast_start").performClick();
        assertTrue(FastStartConfig.INSTANCE.isFastStartOn());
        ShadowLooper.idleMainLooper();
        assertTrue(((TwoStatePreference) settings.findPreference("fast_start2")).isChecked());
    }

    /** Taps the settings entry and opens the screen that it starts. */
    private static <T extends Activity> T open(String key, Class<T> screen) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findPreference(key).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingBlockUnchecksHeadsUpAndIsKept() {
        NotificationWayActivity activity =
                Robolectric.buildActivity(NotificationWayActivity.class).setup().get();
        RadioButtonPreference headsUp =
                (RadioButtonPreference) activity.findPreference("suspension_notice");
        RadioButtonPreference block =
                (RadioButtonPreference) activity.findPreference("shielding_notification");
        block.performClick();
        assertTrue(block.isChecked());
        assertFalse(headsUp.isChecked());
        // The choice is kept: the screen opened again shows it.
        NotificationWayActivity again =
                Robolectric.buildActivity(NotificationWayActivity.class).setup().get();
        assertTrue(((RadioButtonPreference) again.findPreference("shielding_notification")).isChecked());
        assertFalse(((RadioButtonPreference) again.findPreference("suspension_notice")).isChecked());
        // Going back to heads-up leaves the game toolbox switch of the settings screen on.
        again.findPreference("suspension_notice").performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((TwoStatePreference) settings.findPreference("game_toolbox")).isChecked());
    }
}
