package com.ixlalor.gamespace.ui;

import androidx.preference.Preference;

import java.util.Map;

/**
 * The base of the older settings screens: a title, a preference resource and the lookup of its
 * preferences in {@link #initPreferences()}, on the My games preference screen.
 */
public abstract class BasePreferenceActivity extends com.oplus.games.mygames.ui.base.BasePreferenceActivity {

    /** Called once the preferences of the resource have been created. */
    public abstract void initPreferences();

    /** The stat params of the screen, or null when it has none. */
    public abstract Map<String, String> getPreferenceExtras();

    @Override
    public void buildPreferences() {
        initPreferences();
    }

    protected void setTitleText(String title) {
        setActivityTitle(title);
    }

    protected void addPreferencesFromXml(int xmlResId) {
        setPreferenceResource(xmlResId);
    }

    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }
}
