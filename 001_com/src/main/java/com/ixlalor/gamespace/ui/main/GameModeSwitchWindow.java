/*
 * Shows a popup that switches between a "fnatic" mode (the gaming-space flag in GameModeUtils) and
 * normal game mode, plus one device-dependent toggle row and a notification-way row. show()
 * inflates the layout, then bindViews and bindListeners fill the fields, pick the visible rows and
 * sync everything through refreshView before the popup is posted for display. All clicks land in
 * onClick. The switch icon either toggles directly through handleToggleFnaticMode, which disables
 * the icon for 400 ms, or, the first time fnatic mode is turned on, opens an intro panel whose OK
 * button finishes the switch. The fields introShowing, skipNextToggle and the handler carry state
 * between those calls.
 */
package com.ixlalor.gamespace.ui.main;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixlalor.gamespace.ui.settings.FeatureFlags;
import com.ixlalor.gamespace.ui.settings.NotificationWayActivity;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.AppResources.AnimRes;
import com.oplus.games.mygames.AppResources.ColorRes;
import com.oplus.games.mygames.AppResources.DrawableIds;
import com.oplus.games.mygames.AppResources.Id;
import com.oplus.games.mygames.AppResources.Layout2;
import com.oplus.games.mygames.AppResources.StringRes;
import com.oplus.games.mygames.AppResources.StyleRes;
import com.oplus.games.mygames.manager.SoundPlayManager;
import com.oplus.games.mygames.ui.main.BasePopup;
import com.oplus.games.mygames.utils.GameModeUtils;

import app.bridge.KeepScreenOn;
import app.bridge.SettingsOps;

/**
 * The window is its own click listener, so every clickable child registered in bindListeners is
 * dispatched through onClick by view id.
 */
public class GameModeSwitchWindow extends BasePopup implements View.OnClickListener {

    private Activity activity;

    private View anchorView;

    /**
     * Created in show() and set back to null by dismiss(), so isShowing() and dismiss() both check
     * for null before using it.
     */
    private PopupWindow popupWindow;

    /**
     * Root container whose height is animated: it grows to the intro height in showFnaticIntro and
     * returns to the normal window height in hideFnaticIntro.
     */
    private LinearLayout introLayout;
    private ImageView switchIcon;
    private TextView titleView;

    private ScrollView scrollView;

    /**
     * bindListeners makes at most one of the display-enhance, call-handsfree and mistouch rows
     * visible, following the same device checks that applySwitchTint and updateSwitches use.
     */
    private View displayEnhanceLayout;
    private View callHandsfreeLayout;
    private View networkLayout;
    private View notificationWayLayout;
    private View mistouchLayout;
    private View introView;

    private LinearLayout cancelLayout;
    private SwitchCompat displayEnhanceSwitch;
    private SwitchCompat callHandsfreeSwitch;
    private SwitchCompat mistouchSwitch;
    private TextView notificationTitle;
    private TextView notificationSummary;
    private ImageView notificationIcon;
    private TextView networkText;

    private Button okButton;

    private PathInterpolator interpolator;

    private BasePopup.OnDismissListener listener;

    /**
     * These hold colour resource ids, not resolved colours; bindListeners assigns them before
     * refreshView passes them to applySwitchTint.
     */
    private int fnaticThumbColor;
    private int fnaticTrackColor;
    private int gameThumbColor;
    private int gameTrackColor;

    /**
     * Taken from GameModeUtils.isStatusBarPanelDisabled in the constructor; when true, the
     * mistouch row is shown and tinted instead of the other two.
     */
    private boolean isOnePlusDevice;

    /**
     * Read through isAnimated(); when false, the scale animator and the intro collapse run with
     * zero duration, but showFnaticIntro keeps its fixed 100 ms.
     */
    private boolean needToAnimate = true;
    /**
     * True from showFnaticIntro until hideFnaticIntro; while it is true, handleToggleFnaticMode
     * ignores toggles.
     */
    private boolean introShowing = false;
    /**
     * Holds only the delayed enableToggle posted by handleToggleFnaticMode; cancelPendingCallbacks
     * clears it on dismiss.
     */
    private Handler handler = new Handler();

    // Set when the intro's OK button already handled the switch icon animation
    private boolean skipNextToggle = false;

    private static final int CALLBACK_DELAY_MS = 400;
    /**
     * Values written to and compared against the settings keys for the on/off rows.
     */
    private static final int STATE_OFF = 0;
    private static final int STATE_ON = 1;
    private static final int STATE_PENDING = 2;
    private static final int ANIM_DURATION_MS = 100;

    private static final String TAG = "GameModeSwitchWindow";

    /**
     * Read by updateNotificationSummary: 0 selects the suspension text, 1 the shielding text, and
     * any other value the weak-reminder text.
     */
    private static final String KEY_BLOCK_NOTIFICATION = "game_mode_block_notification";
    /**
     * shouldShowFnaticIntro treats a read of 0 as "intro not yet seen"; markFnaticIntroShown
     * stores 1 under the same key.
     */
    private static final String KEY_SHOW_FNATIC_INTRO = "game_mode_show_fnatic_intr";

    /**
     * Gravity 0 with x 0 and y equal to 300 dp converted to pixels. It runs from a post on the
     * decor view, so it executes after show() has returned rather than inside it.
     */
    private void showPopup() {
        popupWindow.showAtLocation(anchorView, 0, 0, GameModeUtils.dpToPx(activity, 300.0f));
    }

    /**
     * Only the first argument's animated value is read; hideFnaticIntro passes the same animator
     * twice. Width is forced to MATCH_PARENT (-1), and the float height is truncated to whole
     * pixels on every frame.
     */
    private void applyPanelHeight(ValueAnimator valueAnimator, ValueAnimator valueAnimator2) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) introLayout.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = (int) floatValue;
        introLayout.setLayoutParams(layoutParams);
    }

    /**
     * Same per-frame height update as applyPanelHeight, driven by the expanding animator in
     * showFnaticIntro.
     */
    private void applyIntroHeight(ValueAnimator valueAnimator, ValueAnimator valueAnimator2) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) introLayout.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = (int) floatValue;
        introLayout.setLayoutParams(layoutParams);
    }

    /**
     * The animated value is an Integer ARGB colour produced by the ArgbEvaluator in animateColors.
     */
    private void applyTitleColor(ValueAnimator valueAnimator) {
        notificationTitle.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    private void applySummaryColor(ValueAnimator valueAnimator) {
        notificationSummary.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    /**
     * Runs 400 ms after handleToggleFnaticMode disabled the icon, which ends the debounce window.
     */
    private void enableToggle() {
        switchIcon.setEnabled(true);
    }

    /**
     * Plays the mode-switch sound. runDeferredUpdate hands it to ThreadUtils2.execute instead of
     * playing it inline.
     */
    private void syncGameMode() {
        SoundPlayManager.getInstance(activity).playFnaticModeSwitch();
    }

    private void runDeferredUpdate() {
        ThreadUtils2.execute(this::syncGameMode);
    }

    private void animateScalePulse(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        // A duration of 0 when setNeedToAnimate(false) was called, so the set jumps straight to
        // its end values.
        animatorSet.setDuration(isAnimated() ? ANIM_DURATION_MS : 0);
        animatorSet.setInterpolator(interpolator);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * Called only from the intro's OK button path in onClick.
     */
    private void markFnaticIntroShown() {
        SettingsOps.putSystemInt(KEY_SHOW_FNATIC_INTRO, STATE_ON);
    }

    /**
     * The mode lives in GameModeUtils rather than in this class; isFnaticModeOn reads it back
     * through GameModeUtils.isGamingSpaceModeEnabled.
     */
    private void setFnaticModeOn(boolean enabled) {
        Log.v(TAG, "setFnaticModeOn:" + enabled);
        GameModeUtils.setGamingSpaceEnabled(activity, enabled);
    }

    /**
     * The isFnaticMode parameter picks the fnatic or game icon; whether GameModeUtils.isFnaticMode
     * holds picks between the two icon sets.
     */
    private void updateSwitchIcon(boolean isFnaticMode) {
        int fnaticIconId;
        int gameIconId;
        if (GameModeUtils.isFnaticMode(activity)) {
            fnaticIconId = AppResources.DrawableIds.ic_fnatic_mode_switch_init;
            gameIconId = AppResources.DrawableIds.ic_game_mode_switch_init;
        } else {
            fnaticIconId = AppResources.DrawableIds.ic_fnatic_mode_switch_init2;
            gameIconId = AppResources.DrawableIds.ic_game_mode_switch_init2;
        }
        // show() calls startIconAnimation right after bindListeners has set this drawable through
        // refreshView, so it must be an AnimatedVectorDrawable for that cast to succeed.
        switchIcon.setImageDrawable(activity.getResources().getDrawable(isFnaticMode ? fnaticIconId : gameIconId, activity.getTheme()));
    }

    /**
     * The branch order matches bindListeners, so only the row made visible is tinted. When none of
     * the three checks holds, no switch is tinted.
     */
    private void applySwitchTint(int thumbColorRes, int trackColorRes) {
        if (isOnePlusDevice) {
            mistouchSwitch.setThumbTintList(activity.getResources().getColorStateList(thumbColorRes, activity.getTheme()));
            mistouchSwitch.setTrackTintList(activity.getResources().getColorStateList(trackColorRes, activity.getTheme()));
        } else if (FeatureFlags.isAdModeSupported()) {
            displayEnhanceSwitch.setThumbTintList(activity.getResources().getColorStateList(thumbColorRes, activity.getTheme()));
            displayEnhanceSwitch.setTrackTintList(activity.getResources().getColorStateList(trackColorRes, activity.getTheme()));
        } else if (GameModeUtils.isDoNotDisturbSupported(activity)) {
            callHandsfreeSwitch.setThumbTintList(activity.getResources().getColorStateList(thumbColorRes, activity.getTheme()));
            callHandsfreeSwitch.setTrackTintList(activity.getResources().getColorStateList(trackColorRes, activity.getTheme()));
        }
    }

    /**
     * The read defaults to 0 when the key is absent, so the intro is offered until a non-zero
     * value is stored.
     */
    private boolean shouldShowFnaticIntro() {
        int globalInt = SettingsOps.getGlobalInt(KEY_SHOW_FNATIC_INTRO, 0);
        Log.d(TAG, "isShowFnaticIntr value:" + globalInt);
        return globalInt == 0;
    }

    /**
     * Expands introLayout from its current measured height to the intro-height dimension over a
     * fixed 100 ms. It then hides the settings list and cancel row and shows the intro view;
     * introShowing blocks ordinary toggles until hideFnaticIntro runs.
     */
    private void showFnaticIntro() {
        Log.v(TAG, "showFnaticIntroAnimation");
        // getDimension returns float pixels; casting to int first truncates the target before it
        // is widened back to float.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{(float) introLayout.getMeasuredHeight(),
                (float) (int) activity.getResources().getDimension(AppResources.DimenRes.game_mode_switch_window_intro_height)});
        ofFloat.setDuration((long) ANIM_DURATION_MS);
        ofFloat.addUpdateListener(valueAnimator -> applyIntroHeight(ofFloat, valueAnimator));
        ofFloat.start();
        if (GameModeUtils.isFnaticMode(activity)) {
            titleView.setText(activity.getResources().getString(StringRes.dialog_fnatic_intr_title_oos));
        } else {
            titleView.setText(activity.getResources().getString(StringRes.dialog_fnatic_intr_title2_oos));
        }
        introShowing = true;
        scrollView.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.GONE);
        introView.setVisibility(View.VISIBLE);
    }

    /**
     * Throws ClassCastException unless the icon's current drawable is an AnimatedVectorDrawable;
     * every caller sets the drawable just before calling it.
     */
    private void startIconAnimation() {
        ((AnimatedVectorDrawable) switchIcon.getDrawable()).start();
    }

    /**
     * Runs when fnatic mode is being turned off. The notification row's text animates from the
     * disabled colour back to primary and secondary, the icon gets the gray-to-default transition,
     * and the switch gets game-mode tints.
     */
    private void playFnaticOffAnimation() {
        Log.v(TAG, "startFnaticOffAnimation");
        int disabledColorRes = ColorRes.op_control_text_color_disable_dark;
        animateColors(disabledColorRes, ColorRes.op_control_text_color_primary_dark, disabledColorRes, ColorRes.op_control_text_color_secondary_dark);
        TransitionDrawable transitionDrawable = (TransitionDrawable) activity.getResources().getDrawable(DrawableIds.ic_notification_enhance_gray_to_default, activity.getTheme());
        notificationIcon.setImageDrawable(transitionDrawable);
        animateScalePulse(notificationIcon);
        Drawable drawable;
        if (GameModeUtils.isFnaticMode(activity)) {
            drawable = activity.getResources().getDrawable(DrawableIds.ic_fnatic_mode_switch, activity.getTheme());
        } else {
            drawable = activity.getResources().getDrawable(DrawableIds.ic_fnatic_mode_switch2, activity.getTheme());
        }
        switchIcon.setImageDrawable(drawable);
        startIconAnimation();
        applySwitchTint(gameThumbColor, gameTrackColor);
    }

    /**
     * Mirror of the off animation. The text fades to the disabled colour because the notification
     * row is disabled while fnatic mode is on.
     */
    private void playFnaticOnAnimation() {
        Drawable drawable;
        Log.v(TAG, "startFnaticOnAnimation");
        int secondaryColorRes = ColorRes.op_control_text_color_secondary_dark;
        int primaryColorRes = ColorRes.op_control_text_color_primary_dark;
        int disabledColorRes = ColorRes.op_control_text_color_disable_dark;
        animateColors(primaryColorRes, disabledColorRes, secondaryColorRes, disabledColorRes);
        TransitionDrawable transitionDrawable = (TransitionDrawable) activity.getResources().getDrawable(DrawableIds.ic_notification_enhance_default_to_gray, activity.getTheme());
        notificationIcon.setImageDrawable(transitionDrawable);
        animateScalePulse(notificationIcon);
        // skipNextToggle is set only by the intro's OK button. The icon click that opened the
        // intro already played the sound and swapped in the game-mode icon, so this pass leaves
        // both alone and clears the flag for later toggles.
        if (!skipNextToggle) {
            runDeferredUpdate();
            if (GameModeUtils.isFnaticMode(activity)) {
                drawable = activity.getResources().getDrawable(DrawableIds.ic_game_mode_switch, activity.getTheme());
            } else {
                drawable = activity.getResources().getDrawable(DrawableIds.ic_game_mode_switch2, activity.getTheme());
            }
            switchIcon.setImageDrawable(drawable);
            startIconAnimation();
        } else {
            skipNextToggle = false;
        }
        applySwitchTint(fnaticThumbColor, fnaticTrackColor);
    }

    /**
     * titleFromColorRes→titleToColorRes animates the title colour and
     * summaryFromColorRes→summaryToColorRes the summary colour; the two animators start together
     * and use the default duration.
     */
    private void animateColors(int titleFromColorRes, int titleToColorRes, int summaryFromColorRes, int summaryToColorRes) {
        // Each colour is resolved against the activity theme, so the from/to values follow the
        // current theme.
        Integer titleToColor = Integer.valueOf(activity.getResources().getColor(titleToColorRes, activity.getTheme()));
        Integer summaryToColor = Integer.valueOf(activity.getResources().getColor(summaryToColorRes, activity.getTheme()));
        Integer titleFromColor = Integer.valueOf(activity.getResources().getColor(titleFromColorRes, activity.getTheme()));
        Integer summaryFromColor = Integer.valueOf(activity.getResources().getColor(summaryFromColorRes, activity.getTheme()));
        ValueAnimator titleAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{titleFromColor, titleToColor});
        titleAnimator.addUpdateListener(valueAnimator -> applyTitleColor(valueAnimator));
        ValueAnimator summaryAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{summaryFromColor, summaryToColor});
        summaryAnimator.addUpdateListener(valueAnimator -> applySummaryColor(valueAnimator));
        titleAnimator.start();
        summaryAnimator.start();
    }

    /**
     * Flips the switch and writes the new state. Example: a checked switch becomes unchecked and 0
     * (STATE_OFF) is stored under "game_mode_answer_no_incallui".
     */
    private void toggleCallHandsfree() {
        boolean isChecked = callHandsfreeSwitch.isChecked();
        int newState = STATE_OFF;
        if (isChecked) {
            callHandsfreeSwitch.setChecked(false);
        } else {
            callHandsfreeSwitch.setChecked(true);
            newState = STATE_ON;
        }
        Log.d(TAG, "toggleDisplayBrightnessSwitch enhance:" + (newState == STATE_ON));
        SettingsOps.putSystemInt("game_mode_answer_no_incallui", newState);
    }

    /**
     * Exactly one key is written per click. The iris-chip key is used when
     * FeatureFlags.isIrisChipSupported() holds, and the early return keeps the ad-enable key
     * untouched in that case.
     */
    private void toggleDisplayEnhance() {
        boolean isChecked = displayEnhanceSwitch.isChecked();
        int newState = STATE_OFF;
        if (isChecked) {
            displayEnhanceSwitch.setChecked(false);
        } else {
            displayEnhanceSwitch.setChecked(true);
            newState = STATE_ON;
        }
        Log.d(TAG, "toggleDisplayEnhanceSwitch enhance:" + (newState == STATE_ON));
        if (FeatureFlags.isIrisChipSupported()) {
            SettingsOps.putSystemInt("op_iris_game_sdr2hdr_status", newState);
            Log.d(TAG, "op_iris_game_sdr2hdr_status value:" + (newState == STATE_ON));
            return;
        }
        SettingsOps.putSystemInt("op_game_mode_ad_enable", newState);
        Log.d(TAG, "op_game_mode_ad_enable value:" + (newState == STATE_ON));
    }

    /**
     * The current mode decides the direction. Turning fnatic on disables the notification row and
     * turning it off re-enables it, always after the matching animation has started.
     */
    private void toggleFnaticMode() {
        Log.v(TAG, "toggleFnaticModeSwitch");
        if (isFnaticModeOn()) {
            setFnaticModeOn(false);
            playFnaticOffAnimation();
            setItemsEnabled(true);
            return;
        }
        setFnaticModeOn(true);
        playFnaticOnAnimation();
        setItemsEnabled(false);
    }

    /**
     * Same flip-and-store pattern as the other toggle rows. Example: unchecked becomes checked and
     * 1 is stored under "game_mode_prevent_mistouch".
     */
    private void toggleMistouch() {
        boolean isChecked = mistouchSwitch.isChecked();
        int newState = STATE_OFF;
        if (isChecked) {
            mistouchSwitch.setChecked(false);
        } else {
            mistouchSwitch.setChecked(true);
            newState = STATE_ON;
        }
        Log.d(TAG, "toggleMistouchSwitch enhance:" + (newState == STATE_ON));
        SettingsOps.putSystemInt("game_mode_prevent_mistouch", newState);
        Log.d(TAG, "game_mode_prevent_mistouch value:" + (newState == STATE_ON));
    }

    /**
     * Reads the live mode, so it reflects a toggle made just before it in the same click handler.
     */
    private void refreshNotificationSummary() {
        updateNotificationSummary(isFnaticModeOn());
    }

    /**
     * Fnatic mode always shows the shielding text. Otherwise the block-notification value decides:
     * 0 gives suspension, 1 gives shielding, and any other value gives the weak-reminder text (for
     * example, 2 gives weak_text_reminding_yijia).
     */
    private void updateNotificationSummary(boolean isFnaticMode) {
        Resources resources;
        int summaryRes;
        String summaryText;
        Log.d(TAG, "updateNotificationWaySummary isFnaticModeOn:" + isFnaticMode);
        int globalInt = SettingsOps.getGlobalInt(KEY_BLOCK_NOTIFICATION, 0);
        if (isFnaticMode) {
            resources = activity.getResources();
            summaryRes = StringRes.shielding_notification;
        } else if (globalInt == 0) {
            resources = activity.getResources();
            summaryRes = StringRes.suspension_notice_yijia;
        } else {
            resources = activity.getResources();
            summaryRes = globalInt == 1 ? StringRes.shielding_notification : StringRes.weak_text_reminding_yijia;
        }
        summaryText = resources.getString(summaryRes);
        notificationSummary.setText(summaryText);
    }

    /**
     * Same title choice as the first half of updateSwitches, but it reads the live mode instead of
     * taking it as a parameter.
     */
    private void updateTitleText() {
        Resources resources;
        int titleRes;
        String title;
        if (isFnaticModeOn()) {
            if (GameModeUtils.isFnaticMode(activity)) {
                resources = activity.getResources();
                titleRes = StringRes.fnatic_mode_oos;
            } else {
                resources = activity.getResources();
                titleRes = StringRes.fnatic_mode_title_yijia;
            }
            title = resources.getString(titleRes);
        } else {
            title = activity.getResources().getString(StringRes.gaming_mode_oos);
        }
        titleView.setText(title);
    }

    /**
     * Sets the title, then loads the checked state of the one visible device row from settings,
     * and finally enables the notification row only when fnatic mode is off.
     */
    private void updateSwitches(boolean isFnaticMode) {
        Resources resources;
        int titleRes;
        String title;
        if (isFnaticMode) {
            if (GameModeUtils.isFnaticMode(activity)) {
                resources = activity.getResources();
                titleRes = StringRes.fnatic_mode_oos;
            } else {
                resources = activity.getResources();
                titleRes = StringRes.fnatic_mode_title_yijia;
            }
            title = resources.getString(titleRes);
        } else {
            title = activity.getResources().getString(StringRes.gaming_mode_oos);
        }
        titleView.setText(title);
        if (isOnePlusDevice) {
            mistouchSwitch.setChecked(GameModeUtils.isPreventMistouchEnabled(activity));
        } else {
            boolean checked = false;
            if (FeatureFlags.isAdModeSupported()) {
                // Chooses the same key that toggleDisplayEnhance writes, based on the iris-chip
                // check.
                int globalInt = FeatureFlags.isIrisChipSupported() ? SettingsOps.getGlobalInt("op_iris_game_sdr2hdr_status", 0) : SettingsOps.getGlobalInt("op_game_mode_ad_enable", 0);
                if (globalInt == STATE_ON) {
                    checked = true;
                }
                displayEnhanceSwitch.setChecked(checked);
            } else if (GameModeUtils.isDoNotDisturbSupported(activity)) {
                if (SettingsOps.getGlobalInt("game_mode_answer_no_incallui", 0) == STATE_ON) {
                    checked = true;
                }
                callHandsfreeSwitch.setChecked(checked);
            }
        }
        setItemsEnabled(!isFnaticMode);
    }

    /**
     * Full resync of icon, title, switches, summary and tint from the given mode. bindListeners
     * calls it once with the live mode before the popup is shown.
     */
    private void refreshView(boolean isFnaticMode) {
        Log.d(TAG, "updateView isFnaticModeOn:" + isFnaticMode);
        updateSwitchIcon(isFnaticMode);
        updateSwitches(isFnaticMode);
        updateNotificationSummary(isFnaticMode);
        if (isFnaticMode) {
            applySwitchTint(fnaticThumbColor, fnaticTrackColor);
        } else {
            applySwitchTint(gameThumbColor, gameTrackColor);
        }
    }

    /**
     * Runs after each toggle-row or switch click; it is not run for the notification, cancel or OK
     * clicks.
     */
    private void reportClick() {
        KeepScreenOn.wakeScreen();
    }


    /**
     * Uses an explicit intent to the settings screen; the popup stays open behind it.
     */
    private void openNotificationWay() {
        Intent intent = new Intent();
        intent.setClass(activity, NotificationWayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Collapses back to the normal window height, with zero duration when animation is off. It
     * sets the fnatic title because the OK click calls it just before turning fnatic mode on.
     */
    private void hideFnaticIntro() {
        Log.v(TAG, "hideFnaticIntroAnimation");
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{(float) introLayout.getMeasuredHeight(),
                (float) (int) activity.getResources().getDimension(AppResources.DimenRes.game_mode_switch_window_height)});
        ofFloat.setDuration(isAnimated() ? (long) ANIM_DURATION_MS : 0);
        ofFloat.addUpdateListener(valueAnimator -> applyPanelHeight(ofFloat, valueAnimator));
        ofFloat.start();
        if (GameModeUtils.isFnaticMode(activity)) {
            titleView.setText(activity.getResources().getString(StringRes.fnatic_mode_oos));
        } else {
            titleView.setText(activity.getResources().getString(StringRes.fnatic_mode_title_yijia));
        }
        introShowing = false;
        introView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before any other method that touches views; every view field is null until this
     * fills it from the freshly inflated layout.
     */
    private void bindViews(View view) {
        introLayout = view.findViewById(Id.layout_game_mode_popup_window);
        switchIcon = view.findViewById(Id.icon_game_mode_switch);
        titleView = view.findViewById(Id.tv_game_mode_title);
        scrollView = view.findViewById(Id.game_mode_layout);
        displayEnhanceLayout = view.findViewById(Id.layout_display_enhance);
        callHandsfreeLayout = view.findViewById(Id.layout_display_call_handsfree);
        notificationWayLayout = view.findViewById(Id.layout_notification_way);
        mistouchLayout = view.findViewById(Id.layout_mis_touch);
        cancelLayout = view.findViewById(Id.game_mode_switch_cancel_layout);
        displayEnhanceSwitch = view.findViewById(Id.switch_display_enhance);
        callHandsfreeSwitch = view.findViewById(Id.switch_display_call_handsfree);
        mistouchSwitch = view.findViewById(Id.switch_mis_touch);
        notificationTitle = view.findViewById(Id.tv_title_notification_way);
        notificationSummary = view.findViewById(Id.tv_summary_notification_way);
        notificationIcon = view.findViewById(Id.icon_notification_way);
        introView = view.findViewById(Id.fnatic_mode_intro);
        networkText = view.findViewById(Id.tv_network_enhancement);
        networkLayout = view.findViewById(Id.layout_network_enhancement);
        okButton = view.findViewById(Id.btn_dialog_ok);
    }


    /**
     * Besides registering clicks, it decides which rows are visible and hides the network row when
     * GameModeUtils.getPhoneCount2 returns 1. The colour ids are assigned before refreshView,
     * which needs them for tinting.
     */
    private void bindListeners() {
        okButton.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
        notificationWayLayout.setOnClickListener(this);
        displayEnhanceLayout.setOnClickListener(this);
        callHandsfreeLayout.setOnClickListener(this);
        mistouchLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        networkText.setText(StringRes.dialog_fnatic_intr_network_oos);
        if (GameModeUtils.getPhoneCount2(activity) == 1) {
            networkLayout.setVisibility(View.GONE);
        }

        if (isOnePlusDevice) {
            mistouchLayout.setVisibility(View.VISIBLE);
            callHandsfreeLayout.setVisibility(View.GONE);
            displayEnhanceLayout.setVisibility(View.GONE);
        } else if (FeatureFlags.isAdModeSupported()) {
            displayEnhanceLayout.setVisibility(View.VISIBLE);
            callHandsfreeLayout.setVisibility(View.GONE);
            mistouchLayout.setVisibility(View.GONE);
        } else if (GameModeUtils.isDoNotDisturbSupported(activity)) {
            callHandsfreeLayout.setVisibility(View.VISIBLE);
            displayEnhanceLayout.setVisibility(View.GONE);
            mistouchLayout.setVisibility(View.GONE);
        } else {
            callHandsfreeLayout.setVisibility(View.GONE);
            displayEnhanceLayout.setVisibility(View.GONE);
            mistouchLayout.setVisibility(View.GONE);
        }
        fnaticThumbColor = ColorRes.switch_thumb_fnatic_mode_color;
        fnaticTrackColor = ColorRes.switch_track_fnatic_mode_color;
        gameThumbColor = ColorRes.switch_thumb_game_mode_color;
        gameTrackColor = ColorRes.switch_track_game_mode_color;
        refreshView(isFnaticModeOn());
    }

    /**
     * No views exist yet; they are created in show(). The interpolator is a cubic Bézier with
     * control points (0.3, 0) and (0.4, 1).
     */
    public GameModeSwitchWindow(Activity activity, View anchorView) {
        super(activity, anchorView);
        this.activity = activity;
        this.anchorView = anchorView;
        isOnePlusDevice = GameModeUtils.isStatusBarPanelDisabled(activity);
        this.interpolator = new PathInterpolator(0.3f, 0.0f, 0.4f, 1.0f);
    }

    public void setNeedToAnimate(boolean needToAnimate) {
        this.needToAnimate = needToAnimate;
    }

    /**
     * Affects only the notification row; onClick checks notificationWayLayout.isEnabled() before
     * opening the settings screen.
     */
    public void setItemsEnabled(boolean enabled) {
        notificationWayLayout.setEnabled(enabled);
        notificationTitle.setEnabled(enabled);
        notificationSummary.setEnabled(enabled);
    }

    @Override
    public void dismiss() {
        // Does nothing if the popup was never shown or is already closed. Otherwise it restores
        // icon clicks, drops the pending re-enable and nulls the popup so isShowing() returns
        // false.
        if (popupWindow != null && popupWindow.isShowing()) {
            switchIcon.setClickable(true);
            cancelPendingCallbacks();
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    @Override
    public void setOnDismissListener(BasePopup.OnDismissListener dismissListener) {
        listener = dismissListener;
    }

    /**
     * Wired to PopupWindow's own dismiss callback, so it also fires when the popup closes from an
     * outside touch, not only through dismiss().
     */
    private void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void cancelPendingCallbacks() {
        // A null token removes every pending callback and message, which here means the delayed
        // enableToggle.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void show() {
        Context context = activity;
        // Each call inflates a new layout and rebinds all fields, so state in the old views is
        // discarded.
        View inflate = LayoutInflater.from(context).inflate(Layout2.popup_window_game_mode, null);
        bindViews(inflate);
        bindListeners();
        // MATCH_PARENT width (-1), WRAP_CONTENT height (-2), and focusable, so it takes input
        // focus.
        popupWindow = new PopupWindow(inflate, -1, -2, true);
        popupWindow.setAnimationStyle(StyleRes.GameModePopWindowAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(() -> notifyDismiss());
        // When the activity is finishing, the popup is built but never shown and the icon
        // animations do not start.
        if (!activity.isFinishing()) {
            activity.getWindow().getDecorView().post(() -> showPopup());
            Animation loadAnimation = AnimationUtils.loadAnimation(activity, AnimRes.game_mode_switch_anim_in);
            switchIcon.startAnimation(loadAnimation);
            startIconAnimation();
        }
    }


    public void handleToggleFnaticMode() {
        Log.d(TAG, "handleToggleFnaticMode mGameModeSwitch.isEnabled():" + switchIcon.isEnabled());
        // Debounce: a tap at 0 ms disables the icon, a second tap at 200 ms is ignored, and the
        // icon is clickable again at 400 ms. Taps are also ignored while the intro is visible.
        if (switchIcon.isEnabled() && !introShowing) {
            switchIcon.setEnabled(false);
            setNeedToAnimate(true);
            toggleFnaticMode();
            updateTitleText();
            refreshNotificationSummary();
            handler.postDelayed(() -> enableToggle(), 400);
        }
    }

    public boolean isAnimated() {
        return needToAnimate;
    }

    private boolean isFnaticModeOn() {
        return GameModeUtils.isGamingSpaceModeEnabled();
    }

    /**
     * True when Build.DEVICE is null or does not contain "OnePlus5".
     */
    private boolean isNotOnePlus5() {
        String device = Build.DEVICE;
        return device == null || !device.contains("OnePlus5");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Id.icon_game_mode_switch) {
            // The intro path is taken only when fnatic mode is currently off and the intro flag
            // still reads 0.
            if (isFnaticModeOn() || !shouldShowFnaticIntro()) {
                handleToggleFnaticMode();
            } else {
                runDeferredUpdate();
                playFnaticOnAnimation();
                showFnaticIntro();
                // Icon clicks stay blocked until the OK button or dismiss() restores them.
                switchIcon.setClickable(false);
            }
            reportClick();
        } else if (id == Id.layout_mis_touch) {
            toggleMistouch();
            reportClick();
        } else if (id == Id.layout_display_enhance) {
            toggleDisplayEnhance();
            reportClick();
        } else if (id == Id.layout_display_call_handsfree) {
            toggleCallHandsfree();
            reportClick();
        } else if (id == Id.layout_notification_way) {
            if (notificationWayLayout.isEnabled()) {
                openNotificationWay();
            }
        } else if (id == Id.game_mode_switch_cancel_layout) {
            dismiss();
        } else if (id == Id.btn_dialog_ok) {
            // The flag must be set before toggleFnaticMode, because playFnaticOnAnimation consumes
            // and clears it during that call.
            skipNextToggle = true;
            switchIcon.setClickable(true);
            markFnaticIntroShown();
            hideFnaticIntro();
            toggleFnaticMode();
            updateTitleText();
            refreshNotificationSummary();
        }
    }

    /**
     * Declares a single onDismiss callback; the window itself reports dismissal through
     * BasePopup.OnDismissListener.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
