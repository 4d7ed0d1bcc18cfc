package com.oplus.games.mygames.ui.settings.update;

import android.os.Bundle;

import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.base.BaseActivity;

/**
 * The upgrade settings screen that the settings screen opens from its upgrade entry.
 */
public class UpgradeSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.upgrade_settings_title));
    }
}
