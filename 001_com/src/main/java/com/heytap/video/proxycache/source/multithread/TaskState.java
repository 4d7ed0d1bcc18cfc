/*
 * Defines the lifecycle calls DownloadFuture makes on a task's state holder, plus priority and
 * state codes. The codes overlap: 2 is both PRIORITY_HIGH and STATE_PAUSED. DefaultTaskState
 * treats 3, 4 and 5 as done and 1 and 2 as running.
 */
package com.heytap.video.proxycache.source.multithread;

import com.heytap.video.proxycache.net.HttpConnector.HttpConnection;

public interface TaskState {
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int STATE_CANCELED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RUNNING = 1;

    void awaitDone(Runnable runnable);

    void complete(boolean stopped);

    void fail(int errorCode, Throwable error);

    int getErrorCode();

    Throwable getError();

    int getState();

    boolean isAborted();

    boolean isDone();

    boolean isRunning();

    void onResponse(HttpConnection connection);

    void onStart();

    void runIfRunning(Runnable runnable);

    void start(Runnable runnable);
}
