package com.oplus.games.mygames.ui.base;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * The base of the My games settings screens: it shows a preference resource in a fragment and,
 * once its preferences exist, lets the screen look them up in {@link #buildPreferences()}.
 */
public abstract class BasePreferenceActivity extends BaseActivity {

    private static final String KEY_PREFERENCE_RESOURCE = "preference_resource";

    private PreferenceFragmentCompat preferenceFragment;

    /** Called once the preferences of the resource have been created. */
    public abstract void buildPreferences();

    protected void setActivityTitle(String title) {
        setActionBarTitle(title);
    }

    /** Shows the given preference resource; buildPreferences() has run when this returns. */
    protected void setPreferenceResource(int preferenceResId) {
        PreferenceFragmentCompat fragment = new PreferencesFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_PREFERENCE_RESOURCE, preferenceResId);
        fragment.setArguments(args);
        preferenceFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitNow();
    }

    public Preference findPreference(CharSequence key) {
        return preferenceFragment == null ? null : preferenceFragment.findPreference(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceFragment == null ? null : preferenceFragment.getPreferenceScreen();
    }

    public static class PreferencesFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(requireArguments().getInt(KEY_PREFERENCE_RESOURCE), rootKey);
            BasePreferenceActivity activity = (BasePreferenceActivity) requireActivity();
            activity.preferenceFragment = this;
            activity.buildPreferences();
        }
    }
}
