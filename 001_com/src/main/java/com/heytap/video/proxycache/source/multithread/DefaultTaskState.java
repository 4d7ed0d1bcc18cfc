/*
 * Tracks one download task's lifecycle as an int state guarded by this object's monitor, and lets
 * other threads wait for it to end. start moves an idle, canceled or failed task to running (1)
 * and runs the given task. onResponse moves 1 to 2. complete and fail move 1 or 2 to a done state,
 * tell the DownloadListener under this task's name, then open a ConditionVariable that awaitDone
 * blocks on. start closes that variable again before a new run.
 */
package com.heytap.video.proxycache.source.multithread;

import android.os.ConditionVariable;

import com.heytap.video.proxycache.DownloadListener;
import com.heytap.video.proxycache.net.HttpConnector.HttpConnection;

public class DefaultTaskState implements TaskState {

    private final String name;

    private final DownloadListener manager;

    /**
     * Starts closed; opened by complete or fail and closed again by start, so it mirrors whether
     * the current run has ended.
     */
    private final ConditionVariable doneSignal;

    /**
     * Set only by fail together with errorCode; start does not reset either one, so a restarted
     * task still reports the previous run's failure.
     */
    private Throwable error;

    private int state = TaskState.STATE_IDLE;

    private int errorCode = 0;

    public DefaultTaskState(String name, DownloadListener manager) {
        this.name = name;
        this.manager = manager;
        this.doneSignal = new ConditionVariable(false);
    }

    @Override
    public void fail(int errorCode, Throwable error) {
        boolean success;
        synchronized (this) {
            // Only a task in state 1 or 2 can fail, so at most one of fail and complete takes
            // effect per run and the listener hears about a single end.
            if (this.state == 1 || this.state == 2) {
                this.state = TaskState.STATE_FAILED;
                this.errorCode = errorCode;
                this.error = error;
                success = true;
            } else {
                success = false;
            }
        }
        if (success) {
            // The listener is called before the signal opens, so a thread woken in awaitDone finds
            // the listener already told.
            manager.onStateChanged(name, this);
            // Stays open until a restart closes it, so later awaitDone calls return immediately.
            doneSignal.open();
        }
    }

    @Override
    public void complete(boolean stopped) {
        synchronized (this) {
            boolean success = false;
            synchronized (this) {
                if (this.state == 1 || this.state == 2) {
                    // A true stopped records a cancellation (4), false a normal finish (3).
                    this.state = stopped ? STATE_CANCELED : STATE_FINISHED;
                    success = true;
                }
            }
            if (success) {
                manager.onStateChanged(name, this);
                doneSignal.open();
            }
        }
    }

    @Override
    public void runIfRunning(Runnable run) {
        if (isRunning()) {
            run.run();
        }
    }

    @Override
    public void onResponse(HttpConnection connection) {
        synchronized (this) {
            boolean success = false;
            synchronized (this) {
                // Only the first response after start moves 1 to 2; later calls change nothing and
                // notify no one.
                if (this.state == 1) {
                    this.state = 2;
                    success = true;
                }
            }
            if (success) {
                manager.onStateChanged(name, this);
            }
        }
    }

    @Override
    public synchronized boolean isRunning() {
        return this.state == 1 || this.state == 2;
    }

    @Override
    public synchronized boolean isAborted() {
        return this.state == STATE_CANCELED || this.state == STATE_FAILED;
    }

    @Override
    public void awaitDone(Runnable task) {
        // If the task is already done, the task runs here once and the method returns.
        if (isDone() && task != null) {
            task.run();
            return;
        }
        // Also reached when the task is already done but task is null; the signal is then open and
        // block returns at once.
        this.doneSignal.block();
        if (task != null) {
            task.run();
        }
    }

    @Override
    public synchronized int getState() {
        return this.state;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public void start(Runnable task) {
        int i;
        synchronized (this) {
            // Restart is allowed from idle or from any terminal state; the done signal from the
            // earlier run is closed.
            if (this.state == 0 || this.state >= STATE_CANCELED) {
                i = 1;
            } else {
                i = 0;
            }
            // The signal closes under the lock before the state becomes 1, so a waiter arriving
            // after the restart blocks until the new run ends.
            if (i != 0) {
                this.doneSignal.close();
                this.state = 1;
            }
        }
        if (i != 0) {
            // The task runs on the calling thread after the lock is released, and only when this
            // call made the transition.
            task.run();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public synchronized boolean isDone() {
        return this.state == STATE_CANCELED || this.state == STATE_FINISHED || this.state == STATE_FAILED;
    }

    @Override
    public Throwable getError() {
        return this.error;
    }
}
