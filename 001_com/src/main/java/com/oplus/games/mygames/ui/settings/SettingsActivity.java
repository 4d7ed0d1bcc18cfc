/*
 * Runs the games settings screen: it loads the preference XML, removes entries the device or
 * feature checks don't support, and attaches this activity as the change or click listener for
 * most of the remaining entries. buildPreferences does the lookup, pruning and wiring, then sets
 * isInitialized. After that, onResume re-reads each switch from system settings, shared
 * preferences and config singletons, so changes made elsewhere appear when the screen returns.
 * Switch changes write their values back in onPreferenceChange. Turning fast start on may first
 * need usage access, which runs through two dialogs, the system usage-access screen and
 * onActivityResult. A content observer on the esport-mode setting and a local broadcast receiver
 * keep dependent entries up to date.
 */
package com.oplus.games.mygames.ui.settings;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.heytap.nearx.uikit.widget.NearToolTips;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.helper.FeatureHelper;
import com.oplus.games.mygames.ui.base.BasePreferenceActivity;
import com.ixlalor.gamespace.ui.settings.OPAboutActivity;
import com.oplus.games.mygames.ui.settings.faststart.GameFastStartActivity;
import com.oplus.games.mygames.ui.settings.fnatic.FocusModeIntroductionActivity;
import com.oplus.games.mygames.ui.settings.gamefilter.GameFilterIntroActivity;
import com.oplus.games.mygames.ui.settings.notice.NotificationWayActivity;
import com.oplus.games.mygames.ui.settings.shock.CalbeVexUtils;
import com.oplus.games.mygames.ui.settings.update.UpgradeSettingsActivity;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GamesLog;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.widget.preference.MDividerSwitchPreference;
import com.oplus.games.mygames.widget.preference.MSwitchPreference;

import app.bridge.DebugFlags;
import app.bridge.SettingsOps;

import cocos.CocosConfig;

import app.stat3.PushRouter;

import log.Logger;

import feature.FastStartConfig;
import feature.GameDockHelper;
import feature.SmartResConfig;
import feature.SwitchConfig;
import feature.NetworkAccelConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance handles both change and click callbacks for every wired preference, and picks the
 * branch by comparing the preference key with the constants below.
 */
public class SettingsActivity extends BasePreferenceActivity
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static final String TAG = "SettingsActivity";

    /**
     * These keys must match the keys in the settings XML. findPreference returns null for a key
     * the XML lacks, which is why most lookups below are null-checked before use.
     */
    private static final String GAME_TOOLBOX_KEY = "game_toolbox";
    private static final String GENERAL_TITLE_KEY = "general_title_settings";
    private static final String PERFORMANCE_TITLE_KEY = "performance_title_settings";
    private static final String HIDE_COCOS_KEY = "hide_cocos_in_gamespace";
    private static final String SHOW_APP_ONLY_KEY = "show_app_only_in_gamespace";
    private static final String DND_ANSWER_CALL_SPEAKER_KEY = "do_not_disturb_answer_call_by_speaker";
    private static final String GAMING_MODE_ADD_APPS_KEY = "gaming_mode_add_apps";
    private static final String DO_NOT_DISTURB_KEY = "do_not_disturb_settings";
    private static final String CLOSE_AUTO_BRIGHTNESS_KEY = "close_automatic_brightness";
    private static final String NETWORK_ACCELERATION_KEY = "network_acceleration";
    private static final String NOTIFICATION_WAYS_KEY = "notification_ways";
    private static final String OP_GAME_MODE_AD_ENABLE_KEY = "op_game_mode_ad_enable";
    private static final String OP_GAME_MODE_HQV_PLUS_KEY = "op_game_mode_hqv_plus_enable";
    private static final String OP_HAPTIC_FEEDBACK_KEY = "op_haptic_feedback";
    private static final String OTHER_TITLE_KEY = "other_title_settings";
    private static final String FNATIC_MODE_KEY = "fnatic_mode";
    private static final String GAME_FILTER_KEY = "game_filter";
    private static final String ABOUT_GAMESPACE_KEY = "about_gamespace";
    private static final String FAST_START_KEY = "fast_start2";
    private static final String SMART_RESOLUTION_KEY = "smart_resolution";
    private static final String UPGRADE_SETTINGS_KEY = "upgrade_settings";
    /**
     * The public keys are system setting names read and written through SettingsOps.
     * OP_GAME_MODE_AD_ENABLE_SETTING_KEY has the same string as the display-enhance preference
     * key, so the preference key and the setting name are identical.
     */
    public static final String GAME_MODE_ANSWER_NO_INCALLUI_KEY =
            "game_mode_answer_no_incallui";
    public static final String GAME_MODE_BLOCK_NOTIFICATION_KEY =
            "game_mode_block_notification";
    public static final String OP_GAME_MODE_AD_ENABLE_SETTING_KEY =
            "op_game_mode_ad_enable";
    public static final String OP_IRIS_GAME_SDR2HDR_STATUS_KEY =
            "op_iris_game_sdr2hdr_status";

    /**
     * These are indexes into the array built by getVideoAutoPlayOptions, and also the values
     * stored under the video_auto_play shared preference. OPTION_SECOND is both the default and
     * the fallback for stored values outside 0..2.
     */
    private static final int OPTION_FIRST = 0;
    private static final int OPTION_SECOND = 1;
    private static final int OPTION_THIRD = 2;

    private static final String DUAL_CHANNEL_ACCELERATION_KEY = "dual_channel_acceleration_key";

    /**
     * Dialog callbacks, onUsageAccessDenied and the fast-start broadcast path use this field
     * without a null check. They rely on the XML defining fast_start2, even when that entry has
     * been removed from its category.
     */
    private MDividerSwitchPreference fastStartSwitch;
    private MSwitchPreference smartResolutionSwitch;
    /**
     * Both dialogs are cached. show reuses an existing instance, and every button handler
     * dismisses the dialog and clears its field, so the next request builds a new one.
     */
    private AlertDialog usageAccessSettingsDialog;
    private AlertDialog usageAccessConfirmDialog;

    /**
     * The request code records which dialog opened the usage-access settings screen.
     * onActivityResult uses it to decide whether to enable fast start right away or to ask for
     * confirmation first.
     */
    private static final int REQUEST_CODE_CONFIRM = 1000;
    private static final int REQUEST_CODE_GO_TO_SETTINGS = 2000;
    protected SwitchPreferenceCompat answerCallBySpeakerSwitch;
    protected Preference notificationWaysPreference;
    private PreferenceCategory generalCategory;
    private PreferenceCategory performanceCategory;
    private PreferenceCategory doNotDisturbCategory;
    private PreferenceCategory otherCategory;
    private SwitchPreferenceCompat closeAutoBrightnessSwitch;
    /**
     * This field holds the network_acceleration switch. The display-enhance switch is
     * adEnableSwitchPreference.
     */
    private SwitchPreferenceCompat adEnableSwitch;
    private MSwitchPreference adEnableSwitchPreference;
    private MDividerSwitchPreference hqvPlusSwitch;
    private MDividerSwitchPreference hapticFeedbackSwitch;
    private CocosConfig cocosConfig;
    private SwitchPreferenceCompat gameToolboxSwitch;
    private SwitchPreferenceCompat hideCocosSwitch;
    private SwitchPreferenceCompat showAppOnlySwitch;
    private Preference videoAutoPlayPreference;
    private Preference fnaticModePreference;
    private Preference gameFilterPreference;
    private Preference aboutGamespacePreference;
    private Preference addAppsPreference;
    protected Preference upgradeSettingsPreference;
    /**
     * Set only at the end of buildPreferences. onResume returns early until then, because the
     * preference fields it touches are still unassigned.
     */
    private boolean isInitialized;

    /**
     * Registered in onResume and unregistered in onPause, so esport-mode changes are seen only
     * while the screen is in the foreground.
     */
    private GamingSpaceObserver gamingSpaceObserver = new GamingSpaceObserver();
    private Handler handler = new Handler();
    /**
     * Set by onUsageAccessDenied. The next fast-start change to false is then skipped and the flag
     * cleared, and any change to true also clears it.
     */
    private boolean usageAccessCancelled;

    // Removes categories that ended up without any preference.
    private void addCategoriesIfEmpty() {
        // Only the performance and general categories are checked. The other and do-not-disturb
        // categories stay on screen even after all their entries are removed.
        if (performanceCategory.getPreferenceCount() == 0) {
            getPreferenceScreen().removePreference(performanceCategory);
        }
        if (generalCategory.getPreferenceCount() == 0) {
            getPreferenceScreen().removePreference(generalCategory);
        }
    }

    /**
     * Both entries depend on one value. With esport mode on and do-not-disturb equal to 1, both
     * are disabled; in every other case both are enabled. onResume and the content observer call
     * this method.
     */
    private void updateDependentPreferences() {
        final boolean enable = isNotificationWaysEnabled(this);
        if (answerCallBySpeakerSwitch != null) {
            answerCallBySpeakerSwitch.setEnabled(enable);
        }
        if (notificationWaysPreference != null) {
            notificationWaysPreference.setEnabled(enable);
        }
    }

    /**
     * Listens for the local action action_fast_start_switch_change. A missing
     * key_fast_start_is_open extra defaults to false, so such an intent unchecks the switch.
     */
    private BroadcastReceiver fastStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GamesLog.debugTagged(
                    TAG, "mFastStartSwitchChangeReceiver: onReceive");
            boolean isOpen = intent.getBooleanExtra(
                    "key_fast_start_is_open", false);
            onFastStartSwitchChanged(isOpen);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setActionBarTitle(getString(R.string.settings_actionbar));
        // The fast-start singleton is initialised here, before the preference resource is set.
        // Later fast-start queries in this activity all go through the same INSTANCE.
        FastStartConfig.INSTANCE.init();
        setPreferenceResource(R.xml.pref_settings);
        cocosConfig = CocosConfig.getInstance(getApplicationContext());
        // Registered for the whole life of the activity, including while paused, and unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                fastStartReceiver, new IntentFilter("action_fast_start_switch_change"));
    }

    /**
     * Builds a new array on each call. Its order matches the OPTION constants, so a stored index
     * maps straight to its label.
     */
    private String[] getVideoAutoPlayOptions() {
        String[] options = new String[3];
        options[OPTION_FIRST] = getString(R.string.video_auto_play_options1);
        options[OPTION_SECOND] = getString(R.string.video_auto_play_options2);
        options[OPTION_THIRD] = getString(R.string.video_auto_play_options3);
        return options;
    }

    /**
     * Returns true when a dialog was shown, meaning the caller must not turn fast start on yet.
     * For example, if access is required and granted but confirmation is still needed, it shows
     * the confirm dialog and returns true. If access is not required, or is granted with no
     * confirmation needed, it returns false.
     */
    private boolean checkFastStartPermission() {
        FastStartConfig sInfo = FastStartConfig.INSTANCE;
        if (sInfo.isUsageAccessRequired()) {
            if (!sInfo.hasUsageAccess()) {
                showUsageAccessSettingsDialog();
                return true;
            }
            if (sInfo.shouldConfirmUsageAccess()) {
                showUsageAccessConfirmDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * The entry is visible only when the debug flag and the platform support check both hold.
     */
    private boolean isCocosSettingVisible() {
        return DebugFlags.isCocosSupported() && CocosConfig.isSupported(this);
    }

    private boolean isEsportModeEnabled() {
        return isEsportMode(this);
    }

    /**
     * Compares the stored string with "1", so a null value or any other value counts as off. The
     * context argument is not read.
     */
    public static boolean isEsportMode(Context context) {
        String value = SettingsOps.getString("esport_mode_gamingspace_enabled");
        return "1".equals(value);
    }

    /**
     * Examples: esport off gives true whatever the do-not-disturb value is; esport on with
     * do-not-disturb 1 gives false; esport on with do-not-disturb 0 gives true.
     */
    public static boolean isNotificationWaysEnabled(Context context) {
        boolean esportMode = isEsportMode(context);
        boolean dndEnable = SettingsOps.getInt("key_do_not_disturb_enabled", 0) == 1;
        Log.d(TAG, "isNotificationWaysEnable isEsportsMode:" + esportMode + " noDisturbOn:" + dndEnable);
        return esportMode ? !dndEnable : true;
    }

    private boolean isSupportFastStart() {
        final boolean support = FastStartConfig.INSTANCE.isSupported();
        Logger.debug(TAG, "isSupportFastStart support:" + support);
        return support;
    }

    /**
     * Looks up each preference, removes the unsupported ones from their categories, sets titles
     * and summaries that depend on the device check, and attaches listeners. It then drops empty
     * categories and marks the screen initialised. The casts assume the XML declares each key with
     * the matching preference class.
     */
    @Override
    public void buildPreferences() {
        generalCategory = (PreferenceCategory) findPreference(GENERAL_TITLE_KEY);
        performanceCategory = (PreferenceCategory) findPreference(PERFORMANCE_TITLE_KEY);
        hideCocosSwitch = (MSwitchPreference) findPreference(HIDE_COCOS_KEY);
        showAppOnlySwitch = (MSwitchPreference) findPreference(SHOW_APP_ONLY_KEY);
        videoAutoPlayPreference = findPreference("video_auto_play");
        gameToolboxSwitch = (MSwitchPreference) findPreference(GAME_TOOLBOX_KEY);
        if (gameToolboxSwitch != null) {
            gameToolboxSwitch.setOnPreferenceChangeListener(this);
            // The device check picks between two sets of string resources. The same pattern is
            // used for several entries below.
            if (DeviceUtil2.isYiJiaDevice()) {
                gameToolboxSwitch.setTitle(R.string.tool_title_yijia);
                gameToolboxSwitch.setSummary(R.string.tool_summary_yijia);
            } else {
                gameToolboxSwitch.setTitle(R.string.tool_title_oupo);
                gameToolboxSwitch.setSummary(R.string.tool_summary_oupo);
            }
        }
        answerCallBySpeakerSwitch =
                (SwitchPreferenceCompat) findPreference(DND_ANSWER_CALL_SPEAKER_KEY);
        if (showAppOnlySwitch != null) {
            showAppOnlySwitch.setOnPreferenceChangeListener(this);
        }
        if (videoAutoPlayPreference != null) {
            videoAutoPlayPreference.setOnPreferenceClickListener(this);
            // The video auto-play entry is hidden rather than removed, so it keeps its click
            // listener and its category still counts it.
            if (!DebugFlags.isVideoAutoPlaySupported()) {
                videoAutoPlayPreference.setVisible(false);
            }
        }

        upgradeSettingsPreference = findPreference(UPGRADE_SETTINGS_KEY);
        if (upgradeSettingsPreference != null) {
            // When upgrades are disabled, the entry is hidden and gets no click listener, so it
            // cannot be tapped.
            if (FeatureFlags.shouldDisableUpgrade()) {
                upgradeSettingsPreference.setVisible(false);
            } else {
                upgradeSettingsPreference.setOnPreferenceClickListener(this);
            }
        }

        if (hideCocosSwitch != null) {
            // The switch is removed from generalCategory, which assumes it is declared inside that
            // category in the XML.
            if (!isCocosSettingVisible()) {
                generalCategory.removePreference(hideCocosSwitch);
            } else {
                if (DeviceUtil2.isYiJiaDevice()) {
                    hideCocosSwitch.setTitle(R.string.cocos_games_settings_show_title_yijia);
                    hideCocosSwitch.setSummary(R.string.cocos_games_settings_show_summary_yijia);
                } else {
                    hideCocosSwitch.setTitle(R.string.cocos_games_settings_show_title_oupo);
                    hideCocosSwitch.setSummary(R.string.cocos_games_settings_show_summary_oupo);
                }
                hideCocosSwitch.setOnPreferenceChangeListener(this);
            }
        }

        if (answerCallBySpeakerSwitch != null) {
            if (DeviceUtil2.isYiJiaDevice()) {
                answerCallBySpeakerSwitch.setSummary(
                        R.string.do_not_disturb_answer_call_by_speaker_summary_yijia);
            } else {
                answerCallBySpeakerSwitch.setSummary(
                        R.string.do_not_disturb_answer_call_by_speaker_summary_oupo);
            }
            answerCallBySpeakerSwitch.setOnPreferenceChangeListener(this);
        }
        addAppsPreference = findPreference(GAMING_MODE_ADD_APPS_KEY);
        if (addAppsPreference != null) {
            addAppsPreference.setOnPreferenceClickListener(this);
        }
        doNotDisturbCategory = (PreferenceCategory) findPreference(DO_NOT_DISTURB_KEY);
        // This removal does not depend on whether answerCallBySpeakerSwitch was found, and it
        // assumes the do-not-disturb category exists.
        if (!GameModeUtils.isSupportAnswerCallBySpeaker(this)) {
            doNotDisturbCategory.removePreference(answerCallBySpeakerSwitch);
        }

        closeAutoBrightnessSwitch =
                (SwitchPreferenceCompat) findPreference(CLOSE_AUTO_BRIGHTNESS_KEY);
        if (closeAutoBrightnessSwitch != null) {
            if (DeviceUtil2.isYiJiaDevice()) {
                closeAutoBrightnessSwitch.setSummary(
                        R.string.gaming_mode_close_automatic_brightness_summary_yijia);
            } else {
                closeAutoBrightnessSwitch.setSummary(
                        R.string.gaming_mode_close_automatic_brightness_summary_oupo);
            }
            closeAutoBrightnessSwitch.setOnPreferenceChangeListener(this);
        }
        // The change listener is attached before the support check, so on unsupported devices the
        // switch is wired and then removed from performanceCategory.
        adEnableSwitch =
                (SwitchPreferenceCompat) findPreference(NETWORK_ACCELERATION_KEY);
        if (adEnableSwitch != null) {
            adEnableSwitch.setOnPreferenceChangeListener(this);
        }
        if (!FeatureHelper.isSupportNetworkAcceleration(this)) {
            performanceCategory.removePreference(adEnableSwitch);
        }

        notificationWaysPreference = findPreference(NOTIFICATION_WAYS_KEY);
        if (notificationWaysPreference != null) {
            notificationWaysPreference.setOnPreferenceClickListener(this);
        }
        hqvPlusSwitch = (MDividerSwitchPreference) findPreference(OP_GAME_MODE_HQV_PLUS_KEY);
        if (hqvPlusSwitch != null) {
            if (!FeatureHelper.isSupportHqvPlus(this)) {
                performanceCategory.removePreference(hqvPlusSwitch);
            } else {
                hqvPlusSwitch.setOnPreferenceChangeListener(this);
                // The info icon opens a separate HQV screen through startTrackedActivity. Toggling
                // the switch itself is handled in onPreferenceChange.
                hqvPlusSwitch.setInfoClickListener(this::openHqvSettings);
            }
        }
        adEnableSwitchPreference = (MSwitchPreference) findPreference(OP_GAME_MODE_AD_ENABLE_KEY);
        if (adEnableSwitchPreference != null) {
            adEnableSwitchPreference.setOnPreferenceChangeListener(this);
        }
        if (!GameModeUtils.isSupportDisplayEnhance()) {
            if (adEnableSwitchPreference != null) {
                performanceCategory.removePreference(adEnableSwitchPreference);
            }
        }
        hapticFeedbackSwitch =
                (MDividerSwitchPreference) findPreference(OP_HAPTIC_FEEDBACK_KEY);
        if (hapticFeedbackSwitch != null) {
            // Devices without shock support lose the switch. Supported devices get a change
            // listener, and the info icon opens the shock settings screen.
            if (CalbeVexUtils.isShockSupported(this)) {
                hapticFeedbackSwitch.setOnPreferenceChangeListener(this);
                hapticFeedbackSwitch.setInfoClickListener(this::openShockSettings);
            } else {
                performanceCategory.removePreference(hapticFeedbackSwitch);
            }
        }
        otherCategory = (PreferenceCategory) findPreference(OTHER_TITLE_KEY);
        gameFilterPreference = findPreference(GAME_FILTER_KEY);
        // The config returns a nullable Boolean, and null is treated the same as unsupported.
        Boolean gameFilterSupport = SwitchConfig.INSTANCE.isGameFilterSupported();
        if (gameFilterSupport == null || !gameFilterSupport) {
            otherCategory.removePreference(gameFilterPreference);
        }
        if (gameFilterPreference != null) {
            gameFilterPreference.setOnPreferenceClickListener(this);
        }
        fnaticModePreference = findPreference(FNATIC_MODE_KEY);
        if (fnaticModePreference != null) {
            // Only the title and summary depend on the mode. The click target in onPreferenceClick
            // is the same either way.
            if (GameModeUtils.isFnaticMode(getApplicationContext())) {
                fnaticModePreference.setTitle(R.string.competition_mode_title);
                fnaticModePreference.setSummary(R.string.competition_always_settings_summary);
            } else {
                fnaticModePreference.setTitle(R.string.focus_mode_title_oupo);
                fnaticModePreference.setSummary(R.string.fnatic_mode_summary);
            }
            fnaticModePreference.setOnPreferenceClickListener(this);
        }
        aboutGamespacePreference = findPreference(ABOUT_GAMESPACE_KEY);
        if (aboutGamespacePreference != null) {
            aboutGamespacePreference.setOnPreferenceClickListener(this);
        }
        fastStartSwitch = (MDividerSwitchPreference) findPreference(FAST_START_KEY);
        // Even after removal the field keeps its reference, so the configuration below still runs
        // on the detached switch.
        if (!isSupportFastStart()) {
            otherCategory.removePreference(fastStartSwitch);
        }
        if (fastStartSwitch != null) {
            fastStartSwitch.setTitle(R.string.fast_start_title_oupo);
            // The initial checked state comes from the fast-start config, not from stored
            // preference data, so it matches what the rest of the app sees.
            fastStartSwitch.setChecked(FastStartConfig.INSTANCE.isFastStartOn());
            fastStartSwitch.setShowRedDot(false);
            fastStartSwitch.setOnPreferenceChangeListener(this);
            fastStartSwitch.setInfoClickListener(this::openFastStartFromClick);
        }
        smartResolutionSwitch =
                (MSwitchPreference) findPreference(SMART_RESOLUTION_KEY);
        // The same singleton decides visibility here and supplies the checked state below, and
        // onPreferenceChange writes back to it.
        SmartResConfig smartRes = SmartResConfig.INSTANCE;
        if (!smartRes.isSupported()) {
            otherCategory.removePreference(smartResolutionSwitch);
        }
        if (smartResolutionSwitch != null) {
            if (DeviceUtil2.isYiJiaDevice()) {
                smartResolutionSwitch.setTitle(R.string.smart_resolution_title_yijia);
                smartResolutionSwitch.setSummary(R.string.smart_resolution_message_yijia);
            } else {
                smartResolutionSwitch.setTitle(R.string.smart_resolution_title_oupo);
                smartResolutionSwitch.setSummary(R.string.smart_resolution_message_oupo);
            }
            smartResolutionSwitch.setChecked(smartRes.isEnabled());
            // The info icon is enabled explicitly. Tapping it shows a tooltip instead of opening
            // another screen.
            smartResolutionSwitch.setShowInfo(true);
            smartResolutionSwitch.setOnPreferenceChangeListener(this);
            smartResolutionSwitch.setInfoClickListener(this::onSmartResolutionHintClick);
        }
        // Runs after every removal above, so the emptiness check sees the final contents of each
        // category.
        addCategoriesIfEmpty();
        isInitialized = true;
    }

    /**
     * These adapters take a View so they fit the info-click listener signature. Each ignores the
     * view and forwards the call.
     */
    private void openHqvSettings(View view) {
        startTrackedActivity(new Intent("oplus.intent.action.GAME_BOX_HQV"));
    }

    private void openShockSettings(View view) {
        startTrackedActivity(new Intent("oplus.intent.action.GAME_BOX_SHOCK"));
    }

    private void openFastStartFromClick(View view) {
        openFastStartActivity();
    }

    private void onSmartResolutionHintClick(View view) {
        showSmartResolutionTip();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of its two buttons. Confirm
     * enables fast start at once. Go-to-settings opens usage-access settings with
     * REQUEST_CODE_CONFIRM, and on return onActivityResult shows this dialog again if access was
     * granted.
     */
    private void showUsageAccessConfirmDialog() {
        if (usageAccessConfirmDialog != null) {
            usageAccessConfirmDialog.show();
        } else {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_usage_access_cosa_title1)
                    .setMessage(R.string.dialog_usage_access_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_confirm,
                            this::onUsageAccessConfirmed)
                    .setNegativeButton(R.string.dialog_go_to_setting,
                            this::onUsageAccessConfirmGoToSettings);
            usageAccessConfirmDialog = builder.create();
            usageAccessConfirmDialog.show();
        }
    }

    private void onUsageAccessConfirmed(DialogInterface dialog, int which) {
        usageAccessConfirmDialog.dismiss();
        usageAccessConfirmDialog = null;
        FastStartConfig sInfo = FastStartConfig.INSTANCE;
        // The switch is set from isFastStartOn rather than from true, so it shows whatever the
        // config actually accepted.
        sInfo.enableFastStart();
        fastStartSwitch.setChecked(sInfo.isFastStartOn());
    }

    private void onUsageAccessConfirmGoToSettings(DialogInterface dialog, int which) {
        usageAccessConfirmDialog.dismiss();
        usageAccessConfirmDialog = null;
        startUsageAccessSettings(true);
    }

    /**
     * Shown when usage access is missing. The positive button opens the system screen with
     * REQUEST_CODE_GO_TO_SETTINGS, and the negative button runs onUsageAccessDenied.
     */
    private void showUsageAccessSettingsDialog() {
        if (usageAccessSettingsDialog != null) {
            usageAccessSettingsDialog.show();
        } else {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_usage_access_cosa_title2)
                    .setMessage(R.string.dialog_usage_access_message)
                    .setCancelable(false)
                    .setPositiveButton(
                            R.string.dialog_go_to_setting,
                            this::onUsageAccessSettingsConfirmed)
                    .setNegativeButton(
                            R.string.dialog_cancel,
                            this::onUsageAccessSettingsCancelled);
            usageAccessSettingsDialog = builder.create();
            usageAccessSettingsDialog.show();
        }
    }

    private void onUsageAccessSettingsConfirmed(
            DialogInterface dialog, int which) {
        usageAccessSettingsDialog.dismiss();
        usageAccessSettingsDialog = null;
        startUsageAccessSettings(false);
    }

    private void onUsageAccessSettingsCancelled(
            DialogInterface dialog, int which) {
        usageAccessSettingsDialog.dismiss();
        usageAccessSettingsDialog = null;
        onUsageAccessDenied();
    }

    /**
     * Opens the system usage-access screen. forConfirm true gives request code 1000 and false
     * gives 2000, and onActivityResult branches on that code.
     */
    private void startUsageAccessSettings(boolean forConfirm) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivityForResult(intent, forConfirm
                ? REQUEST_CODE_CONFIRM
                : REQUEST_CODE_GO_TO_SETTINGS);
    }

    /**
     * The flag is set before the switch is unchecked, so onPreferenceChange skips the next
     * fast-start change to false.
     */
    private void onUsageAccessDenied() {
        usageAccessCancelled = true;
        fastStartSwitch.setChecked(false);
    }

    /**
     * Builds a tooltip with the smart resolution hint string and gives it the switch's icon view.
     */
    private void showSmartResolutionTip() {
        ImageView iconView = smartResolutionSwitch.getIconView();
        int[] location = new int[2];
        iconView.getLocationInWindow(location);
        NearToolTips nearToolTips = new NearToolTips(this);
        nearToolTips.y(getString(R.string.smart_resolution_hint));
        nearToolTips.z(true);
        nearToolTips.D(iconView);
    }

    /**
     * Tags the intent with page id 205, the same value getExtraParams reports, before starting it.
     * The haptic-feedback and upgrade clicks in onPreferenceClick call startActivity directly and
     * skip this tagging.
     */
    private void startTrackedActivity(Intent intent) {
        PushRouter pushRouter = PushRouter.getInstance();
        pushRouter.setPrePageId(this, intent, "205");
        startActivity(intent);
    }

    private void openFastStartActivity() {
        Intent intent = new Intent(this, GameFastStartActivity.class);
        startTrackedActivity(intent);
    }

    /**
     * Only the visible switch changes here. The fast-start config is not written by this path.
     */
    private void onFastStartSwitchChanged(boolean isOpen) {
        fastStartSwitch.setChecked(isOpen);
    }

    /**
     * Always returns true, so the framework stores and shows the new value even when the real
     * effect is delayed, as with fast start waiting on usage access. Each handled key carries a
     * Boolean, which is cast without a type check.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        Context context = getApplicationContext();
        final String key = preference.getKey();
        Log.i(TAG, "onPreferenceChange:" + key);
        if (GAME_TOOLBOX_KEY.equals(key)) {
            GameDockHelper.helper.setEnabled(context, (Boolean) objValue);
        } else if (HIDE_COCOS_KEY.equals(key)) {
            Boolean hide = (Boolean) objValue;
            // The value goes to the cocos config and is then reported as on or off for tracking.
            cocosConfig.setEnabled(hide);
            DataTrackManager.getInstance().trackEventWithValue("cocos_switch", "cocos_switch", hide ? "on" : "off");
        } else if (SHOW_APP_ONLY_KEY.equals(key)) {
            Boolean open = (Boolean) objValue;
            // The same value is written through AppMetaHelper and then passed to FeatureHelper,
            // and is tracked as 1 or 0.
            AppMetaHelper.setHideGameIconSetting(this, open);
            FeatureHelper.updateHideGameIconSetting(this, open);
            DataTrackManager.getInstance().trackEventWithIntValue("onlyshow_type", "onlyshowtype_onoff", open ? 1 : 0);
        } else if (DND_ANSWER_CALL_SPEAKER_KEY.equals(key)) {
            Log.d(TAG, "KEY_LOCK_BUTTONS");
            boolean isKeyPressDisabled = (Boolean) objValue;
            // Stored as 1 for on and 0 for off. onResume reads any non-zero value as checked, and
            // updateSpeakerAnswerSetting then applies the new value.
            SettingsOps.putInt(GAME_MODE_ANSWER_NO_INCALLUI_KEY,
                    isKeyPressDisabled ? 1 : 0);
            GameModeUtils.updateSpeakerAnswerSetting(this);
        } else if (CLOSE_AUTO_BRIGHTNESS_KEY.equals(key)) {
            // Stores the flag first, then lets GameModeUtils apply the brightness behaviour from
            // it.
            AppMetaHelper.setCloseAutoBrightnessEnabled(this, (Boolean) objValue);
            GameModeUtils.updateAutoBrightnessSetting(this);
        } else if (NETWORK_ACCELERATION_KEY.equals(key)) {
            Boolean open = (Boolean) objValue;
            NetworkAccelConfig.INSTANCE.setEnabled(open);
            DataTrackManager.getInstance().trackEventWithIntValue("autonetwork_option", "autonetwork_option", open ? 1 : 0);
        } else if (OP_GAME_MODE_AD_ENABLE_KEY.equals(key)) {
            Boolean newVal = (Boolean) objValue;
            // Which setting is written depends on the display type. onResume reads the same
            // setting, chosen by the same isIrisDisplay test, so the write and the read stay
            // paired.
            if (GameModeUtils.isIrisDisplay()) {
                SettingsOps.putInt(
                        OP_IRIS_GAME_SDR2HDR_STATUS_KEY,
                        newVal ? 1 : 0);
                Log.d(TAG, "op_iris_game_sdr2hdr_status value:" + newVal);
            } else {
                SettingsOps.putInt(
                        OP_GAME_MODE_AD_ENABLE_SETTING_KEY,
                        newVal ? 1 : 0);
                Log.d(TAG, "op_game_mode_ad_enable value:" + newVal);
            }
            DataTrackManager.getInstance().trackEventWithIntValue("displayenhance_option", "displayenhance_option", newVal ? 1 : 0);
        } else if (OP_HAPTIC_FEEDBACK_KEY.equals(key)) {
            Boolean open = (Boolean) objValue;
            // Sets the main shock switch and then the per-game switch state, both with the same
            // value.
            CalbeVexUtils.setCalbeVexMainSwitchState(this, open, true);
            CalbeVexUtils.setAllGamesSwitchState(this, open);
        } else if (FAST_START_KEY.equals(key)) {
            Boolean open = (Boolean) objValue;
            // A switch-off caused by a cancelled usage access request is not handled again.
            if (open || !usageAccessCancelled) {
                // The flag is cleared on every handled change, so an earlier cancellation can
                // suppress at most one switch-off.
                usageAccessCancelled = false;
                Map<String, String> extra = new HashMap<>();
                extra.put("type", "1");
                // Reports set_value "0" when the switch turns on and "1" when it turns off, with
                // type "1".
                extra.put("set_value", open ? "0" : "1");
                PushRouter pushRouter = PushRouter.getInstance();
                pushRouter.reportEvent("10_1003", "10_1003_019", extra);
                FastStartConfig sInfo = FastStartConfig.INSTANCE;
                // The first-switch marker is cleared on the first toggle in either direction.
                if (sInfo.isFirstSwitch()) {
                    sInfo.setFirstSwitch(false);
                }
                // Turning off is always applied. Turning on is applied only when
                // checkFastStartPermission shows no dialog; otherwise the dialog outcome later
                // calls enableFastStart or onUsageAccessDenied.
                if (!open || !checkFastStartPermission()) {
                    sInfo.setFastStartOn(open);
                }
            } else {
                usageAccessCancelled = false;
            }
        } else if (OP_GAME_MODE_HQV_PLUS_KEY.equals(key)) {
            Boolean newVal = (Boolean) objValue;
        } else if (SMART_RESOLUTION_KEY.equals(key)) {
            Boolean newVal = (Boolean) objValue;
            // Smart resolution is written straight to its config. onResume does not re-read it, so
            // the checked state set in buildPreferences stays until the next change.
            SmartResConfig.INSTANCE.setEnabled(newVal);
        }
        return true;
    }

    /**
     * Returns true for handled keys and false for any other key, so unhandled clicks keep the
     * default behaviour. A new intent is built on each click and its target class set per branch.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent();
        if (NOTIFICATION_WAYS_KEY.equals(preference.getKey())) {
            intent.setClass(SettingsActivity.this, NotificationWayActivity.class);
            startTrackedActivity(intent);
            return true;
        } else if (FNATIC_MODE_KEY.equals(preference.getKey())) {
            intent.setClass(SettingsActivity.this, FocusModeIntroductionActivity.class);
            startTrackedActivity(intent);
            return true;
        } else if (GAME_FILTER_KEY.equals(preference.getKey())) {
            intent.setClass(SettingsActivity.this, GameFilterIntroActivity.class);
            startTrackedActivity(intent);
            return true;
        } else if (ABOUT_GAMESPACE_KEY.equals(preference.getKey())) {
            intent.setClass(SettingsActivity.this, OPAboutActivity.class);
            startTrackedActivity(intent);
            return true;
        } else if ("video_auto_play".equals(preference.getKey())) {
            // The stored index is bounded to 0..2 before it selects the checked item. For example,
            // a stored 5 opens the dialog with the second option checked.
            int index = SharedPrefUtil.getInt(SettingsActivity.this,
                    "video_auto_play",
                    OPTION_SECOND);
            if (index < OPTION_FIRST || index > OPTION_THIRD) {
                index = OPTION_SECOND;
            }
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.GlobalBottomAlertDialogTheme);
            builder.setTitle(R.string.video_auto_play);
            builder.setSingleChoiceItems(getVideoAutoPlayOptions(), index,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The choice is written synchronously and the summary is refreshed at
                            // once, so the next onResume and this dialog agree.
                            SharedPrefUtil.putIntSync(SettingsActivity.this,
                                    "video_auto_play", which);
                            String auto = getVideoAutoPlayOptions()[which];
                            videoAutoPlayPreference.setSummary(auto);
                        }
                    });
            Dialog dialog = builder.show();
            // The window's gravity moves the dialog to the bottom. Any exception is printed and
            // ignored, so the click still counts as handled.
            try {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (OP_HAPTIC_FEEDBACK_KEY.equals(preference.getKey())) {
            startActivity(new Intent("oplus.intent.action.GAME_BOX_SHOCK"));
            return true;
        } else if (UPGRADE_SETTINGS_KEY.equals(preference.getKey())) {
            intent.setClass(SettingsActivity.this, UpgradeSettingsActivity.class);
            startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Page number 205 matches the id that startTrackedActivity attaches to outgoing intents.
     */
    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> data = new HashMap<>();
        data.put("page_num", "205");
        return data;
    }

    /**
     * resultCode is not read. The branch checks the actual usage-access state on return. For
     * GO_TO_SETTINGS, granted access enables fast start directly; for CONFIRM, granted access
     * shows the confirm dialog again. In both cases denied access unchecks the switch, and any
     * other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GO_TO_SETTINGS) {
            FastStartConfig sInfo = FastStartConfig.INSTANCE;
            if (sInfo.hasUsageAccess()) {
                sInfo.enableFastStart();
            } else {
                onUsageAccessDenied();
            }
        } else if (requestCode == REQUEST_CODE_CONFIRM) {
            if (FastStartConfig.INSTANCE.hasUsageAccess()) {
                showUsageAccessConfirmDialog();
            } else {
                onUsageAccessDenied();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        gamingSpaceObserver = null;
        // This pairs with the registration in onCreate, so the receiver is removed before the
        // activity is torn down.
        if (fastStartReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(fastStartReceiver);
        }
        super.onDestroy();
        // Drops any callbacks or messages still queued on this activity's handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Precedence runs like this. If barrage UI is on, the barrage title is used. Otherwise the
     * block-notification setting decides: 0 gives suspension, 2 gives weak text, 1 gives
     * shielding, and any other value leaves the summary as it is. Esport mode overrides all of
     * these with shielding, so a value of 2 with esport on still shows shielding.
     */
    private void updateNotificationWaysSummary() {
        if (AppMetaHelper.isGameBarrageUiOn(this)) {
            if (DeviceUtil2.isYiJiaDevice()) {
                notificationWaysPreference.setSummary(R.string.game_barrage_title_yijia);
            } else {
                notificationWaysPreference.setSummary(R.string.game_barrage_title_oupo);
            }
        } else {
            int settingsValue = SettingsOps.getInt(GAME_MODE_BLOCK_NOTIFICATION_KEY, 0);
            if (0 == settingsValue) {
                if (DeviceUtil2.isYiJiaDevice()) {
                    notificationWaysPreference.setSummary(R.string.suspension_notice_yijia);
                } else {
                    notificationWaysPreference.setSummary(R.string.suspension_notice_oupo);
                }
            } else if (2 == settingsValue) {
                if (DeviceUtil2.isYiJiaDevice()) {
                    notificationWaysPreference.setSummary(R.string.weak_text_reminding_yijia);
                } else {
                    notificationWaysPreference.setSummary(R.string.weak_text_reminding_oupo);
                }
            } else if (1 == settingsValue) {
                notificationWaysPreference.setSummary(R.string.shielding_notification);
            }
        }
        if (isEsportModeEnabled()) {
            notificationWaysPreference.setSummary(R.string.shielding_notification);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here balances the registration in onResume.
        gamingSpaceObserver.registerObserver(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FastStartConfig sInfo = FastStartConfig.INSTANCE;
        // On returning from another screen, a failed usage-access check turns fast start off in
        // the config and unchecks the switch through onUsageAccessDenied.
        if (!sInfo.checkUsageAccessState()) {
            sInfo.setFastStartOn(false);
            onUsageAccessDenied();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips all refreshing until buildPreferences has run, because every field below would
        // still be unassigned.
        if (!isInitialized) {
            return;
        }
        // Registration happens after the initialisation guard, so onPause can unregister an
        // observer that was never registered. ContentResolver allows that.
        gamingSpaceObserver.registerObserver(true);
        if (hideCocosSwitch != null) {
            boolean enabled = cocosConfig.isEnabled();
            hideCocosSwitch.setChecked(enabled);
        }
        if (showAppOnlySwitch != null) {
            boolean enable = AppMetaHelper.isHideGameIcon(this);
            showAppOnlySwitch.setChecked(enable);
        }
        if (gameToolboxSwitch != null) {
            // The toolbox switch is checked only when the stored mode equals MODE_ONE.
            boolean enabled = GameModeUtils.getGameToolboxEnable(this) == GameModeUtils.MODE_ONE;
            gameToolboxSwitch.setChecked(enabled);
        }
        // This uses the same bounding as the click handler, so an out-of-range stored index shows
        // the second option's label.
        if (videoAutoPlayPreference != null) {
            int index = SharedPrefUtil.getInt(SettingsActivity.this,
                    "video_auto_play",
                    OPTION_SECOND);
            if (index < OPTION_FIRST || index > OPTION_THIRD) {
                index = OPTION_SECOND;
            }
            String auto = getVideoAutoPlayOptions()[index];
            videoAutoPlayPreference.setSummary(auto);
        }
        // The setting is read even when the switch is absent, and any non-zero value counts as
        // checked.
        int isLockButtons =
                SettingsOps.getInt(GAME_MODE_ANSWER_NO_INCALLUI_KEY, 0);
        if (answerCallBySpeakerSwitch != null) {
            answerCallBySpeakerSwitch.setChecked(isLockButtons != 0);
        }
        if (closeAutoBrightnessSwitch != null) {
            boolean autoBrightnessDisabled =
                    AppMetaHelper.isCloseAutoBrightnessEnabled(this);
            closeAutoBrightnessSwitch.setChecked(
                    autoBrightnessDisabled);
        }
        if (adEnableSwitch != null) {
            boolean isEnabled =
                    NetworkAccelConfig.INSTANCE.isEnabled();
            adEnableSwitch.setChecked(isEnabled);
        }
        if (notificationWaysPreference != null) {
            updateNotificationWaysSummary();
        }
        // Runs on every resume because the esport and do-not-disturb settings can change while the
        // observer is unregistered.
        updateDependentPreferences();
        // The same isIrisDisplay test used in onPreferenceChange picks the setting here, so the
        // switch reflects the key that was last written. A missing value defaults to 0, which
        // means unchecked.
        int isEnabled = GameModeUtils.isIrisDisplay()
                ? SettingsOps.getInt(
                        OP_IRIS_GAME_SDR2HDR_STATUS_KEY,
                        0)
                : SettingsOps.getInt(
                        OP_GAME_MODE_AD_ENABLE_SETTING_KEY,
                        0);
        if (adEnableSwitchPreference != null) {
            adEnableSwitchPreference.setChecked(isEnabled != 0);
        }
        // The support check is repeated because the field keeps its reference even when the switch
        // was removed during build.
        if (CalbeVexUtils.isShockSupported(this) && hapticFeedbackSwitch != null) {
            boolean isShockEnabled =
                    CalbeVexUtils.isCalbeVexMainOn(this);
            hapticFeedbackSwitch.setChecked(isShockEnabled);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Watches only the esport-mode system setting. On a change it re-runs
     * updateDependentPreferences, because that mode controls whether the notification entries are
     * enabled.
     */
    private final class GamingSpaceObserver extends ContentObserver {

        private final Uri esportModeUri;

        public GamingSpaceObserver() {
            // Change callbacks are delivered on the main looper's handler.
            super(new Handler(Looper.getMainLooper()));
            esportModeUri = Settings.System.getUriFor(
                    "esport_mode_gamingspace_enabled");
        }

        private void refreshOnChange() {
            updateDependentPreferences();
        }

        /**
         * true registers for the single esport URI without descendants; false removes this
         * observer from every URI it was registered on.
         */
        public void registerObserver(boolean register) {
            ContentResolver resolver = getContentResolver();
            if (register) {
                resolver.registerContentObserver(
                        esportModeUri, false, this);
            } else {
                resolver.unregisterContentObserver(this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Other URIs are ignored. The refresh is posted through ThreadUtils2 so preference
            // updates happen on the main thread.
            if (esportModeUri.equals(uri)) {
                ThreadUtils2.runOnMainThread(this::refreshOnChange);
            }
        }
    }
}
