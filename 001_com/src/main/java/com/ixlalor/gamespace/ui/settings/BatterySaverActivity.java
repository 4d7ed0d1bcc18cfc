/*
 * Lets the user pick one of three game-mode battery saver levels (off, light, high) through radio
 * preferences, and stores the choice as a string in the system settings table under
 * GAME_MODE_BATTERY_SAVER_KEY. onCreate loads the preference XML, and initPreferences binds the
 * three preferences and marks the screen ready. onSelected writes the new value, and onResume
 * reads the stored value back and checks the matching preference.
 */
package com.ixlalor.gamespace.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.ui.BasePreferenceActivity;
import com.oplus.games.mygames.widget.preference.RadioButtonPreference;

import framework.kit.common.user.UserScope;
import framework.kit.common.settings.SettingsCompat;

import java.util.Map;

public class BatterySaverActivity extends BasePreferenceActivity implements RadioButtonPreference.OnSelectedListener {

    /**
     * A public settings key; the three values below are the only ones this screen writes to it.
     */
    public static final String GAME_MODE_BATTERY_SAVER_KEY = "game_mode_battery_saver";
    private static final String CLOSE_KEY = "battery_saver_close";
    private static final String LIGHT_VALUE_KEY = "battery_saver_light";
    private static final String HIGH_VALUE_KEY = "battery_saver_high";

    private static final String OFF_VALUE = "0_0";
    private static final String LIGHT_VALUE = "56_0";
    private static final String HIGH_VALUE = "56_30";

    private RadioButtonPreference closePreference;
    private RadioButtonPreference lightPreference;
    private RadioButtonPreference highPreference;

    /**
     * Set by initPreferences; onResume skips reading the setting until it is true, since the
     * preference fields are null before then.
     */
    private boolean initialized = false;

    @Override
    public void initPreferences() {
        closePreference = (RadioButtonPreference) findPreferenceByKey(CLOSE_KEY);
        lightPreference = (RadioButtonPreference) findPreferenceByKey(LIGHT_VALUE_KEY);
        highPreference = (RadioButtonPreference) findPreferenceByKey(HIGH_VALUE_KEY);

        closePreference.setOnSelectedListener(this);
        lightPreference.setOnSelectedListener(this);
        highPreference.setOnSelectedListener(this);

        initialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getString(R.string.oneplus_gaming_mode_game_battery_saver));
        addPreferencesFromXml(R.xml.pref_battery_saver);
    }

    @Override
    public void onSelected(RadioButtonPreference preference) {
        // Each branch checks its own button and unchecks the other two by hand, keeping exactly
        // one selected, then writes the value at once. A preference that is none of the three is
        // ignored.
        if (preference == closePreference) {
            closePreference.setChecked(true);
            lightPreference.setChecked(false);
            highPreference.setChecked(false);

            SettingsCompat.SystemTable.putString(getContentResolver(), GAME_MODE_BATTERY_SAVER_KEY, OFF_VALUE, UserScope.DEFAULT);

        } else if (preference == lightPreference) {
            closePreference.setChecked(false);
            lightPreference.setChecked(true);
            highPreference.setChecked(false);

            SettingsCompat.SystemTable.putString(getContentResolver(), GAME_MODE_BATTERY_SAVER_KEY, LIGHT_VALUE, UserScope.DEFAULT);

        } else if (preference == highPreference) {
            closePreference.setChecked(false);
            lightPreference.setChecked(false);
            highPreference.setChecked(true);

            SettingsCompat.SystemTable.putString(getContentResolver(), GAME_MODE_BATTERY_SAVER_KEY, HIGH_VALUE, UserScope.DEFAULT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!initialized) return;

        if (closePreference == null || lightPreference == null || highPreference == null) return;

        // A missing or empty value counts as off, and matching ignores case. A value equal to none
        // of the three constants leaves all three unchecked.
        String value = SettingsCompat.SystemTable.getString(getContentResolver(), GAME_MODE_BATTERY_SAVER_KEY, UserScope.DEFAULT);
        closePreference.setChecked(OFF_VALUE.equalsIgnoreCase(value) || TextUtils.isEmpty(value));
        lightPreference.setChecked(LIGHT_VALUE.equalsIgnoreCase(value));
        highPreference.setChecked(HIGH_VALUE.equalsIgnoreCase(value));
    }

    @Override
    public Map<String, String> getPreferenceExtras() {
        return null;
    }
}
