/*
 * Runs the downloads of one url: a ConnectTask makes the first request, then the slicer decides on
 * slices and tells this manager through onAction. A slice that is added gets a DownloadFuture, a
 * changed slice has its length limited, and a removed slice is cancelled. All tasks report data
 * through one inner listener that updates the slicer before passing the data on. start connects,
 * waits for the connection info, drops the old slice tasks and resets the slicer. cancel, pause
 * and resume act on the connect task and every slice task.
 */
package com.heytap.video.proxycache.source.multithread;

import annotation.GuardedBy;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.DownloadListener;
import com.heytap.video.proxycache.net.ConnectionProvider;
import com.heytap.video.proxycache.net.HttpConnector;
import com.heytap.video.proxycache.source.RealRequestInfo;
import com.heytap.video.proxycache.source.multithread.slicing.SliceListener;
import com.heytap.video.proxycache.source.multithread.slicing.SlicingInfo;
import com.heytap.video.proxycache.source.multithread.slicing.SlicingStrategy;
import com.heytap.video.proxycache.thread.PriorityExecutor;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;

public class DataWorkManager implements SliceListener {

    /**
     * Static, so task ids never repeat across managers in the same process.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger();
    /**
     * Slice tasks keyed by slice id; the id of a slice is also the id of its task.
     */
    private final ConcurrentHashMap<Integer, DownloadFuture> downloadTasks = new ConcurrentHashMap<>();
    private final DataListener listener;
    private final SlicingStrategy slicer;
    private final DownloadListener httpConfig;
    private final String url;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final AtomicBoolean paused = new AtomicBoolean(false);
    private final ConnectionProvider connectionFactory;

    /**
     * Every task reports here: the slicer learns the progress first, then the outer listener gets
     * the bytes, and skipped data is dropped.
     */
    private final DataListener dataListener = new DataListener() {
        @Override
        public void onSkip(Buffer buffer, long offset, long bytes, long readLength, long remainingLength) {

        }

        @Override
        public void onData(Buffer buffer, long index, long bytes, long readLength, long remainingLength) {
            slicer.onRead(index, bytes, readLength, remainingLength);
            listener.onData(buffer, index, bytes, readLength, remainingLength);
        }
    };
    private final KeyRegistry nameFormatter;

    @GuardedBy("this")
    private ConnectTask connectTask;
    private final PriorityExecutor<Long> taskScheduler;

    public DataWorkManager(String url, KeyRegistry nameFormatter, DownloadListener httpConfig, PriorityExecutor<Long> taskScheduler, ConnectionProvider connectionFactory, DataListener listener, SlicingStrategy slicer) {
        this.url = url;
        this.nameFormatter = nameFormatter;
        this.httpConfig = httpConfig;
        this.taskScheduler = taskScheduler;
        this.connectionFactory = connectionFactory;
        this.listener = listener;
        this.slicer = slicer;
        // Registers this manager, so the slicer's slice changes arrive in onAction.
        slicer.setListener(this);
    }

    /**
     * A task that already exists for this slice id is started again, not replaced. If two threads
     * race, putIfAbsent keeps the first task and the loser's new task is dropped.
     */
    private void onAddSlice(SlicingInfo slice) {
        ProxyLog.debugFormat(getTag(), "add id = %d  offset = %d Length = %d download = %d",
                slice.sliceId,
                slice.offset,
                slice.getTotalLength(),
                slice.getDownloaded());

        DownloadFuture dataFuture = downloadTasks.get(slice.sliceId);
        if (dataFuture == null) {
            dataFuture = createTaskForSlice(slice);
            DownloadFuture oldFuture = downloadTasks.putIfAbsent(slice.sliceId, dataFuture);
            if (oldFuture != null) {
                dataFuture = oldFuture;
            }
        }
        dataFuture.start();
    }

    /**
     * The NullPointerException is never thrown; it is passed only so the log records the stack
     * that asked for the cancel.
     */
    private void cancelAll() {
        ProxyLog.debugFormatWithThrowable(getTag(), new NullPointerException(), "cancel download data work");
        synchronized (this) {
            ConnectTask connectFuture = connectTask;
            if (connectFuture != null) {
                connectFuture.cancel();
            }
        }
        for (Map.Entry<Integer, DownloadFuture> entry : downloadTasks.entrySet()) {
            entry.getValue().cancel();
        }
        downloadTasks.clear();
    }

    /**
     * Only shortens the running task; a slice with no task is ignored.
     */
    private void onChangeSlice(SlicingInfo slice) {
        ProxyLog.debugFormat(getTag(), "changed id = %d  offset = %d Length = %d download = %d",
                slice.sliceId,
                slice.offset,
                slice.getTotalLength(),
                slice.getDownloaded());
        DownloadFuture task = downloadTasks.get(slice.sliceId);
        if (task != null) {
            task.limitLength(slice.getTotalLength());
        }
    }

    /**
     * The first connect always starts at offset 0. Later calls replace the task with one at the
     * new offset only when the source allows partial reads. A new task reports no partial support,
     * so start runs on the new or kept task in every case. Clearing cancelled lets a later cancel
     * act again.
     */
    private synchronized void connect(int priority, long offset) {
        if (connectTask == null) {
            connectTask = createConnectTask(priority, 0);
        } else {
            if (connectTask.supportsPartial()) {
                connectTask.cancel();
                connectTask = createConnectTask(priority, offset);
            }
        }
        if (!connectTask.supportsPartial()) {
            connectTask.start();
        }
        cancelled.compareAndSet(true, false);
    }

    /**
     * Length -1 leaves the request open ended; the task gets a fresh id and a name built from that
     * id.
     */
    private ConnectTask createConnectTask(int priority, long offset) {
        DownloadRequest request = new DownloadRequest(new RealRequestInfo(url), priority, offset, -1);
        int taskId = idGenerator.incrementAndGet();
        HttpConnector connector = connectionFactory.getConnector();
        String taskName = nameFormatter.indexedKey("ConnectFuture", taskId);
        DefaultTaskState taskState = new DefaultTaskState(taskName, httpConfig);
        return new ConnectTask(taskId, request, connector, this.dataListener, taskState, taskScheduler, slicer, nameFormatter);
    }

    private DownloadFuture createDownloadTask(DownloadRequest request, int id) {
        HttpConnector connector = connectionFactory.getConnector();
        String taskName = nameFormatter.indexedKey("DownloadFuture", id);
        DefaultTaskState taskState = new DefaultTaskState(taskName, httpConfig);
        return new DownloadFuture(id, request, connector, this.dataListener, taskState, taskScheduler, nameFormatter);
    }

    /**
     * Resumes after the bytes the slice already has. Example: offset 1000, total 500, downloaded
     * 200 gives a request at 1200 for 300 bytes. Slice priority 1 maps to -10 and any other to 2.
     * Reading the connect info here may wait up to 10 seconds.
     */
    private DownloadFuture createTaskForSlice(SlicingInfo slice) {
        long downloadOffset = slice.getDownloaded();
        long sliceOffset = slice.offset + downloadOffset;
        long sliceLength = slice.getTotalLength() - downloadOffset;
        int priority;
        switch (slice.getPriority()) {
            case 1:
                priority = -10;
                break;
            default:
                priority = 2;
        }
        DownloadRequest request = new DownloadRequest(connectTask.getRequestInfo(), priority, sliceOffset, sliceLength);
        return createDownloadTask(request, slice.sliceId);
    }

    private String getTag() {
        String tag = "DataWorkManager";
        return nameFormatter.key(tag);
    }

    /**
     * Removing before cancelling keeps a later add for the same id from reusing the cancelled
     * task.
     */
    private void onRemoveSlice(SlicingInfo slice) {
        ProxyLog.debugFormat(getTag(), "remove id = %d offset = %d Length = %d download = %d",
                slice.sliceId,
                slice.offset,
                slice.getTotalLength(),
                slice.getDownloaded());
        DownloadFuture task = downloadTasks.remove(slice.sliceId);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Codes 1, 2 and 3 mean add, remove and change a slice; any other code is ignored.
     */
    @Override
    public void onAction(int action, SlicingInfo info) {
        switch (action) {
            case 1:
                onAddSlice(info);
                break;
            case 2:
                onRemoveSlice(info);
                break;
            case 3:
                onChangeSlice(info);
                break;
        }
    }

    /**
     * Only the first cancel after a connect runs cancelAll; connect clears the flag again.
     */
    public void cancel() {
        if (cancelled.compareAndSet(false, true)) {
            cancelAll();
        }
    }

    /**
     * The wait through getRequestInfo comes before the cleanup, so the old slice tasks are dropped
     * only once the new connection has a result.
     */
    public void start(int priority, long offset) {
        ProxyLog.debugFormat(getTag(), "connect priority = %d offset = %d", priority, offset);
        connect(priority, offset);
        // Blocks until the connection is known, then cancels and clears the old slice tasks and
        // resets the slicer.
        getRequestInfo();
        for (Map.Entry<Integer, DownloadFuture> entry : downloadTasks.entrySet()) {
            entry.getValue().cancel();
        }
        downloadTasks.clear();
        slicer.reset();
    }

    /**
     * Reads the field without the lock, so it may see a task that connect is about to replace.
     */
    public boolean isConnected() {
        ConnectTask connectTask = this.connectTask;
        return connectTask == null ? false : connectTask.isConnected();
    }

    /**
     * Holds the manager lock while the connect task waits up to 10 seconds, so connect and
     * cancelAll wait for it too.
     */
    public synchronized RealRequestInfo getRequestInfo() {
        ConnectTask fileSourceRequest = this.connectTask;
        return fileSourceRequest == null ? null : fileSourceRequest.getRequestInfo();
    }

    /**
     * Only a change from running to paused acts; this needs a connect task to exist already.
     */
    public void pause() {
        if (paused.compareAndSet(false, true)) {
            connectTask.pause();
            for (Map.Entry<Integer, DownloadFuture> entry : downloadTasks.entrySet()) {
                DownloadFuture task = entry.getValue();
                task.pause();
            }
        }
    }

    /**
     * Undoes pause by giving each task the state value taken from its request's priority.
     */
    public void resume() {
        if (paused.compareAndSet(true, false)) {
            connectTask.setState(connectTask.getRequest().priority);
            for (Map.Entry<Integer, DownloadFuture> entry : downloadTasks.entrySet()) {
                DownloadFuture task = entry.getValue();
                task.setState(task.getRequest().priority);
            }
        }
    }

    /**
     * Receives downloaded bytes with their source offset, byte count, total read and remaining
     * length.
     */
    public interface DataListener {
        void onSkip(Buffer buffer, long index, long bytes, long readLength, long remainingLength);

        void onData(Buffer buffer, long index, long bytes, long readLength, long remainingLength);
    }
}
