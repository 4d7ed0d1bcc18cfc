package com.nearme.scheduler;

import java.util.concurrent.TimeUnit;

/**
 * One place where work runs: a thread pool, a fresh thread or the main thread.
 */
public interface IScheduler {

    void schedule(Runnable task);

    void schedule(Runnable task, long delay, TimeUnit unit);
}
