/*
 * Runs one ranged HTTP download on a PriorityExecutor and passes the received bytes to a
 * DataWorkManager.DataListener, recording progress in a TaskState. start asks the TaskState to
 * begin and, if it accepts, submits the inner DownloadCallable. The callable opens a connection at
 * request.startOffset limited to maxLength, reports the response, reads Content-Range to find the
 * real start and length, then copies chunks to the listener until the stream ends, the length is
 * reached, the task is done or the thread is interrupted. Errors go to TaskState.fail; a normal
 * end or a cancel goes to reportFinish, which records finalLength and calls TaskState.complete.
 * The state field holds the executor priority.
 */
package com.heytap.video.proxycache.source.multithread;

import annotation.GuardedBy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.ProxyClient;
import com.heytap.video.proxycache.monitor.ProxyMonitor;
import com.heytap.video.proxycache.net.HttpConnector;
import com.heytap.video.proxycache.net.HttpConnector.HttpConnection;
import com.heytap.video.proxycache.thread.PriorityExecutor;
import com.heytap.video.proxycache.thread.PriorityTask;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;
import okio.BufferedSource;

public class DownloadFuture {

    /**
     * Adapts the enclosing future to the executor's PriorityTask: call performs the whole
     * download, and the getters expose the future's priority, progress, final length and URL.
     */
    public static class DownloadCallable implements PriorityTask<Long> {

        private final DownloadFuture future;

        private final String name;

        public DownloadCallable(DownloadFuture future) {
            this.future = future;
            name = "proxyCache-download-" + future.taskId;
        }

        @Override
        public Long call() {
            // Stays null on every failure path, so a failed or interrupted download returns null,
            // not 0.
            Long downLoadLength = null;
            HttpConnection connection = null;
            try {
                future.reportStart();
                connection = future.openResponse();
                if (connection != null && connection.isConnected()) {
                    future.onResponse(connection);
                    if (Thread.currentThread().isInterrupted()) {  //任务已被取消
                        future.onError(2, null);
                        return null;
                    }
                    // range[0] is the absolute offset the server starts at and range[1] the byte
                    // count to read; see parseRange.
                    long[] range = future.parseRange(connection);
                    downLoadLength = future.transferData(connection.getSource(), range[0], range[1]);
                    ProxyLog.debug(future.logTag(), "Future :%s end", name);
                    future.reportFinish(false, downLoadLength);
                } else {
                    future.onError(1, null); //联网失败
                }
            } catch (IOException e) {
                future.onError(1, e);

            } catch (InterruptedException e) {
                // Code 2 marks an interrupt; the flag is set again because throwing
                // InterruptedException cleared it.
                future.onError(2, e);
                Thread.currentThread().interrupt();
            } finally {
                // Closed on every path, including when an error follows a successful open.
                if (connection != null) {
                    connection.close();
                }
            }
            return downLoadLength;
        }

        @Override
        public int getPriority() {
            // The executor orders tasks by the enclosing future's state field, which starts at
            // request.priority.
            return future.state;
        }

        @Override
        public void finishTransfer() {
            future.transferredBytes.set(0);
        }

        @Override
        public void cancel() {
            future.cancel();
        }

        @Override
        public long getStartPosition() {
            // Bytes copied so far in the current transfer, not a file offset.
            return future.transferredBytes.get();
        }

        @Override
        public long getEndPosition() {
            // Stays 0 until reportFinish runs.
            return future.finalLength;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getUrl() {
            if (future.request != null) {
                return future.request.getUrl();
            }
            return null;
        }
    }


    private volatile long finalLength;

    /**
     * Executor priority of this download, not the TaskState lifecycle value; starts at
     * request.priority and changes only through setState.
     */
    @GuardedBy("this")
    private int state;


    protected final DownloadCallable callable;

    private final PriorityExecutor<Long> executor;

    private final DataWorkManager.DataListener listener;

    /**
     * Long.MAX_VALUE when request.length is not positive; used for the connection and as
     * parseRange's default count, and only ever lowered, by limitLength.
     */
    private volatile long maxLength;

    /**
     * Bytes copied in the current transferData run, read by limitLength from other threads.
     */
    private volatile long bytesReceived;

    /**
     * When set, transferData ignores request.length and stops only on the range length, end of
     * stream, a done task or an interrupt.
     */
    private final AtomicBoolean ignoreLengthLimit = new AtomicBoolean();

    private final AtomicLong transferredBytes = new AtomicLong(0);

    protected final DownloadRequest request;

    protected final TaskState taskState;

    private final int taskId;

    /**
     * Null until start submits the callable, so setState and cancelDownload do nothing with the
     * executor before then.
     */
    private volatile Future<Long> future;

    private final HttpConnector connector;

    private final KeyRegistry formatter;

    /**
     * For a value such as "bytes 100-199/1000", group 1 is the first byte, group 2 the last byte
     * and group 3 the total; each group may be empty.
     */
    private static final Pattern RANGE_PATTERN = Pattern.compile("(\\d*)\\s*-\\s*(\\d*)/(\\d*)");

    public DownloadFuture(int id, DownloadRequest request, HttpConnector connetor,
        DataWorkManager.DataListener listener, TaskState state, PriorityExecutor<Long> executor,
        KeyRegistry keyFormatter) {
        taskId = id;
        formatter = keyFormatter;
        this.request = request;
        this.listener = listener;
        this.state = request.priority;
        maxLength = request.length > 0 ? request.length : Long.MAX_VALUE;
        this.executor = executor;
        this.callable = new DownloadCallable(this);
        this.connector = connetor;
        this.taskState = state;
    }

    private HttpConnection openResponse() throws IOException {
        String source = request.source.getPlayUrl(state);
        HttpConnection connection = connector.openConnection(source, request.startOffset, maxLength);
        logHeaders(connection.getHeaders());
        return connection;
    }

    private void logHeaders(Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (String value : values) {
                String key = entry.getKey();
            }
        }
    }

    /**
     * Returns the number of bytes handed to the listener. Each chunk is cloned before the buffer
     * is cleared, so the listener gets its own copy; the two times passed are when the previous
     * chunk was handed over and when this one arrived.
     */
    private long transferData(BufferedSource source, long receivedLength, long toTransfer) throws IOException, InterruptedException {
        Buffer buffer = new Buffer();
        bytesReceived = 0;
        this.transferredBytes.set(0);
        long transferred = 0;
        long times = SystemClock.uptimeMillis();
        // The loop condition is tested after each read, so once the task is done the chunk just
        // read is dropped and not passed on.
        for (long j = source.read(buffer, (long) Integer.MAX_VALUE); j != -1 && !this.taskState.isDone(); j = source.read(buffer, (long) Integer.MAX_VALUE)) {
            if (j != 0) {
                this.transferredBytes.getAndAdd(j);
                ProxyClient.timestamp += j;
                // the offset passed on is where this chunk starts
                listener.onData(buffer.clone(), receivedLength + transferred, j, times, SystemClock.uptimeMillis());
                times = SystemClock.uptimeMillis();
                buffer.clear();
                transferred += j;
                this.bytesReceived = transferred;
                // Example: with receivedLength 1000 and toTransfer 500, chunks of 300 and 300 go
                // out at offsets 1000 and 1300, and 600 is returned because the second chunk is
                // passed on whole.
                if (transferred >= toTransfer) {
                    ProxyLog.debugFormat(logTag(), "transferData whole net file");
                    break;
                } else if (!this.ignoreLengthLimit.get() && this.request.length > 0 && transferred >= this.request.length) {
                    ProxyLog.debugFormat(logTag(), "transferData too many length");
                    break;
                } else if (Thread.currentThread().isInterrupted()) {
                    ProxyLog.debugFormat(logTag(), "thread interrupt when transferData");
                    break;
                }
            }
        }
        if (this.taskState.isDone()) {
            ProxyLog.debugFormat(logTag(), "mState.isDone() %b", Boolean.valueOf(this.taskState.isDone()));
        }

        return transferred;
    }

    /**
     * Cancels the executor future with interruption. If the cancel took effect, 0 is reported;
     * otherwise the length comes from the call that already ran. A true complete makes
     * reportFinish record a cancellation, false a normal finish.
     */
    private void cancelDownload(boolean complete) {
        long length = 0;
        if (future != null) {
            future.cancel(true);
            ProxyLog.debugFormat(logTag(), "Future cancel");
            try {
                if (!future.isCancelled()) {
                    length = future.get();
                }
            } catch (ExecutionException e) {
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        reportFinish(complete, length);
    }

    /**
     * Returns {start offset, bytes to read}, defaulting to request.startOffset and maxLength. A
     * Content-Range value starting with "bytes" overrides them; e.g. "bytes 500-999/2000" gives
     * {500, 500}, since 999 - 500 + 1 = 500.
     */
    private long[] parseRange(HttpConnection connection) {
        long[] range = new long[]{request.startOffset, maxLength};
        String contentRangeHeader = connection.getHeader("content-range");
        if (!TextUtils.isEmpty(contentRangeHeader) && contentRangeHeader.startsWith("bytes")) {
            Matcher matcher = RANGE_PATTERN.matcher(contentRangeHeader);
            if (matcher.find()) {
                String rangeStartStr = matcher.group(1);
                String rangeEndStr = matcher.group(2);
                if (!TextUtils.isEmpty(rangeStartStr)) {
                    try {
                        range[0] = Long.parseLong(rangeStartStr);
                    } catch (NumberFormatException throwable) {
                        ProxyLog.debugFormatWithThrowable(logTag(), throwable, "parseRangeOffset paser rangeStart error");
                        // A bad start number keeps both defaults and skips the end.
                        return range;
                    }
                }
                if (!TextUtils.isEmpty(rangeEndStr)) {
                    try {
                        long adjustedEndOffset = (Long.parseLong(rangeEndStr) - range[0]) + 1;
                        // A result of 0 or less keeps maxLength, e.g. "bytes 500-100/2000" gives
                        // 100 - 500 + 1 = -399.
                        if (adjustedEndOffset > 0) {
                            range[1] = adjustedEndOffset;
                        }
                    } catch (NumberFormatException throwable) {
                        ProxyLog.debugFormatWithThrowable(logTag(), throwable, "parseRangeOffset paser rangeEnd error");
                    }
                }
            }
        }
        return range;
    }

    private String logTag() {
        return formatter.key("DownloadFuture-" + taskId);
    }

    private void reportStart() {
        ProxyMonitor.getInstance().logEvent(getState() > 2 ? 0 : 2, getRequest().getUrl(), "onCall");
    }

    protected void onError(int type, Exception e) {
        this.taskState.fail(type, e);
    }

    /**
     * A true finished records a cancellation in TaskState and logs "cancel"; false records a
     * normal finish and logs "finish". finalLength is written before complete can open the done
     * signal.
     */
    protected void reportFinish(boolean finished, long dataLength) {
        this.finalLength = dataLength;
        Log.d("PreloadStatHelper", "mFinalDownloadLength   " + this.finalLength);
        this.taskState.complete(finished);
        ProxyMonitor.getInstance().logEvent(getState() > 2 ? 0 : 2, getRequest().getUrl(), finished ? "cancel" : "finish");
        ProxyMonitor.getInstance().logError(getState() > 2 ? 0 : 2, getRequest().getUrl());
    }

    protected void notifyStart() {
        this.taskState.onStart();
    }

    /**
     * Only while the TaskState is in state 1 or 2 does this hand the value of STATE_PAUSED to
     * setState, which changes the executor priority; the TaskState itself is unchanged.
     */
    public void pause() {
        this.taskState.runIfRunning(new Runnable() {
            @Override
            public void run() {
                DownloadFuture.this.setState(TaskState.STATE_PAUSED);
            }
        });
    }

    /**
     * maxLength is only ever lowered. If the current transfer already holds that many bytes, the
     * download ends as a normal finish. Example: limitLength(4000) with bytesReceived 4096 ends it
     * at once; with 2000 only the stored limit changes.
     */
    public void limitLength(long toTransfer) {
        if (toTransfer < maxLength) {
            maxLength = toTransfer;
        }
        if (bytesReceived >= maxLength) {
            cancelDownload(false);
        }
    }

    /**
     * The submit runs only when the TaskState accepts the start, so calling start while running
     * submits nothing.
     */
    public void start() {
        this.taskState.start(new Runnable() {
            @Override
            public void run() {
                future = executor.submit(callable);
                DownloadFuture.this.notifyStart();
            }
        });
    }

    public void stop() {
        this.taskState.runIfRunning(new Runnable() {
            @Override
            public void run() {
                // 19 is the value isStopped tests.
                DownloadFuture.this.setState(19);
            }
        });
    }

    public void awaitFinish() {
        this.taskState.awaitDone(null);
    }

    /**
     * Ignored before start and once the executor future has finished, so state then keeps its last
     * value; otherwise the executor re-prioritizes the pending future before the field changes.
     */
    public synchronized void setState(int state) {
        if (future == null || future.isDone()) {
            return;
        }
        if (future != null) {
            executor.adjustPriority(future, state);
            this.state = state;
        }
    }

    /**
     * Once the task is done, nothing happens; otherwise cancelDownload(true) ends it as a
     * cancellation (state 4).
     */
    public void cancel() {
        if (!this.taskState.isDone()) {
            cancelDownload(true);
        }
    }

    public void disableLengthLimit() {
        this.ignoreLengthLimit.set(true);
    }

    public long getFinalLength() {
        return this.finalLength;
    }

    public synchronized int getState() {
        return this.state;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    protected long getTransferredBytes() {
        return transferredBytes.get();
    }

    public boolean isFinished() {
        return this.taskState.isDone();
    }

    public boolean isAborted() {
        return this.taskState.isAborted();
    }

    public synchronized boolean isStopped() {
        return state == 19;
    }

    protected void onResponse(HttpConnection connection) {
        this.taskState.onResponse(connection);
    }




}
