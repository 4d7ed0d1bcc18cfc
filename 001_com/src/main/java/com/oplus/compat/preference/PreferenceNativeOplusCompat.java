/*
 * Forwards a preference click and its screen to PreferenceWrapper.performClick without the version
 * check PreferenceNative applies.
 */
package com.oplus.compat.preference;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.color.inner.preference.PreferenceWrapper;

public class PreferenceNativeOplusCompat {

    public static void performClickCompat(Preference obj, PreferenceScreen screen) {
        PreferenceWrapper.performClick(obj, screen);
    }
}
