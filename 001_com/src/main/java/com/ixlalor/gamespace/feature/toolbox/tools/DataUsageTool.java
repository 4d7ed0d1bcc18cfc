/*
 * Exposes a data-usage toolbox tile that toggles the floating DataUsageWindow. getInstance hands
 * out one shared tile only when FpsManager reports FPS support, and it refreshes the title and
 * background on each call. The background comes from asking FloatToolboxManager about
 * DataUsageWindow without dismissing it. A tap either dismisses the window or posts its display
 * after 300 ms, then logs a stats event with the foreground package.
 */
package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.ixlalor.gamespace.feature.toolbox.FloatToolboxManager;
import com.ixlalor.gamespace.feature.toolbox.FpsManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.WindowFragmentHost;
import com.ixlalor.gamespace.feature.toolbox.fragments.DataUsageWindow;

import java.util.HashMap;
import java.util.Map;

public class DataUsageTool extends BaseTool {

    private static final String TAG = "DataUsageTool";

    private static DataUsageTool instance;
    /**
     * Main-looper handler that holds only the delayed show posted by onClick.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DataUsageTool(Context context) {
        super(context);
        setTitle(context.getString(ToolboxResources.StringRes.tool_data_usage_name));
        setIconRes(ToolboxResources.DrawableR.ic_tool_data_usage);
        setPackageName("tool.data_usage");
    }

    /**
     * Returns null when isSupported fails. The instance is built once, and each call rereads the
     * title and background.
     */
    public static DataUsageTool getInstance(Context context) {
        if (!isSupported(context)) return null;
        if (instance == null) {
            synchronized (DataUsageTool.class) {
                if (instance == null) {
                    instance = new DataUsageTool(context);
                }
            }
        }
        instance.setTitle(context.getString(ToolboxResources.StringRes.tool_data_usage_name));
        instance.refresh();
        return instance;
    }

    public static boolean isSupported(Context context) {
        return FpsManager.isFpsSupported(context);
    }

    private static void showUsageFragment() {
        FloatToolboxManager.getInstance().showFragmentByClassWithOptions(DataUsageWindow.class,
                new WindowFragmentHost.HostOptions.HostOptionsBuilder().withShowForAllUsers().build());
    }

    /**
     * Calls dismissFragmentsOfClassCounted with false and uses the result as "showing". The theme
     * is checked first, then showing takes precedence over disabled. For example, fnatic theme
     * with the window showing gives img_tool_bg_fnatnic_selected.
     */
    private void updateBackground() {
        boolean showing = FloatToolboxManager.getInstance().dismissFragmentsOfClassCounted(DataUsageWindow.class, false);
        setBackgroundRes(isFnaticTheme() ? (showing
                ? ToolboxResources.DrawableR.img_tool_bg_fnatnic_selected
                : (isDisabled()
                ? ToolboxResources.DrawableR.img_tool_bg_disable_fnatic
                : ToolboxResources.DrawableR.img_tool_bg_fnatnic_normal))
                : (showing
                ? ToolboxResources.DrawableR.img_tool_bg_selected
                : (isDisabled()
                ? ToolboxResources.DrawableR.img_tool_bg_disable_normal
                : ToolboxResources.DrawableR.img_tool_bg_normal))
        );
    }

    private void refresh() {
        updateBackground();
    }

    @Override
    public void onClick() {
        // With true, this call dismisses the window. A false result means nothing was dismissed,
        // so the window is opened 300 ms later.
        boolean fragmentShowing = FloatToolboxManager.getInstance().dismissFragmentsOfClassCounted(DataUsageWindow.class, true);
        if (!fragmentShowing) {
            handler.postDelayed(() -> DataUsageTool.showUsageFragment(), 300);
        } else {
            // The window was just dismissed, so any show still pending from an earlier tap is
            // cancelled.
            handler.removeCallbacksAndMessages(null);
        }
        Map<String, String> map = new HashMap<>();
        map.put("pkg_name", com.ixlalor.gamespace.feature.toolbox.ToolboxUtils.getForegroundPackageName(context));
        StatsUploader.getInstance().recordEvent("10_1020", "10_1020_024", map);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
