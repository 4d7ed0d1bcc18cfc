/*
 * Version-gated access to Preference.performClick(PreferenceScreen): the click runs only when
 * VersionUtils.isO() returns true, otherwise UnSupportedApiVersionException is thrown and the
 * preference is untouched.
 */
package com.oplus.compat.preference;

import annotation.RequiresApi;

import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

public class PreferenceNative {

    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private PreferenceNative() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void performClick(Preference preference, PreferenceScreen screen) throws UnSupportedApiVersionException {
        if (VersionUtils.isO()) {
            preference.performClick(screen);
        } else {
            throw new UnSupportedApiVersionException();
        }
    }
}
