package com.oplus.chromium.tblplayer.utils.executor;

import com.oplus.chromium.tblplayer.utils.LogUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Rejection handler that keeps the newest work: a full queue sheds its head so the rejected task
 * can be resubmitted.
 */
public class DefaultDiscardPolicy implements RejectedExecutionHandler {
    private static final String TAG = DefaultDiscardPolicy.class.getSimpleName();

    /**
     * Drops the oldest queued task and retries the rejected one, unless the executor is shut down.
     * @param runnable runnable
     * @param executor executor
     */
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        LogUtil.d(TAG, "rejectedExecution executor:" + executor.toString() + ", runnable:%s" + runnable.toString());
        // After shutdown the task is silently dropped; resubmitting would only be rejected again.
        if (!executor.isShutdown()) {
            executor.getQueue().poll();
            executor.execute(runnable);
        }
    }
}
