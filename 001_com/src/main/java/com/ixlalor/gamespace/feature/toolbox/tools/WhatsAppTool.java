package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;

import com.ixlalor.gamespace.feature.toolbox.QuickReplyManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * Toolbox entry that opens quick reply for WhatsApp; mirrors TelegramTool with a different
 * package.
 */
public class WhatsAppTool extends BaseTool {
    private QuickReplyManager helper;

    public WhatsAppTool(Context context) {
        super(context);
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_whatsapp));
        setPackageName("com.whatsapp");
        this.helper = new QuickReplyManager(context);
        // When disabled at construction no icon is assigned here.
        if (!isDisabled()) {
            setIconRes(ToolboxResources.DrawableR.ic_tool_whatsapp);
        }
    }

    @Override  
    public void onClick() {
        Map<String, String> data = new HashMap<>();
        data.put("pkg_name", ToolboxUtils.getForegroundPackageName(this.context));
        data.put("app_name", "com.whatsapp");
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_008", data);
        this.helper.launchAppQuickReply("com.whatsapp");
    }

    @Override  
    public int getDisabledIconRes() {
        return ToolboxResources.DrawableR.ic_tool_whatsapp_disable;
    }

    /**
     * Null when the package check passes; only the package failure produces a tip.
     */
    @Override  
    public String getDisabledTip() {
        String tip = null;
        if (!ToolboxUtils.isPackageFlagged(this.context, "com.whatsapp")) {
            tip = this.context.getString(ToolboxResources.StringRes.tool_uninstall_toast, getTitle());
        }
        return tip;
    }

    /**
     * Disabled when the package check fails or any quick reply session is already running.
     */
    @Override  
    public boolean isDisabled() {
        if (!ToolboxUtils.isPackageFlagged(this.context, "com.whatsapp") || QuickReplyManager.isQuickReplayRunning()) {
            return true;
        }
        return false;
    }

    @Override  
    public boolean isAvailable() {
        return true;
    }
}
