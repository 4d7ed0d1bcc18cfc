package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixlalor.compat.os.CompatConstants;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.heytap.games.client.module.statis.upload.StatsUploader;
import storage.compat.SettingsCompat;
import projection.MediaProjectionClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Toolbox entry that starts the screen recorder service; its background also reflects whether a
 * recording is already running.
 */
public class ScreenRecordTool extends BaseTool {
    private static final String TAG = "ScreenRecordTool";
    public static final String SCREEN_RECORD_PACKAGE = "com.ixlalor.screenrecord";
    private static final String EXTRA_MEDIA_PROJECTION_KEY = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";
    private static final int DEFAULT_FLAGS = 0;

    public ScreenRecordTool(Context context) {
        super(context);
        // The super constructor has already picked a background; refreshBackground below overrides
        // it to account for a running recording.
        setTitle(context.getString(ToolboxResources.StringRes.tool_name_screen_recorder_yijia));
        setPackageName(SCREEN_RECORD_PACKAGE);
        if (isDisabled()) {
            setIconRes(ToolboxResources.DrawableR.ic_tool_screen_record_disable);
        } else {
            setIconRes(ToolboxResources.DrawableR.ic_tool_screen_record);
        }
        refreshBackground();
    }

    // Wraps a media projection token for the screen recorder into an intent.
    public static Intent buildMediaProjectionIntent(int uid) throws RemoteException {
        IBinder token = MediaProjectionClient.createProjection(uid, "com.ixlalor.screenrecord", 0, true);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBinder(EXTRA_MEDIA_PROJECTION_KEY, token);
        intent.putExtras(bundle);
        return intent;
    }

    
    /**
     * Reads a per-user system setting; only the value 1 counts as running, and a missing setting
     * defaults to 0.
     */
    public static boolean isRecordingRunning(Context context) {
        return SettingsCompat.SystemSettings.getIntForUser(context.getContentResolver(), "screen_recorder_running", 0, CompatConstants.CURRENT_USER_ID) == 1;
    }

    /**
     * A running recording shows the selected background even when the tool is disabled; disabled
     * only wins when nothing is recording.
     */
    private void refreshBackground() {
        int bg;
        boolean enable = isRecordingRunning(this.context);
        boolean fnaticTheme = isFnaticTheme();
        if (fnaticTheme) {
            if (enable) {
                bg = ToolboxResources.DrawableR.img_tool_bg_fnatnic_selected;
            } else if (isDisabled()) {
                bg = ToolboxResources.DrawableR.img_tool_bg_disable_fnatic;
            } else {
                bg = ToolboxResources.DrawableR.img_tool_bg_fnatnic_normal;
            }
        } else if (enable) {
            bg = ToolboxResources.DrawableR.img_tool_bg_selected;
        } else if (isDisabled()) {
            bg = ToolboxResources.DrawableR.img_tool_bg_disable_normal;
        } else {
            bg = ToolboxResources.DrawableR.img_tool_bg_normal;
        }
        setBackgroundRes(bg);
    }

    @Override
    public void onClick() {
        int callingUid;
        PackageManager pm = this.context.getPackageManager();
        try {
            ApplicationInfo aInfo = pm.getApplicationInfo(SCREEN_RECORD_PACKAGE, 0);
            callingUid = aInfo.uid;
            Log.i(TAG, "startRecord, aInfo: " + aInfo + " uid: " + callingUid);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "startRecord, unable to look up package name " + e);
            return;
        }
        try {
            // Without projection permission nothing is started, but the background is still
            // refreshed and the event may still be recorded.
            if (MediaProjectionClient.hasProjectionPermission(callingUid, SCREEN_RECORD_PACKAGE)) {
                Intent intent = buildMediaProjectionIntent(callingUid);
                Intent startIntent = new Intent();
                startIntent.setClassName(SCREEN_RECORD_PACKAGE, "com.ixlalor.screenrecord.core.RecordService");
                // The service receives a result code of -1 and the token intent, mirroring a
                // projection grant result.
                startIntent.putExtra("code", -1);
                startIntent.putExtra("data", intent);
                // From API 26 on, a background start of a service must be a foreground-service
                // start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.context.startForegroundService(startIntent);
                    Log.i(TAG, "startRecord startForegroundService");
                } else {
                    this.context.startService(startIntent);
                }
            } else {
                Log.e(TAG, "startRecord, ScreenRecord has no permission!");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The service starts asynchronously, so the running flag is usually still 0 here; the
        // event below is recorded when the flag is not yet set, which is the start case.
        refreshBackground();
        if (!isRecordingRunning(this.context)) {
            Map<String, String> data = new HashMap<>();
            data.put("pkg_name", ToolboxUtils.getForegroundPackageName(this.context));
            StatsUploader.getInstance().recordEvent("10_1020", "10_1020_006", data);
        }
    }

    @Override  
    public int getDisabledIconRes() {
        return ToolboxResources.DrawableR.ic_tool_screen_record_disable;
    }

    @Override  
    public String getDisabledTip() {
        return this.context.getString(ToolboxResources.StringRes.tool_disable_rewind_record_tip);
    }

    /**
     * Disabled while the back-record service is in the foreground, independent of the disabled
     * field in the base class.
     */
    @Override  
    public boolean isDisabled() {
        return ToolboxUtils.isServiceForeground(this.context, "com.ixlalor.screenrecord.backrecord.BackRecordService");
    }

    @Override  
    public boolean isAvailable() {
        return true;
    }
}
