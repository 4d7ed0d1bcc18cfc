package com.ixlalor.gamespace.feature.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a result that one thread waits for, with a timeout in seconds.
 * @param <T> result type.
 */
public class BlockingResult<T> {

    /* Fields */
    private final Condition condition;
    private final int timeoutSeconds;
    private final ReentrantLock lock;
    private volatile T value;
    private boolean done;
    private boolean hasValue;

    /* Constructor */
    public BlockingResult(int timeoutSeconds) {
        if (timeoutSeconds <= 0)
            throw new IllegalArgumentException("timeout must be > 0");
        this.timeoutSeconds = timeoutSeconds;
        this.lock = new ReentrantLock();
        this.condition = lock.newCondition();
    }

    /**
     * Set result value, can be called from callback thread.
     * @param value the result.
     */
    public void setValue(T value) {
        // Value is set and signalled under the lock, so a waiter already inside await wakes with
        // it.
        lock.lock();
        try {
            this.value = value;
            this.hasValue = true;
            this.condition.signal();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Wait for result value.
     * @return the result.
     */
    public T waitForValue() {
        // Only one wait is allowed per instance; the done flag is checked without the lock.
        if (done)
            throw new IllegalStateException("waitForResult() called twice");
        done = true;
        lock.lock();
        try {
            // If setValue ran before this, no wait is made; a spurious wakeup waits on for the
            // time left. On timeout or interrupt the current value, possibly null, is returned.
            long nanos = TimeUnit.SECONDS.toNanos(timeoutSeconds);
            while (!hasValue && nanos > 0)
                nanos = condition.awaitNanos(nanos);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return value;
    }
}
