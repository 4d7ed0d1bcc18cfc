package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;

import com.ixlalor.gamespace.feature.toolbox.QuickReplyManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * Toolbox entry that opens quick reply for Telegram.
 */
public class TelegramTool extends BaseTool {
    private QuickReplyManager helper;

    public TelegramTool(Context context) {
        super(context);
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_telegram));
        setPackageName("org.telegram.messenger");
        this.helper = new QuickReplyManager(context);
        // No enabled icon is set when disabled at construction; the icon then stays at 0 unless
        // updateTextColors applies the disabled one.
        if (!isDisabled()) {
            setIconRes(ToolboxResources.DrawableR.ic_tool_telegram);
        }
    }

    @Override  
    public void onClick() {
        Map<String, String> data = new HashMap<>();
        data.put("pkg_name", ToolboxUtils.getForegroundPackageName(this.context));
        data.put("app_name", "org.telegram.messenger");
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_008", data);
        this.helper.launchAppQuickReply("org.telegram.messenger");
    }

    @Override  
    public int getDisabledIconRes() {
        return ToolboxResources.DrawableR.ic_tool_telegram_disable;
    }

    /**
     * Returns null when the package check passes, so a tip exists only for the package case, not
     * for quick reply already running; showToast ignores the null.
     */
    @Override  
    public String getDisabledTip() {
        String tip = null;
        if (!ToolboxUtils.isPackageFlagged(this.context, "org.telegram.messenger")) {
            tip = this.context.getString(ToolboxResources.StringRes.tool_uninstall_toast, getTitle());
        }
        return tip;
    }

    /**
     * Disabled when the package check fails or any quick reply session is running.
     */
    @Override  
    public boolean isDisabled() {
        if (!ToolboxUtils.isPackageFlagged(this.context, "org.telegram.messenger") || QuickReplyManager.isQuickReplayRunning()) {
            return true;
        }
        return false;
    }

    @Override  
    public boolean isAvailable() {
        return true;
    }
}
