package com.oplus.games.mygames.ui.settings.notice;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import bridge5.EsportModeSettings;
import gamestate.GameDockHelper;

import app.bridge.SettingsOps;

import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.helper.FeatureHelper;
import com.oplus.games.mygames.ui.base.BasePreferenceActivity;
import com.oplus.games.mygames.ui.settings.SettingsActivity;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.widget.preference.PreferenceCategoryNotificationWay;
import com.oplus.games.mygames.widget.preference.RadioButtonPreference;

import java.util.Map;

/**
 * Settings screen whose radio buttons pick how notifications appear in games. The choice is
 * written as one of the MODE_* values under KEY_GAME_MODE_BLOCK_NOTIFICATION.
 */
public class NotificationWayActivity extends BasePreferenceActivity implements RadioButtonPreference.OnSelectedListener, Preference.OnPreferenceChangeListener {

    public final static String KEY_NOTIFICATION_WAYS = "notification_ways";
    public final static String KEY_SUSPENSION_NOTICE = "suspension_notice";
    public final static String KEY_WEAK_TEXT_REMINDING = "weak_text_reminding";
    public final static String KEY_BARRAGE_NOTICE = "barrage_notice";
    public final static String KEY_SHIELDING_NOTIFICATION = "shielding_notification";

    public final static String KEY_GAME_MODE_BLOCK_NOTIFICATION = "game_mode_block_notification";

    /**
     * findPreference looks the category up by this exact string, so it has to stay identical to
     * the key in the preference layout.
     */
    public final static String KEY_NOTIFY_INSTRUCTIONS = "notify_instrucitons";
    private PreferenceCategory notificationWaysCategory;
    private RadioButtonPreference suspensionNoticePref;
    private RadioButtonPreference weakTextPref;
    private RadioButtonPreference barragePref;
    private RadioButtonPreference shieldingPref;
    private PreferenceCategoryNotificationWay notifyInstructionsCategory;
    private boolean initialized;
    private EsportModeObserver esportObserver = new EsportModeObserver();
    private Handler handler = new Handler();

    /**
     * Each field can be null if findPreference found no match, hence the checks.
     */
    private void refreshPreferencesEnabled() {
        boolean enabled = SettingsActivity.isNotificationWaysEnabled(this);
        if (suspensionNoticePref != null) {
            suspensionNoticePref.setEnabled(enabled);
        }
        if (weakTextPref != null) {
            weakTextPref.setEnabled(enabled);
        }
        if (barragePref != null) {
            barragePref.setEnabled(enabled);
        }
        if (shieldingPref != null) {
            shieldingPref.setEnabled(enabled);
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false rejects every change that reaches this listener. Selections are handled
        // in onSelected instead.
        return false;
    }

    private boolean isEsportModeEnabled() {
        return "1".equals(SettingsOps.getSecureString("esport_mode_gamingspace_enabled"));
    }

    /**
     * MODE_BULLET is never stored as itself. It turns barrage and esport mode ("1") on and stores
     * MODE_TEXT_ONLY on YiJia devices and MODE_HEADS_UP elsewhere. Every other mode is stored
     * unchanged with esport mode "0". The game dock's do-not-disturb state is on only for
     * MODE_BLOCK, for example choosing block stores 1 and turns it on.
     */
    private void applyNotificationMode(int notificationMode) {
        if (3 == notificationMode) {
            AppMetaHelper.setGameBarrageSwitch(this, true);

            EsportModeSettings.INSTANCE.apply(this, "1");
            SettingsOps.putSystemInt(KEY_GAME_MODE_BLOCK_NOTIFICATION, DeviceUtil2.isYiJiaDevice() ? MODE_TEXT_ONLY : MODE_HEADS_UP);
        } else {
            AppMetaHelper.setGameBarrageSwitch(this, false);
            EsportModeSettings.INSTANCE.apply(this, "0");
            SettingsOps.putSystemInt(KEY_GAME_MODE_BLOCK_NOTIFICATION, notificationMode);
        }
        notifyInstructionsCategory.showNoticeType(notificationMode);
        GameDockHelper.INSTANCE.applyDndState(this, MODE_BLOCK == notificationMode, true);
    }

    /**
     * Dispatched on the activity's handler. Only changes to esportModeUri trigger a refresh, and
     * that refresh is posted through ThreadUtils2.
     */
    private final class EsportModeObserver extends ContentObserver {
        private final Uri esportModeUri = Settings.System.getUriFor("esport_mode_gamingspace_enabled");

        private void refreshPreferences() {
            refreshPreferencesEnabled();
        }

        /**
         * Registered in onResume and unregistered in onPause, so it only listens while the screen
         * is in the foreground.
         */
        public void registerObserver(boolean enable) {
            ContentResolver contentResolver = NotificationWayActivity.this.getContentResolver();
            if (enable) {
                contentResolver.registerContentObserver(this.esportModeUri, false, this);
            } else {
                contentResolver.unregisterContentObserver(this);
            }
        }

        public EsportModeObserver() {
            super(handler);
        }

        @Override // android.database.ContentObserver
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (this.esportModeUri.equals(uri)) {
                ThreadUtils2.runOnMainThread(() -> refreshPreferences());
            }
        }
    }

    public static final int MODE_HEADS_UP = 0;
    public static final int MODE_BLOCK = 1;
    public static final int MODE_TEXT_ONLY = 2;
    // If there is a bullet screen, bullet screen will be applied
    public static final int MODE_BULLET = 3;

    /**
     * The stored mode defaults to MODE_HEADS_UP. Outside YiJia devices, barrage being on unchecks
     * heads-up. Weak text is checked only when barrage is off and the mode is MODE_TEXT_ONLY, so
     * mode 2 with barrage on leaves only barrage checked.
     */
    private void updatePreferenceStates() {
        int mode = SettingsOps.getGlobalInt(KEY_GAME_MODE_BLOCK_NOTIFICATION, MODE_HEADS_UP);
        boolean isYijia = DeviceUtil2.isYiJiaDevice();
        if (!isYijia && barragePref != null && AppMetaHelper.isGameBarrageUiOn(this)) {
            suspensionNoticePref.setChecked(false);
        } else {
            suspensionNoticePref.setChecked(mode == MODE_HEADS_UP);
        }

        shieldingPref.setChecked(mode == MODE_BLOCK);
        suspensionNoticePref.setEnabled(true);
        shieldingPref.setEnabled(true);

        if (barragePref != null) {
            barragePref.setChecked(AppMetaHelper.isGameBarrageUiOn(this));
            barragePref.setEnabled(true);
        }

        if (weakTextPref != null) {
            weakTextPref.setChecked(((barragePref == null
                    || !AppMetaHelper.isGameBarrageUiOn(this))
                    && mode == MODE_TEXT_ONLY));
            weakTextPref.setEnabled(true);
        }
    }

    @Override
    public void buildPreferences() {
        notificationWaysCategory = (PreferenceCategory)
                findPreference(KEY_NOTIFICATION_WAYS);
        suspensionNoticePref = (RadioButtonPreference)
                findPreference(KEY_SUSPENSION_NOTICE);
        weakTextPref = (RadioButtonPreference)
                findPreference(KEY_WEAK_TEXT_REMINDING);
        barragePref = (RadioButtonPreference)
                findPreference(KEY_BARRAGE_NOTICE);

        // weakTextPref gets a selection listener only in the YiJia branch.
        if (DeviceUtil2.isYiJiaDevice()) {
            weakTextPref.setOnSelectedListener(this);
            suspensionNoticePref.setTitle(AppResources.StringRes.suspension_notice_yijia);
            weakTextPref.setTitle(AppResources.StringRes.weak_text_reminding_yijia);
            barragePref.setTitle(AppResources.StringRes.game_barrage_title_yijia);
        } else {
            notificationWaysCategory.removePreference(weakTextPref);
            suspensionNoticePref.setTitle(AppResources.StringRes.suspension_notice_oupo);
            weakTextPref.setTitle(AppResources.StringRes.weak_text_reminding_oupo);
            barragePref.setTitle(AppResources.StringRes.game_barrage_title_oupo);
        }

        if (!FeatureHelper.isSupportGameBarrage(this)) {
            notificationWaysCategory.removePreference(barragePref);
        } else {
            barragePref.setSummary(DeviceUtil2.isYiJiaDevice()
                    ? AppResources.StringRes.game_barrage_disable_toast_yijia
                    : AppResources.StringRes.game_barrage_disable_toast_oupo);
            barragePref.setOnSelectedListener(this);
        }

        // shieldingPref is looked up only after the branches above, so it cannot be used inside
        // them.
        shieldingPref = (RadioButtonPreference) findPreference(KEY_SHIELDING_NOTIFICATION);

        suspensionNoticePref.setOnSelectedListener(this);
        shieldingPref.setOnSelectedListener(this);

        notifyInstructionsCategory = (PreferenceCategoryNotificationWay) findPreference(KEY_NOTIFY_INSTRUCTIONS);
        initialized = true;
    }

    /**
     * Keeps exactly one radio checked, updating the checks before applyNotificationMode. A
     * preference that matches none of these is tracked with an empty value.
     */
    @Override
    public void onSelected(RadioButtonPreference radioButtonPreference) {
        String value = "";
        if (radioButtonPreference == suspensionNoticePref) {
            value = "heads up";
            suspensionNoticePref.setChecked(true);
            if (weakTextPref != null) {
                weakTextPref.setChecked(false);
            }
            if (barragePref != null) {
                barragePref.setChecked(false);
            }

            shieldingPref.setChecked(false);
            applyNotificationMode(MODE_HEADS_UP);
        } else if (radioButtonPreference == weakTextPref) {
            value = "text only";
            suspensionNoticePref.setChecked(false);
            weakTextPref.setChecked(true);
            if (barragePref != null) {
                barragePref.setChecked(false);
            }
            shieldingPref.setChecked(false);
            applyNotificationMode(MODE_TEXT_ONLY);
        } else if (radioButtonPreference == barragePref) {
            value = "bullet";

            suspensionNoticePref.setChecked(false);
            if (weakTextPref != null) {
                weakTextPref.setChecked(false);
            }
            barragePref.setChecked(true);
            shieldingPref.setChecked(false);
            applyNotificationMode(MODE_BULLET);
        } else if (radioButtonPreference == shieldingPref) {
            value = "block";
            suspensionNoticePref.setChecked(false);
            if (weakTextPref != null) {
                weakTextPref.setChecked(false);
            }
            if (barragePref != null) {
                barragePref.setChecked(false);
            }
            shieldingPref.setChecked(true);
            applyNotificationMode(MODE_BLOCK);
        }

        DataTrackManager.getInstance().trackCategoryEventWithValue("10_1003", "10_1003_015", "set_value", value);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(getString(AppResources.StringRes.notification_ways_title));
        setPreferenceResource(AppResources.Layout.pref_notification_way);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyInstructionsCategory != null) {
            notifyInstructionsCategory.releaseAnimations();
        }
        // Drops pending observer dispatches on the handler so that no refresh runs after destroy.
        esportObserver = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        esportObserver.registerObserver(false);
        if (notifyInstructionsCategory != null) {
            notifyInstructionsCategory.stopAnimations();
        }
    }

    @Override
    public void onResume() {
        // Until buildPreferences has run, this returns before anything else, super.onResume
        // included.
        if (!initialized) {
            return;
        }
        // Runs before refreshPreferencesEnabled, so the enabled state computed there overrides the
        // I0(true) calls inside updatePreferenceStates.
        updatePreferenceStates();
        super.onResume();
        refreshPreferencesEnabled();
        esportObserver.registerObserver(true);
        if (notifyInstructionsCategory != null) {
            notifyInstructionsCategory.refreshNoticeType();
        }
    }

    @Override
    public Map<String, String> getExtraParams() {
        return null;
    }
}
