/*
 * Lazily creates two process-wide singletons: a fixed thread pool that postToBackground submits
 * to, and a Handler on the main Looper that postToMain posts to. The pool has max(2, CPU count)
 * threads, e.g. 8 on an eight-core device and 2 on a single-core one. Its threads are named
 * "postToBackground #n", counting from 1.
 */
package com.ixlalor.gamespace.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils2 {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int MIN_POOL_SIZE = 2;

    private static volatile Handler sMainHandler;
    private static volatile ExecutorService sExecutor;

    /**
     * Created on the first call and kept for the life of the process; nothing in this class shuts
     * it down.
     */
    public static ExecutorService getExecutor() {
        if (sExecutor == null) {
            sExecutor =
                    Executors.newFixedThreadPool(Math.max(MIN_POOL_SIZE, CPU_COUNT),
                            new ThreadFactory() {
                                private final AtomicInteger threadNumber = new AtomicInteger(1);

                                @Override
                                public Thread newThread(Runnable r) {
                                    // getAndIncrement starts at 1, so thread names run #1, #2 and
                                    // onward, and the count keeps rising if the pool replaces a
                                    // thread that died.
                                    int threadId = threadNumber.getAndIncrement();
                                    Log.d("ThreadUtils", "newThread:" + threadId);
                                    return new Thread(r, "postToBackground #" + threadId);
                                }
                            });
        }

        return sExecutor;
    }

    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static void postToMain(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postToBackground(Runnable runnable) {
        getExecutor().execute(runnable);
    }




}
