/*
 * Acts as a launch trampoline into the main game screen. onCreate reads an optional "version"
 * string extra, then looks for a running task whose base activity is MainGameActivity in this
 * package. If one is found, it brings that task forward and finishes; otherwise it starts
 * MainGameActivity, forwarding a non-empty version, and finishes.
 */
package com.ixlalor.gamespace.ui.main;

import androidx.annotation.Nullable;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.gamespace.ui.GuideActivity;
import com.oplus.games.ui.main.MainGameActivity;

import java.util.List;
import java.util.Set;

public class MainActivity extends GuideActivity {

    /**
     * A missing bundle leaves version null. A "version" value that is not a String would throw at
     * the cast.
     */
    private void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        Set<String> keys;
        String version = null;

        if (bundle == null || bundle.keySet() == null) {
            keys = null;
        } else {
            keys = bundle.keySet();
        }

        if (keys != null && keys.contains("version")) {
            version = (String) bundle.get("version");
        }

        startMainGameActivity(version);
    }

    private void startMainGameActivity(String version) {
        Log.d("MainActivity", "startMainGameActivity");
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every task; on recent Android versions this call returns only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        int taskIndex = 0;
        while (taskIndex < runningTasks.size()) {
            ComponentName componentName = runningTasks.get(taskIndex).baseActivity;
            if (componentName != null && "com.ixlalor.gamespace".equals(componentName.getPackageName()) && MainGameActivity.class.getName().equals(componentName.getClassName())) {
                // If moveTaskToFront throws, the trace is printed and the scan continues. When no
                // move succeeds, a new MainGameActivity is started.
                try {
                    activityManager.moveTaskToFront(runningTasks.get(taskIndex).taskId, ActivityManager.MOVE_TASK_WITH_HOME);
                    finish();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            taskIndex++;
        }
        Intent intent = new Intent();
        // A null or empty version is not forwarded.
        if (!TextUtils.isEmpty(version)) {
            intent.putExtra("version", version);
        }
        intent.setClass(this, MainGameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        handleIntentExtras();
    }
}
