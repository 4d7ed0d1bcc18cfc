package com.nearme.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Schedulers backed by executors: computation has one thread per processor, io grows as needed,
 * newThread starts a thread per task and mainThread posts to the main looper.
 */
public class DefaultSchedulers implements ISchedulers {

    private final IScheduler computation = new ExecutorScheduler(Executors.newScheduledThreadPool(
            Math.max(1, Runtime.getRuntime().availableProcessors()), new NamedThreadFactory("computation")));

    private final IScheduler io = new IScheduler() {
        private final ExecutorService pool = Executors.newCachedThreadPool(new NamedThreadFactory("io"));
        private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory("io-timer"));

        @Override
        public void schedule(Runnable task) {
            pool.execute(task);
        }

        @Override
        public void schedule(final Runnable task, long delay, TimeUnit unit) {
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    pool.execute(task);
                }
            }, delay, unit);
        }
    };

    private final IScheduler mainThread = new IScheduler() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void schedule(Runnable task) {
            handler.post(task);
        }

        @Override
        public void schedule(Runnable task, long delay, TimeUnit unit) {
            handler.postDelayed(task, unit.toMillis(delay));
        }
    };

    private final IScheduler newThread = new IScheduler() {
        private final ThreadFactory factory = new NamedThreadFactory("new");

        @Override
        public void schedule(Runnable task) {
            factory.newThread(task).start();
        }

        @Override
        public void schedule(final Runnable task, final long delay, final TimeUnit unit) {
            factory.newThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        unit.sleep(delay);
                    } catch (InterruptedException e) {
                        return;
                    }
                    task.run();
                }
            }).start();
        }
    };

    @Override
    public IScheduler computation() {
        return computation;
    }

    @Override
    public IScheduler io() {
        return io;
    }

    @Override
    public IScheduler mainThread() {
        return mainThread;
    }

    @Override
    public IScheduler newThread() {
        return newThread;
    }

    private static class ExecutorScheduler implements IScheduler {
        private final ScheduledExecutorService executor;

        ExecutorScheduler(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public void schedule(Runnable task) {
            executor.execute(task);
        }

        @Override
        public void schedule(Runnable task, long delay, TimeUnit unit) {
            executor.schedule(task, delay, unit);
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "transaction-" + name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
