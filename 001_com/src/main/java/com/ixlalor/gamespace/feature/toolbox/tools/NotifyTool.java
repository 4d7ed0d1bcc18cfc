/*
 * Toolbox tile that sets how notifications behave during a game. The mode is stored in the
 * game_mode_block_notification system setting for the current user: 0 for heads-up, 1 for block, 2
 * for text. refresh either forces a disabled, blocked look while the fnatic theme is on, or loads
 * the icon, subtitle and background from the stored mode. A click advances the mode, writes it,
 * logs a stats event and tells the optional listener. onToggle reruns refresh when the theme
 * changes.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.compat.os.CompatConstants;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;

import storage.compat.SettingsCompat;

import java.util.HashMap;
import java.util.Map;

public class NotifyTool extends BaseTool {

    /**
     * Optional. onClick checks it for null before notifying.
     */
    private ToolChangeListener listener;
    /**
     * Cached subtitle returned by getSubtitle. It is set by loadState, cycleState and setBlocked.
     */
    private String statusText;

    public NotifyTool(Context context) {
        super(context);
        setPackageName("tool.notify_way");
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_notify));
        refresh();
    }

    /**
     * Re-enables the tile and resets its colors, undoing setBlocked. Modes 0 and 2 get the
     * selected background and mode 1 the normal one. An unknown value keeps the heads-up icon, the
     * heads-up text and the normal background.
     */
    private void loadState() {
        setDisabled(false);
        setTextColor(context.getColor(ToolboxResources.ColorRes.control_primary_text_color_dark));
        setSecondaryTextColor(context.getColor(ToolboxResources.ColorRes.control_secondary_text_color_dark));
        statusText = context.getString(ToolboxResources.StringRes.suspension_notice_yijia);

        int iconRes = ToolboxResources.DrawableR.ic_tool_notify_headup;
        int bgRes = ToolboxResources.DrawableR.img_tool_bg_normal;

        int notifyBlockMode = SettingsCompat.SystemSettings.getIntForUser(context.getContentResolver(), "game_mode_block_notification", 0, CompatConstants.getMyUserId());
        switch (notifyBlockMode) {
            case 0:
                statusText = context.getString(ToolboxResources.StringRes.suspension_notice_yijia);
                bgRes = ToolboxResources.DrawableR.img_tool_bg_selected;
                break;
            case 1:
                iconRes = ToolboxResources.DrawableR.ic_tool_notify_block;
                statusText = context.getString(ToolboxResources.StringRes.shielding_notification);
                break;
            case 2:
                iconRes = ToolboxResources.DrawableR.ic_tool_notify_text;
                statusText = context.getString(ToolboxResources.StringRes.weak_text_reminding_yijia);
                bgRes = ToolboxResources.DrawableR.img_tool_bg_selected;
                break;
        }
        setIconRes(iconRes);
        setSubtitle(statusText);
        setBackgroundRes(bgRes);
    }

    // Cycles the mode: heads-up (0) -> text (2) -> block (1) -> heads-up (0)
    private void cycleState() {
        statusText = context.getString(ToolboxResources.StringRes.suspension_notice_yijia);
        int iconRes = ToolboxResources.DrawableR.ic_tool_notify_headup;
        int bgRes = ToolboxResources.DrawableR.img_tool_bg_normal;

        int notifyBlockMode = 0;
        String mStatsString = "";
        // The stored value is read fresh each time. The new mode, not the old one, picks the icon,
        // text and background.
        int notifyBlockMode2 = SettingsCompat.SystemSettings.getIntForUser(context.getContentResolver(), "game_mode_block_notification", 0, CompatConstants.getMyUserId());
        switch (notifyBlockMode2) {
            case 0:
                iconRes = ToolboxResources.DrawableR.ic_tool_notify_text;
                statusText = context.getString(ToolboxResources.StringRes.weak_text_reminding_yijia);
                bgRes = ToolboxResources.DrawableR.img_tool_bg_selected;
                notifyBlockMode = 2;
                mStatsString = "text";
                break;
            case 1:
                statusText = context.getString(ToolboxResources.StringRes.suspension_notice_yijia);
                bgRes = ToolboxResources.DrawableR.img_tool_bg_selected;
                notifyBlockMode = 0;
                mStatsString = "heads up";
                break;
            case 2:
                iconRes = ToolboxResources.DrawableR.ic_tool_notify_block;
                statusText = context.getString(ToolboxResources.StringRes.shielding_notification);
                notifyBlockMode = 1;
                mStatsString = "block";
                break;
            // An unknown stored value leaves the defaults in place. Mode 0 is then written with an
            // empty stats string and the normal background, unlike loadState's selected background
            // for 0.
            default:
                break;
        }

        setIconRes(iconRes);
        setSubtitle(statusText);
        setBackgroundRes(bgRes);
        // Written after the tile is updated. The stats event then records the new mode's label.
        SettingsCompat.SystemSettings.putIntForUser(context.getContentResolver(), "game_mode_block_notification", notifyBlockMode, CompatConstants.getMyUserId());

        Map<String, String> map = new HashMap<>();
        map.put("pkg_name", ToolboxUtils.getForegroundPackageName(context));
        map.put("set_value", mStatsString);
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_013", map);
    }

    /**
     * The theme takes precedence: while the fnatic theme is on, the stored mode is not shown.
     */
    private void refresh() {
        if (isFnaticTheme()) {
            setBlocked();
        } else {
            loadState();
        }
    }

    /**
     * Public so other code can force the blocked look. It sets the disabled state and uses the
     * same disabled color for both texts.
     */
    public void setBlocked() {
        setDisabled(true);
        setIconRes(ToolboxResources.DrawableR.ic_tool_notify_block_disable);
        int textColor = context.getColor(ToolboxResources.ColorRes.tool_text_color_dark_disabled);
        setTextColor(textColor);
        setSecondaryTextColor(textColor);
        setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_disable_fnatic);
        statusText = context.getString(ToolboxResources.StringRes.shielding_notification);
        setSubtitle(statusText);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    public void setListener(ToolChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onToggle(boolean esportModeEnabled) {
        refresh();
    }

    @Override
    public void onClick() {
        // The listener is told after the setting is written, so it sees the new mode.
        cycleState();
        if (listener != null) {
            listener.onToolChanged(this);
        }
    }

    @Override
    public String getSubtitle() {
        return statusText;
    }

    @Override
    public String getDisabledTip() {
        // The choice of toast uses the same title-variant check as FnaticModeTool.
        if (ToolboxUtils.isFnaticModeTitle(context)) {
            return context.getString(ToolboxResources.StringRes.tool_fnatic_mode_toast_oos);
        } else {
            return context.getString(ToolboxResources.StringRes.tool_fnatic_mode_toast2_oos);
        }
    }

    @Override
    public boolean isSelected() {
        return true;
    }
}
