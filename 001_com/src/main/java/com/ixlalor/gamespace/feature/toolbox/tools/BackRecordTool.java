/*
 * Exposes the rewind (background) screen recording feature as a toolbox tile. getInstance hands
 * out one shared tile only when the recording service in com.ixlalor.screenrecord resolves, and it
 * refreshes the tile's icon, colors and background on every call. A tap toggles the
 * BackRecordWindow floating window, clears the first-time pinned state and logs a stats event with
 * the foreground package. The tile is disabled while ScreenRecordTool reports a normal recording
 * in progress. Its background reflects both that state and whether BackScreenRecordManager is
 * recording.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.gamespace.feature.toolbox.BackScreenRecordManager;
import com.ixlalor.gamespace.feature.toolbox.FloatToolboxManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.WindowFragmentHost;
import com.ixlalor.gamespace.feature.toolbox.fragments.BackRecordWindow;
import com.oplus.games.core.utils.CollectionUtils;
import com.ixlalor.gamespace.utils.SharedPrefHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackRecordTool extends BaseTool {

    /**
     * Created at most once under the class lock. It is volatile so that the unlocked read in
     * getInstance sees a fully built object.
     */
    private static volatile BackRecordTool instance;
    /**
     * Main-looper handler that only ever holds the delayed window show. Because of that,
     * removeCallbacksAndMessages(null) in onClick drops only that pending show.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private BackRecordTool(Context context) {
        super(context);
        setPackageName("tool.back_record");
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_rewind_record));
        if (isDisabled()) {
            setIconRes(ToolboxResources.DrawableR.ic_back_record_disable);
        } else {
            setIconRes(ToolboxResources.DrawableR.ic_back_record);
        }
        // The flag defaults to true, so the tile starts pinned until the first click writes false.
        if (SharedPrefHelper.getBoolean(context, "first_add_back_record", true)) {
            setPinned(true);
        }
    }

    /**
     * Returns null when isSupported fails, so callers must check the result. The object is built
     * only on the first supported call, and every call reruns refresh and rereads the title
     * string.
     */
    public static BackRecordTool getInstance(Context context) {
        if (!isSupported(context)) return null;
        if (instance == null) {
            synchronized (BackRecordTool.class) {
                if (instance == null) {
                    instance = new BackRecordTool(context);
                }
            }
        }
        instance.refresh();
        instance.setTitle(context.getString(ToolboxResources.StringRes.tool_name_rewind_record));
        return instance;
    }

    /**
     * Support means that an explicit intent naming BackRecordService resolves to at least one
     * service. An empty or null result logs an error and returns false.
     */
    public static boolean isSupported(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.ixlalor.screenrecord", "com.ixlalor.screenrecord.backrecord.BackRecordService");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentServices(intent, 0);
        if (CollectionUtils.isEmpty(apps)) {
            Log.e("BackScreenRecordTool", "not support backrecord feature!");
            return false;
        }
        return true;
    }

    private static void showRecordFragment() {
        FloatToolboxManager.getInstance().showFragmentByClassWithOptions(BackRecordWindow.class,
                new WindowFragmentHost.HostOptions.HostOptionsBuilder().withAlternateLayout().withShowForAllUsers().build());
    }

    /**
     * Picks one of six backgrounds: the theme is checked first, and recording takes precedence
     * over disabled. For example, in the normal theme, not recording, with ScreenRecordTool
     * running, the result is img_tool_bg_disable_normal.
     */
    private void updateBackground() {
        boolean backRecording = BackScreenRecordManager.getInstance(context).isRecording();
        setBackgroundRes(isFnaticTheme() ? (backRecording
                ? ToolboxResources.DrawableR.img_tool_bg_fnatnic_selected
                : (isDisabled()
                ? ToolboxResources.DrawableR.img_tool_bg_disable_fnatic
                : ToolboxResources.DrawableR.img_tool_bg_fnatnic_normal))
                : (backRecording
                ? ToolboxResources.DrawableR.img_tool_bg_selected
                : (isDisabled()
                ? ToolboxResources.DrawableR.img_tool_bg_disable_normal
                : ToolboxResources.DrawableR.img_tool_bg_normal))
        );
    }

    private void refresh() {
        updateTextColors();
        updateBackground();
    }

    @Override
    protected void updateTextColors() {
        super.updateTextColors();
        if (isDisabled()) {
            setIconRes(ToolboxResources.DrawableR.ic_back_record_disable);
        } else {
            setIconRes(ToolboxResources.DrawableR.ic_back_record);
        }
    }

    @Override
    public int getDisabledIconRes() {
        return ToolboxResources.DrawableR.ic_back_record_disable;
    }

    @Override
    public String getDisabledTip() {
        return context.getString(ToolboxResources.StringRes.tool_disable_screen_record_tip_yijia);
    }

    @Override
    public boolean isDisabled() {
        return ScreenRecordTool.isRecordingRunning(context);
    }

    @Override
    public void onClick() {
        // Checked again at click time because the service may no longer resolve after the instance
        // was created.
        if (!isSupported(context)) {
            Log.e("BackScreenRecordTool", "startTool, Not support current system version!");
            return;
        }
        // A false result opens the window after 300 ms. A true result cancels any show still
        // pending, so a quick second tap does not reopen it.
        if (!FloatToolboxManager.getInstance().dismissFragmentsOfClassCounted(BackRecordWindow.class, true)) {
            handler.postDelayed(() -> BackRecordTool.showRecordFragment(), 300);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        // Runs on the first click only: it unpins the tile and stores false so the constructor no
        // longer pins it.
        if (SharedPrefHelper.getBoolean(context, "first_add_back_record", true)) {
            setPinned(false);
            SharedPrefHelper.putBoolean(context, "first_add_back_record", false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("pkg_name", ToolboxUtils.getForegroundPackageName(context));
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_025", map);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
