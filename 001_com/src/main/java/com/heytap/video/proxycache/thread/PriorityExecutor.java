/*
 * Contract for an executor that runs PriorityTask jobs and lets callers reprioritize or cancel
 * them by URL.
 */
package com.heytap.video.proxycache.thread;

import java.util.concurrent.Future;

public interface PriorityExecutor<V> {

    /**
     * 提交任务
     */
    Future<V> submit(PriorityTask<V> task);

    void shutdown();

    void adjustPriority(Future<V> task, int priority);

    void cancelByUrl(String url);
}
