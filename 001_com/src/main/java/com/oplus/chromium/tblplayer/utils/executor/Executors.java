/*
 * Creates ThreadPoolExecutor instances. The short overload turns queueSize into a bounded
 * ArrayBlockingQueue, adds a DefaultThreadFactory built from name and a DefaultDiscardPolicy, and
 * then passes everything to the full overload, which always treats keepAliveTime as seconds.
 */
package com.oplus.chromium.tblplayer.utils.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public class Executors {

    /**
     * queueSize must be at least 1, or ArrayBlockingQueue throws IllegalArgumentException. When
     * all core threads are busy and the queue is full, extra threads start up to maximumPoolSize.
     * After that, DefaultDiscardPolicy drops the oldest queued task and resubmits the rejected
     * one.
     */
    public static Executor newExecutor(int corePoolSize,
                                       int maximumPoolSize,
                                       long keepAliveTime,
                                       int queueSize,
                                       String name) {
        return newExecutor(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                new ArrayBlockingQueue<>(queueSize),
                new DefaultThreadFactory(name),
                new DefaultDiscardPolicy());
    }

    public static Executor newExecutor(int corePoolSize,
                                       int maximumPoolSize,
                                       long keepAliveTime,
                                       BlockingQueue<Runnable> workQueue,
                                       ThreadFactory threadFactory,
                                       RejectedExecutionHandler handler) {
        // The keep-alive unit is fixed to seconds, so 60 ends idle non-core threads after one
        // minute. A negative size, a maximum below 1 or below the core size, or a negative
        // keepAliveTime throws IllegalArgumentException.
        return new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory,
                handler
        );
    }
}
