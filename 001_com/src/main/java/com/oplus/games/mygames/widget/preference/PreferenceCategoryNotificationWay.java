/*
 * Shows an illustration and explanatory text for the selected in-game notification mode. Depending
 * on the mode, the visual is one of three Lottie animations or a static image, with matching title
 * and summary strings. onBindViewHolder looks up all views, loads the animation assets, sets bound
 * and calls refreshNoticeType. refreshNoticeType reads the stored mode from global settings and
 * hands it to showNoticeType, which pauses the animations, shows one visual and sets the texts.
 * Both methods do nothing until the first bind. stopAnimations and releaseAnimations let the host
 * pause the animation views or drop them.
 */
package com.oplus.games.mygames.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.helper.FeatureHelper;

import app.bridge.SettingsOps;

public class PreferenceCategoryNotificationWay extends Preference {
    /**
     * Kept from the constructor for the drawable and theme lookup in binding and for the feature
     * checks in refreshNoticeType.
     */
    private Context context;
    /**
     * Global settings key that holds the chosen mode as an int. It is read with a default of 0.
     */
    private static final String BLOCK_NOTIFICATION_KEY = "game_mode_block_notification";

    private LottieAnimationView suspensionNoticeAnim;
    private LottieAnimationView weakTextAnim;
    private LottieAnimationView barrageNoticeAnim;
    private ImageView shieldingImage;

    private TextView primaryText;
    private TextView summaryText;

    private int instructionsRes = AppResources.Layout2.pref_category_notification_way_instructions;
    /**
     * Set once a bind has looked up all views. It guards showNoticeType and refreshNoticeType,
     * which use those views without null checks.
     */
    private boolean bound = false;

    public PreferenceCategoryNotificationWay(Context context) {
        super(context);
        initLayout(context);
    }

    public PreferenceCategoryNotificationWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PreferenceCategoryNotificationWay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        setLayoutResource(instructionsRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        // The row only explains the choice, so it is made non-clickable.
        view.setClickable(false);

        suspensionNoticeAnim = (LottieAnimationView) view.findViewById(AppResources.Id.suspension_notice_anim);
        weakTextAnim = (LottieAnimationView) view.findViewById(AppResources.Id.weak_text_reminding_anim);
        barrageNoticeAnim = (LottieAnimationView) view.findViewById(AppResources.Id.barrage_notice_anim);
        shieldingImage = (ImageView) view.findViewById(AppResources.Id.shielding_notificationimageview);
        primaryText = (TextView) view.findViewById(AppResources.Id.nofication_way_primary);
        summaryText = (TextView) view.findViewById(AppResources.Id.nofication_way_summary);

        // These are the initial texts for mode 0. refreshNoticeType at the end of this method
        // overwrites them with the texts for the stored mode.
        if (DeviceUtil2.isYiJiaDevice()) {
            primaryText.setText(AppResources.StringRes.suspension_notice_yijia);
            summaryText.setText(AppResources.StringRes.suspension_notice_summary_yijia);
        } else {
            primaryText.setText(AppResources.StringRes.suspension_notice_oupo);
            summaryText.setText(AppResources.StringRes.suspension_notice_summary_oupo);
        }

        // Assets are loaded by file name. The dark variants are used here whatever the current
        // theme.
        suspensionNoticeAnim.setAnimation("op_suspension_notice_anim_dark.json");
        weakTextAnim.setAnimation("op_weak_text_notice_anim_dark.json");
        barrageNoticeAnim.setAnimation("op_barrage_notice_anim_dark.json");
        shieldingImage.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableIds.img_shielding_notification_dark, context.getTheme()));
        // Only this animation is set to loop and started during binding. The others start when
        // their mode is shown.
        suspensionNoticeAnim.loop(true);
        suspensionNoticeAnim.playAnimation();
        // Must be set before refreshNoticeType, which returns early while bound is false.
        bound = true;
        refreshNoticeType();
    }

    /**
     * Each animation is null-checked, so this is harmless before binding or after
     * releaseAnimations.
     */
    public void stopAnimations() {
        if (suspensionNoticeAnim != null) {
            suspensionNoticeAnim.pauseAnimation();
        }
        if (weakTextAnim != null) {
            weakTextAnim.pauseAnimation();
        }
        if (barrageNoticeAnim != null) {
            barrageNoticeAnim.pauseAnimation();
        }
    }

    /**
     * Pauses the animations as stopAnimations does, then clears the three animation fields so this
     * object no longer holds those views.
     */
    public void releaseAnimations() {
        if (suspensionNoticeAnim != null) {
            suspensionNoticeAnim.pauseAnimation();
        }
        if (weakTextAnim != null) {
            weakTextAnim.pauseAnimation();
        }
        if (barrageNoticeAnim != null) {
            barrageNoticeAnim.pauseAnimation();
        }
        suspensionNoticeAnim = null;
        weakTextAnim = null;
        barrageNoticeAnim = null;
    }

    /**
     * Mode values map to visuals: 0 shows suspensionNoticeAnim, 1 shieldingImage, 2 weakTextAnim
     * and 3 barrageNoticeAnim. Any other value only pauses the animations and leaves visibility
     * and texts as they were. For example, type 2 hides the other three visuals, shows and plays
     * weakTextAnim, and sets its strings according to the device check.
     */
    public void showNoticeType(int type) {
        if (!bound) {
            return;
        }
        // Pausing everything first means only the visual chosen below keeps running.
        stopAnimations();
        switch (type) {
            case 0: {
                weakTextAnim.setVisibility(View.GONE);
                shieldingImage.setVisibility(View.GONE);
                barrageNoticeAnim.setVisibility(View.GONE);
                suspensionNoticeAnim.setVisibility(View.VISIBLE);
                //重新播放动画
                suspensionNoticeAnim.playAnimation();
                if (DeviceUtil2.isYiJiaDevice()) {
                    primaryText.setText(AppResources.StringRes.suspension_notice_yijia);
                    summaryText.setText(AppResources.StringRes.suspension_notice_summary_yijia);
                } else {
                    primaryText.setText(AppResources.StringRes.suspension_notice_oupo);
                    summaryText.setText(AppResources.StringRes.suspension_notice_summary_oupo);
                }
            }
            break;
            // A static image, so nothing is played, and the texts do not depend on the device
            // check.
            case 1: {
                suspensionNoticeAnim.setVisibility(View.GONE);
                weakTextAnim.setVisibility(View.GONE);
                barrageNoticeAnim.setVisibility(View.GONE);
                shieldingImage.setVisibility(View.VISIBLE);
                primaryText.setText(AppResources.StringRes.shielding_notification);
                summaryText.setText(AppResources.StringRes.shielding_notification_summary);
            }
            break;
            case 2: {
                suspensionNoticeAnim.setVisibility(View.GONE);
                shieldingImage.setVisibility(View.GONE);
                barrageNoticeAnim.setVisibility(View.GONE);
                weakTextAnim.setVisibility(View.VISIBLE);
                //重新播放动画
                weakTextAnim.playAnimation();
                if (DeviceUtil2.isYiJiaDevice()) {
                    primaryText.setText(AppResources.StringRes.weak_text_reminding_yijia);
                    summaryText.setText(AppResources.StringRes.weak_text_reminding_summary_yijia);
                } else {
                    primaryText.setText(AppResources.StringRes.weak_text_reminding_oupo);
                    summaryText.setText(AppResources.StringRes.weak_text_reminding_summary_oupo);
                }
            }
            break;
            case 3: {
                suspensionNoticeAnim.setVisibility(View.GONE);
                weakTextAnim.setVisibility(View.GONE);
                shieldingImage.setVisibility(View.GONE);
                barrageNoticeAnim.setVisibility(View.VISIBLE);
                barrageNoticeAnim.playAnimation();
                if (DeviceUtil2.isYiJiaDevice()) {
                    primaryText.setText(AppResources.StringRes.game_barrage_title_yijia);
                    summaryText.setText(AppResources.StringRes.game_barrage_settings_intro_yijia);
                } else {
                    primaryText.setText(AppResources.StringRes.game_barrage_title_oupo);
                    summaryText.setText(AppResources.StringRes.game_barrage_settings_intro_oupo);
                }
            }
            break;
        }
    }

    /**
     * 根据设置刷新通知方式动画效果
     */
    public void refreshNoticeType() {
        if (!bound) {
            return;
        }

        // For example, a stored value of 2 would show the weakTextAnim mode. If the barrage
        // feature is supported and its UI is on, the value becomes 3 and barrageNoticeAnim is
        // shown instead, whatever was stored.
        int noticeType = SettingsOps.getGlobalInt(BLOCK_NOTIFICATION_KEY, 0);
        if (FeatureHelper.isSupportGameBarrage(context) && AppMetaHelper.isGameBarrageUiOn(context)) {
            noticeType = 3;
        }
        showNoticeType(noticeType);
    }
}
