/*
 * Toolbox tile that toggles the system fnatic (esport) mode. Setup picks one of two icon and title
 * variants based on ToolboxUtils.isFnaticModeTitle. updateIcon chooses a matching selected
 * background while the fnatic theme is on, and the normal background otherwise. A click logs a
 * stats event and flips the mode through ToolboxUtils. The icon then follows through onToggle or
 * through the inner observer that watches the esport_mode_enabled system setting.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.oplus.games.core.utils.ThreadUtils2;

import java.util.HashMap;
import java.util.Map;

public class FnaticModeTool extends BaseTool {

    public FnaticModeTool(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        if (ToolboxUtils.isFnaticModeTitle(context)) {
            setIconRes(ToolboxResources.DrawableR.ic_tool_fnatic_switch);
            setTitle(context.getString(ToolboxResources.StringRes.fnatic_mode_oos));
        } else {
            setIconRes(ToolboxResources.DrawableR.ic_tool_fnatic_switch2);
            setTitle(context.getString(ToolboxResources.StringRes.tool_name_fnatic_yijia));
        }
        setTextColor(context.getColor(ToolboxResources.ColorRes.control_primary_text_color_dark));
        setPackageName("tool.fnatic_mode");
        updateIcon();
    }

    /**
     * set_value is computed before the toggle, so it holds the value being switched to: "1" when
     * the theme is off now, "0" when it is on.
     */
    private void toggleFnatic() {
        Map<String, String> map = new HashMap<>();
        map.put("pkg_name", ToolboxUtils.getForegroundPackageName(context));
        map.put("set_value", isFnaticTheme() ? "0" : "1");
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_011", map);
        ToolboxUtils.toggleSystemFnaticMode(context);
    }

    /**
     * The selected background variant must match the icon variant chosen in setup, so the same
     * isFnaticModeTitle check is repeated here.
     */
    private void updateIcon() {
        if (isFnaticTheme()) {
            if (ToolboxUtils.isFnaticModeTitle(context)) {
                setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_fnatic_switch_selected);
            } else {
                setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_fnatic_switch_selected2);
            }
        } else {
            setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_normal);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onToggle(boolean esportModeEnabled) {
        updateIcon();
    }

    @Override
    public void onClick() {
        toggleFnatic();
    }

    /**
     * Declared as an inner class so it can reach the enclosing context and tool. Its callbacks
     * arrive on a main-looper handler.
     */
    private final class FnaticModeObserver extends ContentObserver {
        private final Uri uri = Settings.System.getUriFor("esport_mode_enabled");

        public FnaticModeObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        private static void refreshFromObserver(FnaticModeTool fnaticModeTool) {
            fnaticModeTool.updateIcon();
        }

        /**
         * Passing true registers for exactly this URI, not its descendants. Passing false
         * unregisters this observer from every URI it watches.
         */
        public void observe(boolean register) {
            ContentResolver cr = context.getContentResolver();
            if (register) {
                cr.registerContentObserver(uri, false, this);
            } else {
                cr.unregisterContentObserver(this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Changes to other URIs are ignored. The icon refresh runs on the main thread through
            // ThreadUtils2.
            if (this.uri.equals(uri)) {
                ThreadUtils2.runOnMainThread(() -> FnaticModeTool.FnaticModeObserver.refreshFromObserver(FnaticModeTool.this));
            }
        }
    }
}
