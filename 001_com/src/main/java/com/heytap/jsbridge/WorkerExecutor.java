/*
 * Runs submitted tasks one at a time, in post order, on a single background-priority HandlerThread
 * started in the constructor, whose looper also receives the one-second heartbeat.
 */
package com.heytap.jsbridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.Executor;

/**
 * 在后台线程中执行任务的 Executor。
 */
public class WorkerExecutor implements Executor {
    private final Handler handler;

    public WorkerExecutor() {
        HandlerThread thread = new HandlerThread("js_bridge_worker", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        BridgeUtils.startHeartbeat(thread.getLooper());
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
