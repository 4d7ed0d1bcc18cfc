package com.oplus.games.mygames.ui.settings.update;

import android.os.Bundle;

import com.oplus.games.core.AppConstants;
import com.oplus.games.core.utils.UpgradeSettings;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.base.BasePreferenceActivity;
import com.oplus.games.mygames.widget.preference.RadioButtonPreference;

/**
 * The upgrade settings screen that the settings screen opens from its upgrade entry: how the app
 * updates itself, one of three choices kept in UpgradeSettings.
 */
public class UpgradeSettingsActivity extends BasePreferenceActivity implements RadioButtonPreference.OnSelectedListener {

    /**
     * The choices' keys; each one's index is the value kept (2, off, is what debug builds keep).
     */
    private static final String[] OPTION_KEYS = {"upgrade_wifi_only", "upgrade_wifi_data", "upgrade_off"};

    private final RadioButtonPreference[] options = new RadioButtonPreference[OPTION_KEYS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(getString(R.string.upgrade_settings_title));
        setPreferenceResource(R.xml.pref_upgrade_settings);
    }

    @Override
    public void buildPreferences() {
        for (int i = 0; i < OPTION_KEYS.length; i++) {
            options[i] = (RadioButtonPreference) findPreference(OPTION_KEYS[i]);
            options[i].setOnSelectedListener(this);
        }
        checkOption(UpgradeSettings.getInstance().getInt(AppConstants.MarketUpgradeKeys.UPGRADE_SETTINGS_KEY, 0));
    }

    @Override
    public void onSelected(RadioButtonPreference preference) {
        for (int i = 0; i < options.length; i++) {
            if (options[i] == preference) {
                UpgradeSettings.getInstance().putInt(AppConstants.MarketUpgradeKeys.UPGRADE_SETTINGS_KEY, i);
                checkOption(i);
            }
        }
    }

    private void checkOption(int value) {
        for (int i = 0; i < options.length; i++) {
            options[i].setChecked(i == value);
        }
    }
}
