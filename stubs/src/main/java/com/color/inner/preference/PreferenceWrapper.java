/*
 * Stand-in for the device vendor's framework class com.color.inner.preference.PreferenceWrapper,
 * which only exists on the vendor's devices. It passes the click to the platform's Preference.
 */
package com.color.inner.preference;

import android.preference.Preference;
import android.preference.PreferenceScreen;

public class PreferenceWrapper {

    public static void performClick(Preference preference, PreferenceScreen screen) {
        preference.performClick(screen);
    }
}
