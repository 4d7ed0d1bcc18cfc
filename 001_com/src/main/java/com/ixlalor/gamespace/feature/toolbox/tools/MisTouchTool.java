/*
 * Toolbox tile that switches the prevent-mistouch system setting for the current user. The cached
 * mistouchOn flag drives the badge and background, and it is resynced from the setting on every
 * toggle. A click also shows a one-time guide per screen orientation unless the user has switched
 * the feature on manually. SharedPrefHelper flags record which orientations have already seen the
 * guide, and the resulting setting is logged in a stats event.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.compat.os.CompatConstants;
import com.ixlalor.gamespace.feature.toolbox.FloatToolboxManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.WindowFragmentHost;
import com.ixlalor.gamespace.feature.toolbox.fragments.MistouchGuideFragment;
import com.ixlalor.gamespace.utils.SharedPrefHelper;

import storage.compat.SettingsCompat;

import java.util.HashMap;
import java.util.Map;

public class MisTouchTool extends BaseTool {
    /**
     * Local copy of the setting, updated only in setup and toggleMistouch, so updateIcon reflects
     * the last known state.
     */
    private boolean mistouchOn ;

    public MisTouchTool(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        setIconRes(ToolboxResources.DrawableR.ic_tool_avoid_mistake_contact);
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_mis_touch_oos));
        setPackageName("tool.mis_touch");
        mistouchOn = ToolboxUtils.isPreventMistouchEnabled(context);
        setBadgeRes(mistouchOn ? 1 : 0);
        updateIcon();
    }

    /**
     * Marks only the current orientation as shown, so rotating later can still show the guide once
     * for the other orientation.
     */
    private void showGuide() {
        FloatToolboxManager.getInstance().showFragmentByClassWithOptions(MistouchGuideFragment.class,
                new WindowFragmentHost.HostOptions.HostOptionsBuilder().withDismissOnTouchOutside().withShowForAllUsers().build());
        if (ToolboxUtils.isLandscapeRotation(context)) {
            SharedPrefHelper.putBoolean(context, "mistouch_guide_showed_land", true );
        } else {
            SharedPrefHelper.putBoolean(context, "mistouch_guide_showed_port", true );
        }
    }

    private void toggleMistouch() {
        // Reads the stored setting rather than the cached flag, so a change made elsewhere is not
        // undone by a stale value.
        mistouchOn = !ToolboxUtils.isPreventMistouchEnabled(context);
        SettingsCompat.SystemSettings.putIntForUser(context.getContentResolver(), "game_mode_prevent_mistouch", mistouchOn ? 1 : 0, CompatConstants.getMyUserId());
        setBadgeRes(mistouchOn ? 1 : 0);
        updateIcon();
    }

    private void updateIcon() {
        setBackgroundRes(isFnaticTheme() ? (mistouchOn
                ? ToolboxResources.DrawableR.img_tool_bg_fnatnic_selected
                : ToolboxResources.DrawableR.img_tool_bg_fnatnic_normal)
                : (mistouchOn
                ? ToolboxResources.DrawableR.img_tool_bg_selected
                : ToolboxResources.DrawableR.img_tool_bg_normal));
    }

    @Override
    public boolean isAvailable() {
        // True only while the guide for the current orientation has not been shown. For example,
        // landscape with mistouch_guide_showed_land true returns false, even if the portrait guide
        // was never shown.
        boolean land = ToolboxUtils.isLandscapeRotation(context);
        boolean landGuideShowed = SharedPrefHelper.getBoolean(context, "mistouch_guide_showed_land", false);
        boolean portGuideShowed = SharedPrefHelper.getBoolean(context, "mistouch_guide_showed_port", false);
        return (!land && !portGuideShowed) || (land && !landGuideShowed);
    }

    @Override
    public void onToggle(boolean esportModeEnabled) {
        updateIcon();
    }

    @Override
    public void onClick() {
        toggleMistouch();
        // The guide is skipped entirely once mistouch_switch_manual_on is true.
        boolean manualSwitchOn = SharedPrefHelper.getBoolean(context, "mistouch_switch_manual_on", false);
        if (!manualSwitchOn) {
            boolean land = ToolboxUtils.isLandscapeRotation(context);
            boolean landGuideShowed = SharedPrefHelper.getBoolean(context, "mistouch_guide_showed_land", false);
            boolean portGuideShowed = SharedPrefHelper.getBoolean(context, "mistouch_guide_showed_port", false);
            if ((land && !landGuideShowed) || (!land && !portGuideShowed)) {
                showGuide();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("pkg_name", ToolboxUtils.getForegroundPackageName(context));
        // Read back after the write, so the stats value is the new state.
        map.put("set_value", ToolboxUtils.isPreventMistouchEnabled(context) ? "1" : "0");
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_012", map);
    }

    @Override
    public boolean isSelected() {
        return true;
    }
}
