/*
 * A unit of work for a PriorityExecutor: a Callable that reports its priority, byte range, name
 * and URL, and that can be cancelled or told its transfer has finished. The constants rank the
 * work, and smaller numbers are served first. MediaThreadPriorityExecutor treats values up to
 * PRIORITY_HIGH as high priority.
 */
package com.heytap.video.proxycache.thread;

import java.util.concurrent.Callable;

public interface PriorityTask<V> extends Callable<V> {
    /***
     * 紧急
     */
    int PRIORITY_URGENT = -10;
    /***
     * 可见
     */
    int PRIORITY_VISIBLE = -8;
    /***
     * 一般
     */
    int PRIORITY_NORMAL = 0;
    /***
     * 一级优先
     */
    int PRIORITY_HIGH = 2;
    /***
     * 2级优先
     */
    int PRIORITY_MEDIUM = 4;

    /***
     * 3级优先
     */
    int PRIORITY_LOW_MEDIUM = 6;


    /***
     * 低优先
     */
    int PRIORITY_LOW = 10;
    /***
     * 挂起排队
     */
    int PRIORITY_SUSPENDED = 19;

    /***
     * 获取优先级
     */
    int getPriority();

    /***
     * 结束传输
     */
    void finishTransfer();

    /***
     * 取消
     */
    void cancel();

    long getStartPosition();

    long getEndPosition();

    String getName();

    String getUrl();
}
