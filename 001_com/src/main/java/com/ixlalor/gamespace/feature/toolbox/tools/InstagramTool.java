/*
 * Toolbox tile that opens Instagram in quick-reply mode through QuickReplyManager. Each click logs
 * a stats event naming the foreground app and the target package. The tile is disabled when
 * ToolboxUtils does not flag the package or when a quick reply is already running. Only the first
 * of those causes produces a tip.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.gamespace.feature.toolbox.QuickReplyManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;

import java.util.HashMap;
import java.util.Map;

public class InstagramTool extends BaseTool {

    private QuickReplyManager launcher;

    public InstagramTool(Context context) {
        super(context);
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_instagram));
        setPackageName("com.instagram.android");
        launcher = new QuickReplyManager(context);
        // The icon is set only when the tile is enabled at construction. getDisabledIconRes
        // supplies the disabled variant.
        if (!isDisabled()) {
            setIconRes(ToolboxResources.DrawableR.ic_tool_instagram);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onClick() {
        Map<String, String> map = new HashMap<>();
        map.put("pkg_name", ToolboxUtils.getForegroundPackageName(context));
        map.put("app_name", "com.instagram.android");
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_008", map);
        launcher.launchAppQuickReply("com.instagram.android");
    }

    @Override
    public int getDisabledIconRes() {
        return ToolboxResources.DrawableR.ic_tool_instagram_disable;
    }

    @Override
    public String getDisabledTip() {
        // Returns null when the tile is disabled only because a quick reply is running, so that
        // case gives no tip text.
        if (!ToolboxUtils.isPackageFlagged(context, "com.instagram.android")) {
            return context.getString(ToolboxResources.StringRes.tool_uninstall_toast, getTitle());
        }
        return null;
    }

    @Override
    public boolean isDisabled() {
        return !ToolboxUtils.isPackageFlagged(context, "com.instagram.android") || QuickReplyManager.isQuickReplayRunning();
    }
}
