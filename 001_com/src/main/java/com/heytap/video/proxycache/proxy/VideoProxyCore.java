/*
 * Serves the bytes of one video URL from an upstream source on behalf of HttpResponseWriter.
 * startOpen opens synchronously: it seeks the source, copies its request info into the shared
 * ProxyUtils spec and starts the range fetcher. The open counts only once the spec has a positive
 * total length. read4 checks that the caller is still the registered reader, clamps the size and
 * retries through readWithRetry. openTask and the per-thread reading records are shared state, and
 * dropping either makes later reads stop.
 */
package com.heytap.video.proxycache.proxy;

import annotation.GuardedBy;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.ProxyConfig;
import com.heytap.video.proxycache.source.BufferReader;
import com.heytap.video.proxycache.source.ProxySource;
import com.heytap.video.proxycache.source.RealRequestInfo;
import com.heytap.video.proxycache.state.NetworkObserver;
import com.heytap.video.proxycache.storage.MimeType;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

/**
 * Per-media proxy core: owns the upstream {@link ProxySource} reader for one
 * video URL, opens it, and serves bytes to the HTTP response writer.
 */
public class VideoProxyCore implements BufferReader {
    private final KeyRegistry logTagBuilder;
    private final ProxyUtils videoSpec;
    private final ProxySource upstream;
    private final RangeFetcher fetcher;
    /**
     * Only finish() is called on this tracker here; read4 logs a resume when that call moves it
     * out of READY.
     */
    private final StreamState readState = new StreamState();

    /**
     * Holds only an open that finished with a positive length; null means not opened, and the
     * cancel, release and close methods reset it to null.
     */
    @GuardedBy("this")
    private Future<Boolean> openTask;
    /**
     * Offset from the latest seekAndOpen, sent to the source with each priority update.
     */
    private volatile long upstreamOffset;
    /**
     * Maps a thread id to whether that thread may still read; a missing id counts as not reading.
     */
    private final ConcurrentHashMap<Long, Boolean> readingThreads = new ConcurrentHashMap<>();

    public VideoProxyCore(ProxyConfig config, String url) {
        logTagBuilder = config.createRequest(url);
        this.upstream = config.createSource(url);
        upstream.setReader(this);
        videoSpec = new ProxyUtils(url);
        fetcher = new RangeFetcher(upstream, null, videoSpec);
    }

    private String logTag() {
        return logTagBuilder.key("VideoProxyCache@" + Integer.toHexString(hashCode()));
    }

    /**
     * The task runs on the calling thread, so get() returns at once; an exception or a false
     * result leaves openTask unchanged. The offset goes only to setPriority, while openUpstream
     * always seeks to 0.
     */
    private synchronized void startOpen(int code, long offset) {
        FutureTask<Boolean> openTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                upstream.setPriority(code, offset);
                openUpstream(0);
                return videoSpec.getTotalLength() > 0;
            }
        });
        openTask.run();
        boolean success = false;
        try {
            success = openTask.get();
        } catch (ExecutionException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        if (success) {
            this.openTask = openTask;
        }
    }

    private void openUpstream(long offset) {
        ProxyLog.debugFormat(logTag(), "start openUpStream()");
        upstream.seekTo(offset);
        syncSpecFromSource();
        if (upstream.isOpen()) {
            fetcher.fetchFrom(offset);
        } else {
            ProxyLog.debugFormat(logTag(), "open fail");
        }
    }

    /**
     * Tries up to 100 times with a 100 ms sleep after each empty read, so a read that never yields
     * data can wait about ten seconds before returning -1. Each attempt reopens the source at
     * position if it is closed, otherwise refreshes its priority with the timeout code.
     */
    private long readWithRetry(Buffer sink, long position, long count) {
        for (int i = 0; i < 100; i++) {
            if (!isOpened() || !isCurrentThreadReading()) {
                ProxyLog.debugFormat(logTag(), "VideoProxyCache has closed");
                break;
            }
            if (!upstream.isOpen()) {
                ProxyLog.debugFormat(logTag(), "play fetch readImpl error");
                openUpstream(position);
            } else {
                upstream.setPriority(ResultCodes.getTimeoutCode(), upstreamOffset);
            }
            long receiveByte = upstream.read(sink, position, count);
            if (receiveByte > 0) {
                return receiveByte;
            }
            // Gives up at once when offline, or when the source supports partial reads and reports
            // the position readable, instead of using the remaining retries.
            if (!NetworkObserver.isOnline()) {
                return -1;
            }
            if (upstream.isSupportPartial() && upstream.isReadable(position)) {
                return -1;
            }
            sleepQuietly(100);
        }
        return -1;
    }

    /**
     * Does nothing when the source has no request info yet, leaving the spec as it was.
     */
    private void syncSpecFromSource() {
        RealRequestInfo info = upstream.getRequestInfo();
        if (info == null) {
            return;
        }
        MimeType storage = new MimeType(info.getMimeType());
        videoSpec.setTotalLength(info.getLength());
        videoSpec.setStorage(storage);
        videoSpec.setMimeType(info.getHttpConnections());
    }

    private void sleepQuietly(long millis) {
        try {
            TimeUnit.MILLISECONDS.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void awaitOpen() {
        if (openTask == null) {
            return;
        }
        try {
            openTask.get();
        } catch (ExecutionException e) {
            ProxyLog.debugFormatWithThrowable(logTag(), e, "task error when open");
        } catch (InterruptedException e) {
            ProxyLog.debugFormatWithThrowable(logTag(), e, "thread error when open");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Both this and closeUpstream drop the open task so isOpened turns false; they differ only in
     * whether the source is set to support partial reads.
     */
    public synchronized void releaseUpstream() {
        openTask = null;
        upstream.setSupportPartial(true);
    }

    public synchronized void clearThreadRecords() {
        readingThreads.clear();
        ProxyLog.debugFormat(logTag(), "ThreadRecord clearThreadRecord %d", readingThreads.size());
    }

    public synchronized void closeUpstream() {
        openTask = null;
        upstream.setSupportPartial(false);
    }

    public synchronized void cancelOpenTask() {
        openTask = null;
    }

    public long getSourceLength() {
        return upstream.getLength();
    }

    public synchronized boolean isCurrentThreadReading() {
        Boolean current = readingThreads.get(Thread.currentThread().getId());
        boolean state = current != null && current;
        if (!state) {
            ProxyLog.debugFormat(logTag(), "ThreadRecord getReadState false so close");
        }
        return state;
    }

    public ProxyUtils getVideoSpec() {
        if (!isOpened()) {
            return null;
        }
        return videoSpec;
    }

    /**
     * True only for a stored task that finished with true; because startOpen stores only
     * successful tasks, this in effect tests whether openTask is set.
     */
    public synchronized boolean isOpened() {
        if (openTask != null && openTask.isDone()) {
            try {
                return this.openTask.get();
            } catch (ExecutionException e) {
                ProxyLog.debugFormatWithThrowable(logTag(), e, "task error when open");
            } catch (InterruptedException e) {
                ProxyLog.debugFormatWithThrowable(logTag(), e, "thread error when open");
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public void open2() {
        if (isOpened()) {
            ProxyLog.debugFormat(logTag(), "has open when call open()");
            return;
        }
        startOpen(ResultCodes.getTimeoutCode(), upstreamOffset);
    }

    /**
     * Returns false and changes nothing if the source is already open. Otherwise it records the
     * offset for later priority updates and opens with the code from toFallbackCode.
     */
    public boolean seekAndOpen(int code, long offset) {
        if (upstream.isOpen()) {
            return false;
        }
        upstreamOffset = offset;
        startOpen(ResultCodes.toFallbackCode(code), offset);
        return true;
    }

    /**
     * Returns -1 for an offset at or past the end, a non-positive size or an unregistered thread.
     * The size is capped at the spec's tail size, so a request for 500000 bytes with a tail size
     * of 65536 reads at most 65536.
     */
    public long read4(Buffer sink, long sourceOffset, long newMaxReadSize) {
        if (sourceOffset >= videoSpec.getTotalLength()) {
            return -1;
        }
        if (newMaxReadSize <= 0) {
            return -1;
        }
        if (!isCurrentThreadReading()) {
            return -1;
        }
        upstream.setListener(videoSpec);
        fetcher.fetchFrom(sourceOffset);
        if (readState.finish()) {
            ProxyLog.debugFormat(logTag(), "read resume upstream");
        }
        long readSize = newMaxReadSize > videoSpec.getTailSize() ? videoSpec.getTailSize() : newMaxReadSize;
        return readWithRetry(sink, sourceOffset, readSize);
    }

    /**
     * Always reports zero bytes; HttpResponseWriter reads through read4 instead.
     */
    @Override
    public long read(Buffer sink, long sourceOffset, long newMaxReadSize) {
        return 0;
    }

    public void sendControl(int code) {
        upstream.setPriority(ResultCodes.toReturnCode(code), upstreamOffset);
    }

    public synchronized void markCurrentThreadReading() {
        ProxyLog.debugFormat(logTag(), "ThreadRecord updateThreadRecord %d", Thread.currentThread().getId());
        readingThreads.put(Thread.currentThread().getId(), true);
    }
}
