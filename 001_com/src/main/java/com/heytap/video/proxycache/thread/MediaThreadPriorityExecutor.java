/*
 * Runs PriorityTask jobs on a supplied ExecutorService and caps how many run at once. submit wraps
 * each task in a PriorityFuture and queues it in a high queue (priority at most 2) or a low queue.
 * dispatchTasks then trades a semaphore permit for the next queued future and hands that future to
 * the executor. When a future completes, its done callback reaches onTaskFinished, which returns
 * the permit, drops the future from every tracking collection and dispatches again, so finished
 * work pulls in waiting work. adjustPriority changes a future's priority in place, moves waiting
 * futures between the queues and retunes the thread of a running future.
 */
package com.heytap.video.proxycache.thread;

import android.os.Process;
import android.util.Log;

import com.heytap.video.proxycache.PreloadHandler;
import com.heytap.video.proxycache.ProxyClient;
import com.heytap.video.proxycache.monitor.ProxyMonitor;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务优先级分两类，高低优先级可以动态调整
 * 优先级的波动不会严重影响队列顺序
 */
public class MediaThreadPriorityExecutor<V> implements PriorityExecutor<V> {
    private static final String TAG = "MediaThreadPriorityExecutor";

    /**
     * This is only the initial capacity of each queue; PriorityBlockingQueue grows past it, so it
     * does not limit how many tasks may wait.
     */
    private static final int QUEUE_CAPACITY = 64;
    /***
     * 插队任务优先级上限，数字越小越前
     */
    private static final int PRIORITY_HIGH_LIMIT = 2;

    /**
     * 优先级不高于PRIORITY_VISIBLE的任务数
     */
    private final AtomicInteger urgentCount = new AtomicInteger();

    /**
     * Smaller priority numbers sort first, and ties go to the newer task. For example, two
     * priority-2 tasks created at 100 ms and 200 ms give o2 - o1 = -100, so the one from 200 ms is
     * taken first.
     */
    private final Comparator<PriorityFuture<V>> comparator = new Comparator<PriorityFuture<V>>() {
        @Override
        public int compare(PriorityFuture<V> o1, PriorityFuture<V> o2) {
            return ((o1.getPriority() - o2.getPriority()) != 0)
                    ? (o1.getPriority() - o2.getPriority()) : (int) (o2.getCreateTime() - o1.getCreateTime());
        }
    };

    /**
     * One permit per running slot. dispatchTasks takes a permit, and onTaskFinished returns it
     * only for futures that were marked started.
     */
    private final Semaphore permits;
    /**
     * Bounds the walks over runningQueue in resumeSuspendedTasks and suspendLowPriorityTasks.
     */
    private final int maxConcurrent;
    private final ExecutorService executor;
    private final PriorityBlockingQueue<PriorityFuture<V>> highPriorityQueue = new PriorityBlockingQueue<>(QUEUE_CAPACITY, comparator);

    private final PriorityBlockingQueue<PriorityFuture<V>> lowPriorityQueue = new PriorityBlockingQueue<>(QUEUE_CAPACITY, comparator);

    /**
     * Futures handed to the executor and not yet finished. Several methods iterate it outside the
     * lock, and ConcurrentLinkedQueue iterators are weakly consistent rather than failing.
     */
    private final ConcurrentLinkedQueue<PriorityFuture<V>> runningQueue = new ConcurrentLinkedQueue<>();

    /**
     * Futures set to PRIORITY_SUSPENDED through adjustPriority; resumeSuspendedTasks leaves these
     * untouched. Accessed under this object's monitor.
     */
    private final List<PriorityFuture<V>> suspendedTasks = new ArrayList<>();

    /**
     * Every PriorityFuture reports completion through this callback, including completion by
     * cancellation, since FutureTask calls done() in both cases.
     */
    private final TaskCallback<V> taskCallback = new TaskCallback<V>() {
        @Override
        public void onTaskDone(PriorityFuture<V> future) {
            onTaskFinished(future);
        }
    };

    public MediaThreadPriorityExecutor(ExecutorService executor, final int maxHighPriorityCount, final int maxLowPriorityCount) {
        super();
        this.executor = Objects.requireNonNull(executor);
        // Only the sum of the two limits is kept. The low side is capped separately at two running
        // tasks in pollLowPriorityTask.
        this.permits = new Semaphore(maxHighPriorityCount + maxLowPriorityCount);
        this.maxConcurrent = maxHighPriorityCount + maxLowPriorityCount;
    }

    /**
     * Counts crossings of the PRIORITY_VISIBLE line. For example, moving from 0 to -10 adds one,
     * and moving from -10 to 0 removes one.
     */
    private void updateUrgentCount(int from, int to) {
        if (from > PriorityTask.PRIORITY_VISIBLE) {
            if (to < PriorityTask.PRIORITY_VISIBLE) {
                urgentCount.incrementAndGet();
            }
        } else {
            if (to > PriorityTask.PRIORITY_VISIBLE) {
                urgentCount.decrementAndGet();
            }
        }
        onQueueChanged();
    }

    /***
     * 更新阻塞队列
     */
    private synchronized void moveToQueue(PriorityFuture<V> future, int oldPriority, int newPriority) {
        // Tasks at or below PRIORITY_HIGH_LIMIT wait in the high queue and the rest wait in the
        // low queue. Only unstarted futures are moved, because started ones are already out of
        // both queues. PriorityBlockingQueue does not re-sort an element whose priority changed in
        // place, so an element must be removed and offered again to take its new position.
        if (oldPriority <= PRIORITY_HIGH_LIMIT) {
            if (newPriority > PRIORITY_HIGH_LIMIT) {
                if (!future.isStarted()) {
                    highPriorityQueue.remove(future);
                    lowPriorityQueue.offer(future);
                }
            } else if (!future.isStarted() && highPriorityQueue.remove(future)) {
                // A waiting task is re-offered so the queue orders it by its new priority.
                highPriorityQueue.offer(future);
            }
        } else {
            if (newPriority <= PRIORITY_HIGH_LIMIT) {
                if (!future.isStarted()) {
                    highPriorityQueue.offer(future);
                    lowPriorityQueue.remove(future);
                }
            }
        }
    }

    /***
     * 分发任务
     */
    private void dispatchTasks() {
        // Keeps starting tasks while a free slot exists. Each loop turn holds one permit, which
        // stays with the future until onTaskFinished.
        while (permits.tryAcquire()) {
            PriorityFuture<V> future = pollNextTask();
            ProxyLog.debugFormat(TAG, "pickFuture:%s when execute", future);
            if (future == null) {
                permits.release(); //恢复被占用的锁
                break;
            }
            // Marked started before execution so that onTaskFinished releases its permit and
            // moveToQueue stops moving it between queues.
            future.markStarted();
            markRunning(future);
            executor.execute(future);
        }
    }

    /***
     * 计算当前低优任务数量
     */
    private int countRunningLowPriority() {
        int count = 0;
        Iterator<PriorityFuture<V>> iterator = runningQueue.iterator();
        while (iterator.hasNext()) {
            PriorityFuture<V> future = iterator.next();
            // Suspended running tasks (priority 19) also count here, so they keep occupying one of
            // the two low slots.
            if (future.getPriority() > PRIORITY_HIGH_LIMIT) {
                count++;
            }
        }
        return count;
    }

    /***
     * 是否空闲
     */
    private boolean isIdle() {
        return runningQueue.size() == 0 && highPriorityQueue.size() == 0 && lowPriorityQueue.size() == 0;
    }

    /***
     * 任务完成回调，考虑是否发送空闲通知
     */
    private void onTaskFinished(PriorityFuture<V> future) {
        // Futures that never started never held a permit; this covers a queued future that
        // completes early, for example through cancellation.
        if (future.isStarted()) {
            permits.release();
            if (future.getTask() != null) {
                // The third argument marks the kind of task: "0" for a low-priority task and "1"
                // for a high-priority one.
                if (future.getPriority() > PRIORITY_HIGH_LIMIT) {
                    PreloadHandler.enqueue(future.getUrl(), future.getTask().getStartPosition(), "0", future.name);
                } else {
                    PreloadHandler.enqueue(future.getUrl(), future.getTask().getStartPosition(), "1", future.name);
                }
                future.getTask().finishTransfer();
            }
            Log.i("PreloadStatHelper", "transferData total   " + ProxyClient.timestamp);
        }
        //移除再考虑分发任务
        synchronized (this) {
            // Removal from every collection is done under the lock so that dispatchTasks, which
            // polls under the same monitor, never picks this future again.
            highPriorityQueue.remove(future);
            lowPriorityQueue.remove(future);
            runningQueue.remove(future);
            suspendedTasks.remove(future);
            ProxyLog.debugFormat(TAG, "mHighPriorityQueue.size = %d mLowPriorityQueue.size = %d mRunningQueue.size = %d ",
                    highPriorityQueue.size(), lowPriorityQueue.size(), runningQueue.size());
        }
        // Balances the increment made for tasks at or below PRIORITY_VISIBLE in submit or
        // updateUrgentCount.
        if (future.getPriority() <= PriorityTask.PRIORITY_VISIBLE) {
            urgentCount.decrementAndGet();
        }
        onQueueChanged();
        // The freed permit is reused right away for the next waiting task.
        dispatchTasks();
        // Idleness is checked again after 300 ms, and the PreloadHandler queue is cleared only if
        // nothing was submitted in between.
        if (isIdle()) {
            ProxyLog.debugFormat(TAG, "sendPreloadIdle");
            //延迟后仍空闲才通知
            PreloadHandler.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isIdle()) {
                        PreloadHandler.clearQueue();
                    }
                }
            }, 300);
        }
    }

    private synchronized void markRunning(PriorityFuture<V> future) {
        runningQueue.offer(future);
        ProxyLog.debug(TAG, "exec task:%s", future.name);
    }

    /**
     * A head task strictly below PRIORITY_HIGH_LIMIT always wins. Otherwise a low task is tried
     * first and the high queue is the fallback. For example, if the high head has priority 2, the
     * low queue holds a priority-10 task and one low task is running, then the priority-10 task
     * starts first. If the high head has priority 0, it starts at once.
     */
    private synchronized PriorityFuture<V> pollNextTask() {
        PriorityFuture<V> handledTask = null;
        PriorityFuture<V> task = highPriorityQueue.peek();
        boolean isHighPriority = task != null && task.getPriority() < PRIORITY_HIGH_LIMIT;
        if (!isHighPriority) {
            handledTask = pollLowPriorityTask();
        }

        //无可执行的低优先级任务，检查高优先级
        if (handledTask == null) {
            handledTask = highPriorityQueue.poll();
        }
        return handledTask;
    }

    /**
     * Restores running futures at PRIORITY_SUSPENDED or above, skipping those suspended through
     * adjustPriority. A started future gets its task's own priority when that is above
     * PRIORITY_LOW_MEDIUM, and PRIORITY_LOW_MEDIUM otherwise. For example, a task of priority 10
     * returns to 10, and a task of priority 2 returns to 6.
     */
    private void resumeSuspendedTasks() {
        Iterator<PriorityFuture<V>> iterator = runningQueue.iterator();
        for (int i = 0; i < maxConcurrent; i++) {
            if (!iterator.hasNext()) {
                break;
            }
            PriorityFuture<V> future = iterator.next();
            if (future != null && future.getPriority() >= PriorityTask.PRIORITY_SUSPENDED) {
                synchronized (this) {
                    if (suspendedTasks.contains(future)) {
                        //挂起的任务不恢复
                        continue;
                    }
                }
                if (future.isStarted()) {
                    int targetPriority = future.getTask().getPriority();
                    if (targetPriority > PriorityTask.PRIORITY_LOW_MEDIUM) {//待加载任务
                        future.setPriority(targetPriority);
                        ProxyLog.debug(TAG, "resume low priority task : %s", future.name);
                    } else {//预加载任务
                        future.setPriority(PriorityTask.PRIORITY_LOW_MEDIUM);
                        ProxyLog.debug(TAG, "resume preload priority task : %s", future.name);
                    }
                }
            }
        }
    }

    //挂起所有的非最高优先级任务
    private void suspendLowPriorityTasks() {
        Iterator<PriorityFuture<V>> iterator = runningQueue.iterator();
        for (int i = 0; i < maxConcurrent; i++) {
            if (!iterator.hasNext()) {
                break;
            }
            PriorityFuture<V> future = iterator.next();
            if (future == null) {
                continue;
            }
            int priority = future.getPriority();
            // Only started futures at PRIORITY_HIGH or higher numbers are lowered. setPriority
            // also lowers the priority of the running thread.
            if ((priority >= PriorityTask.PRIORITY_HIGH) && priority != PriorityTask.PRIORITY_SUSPENDED && future.isStarted()) {
                future.setPriority(PriorityTask.PRIORITY_SUSPENDED);
                ProxyLog.debug(TAG, "suspend low priority task : %s", future.name);
            }
        }
    }

    /**
     * Returns a low task only while fewer than two low-priority futures are running. Otherwise it
     * returns null and pollNextTask falls back to the high queue.
     */
    private PriorityFuture<V> pollLowPriorityTask() {
        PriorityFuture<V> future = null;
        int lowCount = countRunningLowPriority();
        if (lowCount < 2) {
            future = lowPriorityQueue.poll();
        }
        return future;
    }

    @Override
    public void adjustPriority(Future<V> future, int priority) {
        // Only futures created by submit carry the priority state and the queue membership this
        // method relies on.
        if (!(future instanceof PriorityFuture<?>)) {
            throw new IllegalStateException("task must be from submit");
        }
        PriorityFuture<V> priorityFuture = (PriorityFuture<V>) future;
        int oldPriority = priorityFuture.getPriority();
        if (oldPriority == priority) {
            return;
        }
        // Set to 1 only while the future is still queued or running; a finished future keeps its
        // old priority.
        int selector = 0;
        synchronized (this) {
            if (runningQueue.contains(future) || lowPriorityQueue.contains(future)
                    || highPriorityQueue.contains(future)) {
                selector = 1;
            }
            // The suspended list is updated even for untracked futures; onTaskFinished removes
            // entries again.
            if (priority == PriorityTask.PRIORITY_SUSPENDED) {
                suspendedTasks.add(priorityFuture);
            } else {
                suspendedTasks.remove(priorityFuture);
            }
        }
        //阻塞优先级队列，不会同步优先级，不会刷新排序。
        ProxyLog.debug(TAG, "adjustPriority task = %s int priority = %d", priorityFuture.name, priority);
        // Order matters: the priority must be updated before moveToQueue re-offers the future, or
        // the queue would sort it by the old value.
        if (selector == 1) {
            priorityFuture.setPriority(priority);//change priority
            moveToQueue(priorityFuture, oldPriority, priority); //refresh queue
            updateUrgentCount(oldPriority, priority);
        }
        onQueueChanged();
        dispatchTasks();
    }

    @Override
    public void cancelByUrl(String url) {
        // url must be non-null. Matching queued futures are removed without ever running, so they
        // take no permit.
        Iterator<PriorityFuture<V>> iterator = highPriorityQueue.iterator();
        while (iterator.hasNext()) {
            PriorityFuture<V> task = iterator.next();
            if (task != null && url.equals(task.url)) {
                iterator.remove();
                ProxyLog.debugFormat("videoInVisible", "mHighPriorityQueue");
            }

        }
        iterator = lowPriorityQueue.iterator();
        while (iterator.hasNext()) {
            PriorityFuture<V> task = iterator.next();
            if (task != null && url.equals(task.url)) {
                iterator.remove();
                ProxyLog.debugFormat("videoInVisible", "mLowPriorityQueue");
            }
        }

        // Running futures are only asked to stop through their task. They leave runningQueue when
        // their future completes.
        Iterator<PriorityFuture<V>> iteratorMW = runningQueue.iterator();
        while (iteratorMW.hasNext()) {
            PriorityFuture<V> future = iteratorMW.next();
            if (future != null && future.getTask() != null && url.equals(future.url)) {
                future.getTask().cancel();
                ProxyLog.debugFormat("videoInVisible", "mRunningQueue");
            }
        }
    }

    @Override
    public Future<V> submit(PriorityTask<V> task) {
        PriorityFuture<V> future = new PriorityFuture<>(Objects.requireNonNull(task), taskCallback);
        // High tasks accumulate in their queue. A low submit replaces any waiting low task, as
        // shown below.
        if (task.getPriority() <= PRIORITY_HIGH_LIMIT) {
            highPriorityQueue.offer(future);
            ProxyMonitor.getInstance().logEvent(0, future.url, "submit mHighPriorityQueue");
            ProxyLog.debugFormat(TAG, "submit high priority task");
        } else {
            //only one task
            while (!lowPriorityQueue.isEmpty()) {
                // Each waiting low future is dropped and its task is told to cancel, so only the
                // new low task waits.
                PriorityFuture<V> old = lowPriorityQueue.poll();
                if (old != null) {
                    old.task.cancel();
                }
            }
            ProxyMonitor.getInstance().logEvent(0, future.url, "submit mLowPriorityQueue");
            lowPriorityQueue.offer(future);
            ProxyLog.debugFormat(TAG, "submit low priority task");

        }
        // Mirrors the decrement in onTaskFinished for tasks at or below PRIORITY_VISIBLE.
        if (future.getPriority() <= PriorityTask.PRIORITY_VISIBLE) {
            urgentCount.incrementAndGet();
        }
        onQueueChanged();
        dispatchTasks();
        return future;
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    private interface TaskCallback<V> {
        void onTaskDone(PriorityFuture<V> future);
    }

    private void onQueueChanged() {

    }

    /**
     * Wraps a PriorityTask and carries its mutable priority, its started flag and the thread it is
     * running on. While it runs, its priority is applied as the Android thread priority, where
     * lower numbers are more favoured.
     */
    private static class PriorityFuture<V> extends FutureTask<V> {

        private final PriorityTask<V> task;
        private final TaskCallback<V> callback;
        private final String name;
        private long createTime;
        private String url;
        private boolean started = false;
        private int priority;
        /**
         * A value of -1 means the future is not running on any thread, so setPriority changes only
         * the stored value.
         */
        private int threadId = -1;

        PriorityFuture(PriorityTask<V> runnable, TaskCallback<V> taskCallback) {
            super(runnable);
            this.task = runnable;
            this.callback = taskCallback;
            this.name = runnable.getName();
            this.url = runnable.getUrl();
            // Used by the comparator to order tasks that have the same priority.
            this.createTime = System.currentTimeMillis();
            setPriority(runnable.getPriority());
        }

        synchronized void markStarted() {
            started = true;
        }

        @Override
        protected void done() {
            // FutureTask calls this once the future reaches a final state, whether it completed,
            // failed or was cancelled.
            callback.onTaskDone(this);
        }

        PriorityTask<V> getTask() {
            return task;
        }

        long getCreateTime() {
            return createTime;
        }

        synchronized int getPriority() {
            return priority;
        }

        String getUrl() {
            return this.url;
        }

        synchronized boolean isStarted() {
            return started;
        }

        /**
         * If the future is running, the new value also goes to its thread at once.
         */
        synchronized void setPriority(int priority) {
            ProxyLog.debug(TAG, "setPriority task = %s int priority = %d tid = %d", name, priority, threadId);
            if (this.priority == priority) {
                return;
            }
            if (threadId > 0) {
                Process.setThreadPriority(threadId, priority);
            }
            this.priority = priority;
        }

        @Override
        public void run() {
            int oldPriority;
            synchronized (this) {
                // The tid is recorded under the lock so that a concurrent setPriority sees it and
                // retunes this thread.
                threadId = Process.myTid();
            }
            String oldThreadName = Thread.currentThread().getName();
            oldPriority = Process.getThreadPriority(threadId);
            ProxyLog.debug(TAG, "Future :%s run on %s thread", this.name, threadId);
            Thread.currentThread().setName(this.name);

            synchronized (this) {
                Process.setThreadPriority(threadId, priority);
            }
            super.run();
            Thread.currentThread().setName(oldThreadName);
            // The pool thread gets back its old name and priority, so the next job does not
            // inherit this task's settings.
            Process.setThreadPriority(threadId, oldPriority);
            synchronized (this) {
                // Cleared so that later setPriority calls no longer touch a thread that may be
                // running other work.
                threadId = -1;
            }
        }

        @Override
        public String toString() {
            return "QueueingPriorityFuture{" +
                    "mName='" + name + '\'' +
                    ", mPriority=" + priority +
                    '}';
        }
    }

}
