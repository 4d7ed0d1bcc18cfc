/*
 * Runs the game space settings screen. buildPreferences looks up each preference from the XML
 * resource set in onCreate, checks device feature flags to decide which entries go to their
 * category's A1, and passes this activity, which implements both listener interfaces, to most of
 * the rest. onResume reloads each switch from system settings through SettingsOps, and
 * onPreferenceChange writes a new value back and records a statistics event with a per-switch id.
 * Clicks open sub-screens through startStatisticActivity or show a bottom dialog for video
 * auto-play. A nested ContentObserver, registered in onResume and removed in onPause, refreshes
 * the notification entries when the esports mode setting changes.
 */
package com.ixlalor.gamespace.ui.settings;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.PageStatManager;
import com.heytap.games.client.module.statis.page.StatPage;
import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.gamespace.manager.AppLoader;
import com.ixlalor.gamespace.utils.ShortcutUtil;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.ui.base.BasePreferenceActivity;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.widget.preference.MDividerSwitchPreference;
import com.oplus.games.mygames.widget.preference.MSwitchPreference;

import app.bridge.DebugFlags;
import app.bridge.SettingsOps;

import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends BasePreferenceActivity
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private static final String TAG = "SettingsActivity";
    /**
     * Preference keys from the settings XML; onPreferenceChange and onPreferenceClick compare them
     * against the value from preference.v() to pick a branch.
     */
    private static final String KEY_GAME_TOOLBOX = "game_toolbox";
    private static final String KEY_GENERAL_TITLE = "general_title_settings";
    private static final String KEY_PERFORMANCE_TITLE = "performance_title_settings";
    private static final String KEY_HIDE_ICON_ON_DESKTOP = "hide_icon_on_desktop";
    private static final String KEY_HIDE_COCOS_IN_GAMESPACE = "hide_cocos_in_gamespace";
    private static final String KEY_SHOW_APP_ONLY_IN_GAMESPACE = "show_app_only_in_gamespace";
    private static final String KEY_DND_ANSWER_CALL_BY_SPEAKER = "do_not_disturb_answer_call_by_speaker";
    private static final String KEY_GAMING_MODE_ADD_APPS = "gaming_mode_add_apps";
    private static final String KEY_DO_NOT_DISTURB_SETTINGS = "do_not_disturb_settings";
    private static final String KEY_CLOSE_AUTOMATIC_BRIGHTNESS = "close_automatic_brightness";
    private static final String KEY_MIS_TOUCH = "mis_touch";
    private static final String KEY_NETWORK_ACCELERATION = "network_acceleration";
    private static final String KEY_NOTIFICATION_WAYS = "notification_ways";
    private static final String KEY_NOTIFICATIONS_3RD_CALLS = "notifications_3rd_calls";
    private static final String KEY_OP_GAME_MODE_AD_ENABLE = "op_game_mode_ad_enable";
    private static final String KEY_OP_HAPTIC_FEEDBACK = "op_haptic_feedback";
    private static final String KEY_ONEPLUS_ESPORTS_MODE = "oneplus_e_sports_mode";
    private static final String KEY_ABOUT_GAMESPACE = "about_gamespace";

    /**
     * Setting names written and read through SettingsOps; several are shared with static helpers
     * below that other code can call with only a Context.
     */
    public static final String EXTRA_GAME_SPACE_HIDE_ICON = "game_space_hide_icon";
    public static final String EXTRA_ABSORB_APP_AVAILABLE = "game_space_absorb_app_available";
    public static final String EXTRA_ABSORB_APP = "game_space_absorb_app";
    public static final String EXTRA_MODE_ANSWER_NO_INCALLUI = "game_mode_answer_no_incallui";
    public static final String EXTRA_MODE_BLOCK_NOTIFICATION = "game_mode_block_notification";
    public static final String EXTRA_MODE_LOCK_BUTTONS = "game_mode_lock_buttons";
    public static final String EXTRA_MODE_CLOSE_AUTO_BRIGHTNESS = "game_mode_close_automatic_brightness";
    public static final String EXTRA_MODE_PREVENT_MISTOUCH = "game_mode_prevent_mistouch";
    private static final String EXTRA_MODE_NOTIFICATIONS_3RD_CALLS = "game_mode_notifications_3rd_calls";
    public static final String EXTRA_OP_GAME_MODE_AD_ENABLE = "op_game_mode_ad_enable";
    public static final String EXTRA_OP_IRIS_SDR2HDR_STATUS = "op_iris_game_sdr2hdr_status";

    public static final String EXTRA_MODE_REDUCE_BLUETOOTH_DELAY = "game_mode_reduce_bluetooth_headset_delay";

    private static final String KEY_ONEPLUS_LINK_TURBO_VALUE = "oneplus_link_turbo_value";

    /**
     * Together these name the launcher component whose enabled state setOwnIconHidden changes and
     * isLauncherIconEnabled reads, so both must name the same activity.
     */
    private static final String GAMESPACE_PACKAGE = "com.ixlalor.gamespace";
    private static final String MAIN_ACTIVITY_CLASS = "com.ixlalor.gamespace.ui.main.MainActivity";
    private static final int VALUE_DEFAULT = 0;
    private static final int VALUE_ENABLED = 1;
    private static final int VALUE_DISABLED = 2;

    private SwitchPreferenceCompat toolboxPreference;
    private SwitchPreferenceCompat hideIconPreference;
    private SwitchPreferenceCompat hideCocosPreference;
    private SwitchPreferenceCompat showAppOnlyPreference;
    private Preference videoAutoPlayPreference;
    protected SwitchPreferenceCompat answerCallBySpeakerPreference;
    private Preference addAppsPreference;
    private SwitchPreferenceCompat closeAutoBrightnessPreference;
    private SwitchPreferenceCompat misTouchPreference;
    private SwitchPreferenceCompat networkAccelerationPreference;
    private PreferenceCategory generalCategory;
    private PreferenceCategory performanceCategory;
    private PreferenceCategory doNotDisturbCategory;
    protected Preference notificationWaysPreference;
    protected SwitchPreferenceCompat notifications3rdCallsPreference;
    private MSwitchPreference adEnablePreference;
    private MDividerSwitchPreference hapticFeedbackPreference;

    private Preference esportsModePreference;
    private Preference aboutPreference;

    /**
     * Set only at the end of buildPreferences; onResume does nothing until it is true, so no field
     * is read before lookup has run.
     */
    private boolean initialized;

    /**
     * One observer instance, registered on every resume and unregistered on every pause.
     */
    private SettingsObserver settingsObserver = new SettingsObserver();
    private Handler handler = new Handler();

    /**
     * Removes the preference categories that ended up empty.
     */
    private void refreshCategoryVisibility() {
        // Runs only after all per-item steps in buildPreferences, so each category is checked in
        // the state those steps left it.
        if (performanceCategory.u1() == 0) {
            getPreferenceScreen().A1(performanceCategory);
        }
        if (generalCategory.u1() == 0) {
            getPreferenceScreen().A1(generalCategory);
        }
    }

    /**
     * Records a click with the event group shared with reportSwitchChange; the page_num "205"
     * matches getExtraParams and reportSwitchChange.
     */
    private void reportClick(String componentCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pre_page_num", getPushMessageId());
        map.put("page_num", "205");
        StatsUploader.getInstance().recordEvent("10_1003", componentCode, map);
    }

    /**
     * All three notification entries get the same flag from isNotificationWaysEnabled. Each is
     * null-checked because the layout or earlier steps may not provide it. Called both from
     * onResume and from the observer callback.
     */
    private void refreshNotificationPreferences() {
        boolean enabled = isNotificationWaysEnabled(this);
        if (answerCallBySpeakerPreference != null) {
            answerCallBySpeakerPreference.I0(enabled);
        }
        if (notificationWaysPreference != null) {
            notificationWaysPreference.I0(enabled);
        }
        if (notifications3rdCallsPreference != null) {
            notifications3rdCallsPreference.I0(enabled);
        }
    }


    /**
     * Builds the statistics record attached to outgoing intents: the current page id from
     * PageStatManager, with "205" stored as the previous page number for the opened screen.
     */
    private StatPage createPageParams() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pre_page_num", "205");
        return new StatPage(PageStatManager.getInstance().getPageId(this), paramMap);
    }

    /**
     * The order matters: index 0 to 2 here is the same index stored under "video_auto_play" in
     * shared preferences and shown in the dialog.
     */
    private String[] getVideoAutoPlayOptions() {
        return new String[]{getString(AppResources.StringRes.video_auto_play_options1), getString(AppResources
                .StringRes.video_auto_play_options2), getString(AppResources.StringRes.video_auto_play_options3)};
    }

    /**
     * Looks up one app model through AppLoader; if none is found it returns without change. Hiding
     * removes that app's desktop shortcut by label, package and uid, and showing creates it again
     * with the app's icon.
     */
    private void updateEpicGamesIcon(boolean hide) {
        Log.d(TAG, "handleEpicGamesIconOnDesktop " + hide);
        AppModel model = AppLoader.findEpicGamesApp(getApplicationContext());
        if (model == null) {
            return;
        }
        if (hide) {
            ShortcutUtil.removeShortcut(this, model.getLabel(), model.getPkgName(), model.getUid(), true);
        } else {
            ShortcutUtil.createShortcut(this, model.getPkgName(), model.getUid(), model.getAppIcon(), model.getLabel());
        }
    }

    private void setOwnIconHidden(boolean hide) {
        Log.d(TAG, "hideOwnIconOnDesktop hide:" + hide);
        // Disabled hides the launcher entry; DONT_KILL_APP keeps this process alive while its own
        // component state changes.
        int newState = hide ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED :
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        try {
            getPackageManager().setComponentEnabledSetting(new ComponentName(GAMESPACE_PACKAGE,
                    MAIN_ACTIVITY_CLASS), newState, PackageManager.DONT_KILL_APP);
            // The background shortcut cleanup runs whether the icon is being hidden or shown.
            restoreOwnIconAsync();
        } catch (Exception e) {
            // A failure here is only logged, so the absorb preference below is still updated even
            // if the component state did not change.
            e.printStackTrace();
        }

        // Hiding the icon forces the show-only-in-game-space option off; showing restores it from
        // the stored value. When hiding, every shortcut is also removed in the background.
        updateAbsorbAppPreference(hide);
        if (hide) {
            ThreadUtils2.runInBackground(() -> resetGameSpaceData());
        }
    }

    private boolean isEsportsModeOn() {
        return isEsportsModeEnabled(this);
    }

    /**
     * Reads the secure string and compares with "1", so an unset value (null) or any other text
     * counts as off.
     */
    public static boolean isEsportsModeEnabled(Context context) {
        return "1".equals(SettingsOps.getSecureString("esport_mode_gamingspace_enabled"));
    }

    /**
     * Returns true when the main activity component is DISABLED, which is the hidden-icon state.
     * Default or enabled states return false. Without a PackageManager it falls back to the global
     * hide-icon flag, where only 1 counts as hidden.
     */
    public static boolean isLauncherIconEnabled(Context context) {
        ComponentName componentName = new ComponentName(GAMESPACE_PACKAGE, MAIN_ACTIVITY_CLASS);
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            int status = pm.getComponentEnabledSetting(componentName);
            Log.d(TAG, "isLauncherActivityEnable status:" + status);
            return status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } else {
            return SettingsOps.getGlobalInt(EXTRA_GAME_SPACE_HIDE_ICON, 0) == 1;
        }
    }

    /**
     * The product check wins: on that product the feature is always unavailable, whatever the
     * secure setting holds. Otherwise only a stored 1 makes it available.
     */
    public static boolean isAbsorbAppAvailable(Context context) {
        if (GameModeUtils.isSpecificProduct()) {
            return false;
        }

        return SettingsOps.getSecureInt(EXTRA_ABSORB_APP_AVAILABLE, 0) == 1;
    }

    /**
     * The notification entries are enabled unless esports mode is on. The exception is devices
     * with game boost, where esports mode leaves them enabled unless do-not-disturb is also on.
     * Example: boost supported, esports on, do-not-disturb 0 gives true; the same with
     * do-not-disturb 1 gives false; without boost, esports on gives false.
     */
    public static boolean isNotificationWaysEnabled(Context context) {
        boolean supportGameBoost = FeatureFlags.isGameBoostSupported();
        boolean isEsportsMode = isEsportsModeEnabled(context);
        boolean noDisturbOn = SettingsOps.getGlobalInt("key_do_not_disturb_enabled", 0) == 1;
        Log.d(TAG, "isNotificationWaysEnable supportGameBoost:" + supportGameBoost + " isEsportsMode:"
                + isEsportsMode + " noDisturbOn:" + noDisturbOn);
        if (supportGameBoost && isEsportsMode) {
            return !noDisturbOn;
        }
        return !isEsportsMode;
    }

    /**
     * Runs off the main thread from setOwnIconHidden after the icon is hidden.
     */
    private void resetGameSpaceData() {
        ShortcutUtil.removeAllShortcuts(getApplicationContext());
    }

    /**
     * Opens the haptic feedback detail screen with page statistics attached; used as the
     * info-click action of the haptic switch.
     */
    private void openHapticFeedbackSettings(View v) {
        Intent intent = new Intent();
        intent.setClass(SettingsActivity.this, HapticFeedbackActivity.class);
        startStatisticActivity(intent);
    }

    /**
     * Runs off the main thread when the show-only-in-game-space switch is turned on.
     */
    private void resetAbsorbedAppData() {
        ShortcutUtil.removeAllShortcuts(getApplicationContext());
    }

    private void restoreGameSpaceIcon() {
        ShortcutUtil.removeGameSpaceShortcuts(getApplicationContext());
    }

    /**
     * Removes the game space shortcuts on a background thread so the preference callback is not
     * blocked.
     */
    private void restoreOwnIconAsync() {
        ThreadUtils2.runInBackground(() -> restoreGameSpaceIcon());
    }

    @Override
    public void buildPreferences() {
        generalCategory = (PreferenceCategory) findPreference(KEY_GENERAL_TITLE);
        performanceCategory = (PreferenceCategory) findPreference(KEY_PERFORMANCE_TITLE);

        hideIconPreference = (MSwitchPreference) findPreference(KEY_HIDE_ICON_ON_DESKTOP);
        hideCocosPreference = (MSwitchPreference) findPreference(KEY_HIDE_COCOS_IN_GAMESPACE);
        showAppOnlyPreference = (MSwitchPreference) findPreference(KEY_SHOW_APP_ONLY_IN_GAMESPACE);
        videoAutoPlayPreference = findPreference("video_auto_play");

        // With the toolbox feature off, the entry goes to the general category's A1; otherwise
        // this activity is passed to its S0.
        toolboxPreference = (MSwitchPreference) findPreference(KEY_GAME_TOOLBOX);
        if (toolboxPreference != null) {
            if (!GameModeUtils.isGameToolboxEnabled(this)) {
                generalCategory.A1(toolboxPreference);
            } else {
                toolboxPreference.S0(this);
            }
        }

        answerCallBySpeakerPreference = (SwitchPreferenceCompat) findPreference(KEY_DND_ANSWER_CALL_BY_SPEAKER);
        if (showAppOnlyPreference != null) {
            // When absorbing apps is unavailable, the stored secure value is reset to 0 first, so
            // a value left from earlier cannot stay on. S0 is called in both cases.
            if (!isAbsorbAppAvailable(this)) {
                SettingsOps.putSecureInt(EXTRA_ABSORB_APP, 0);
                generalCategory.A1(showAppOnlyPreference);
            }
            showAppOnlyPreference.S0(this);
        }
        if (videoAutoPlayPreference != null) {
            videoAutoPlayPreference.T0(this);
            // Outside debug builds the video auto-play entry is passed g1(false); its click
            // handler is still set through T0 beforehand.
            if (!DebugFlags.isEnabled()) {
                videoAutoPlayPreference.g1(false);
            }
        }
        if (hideIconPreference != null) {
            hideIconPreference.S0(this);
        }
        if (hideCocosPreference != null) {
            // This entry is always passed to the general category's A1 whenever it is found.
            generalCategory.A1(hideCocosPreference);
        }
        if (answerCallBySpeakerPreference != null) {
            answerCallBySpeakerPreference.S0(this);
        }

        addAppsPreference = (Preference) findPreference(KEY_GAMING_MODE_ADD_APPS);
        if (addAppsPreference != null) {
            addAppsPreference.T0(this);
        }

        doNotDisturbCategory = (PreferenceCategory) findPreference(KEY_DO_NOT_DISTURB_SETTINGS);
        // The next steps use doNotDisturbCategory without a null check, so the XML must define
        // this category.
        if (!GameModeUtils.isDoNotDisturbSupported(this)) {
            doNotDisturbCategory.A1(answerCallBySpeakerPreference);
        }
        closeAutoBrightnessPreference = (SwitchPreferenceCompat)
                findPreference(KEY_CLOSE_AUTOMATIC_BRIGHTNESS);
        if (closeAutoBrightnessPreference != null) {
            closeAutoBrightnessPreference.S0(this);
        }
        misTouchPreference = (SwitchPreferenceCompat)
                findPreference(KEY_MIS_TOUCH);
        if (misTouchPreference != null) {
            misTouchPreference.S0(this);
        }
        // The mistouch entry goes to A1 when the status bar panel is not disabled, regardless of
        // the null check above.
        if (!GameModeUtils.isStatusBarPanelDisabled(this)) {
            doNotDisturbCategory.A1(misTouchPreference);
        }
        networkAccelerationPreference = (SwitchPreferenceCompat)
                findPreference(KEY_NETWORK_ACCELERATION);
        if (networkAccelerationPreference != null) {
            networkAccelerationPreference.S0(this);
        }
        if (!FeatureFlags.isOpslaSupported()) {
            performanceCategory.A1(networkAccelerationPreference);
        }
        notificationWaysPreference = (Preference)
                findPreference(KEY_NOTIFICATION_WAYS);
        if (notificationWaysPreference != null) {
            notificationWaysPreference.T0(this);
        }
        notifications3rdCallsPreference = (SwitchPreferenceCompat) findPreference(KEY_NOTIFICATIONS_3RD_CALLS);
        if (notifications3rdCallsPreference != null) {
            notifications3rdCallsPreference.S0(this);
        }
        adEnablePreference = (MSwitchPreference) findPreference(KEY_OP_GAME_MODE_AD_ENABLE);
        if (adEnablePreference != null) {
            adEnablePreference.S0(this);
        }
        // Devices without ad mode support pass the ad switch to the performance category's A1; the
        // listener set just above stays in place.
        if (!FeatureFlags.isAdModeSupported()) {
            if (adEnablePreference != null) {
                performanceCategory.A1(adEnablePreference);
            }
        }

        // Haptic feedback
        hapticFeedbackPreference = (MDividerSwitchPreference) findPreference(KEY_OP_HAPTIC_FEEDBACK);
        if (hapticFeedbackPreference != null) {
            // Either failed FeatureFlags check sends the switch to A1. Only when both pass does it
            // get a listener, its current value from HapticFeedbackActivity and an info-button
            // action that opens the detail screen.
            if (!FeatureFlags.isLinearVibrationMotorSupported() || !FeatureFlags.isNotAviciiProject()) {
                performanceCategory.A1(hapticFeedbackPreference);
            } else {
                hapticFeedbackPreference.S0(this);
                boolean hapticFeedback = HapticFeedbackActivity.isHapticFeedbackEnabled(this);
                hapticFeedbackPreference.s1(hapticFeedback);
                hapticFeedbackPreference.setInfoClickListener(view -> openHapticFeedbackSettings(view));
            }
        }

        esportsModePreference = (Preference) findPreference(KEY_ONEPLUS_ESPORTS_MODE);
        if (esportsModePreference != null) {
            esportsModePreference.T0(this);
        }
        aboutPreference = (Preference) findPreference(KEY_ABOUT_GAMESPACE);
        if (aboutPreference != null) {
            aboutPreference.T0(this);
        }
        // Runs after every per-item step above, so empty-category checks see the final contents.
        refreshCategoryVisibility();

        // The entry is looked up again, and a GameModeUtils mode check picks which of two title
        // strings goes to e1.
        esportsModePreference = (Preference) findPreference(KEY_ONEPLUS_ESPORTS_MODE);
        if (GameModeUtils.isFnaticMode(this)){
            esportsModePreference.e1(getResources().getString(AppResources.StringRes.fnatic_mode_oos));
        }else{
            esportsModePreference.e1(getResources().getString(AppResources.StringRes.fnatic_mode_title_yijia));
        }
        // Set last so that onResume only starts reading the fields once every lookup above has
        // finished.
        initialized = true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every branch writes a setting named by a constant and sets a switch id for the
        // statistics event. A key that matches no branch is still reported, with an empty switch
        // id.
        final String key = preference.v();
        Log.i(TAG, "onPreferenceChange:" + key);
        String value = "";
        if (KEY_GAME_TOOLBOX.equals(key)) {
            SettingsOps.putSystemInt("game_toolbox_enable", ((Boolean) newValue)
                    ? 1 : 0);
            value = "s1";
        } else if (KEY_HIDE_ICON_ON_DESKTOP.equals(key)) {
            // The hidden state is stored as a system int before setOwnIconHidden changes the
            // component and updates the linked show-only option.
            final Boolean hide = (Boolean) newValue;
            SettingsOps.putSystemInt(EXTRA_GAME_SPACE_HIDE_ICON,
                    hide ? 1 : 0);
            setOwnIconHidden(hide);
            value = "s2";
        } else if (KEY_HIDE_COCOS_IN_GAMESPACE.equals(key)) {
            final Boolean hide = (Boolean) newValue;
            // This key is only reported; no setting is written for it.
            value = "s4";
        } else if (KEY_SHOW_APP_ONLY_IN_GAMESPACE.equals(key)) {
            final Boolean hide = (Boolean) newValue;
            // Turning the option on also clears shortcuts in the background; turning it off only
            // stores 0.
            SettingsOps.putSecureInt(EXTRA_ABSORB_APP, hide ? 1 : 0);
            if (hide) {
                ThreadUtils2.runInBackground(() -> resetAbsorbedAppData());
            }
            value = "s3";
        } else if (KEY_DND_ANSWER_CALL_BY_SPEAKER.equals(key)) {
            SettingsOps.putSystemInt(EXTRA_MODE_ANSWER_NO_INCALLUI, ((Boolean) newValue)
                    ? 1 : 0);
            value = "s6";
        } else if (KEY_CLOSE_AUTOMATIC_BRIGHTNESS.equals(key)) {
            SettingsOps.putSystemInt(EXTRA_MODE_CLOSE_AUTO_BRIGHTNESS, ((Boolean) newValue)
                    ? 1 : 0);
            value = "s10";
        } else if (KEY_MIS_TOUCH.equals(key)) {
            SettingsOps.putSystemInt(EXTRA_MODE_PREVENT_MISTOUCH, ((Boolean) newValue)
                    ? 1 : 0);
            value = "s11";
        } else if (KEY_NETWORK_ACCELERATION.equals(key)) {
            SettingsOps.putSystemInt(KEY_ONEPLUS_LINK_TURBO_VALUE, ((Boolean) newValue)
                    ? 1 : 0);
            value = "s15";
        } else if (KEY_NOTIFICATIONS_3RD_CALLS.equals(key)) {
            SettingsOps.putSystemInt(EXTRA_MODE_NOTIFICATIONS_3RD_CALLS, ((Boolean) newValue)
                    ? 1 : 0);
            value = "s7";
        } else if (KEY_OP_GAME_MODE_AD_ENABLE.equals(key)) {
            final Boolean enable = (Boolean) newValue;
            // Devices with the Iris chip store this switch under a different setting name.
            // onResume makes the same choice when reading, so the two places must agree.
            if (FeatureFlags.isIrisChipSupported()) {
                SettingsOps.putSystemInt(EXTRA_OP_IRIS_SDR2HDR_STATUS, enable ? 1 : 0);
                Log.d(TAG, "op_iris_game_sdr2hdr_status value:" + enable);
            } else {
                SettingsOps.putSystemInt(EXTRA_OP_GAME_MODE_AD_ENABLE, enable ? 1 : 0);
                Log.d(TAG, "op_game_mode_ad_enable value:" + enable);
            }
            value = "s12";
        } else if (KEY_OP_HAPTIC_FEEDBACK.equals(key)) {
            final Boolean enable = (Boolean) newValue;
            HapticFeedbackActivity.setHapticFeedbackEnabled(this, enable);
            value = "s13";
        }

        // Every change must carry a Boolean, because this final cast applies to every key,
        // including those with no branch. Returning true lets the preference keep the new value.
        reportSwitchChange(value, ((Boolean) newValue) ? "1" : "0");
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent();
        // Each handled key returns true; any other key returns false, so the change-listened
        // switches are not counted as clicks here.
        if (KEY_NOTIFICATION_WAYS.equals(preference.v())) {
            intent.setClass(SettingsActivity.this, NotificationWayActivity.class);
            startStatisticActivity(intent);
            reportClick("10_1003_007");
            return true;
        } else if (KEY_ONEPLUS_ESPORTS_MODE.equals(preference.v())) {
            intent.setClass(SettingsActivity.this, FnaticModeIntroductionActivity.class);
            startStatisticActivity(intent);
            reportClick("10_1003_004");
            return true;
        } else if ("video_auto_play".equals(preference.v())) {
            // The stored option must be 0, 1 or 2. Anything else falls back to 1, for example a
            // stored 5 preselects the second option. A missing value also gives 1.
            int selectOption = SharedPrefUtil.getInt5(this, "video_auto_play", 1);
            if (selectOption < 0 || selectOption > 2) {
                selectOption = 1;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    AppResources.StyleRes.GlobalBottomAlertDialogTheme);
            builder.setTitle(AppResources.StringRes.video_auto_play);
            builder.setSingleChoiceItems(getVideoAutoPlayOptions(), selectOption, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen index is written synchronously before the summary is updated from
                    // the same option array, so onResume will read the same choice.
                    SharedPrefUtil.putIntSync(SettingsActivity.this, "video_auto_play", which);
                    final String summary = getVideoAutoPlayOptions()[which];
                    videoAutoPlayPreference.b1(summary);
                }
            });
            android.app.Dialog dialog = builder.show();
            // Any exception while moving the dialog window is logged, and the click still counts
            // as handled.
            try {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e. printStackTrace();
            }
            return true;
        }else if(KEY_ABOUT_GAMESPACE.equals(preference.v())) {
            intent.setClass(this, OPAboutActivity.class);
            startStatisticActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Every sub-screen opened from here goes through this method, so each intent carries the page
     * statistics built by createPageParams.
     */
    private void startStatisticActivity(Intent intent) {
        PageStatHelper.putStatActionToIntent(intent, createPageParams());
        startActivity(intent);
    }

    /**
     * Records a switch change under the fixed component code "10_1003_005"; switchId comes from
     * onPreferenceChange, and switchStatus is "1" for on and "0" for off.
     */
    private void reportSwitchChange(String switchId, String switchStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("pre_page_num", getPushMessageId());
        map.put("page_num", "205");
        map.put("switch_num", switchId);
        map.put("click_status", switchStatus);
        StatsUploader.getInstance().recordEvent("10_1003",
                "10_1003_005", map);
    }

    /**
     * Keeps the show-only-in-game-space switch tied to the icon state. A hidden icon gets
     * s1(false), I0(false) and a stored 0. A visible icon gets I0(true) and s1 set from the stored
     * value, so a stored 1 gives s1(true).
     */
    private void updateAbsorbAppPreference(boolean hideGameSpaceIcon) {
        Log.d(TAG, "updateGameSpaceAbsorbAppPreference hideGameSpaceIcon:" + hideGameSpaceIcon);
        if (hideGameSpaceIcon) {
            showAppOnlyPreference.s1(false);
            showAppOnlyPreference.I0(false);
            SettingsOps.putSecureInt(EXTRA_ABSORB_APP, 0);
        } else {
            int value = SettingsOps.getSecureInt(EXTRA_ABSORB_APP, 0);
            showAppOnlyPreference.I0(true);
            showAppOnlyPreference.s1(value == 1);
        }
    }

    /**
     * Shows the current game mode notification way as the summary.
     */
    private void updateNotificationWaysSummary() {
        // The stored value 0 picks the suspension text, 2 the weak reminder text and 1 the
        // shielding text. Any other value leaves the summary as it was. Esports mode then
        // overrides all three with the shielding text.
        int value = SettingsOps.getGlobalInt(EXTRA_MODE_BLOCK_NOTIFICATION, 0);
        if (0 == value)
        {
            notificationWaysPreference.a1(AppResources.StringRes.suspension_notice_yijia);
        }
        else if (2 == value)
        {
            notificationWaysPreference.a1(AppResources.StringRes.weak_text_reminding_yijia);
        }
        else if (1 == value)
        {
            notificationWaysPreference.a1(AppResources.StringRes.shielding_notification);
        }
        if (isEsportsModeOn()) {
            notificationWaysPreference.a1(AppResources.StringRes.shielding_notification);
        }
    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", "205");
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setActionBarTitle(getString(AppResources.StringRes.settings_actionbar));
        // The preference XML is set here; buildPreferences reads keys from it, so every KEY_
        // constant must match this resource.
        setPreferenceResource(AppResources.XmlRes.pref_settings_oos);
    }

    @Override
    protected void onDestroy() {
        settingsObserver = null;
        super.onDestroy();
        // Drops every callback and message still queued on this activity's handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the observer only listens while the screen
        // is in the foreground.
        settingsObserver.observeSettings(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until buildPreferences has finished, nothing is refreshed and the observer is not
        // registered.
        if (!initialized) {
            return;
        }
        // Stays false when the hide-icon switch is missing, so updateAbsorbAppPreference then
        // treats the icon as shown.
        boolean disabled = false;
        settingsObserver.observeSettings(true);
        // Read only for the log line below; the switch itself is set from the component state
        // through isLauncherIconEnabled.
        final int hide = SettingsOps.getGlobalInt(EXTRA_GAME_SPACE_HIDE_ICON, 0);
        if (hideIconPreference != null) {
            disabled = isLauncherIconEnabled(this);
            hideIconPreference.s1(disabled);
            Log.d(TAG, "onResume hide value:" + hide + " disabled:" + disabled);
        }
        updateAbsorbAppPreference(disabled);
        if (hideCocosPreference != null) {
            // This switch is always reset to off on resume.
            hideCocosPreference.s1(false);
        }
        if (toolboxPreference != null) {
            toolboxPreference.s1(GameModeUtils.isToolboxEnabled(this));
        }
        if (videoAutoPlayPreference != null) {
            // Same range check as the dialog: values outside 0 to 2 become 1 before indexing the
            // three-entry options array.
            int selectOption = SharedPrefUtil.getInt5(this, "video_auto_play", 1);
            if (selectOption < 0 || selectOption > 2) {
                selectOption = 1;
            }
            final String summary = getVideoAutoPlayOptions()[selectOption];
            videoAutoPlayPreference.b1(summary);
        }
        final int answerNoInCallUI = SettingsOps.getGlobalInt(
                EXTRA_MODE_ANSWER_NO_INCALLUI, 0);
        if (answerCallBySpeakerPreference != null) {
            answerCallBySpeakerPreference.s1(answerNoInCallUI != 0);
        }
        final int closeAutoBrightness = SettingsOps.getGlobalInt(
                EXTRA_MODE_CLOSE_AUTO_BRIGHTNESS, 0);
        if (closeAutoBrightnessPreference != null) {
            closeAutoBrightnessPreference.s1(closeAutoBrightness != 0);
        }
        if (misTouchPreference != null) {
            misTouchPreference.s1(GameModeUtils.isPreventMistouchEnabled(this));
        }
        final int networkOptimize = SettingsOps.getGlobalInt(
                KEY_ONEPLUS_LINK_TURBO_VALUE, 0);
        if (networkAccelerationPreference != null) {
            networkAccelerationPreference.s1(networkOptimize != 0);
        }
        if (notificationWaysPreference != null) {
            // Runs only when the entry exists, because updateNotificationWaysSummary uses it
            // without a null check.
            updateNotificationWaysSummary();
        }
        final int notifications3rdCalls = SettingsOps.getGlobalInt(
                EXTRA_MODE_NOTIFICATIONS_3RD_CALLS, 0);
        if (notifications3rdCallsPreference != null) {
            notifications3rdCallsPreference.s1(notifications3rdCalls != 0);
        }
        // Runs after the notification switches have their values, so their enabled state reflects
        // the current esports and do-not-disturb settings.
        refreshNotificationPreferences();
        final int enable_ad_status;
        // Must make the same Iris chip choice as onPreferenceChange, or the switch would show a
        // different setting than the one it writes.
        if (FeatureFlags.isIrisChipSupported()) {
            enable_ad_status = SettingsOps.getGlobalInt(
                    EXTRA_OP_IRIS_SDR2HDR_STATUS, 0);
        } else {
            enable_ad_status = SettingsOps.getGlobalInt(
                EXTRA_OP_GAME_MODE_AD_ENABLE, 0);
        }
        if (adEnablePreference != null) {
            adEnablePreference.s1(enable_ad_status != 0);
        }

        // Only the linear-motor check is repeated here; the null check covers the case where
        // buildPreferences never found the entry.
        if (FeatureFlags.isLinearVibrationMotorSupported() && hapticFeedbackPreference != null) {
            boolean hapticFeedback = HapticFeedbackActivity.isHapticFeedbackEnabled(this);
            hapticFeedbackPreference.s1(hapticFeedback);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Watches the esports mode setting and refreshes the notification entries whenever it changes.
     */
    private final class SettingsObserver extends ContentObserver {
        private final Uri esportModeUri;

        public SettingsObserver() {
            // Callbacks are delivered on the main looper's handler.
            super(new Handler(Looper.getMainLooper()));
            esportModeUri = Settings.System.getUriFor("esport_mode_gamingspace_enabled");
        }

        private void onSettingsChanged() {
            refreshNotificationPreferences();
        }

        /**
         * true registers for the esports URI only, without descendant URIs; false removes every
         * registration of this observer.
         */
        public void observeSettings(boolean observe) {
            final ContentResolver contentResolver = getContentResolver();
            if (observe) {
                contentResolver.registerContentObserver(esportModeUri, false, this);
            } else {
                contentResolver.unregisterContentObserver(this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Only a change to the esports mode URI triggers a refresh; other URIs are ignored,
            // and the refresh is handed to ThreadUtils2.runAsync.
            if (esportModeUri.equals(uri)) {
                ThreadUtils2.runAsync(() -> onSettingsChanged());
            }
        }
    }
}
