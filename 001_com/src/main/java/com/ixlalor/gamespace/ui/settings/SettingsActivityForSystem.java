/*
 * Settings screen variant whose esports-mode flag comes from its intent. onCreate and onNewIntent
 * read the "esport_mode_enabled" extra into esportsModeEnabled. onResume passes that flag to
 * updateEsportsOptions, which computes one enable value through isNotificationWayEnabled and hands
 * it to the three call and notification preferences. The flag is the only state carried between
 * these callbacks, so the intent must be parsed before the resume that uses it.
 */
package com.ixlalor.gamespace.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.Preference;

import app.bridge.SettingsOps;
import app.stats.LaunchStats;

public class SettingsActivityForSystem extends SettingsActivity {
    private static final String TAG = "SettingsActivityForSystem";
    /**
     * Starts false. When getIntent() returns null it keeps its last value.
     */
    private boolean esportsModeEnabled = false;

    private void updateEsportsOptions(boolean isFnaticMode) {
        Log.d(TAG, "disableOptionsInEsportsMode isFnaticMode:" + isFnaticMode);

        // One value serves all three preferences. The null checks skip any preference that has not
        // been set up.
        boolean enable = isNotificationWayEnabled(this, isFnaticMode);
        if (answerCallBySpeakerPreference != null) {
            answerCallBySpeakerPreference.I0(enable);
        }
        if (notificationWaysPreference != null) {
            notificationWaysPreference.I0(enable);
        }
        if (notifications3rdCallsPreference != null) {
            notifications3rdCallsPreference.I0(enable);
        }
    }

    /**
     * Worked cases: with esports off the result is true, whatever the other inputs. With esports
     * on and FeatureFlags.isFeatureDisabled() true, it is true only when the global
     * key_do_not_disturb_enabled is not 1. With esports on otherwise, it is false. The context
     * argument is not read.
     */
    public static boolean isNotificationWayEnabled(Context context, boolean isEsportsMode) {
        boolean isGameBoostEnable = FeatureFlags.isFeatureDisabled();
        boolean isNoDisturbModeOn = SettingsOps.getGlobalInt("key_do_not_disturb_enabled", 0) == 1;
        Log.d(TAG, "isNotificationWaysEnable supportGameBoost:" + isGameBoostEnable
                + " isEsportsMode:" + isEsportsMode + " noDisturbOn:" + isNoDisturbModeOn);
        if (isGameBoostEnable && isEsportsMode)
            return !isNoDisturbModeOn;
        else
            return !isEsportsMode;
    }

    private void updateEsportsModeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = null;
            try {
                stringExtra = intent.getStringExtra("esport_mode_enabled");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "updateIsFnaticMode value:" + stringExtra);
            // Only the exact lowercase string "true" turns the mode on. "TRUE", "1", an empty
            // string or a missing extra all give false.
            if (!TextUtils.isEmpty(stringExtra)) {
                esportsModeEnabled = "true".equals(stringExtra);
            } else {
                esportsModeEnabled = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        LaunchStats.setReferrerPkg("com.android.systemui");
        LaunchStats.startLaunch("third");
        updateEsportsModeFromIntent();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent must come before updateEsportsModeFromIntent, because that method reads
        // getIntent(). Without it, the previous intent's extra would be read again.
        setIntent(newIntent);
        Log.d(TAG, "onNewIntent");
        updateEsportsModeFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The flag is applied on every resume, so a new intent delivered while the screen was
        // paused takes effect when it returns.
        updateEsportsOptions(esportsModeEnabled);
    }

}
