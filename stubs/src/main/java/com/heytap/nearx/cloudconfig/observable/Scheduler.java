package com.heytap.nearx.cloudconfig.observable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud config SDK's scheduler (com.heytap.nearx.cloudconfig.observable.Scheduler):
 * the thread a subscriber is called on.
 */
public class Scheduler {
    private static final Scheduler BACKGROUND = new Scheduler(Executors.newSingleThreadExecutor());

    private final Executor executor;

    private Scheduler(Executor executor) {
        this.executor = executor;
    }

    public static Scheduler background() {
        return BACKGROUND;
    }

    void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
