package com.oplus.games.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingResult<T> {
    private final int timeoutSeconds;
    private final ReentrantLock lock;
    private final Condition condition;
    private volatile T result;
    private boolean waited;
    private boolean resultSet;

    public BlockingResult(int timeoutSeconds) {
        if (timeoutSeconds <= 0) {
            throw new IllegalArgumentException("timeout must be > 0");
        }
        this.timeoutSeconds = timeoutSeconds;
        this.lock = new ReentrantLock();
        this.condition = lock.newCondition();
    }

    public void setResult(T result) {
        lock.lock();
        try {
            this.result = result;
            resultSet = true;
            condition.signal();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public T waitForResult() {
        if (waited) {
            throw new IllegalStateException("waitForResult() called twice");
        }
        waited = true;
        lock.lock();
        try {
            // Blocks until signalled or until the timeout passes
            long nanos = TimeUnit.SECONDS.toNanos(timeoutSeconds);
            while (!resultSet && nanos > 0) {
                nanos = condition.awaitNanos(nanos);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
        return result;
    }
}
