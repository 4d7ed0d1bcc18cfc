/*
 * Adapts a multi-worker download to the ProxySource interface. A DataWorkManager fetches ranges
 * and pushes each received buffer to the nested DataDispatcher. The dispatcher either hands the
 * buffer to readers blocked in readChunks or queues it for a DataTransfer run that passes it to
 * the BufferReader set through setReader. Range planning belongs to the SlicingStrategy, which
 * seek updates and which the manager also receives. The dispatcher's started flag gates
 * everything: seekTo sets it and starts the manager with the calling thread's priority, and reads
 * return -1 until then. setSupportPartial cancels the manager and flushes, which clears the flag,
 * releases readers and drops queued chunks.
 */
package com.heytap.video.proxycache.source.multithread;

import com.heytap.video.proxycache.proxy.ProxyUtils;
import com.heytap.video.proxycache.source.BufferReader;
import com.heytap.video.proxycache.source.DataTransfer;
import com.heytap.video.proxycache.source.ProxySource;
import com.heytap.video.proxycache.source.RealRequestInfo;
import com.heytap.video.proxycache.source.multithread.slicing.SlicingStrategy;
import com.heytap.video.proxycache.thread.BlockingDataCollector;
import com.heytap.video.proxycache.thread.PriorityExecutor;
import com.heytap.video.proxycache.net.ConnectionProvider;
import com.heytap.video.proxycache.DownloadListener;
import com.heytap.video.proxycache.util.ProxyLog;
import cache.registry.KeyRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;

public class MultiThreadDataSource implements ProxySource {

    private final String url;
    private final DataWorkManager store;
    private final DataDispatcher dispatcher;
    private final KeyRegistry logger;
    private SlicingStrategy slicing;
    /**
     * Holds the priority each calling thread last passed to setPriority; seekTo on another thread
     * does not see it and falls back to 2.
     */
    private final ThreadLocal<Integer> threadIndex = new ThreadLocal<>();

    /**
     * The dispatcher is built first because the manager takes it as the listener that receives
     * every downloaded buffer; both use the same KeyRegistry for log tags.
     */
    public MultiThreadDataSource(String videoUrl, DataTransfer dataTransmitter,
                                 SlicingStrategy slicingStrategy, KeyRegistry proxyTagGetter, PriorityExecutor<Long> workDivider,
                                 ConnectionProvider connectionProvider, DownloadListener sourceListener) {
        url = videoUrl;
        slicing = slicingStrategy;
        dispatcher = new DataDispatcher(dataTransmitter, proxyTagGetter);
        store = new DataWorkManager(videoUrl, proxyTagGetter, sourceListener, workDivider,
                connectionProvider, dispatcher, slicingStrategy);
        logger = proxyTagGetter;
    }

    private int getThreadIndex() {
        Integer integer = threadIndex.get();
        return integer == null ? 2 : integer;
    }

    private String getLogTag() {
        return logger.key("MultiThreadDataSource");
    }

    /**
     * Forwards the fast, working and cache ranges to the slicing strategy, which re-plans its
     * slices; nothing here waits for the new plan.
     */
    @Override
    public void seek(long fastOffset, long fastLength, long videoOffset, long videoLength, long cacheOffset, long cacheLength) {
        slicing.delineateRange(fastOffset, fastLength, videoOffset, videoLength, cacheOffset, cacheLength);
    }

    /**
     * A timeout of -1 makes readChunks wait with no time limit until enough bytes arrive or the
     * dispatcher is flushed.
     */
    @Override
    public long read(Buffer sourceBuffer, long position, long length) {
        return dispatcher.readChunks(sourceBuffer, position, length, -1);
    }

    @Override
    public RealRequestInfo getRequestInfo() {
        return store.getRequestInfo();
    }

    @Override
    public void close() {
    }

    @Override
    public void setReader(BufferReader reader) {
        dispatcher.setStorage(reader);
    }

    @Override
    public boolean isReadable(long position) {
        return false;
    }

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public boolean isSupportPartial() {
        return false;
    }

    /**
     * The flag is ignored: the call stops the manager and flushes the dispatcher, so later reads
     * return -1 until seekTo starts it again.
     */
    @Override
    public void setSupportPartial(boolean supportPartial) {
        store.cancel();
        dispatcher.flush();
    }

    @Override
    public void open() {
        if (isOpen()) {
            store.resume();
        }
    }

    /**
     * Open only when the dispatcher has started and the manager reports a connection; open and
     * resume act only in that state.
     */
    @Override
    public boolean isOpen() {
        boolean started = dispatcher.isStarted();
        boolean connected = store.isConnected();
        return started && connected;
    }

    @Override
    public void setListener(ProxyUtils watcher) {
        //nop
    }

    /**
     * Only the priority is kept, per thread; count is ignored.
     */
    @Override
    public void setPriority(int priority, long count) {
        threadIndex.set(priority);
    }

    @Override
    public long readRange(Buffer sinkBuffer, long offset, long length, long timeout) {
        return dispatcher.readChunks(sinkBuffer, offset, length, timeout);
    }

    /**
     * Once started, any caller starts the manager; before that, only the caller whose
     * compare-and-set wins does, and a caller that loses a race with a concurrent start returns
     * without starting it.
     */
    @Override
    public void seekTo(long videoOffset) {
        if (dispatcher.isStarted()) {
            store.start(getThreadIndex(), videoOffset);
        } else {
            if (dispatcher.start()) {
                store.start(getThreadIndex(), videoOffset);
            }
        }
    }

    @Override
    public void resume() {
        if (isOpen()) {
            store.pause();
        }
    }

    /**
     * A received buffer and the media range it covers, holding the buffer passed to onData by
     * reference.
     */
    private static final class DataChunk {
        final Buffer buffer;
        final long offset;
        final long length;
        /**
         * Counts write attempts made by the transfer receiver; once it is above 30 the chunk is
         * refused without another attempt.
         */
        AtomicInteger retryCount = new AtomicInteger();

        public DataChunk(Buffer buffer, long offset, long length) {
            this.buffer = buffer;
            this.offset = offset;
            this.length = length;
        }
    }

    /**
     * Bridges the download manager and readers: onData fans chunks out to registered collectors
     * and queues them, the queue is passed to storage by the transfer receiver, and each new
     * reader replays it.
     */
    private static class DataDispatcher implements DataWorkManager.DataListener {

        private final BlockingQueue<DataChunk> pendingChunks = new LinkedBlockingQueue<>();
        /**
         * Collectors of readers blocked in readChunks, changed only under the same lock that
         * dispatchToWaiters holds.
         */
        private final BlockingQueue<BlockingDataCollector<DataChunk>> waiters = new LinkedBlockingQueue<>();
        private final AtomicBoolean started = new AtomicBoolean(false);
        /**
         * Queued by flush and recognised by identity in accept, which then drops queued chunks
         * instead of writing this one.
         */
        private final DataChunk flushChunk = new DataChunk(null, 0, 0);
        private volatile BufferReader storage;
        private final KeyRegistry logger;
        private final DataTransfer source;
        /**
         * Receiver handed to DataTransfer.transfer; poll returns the same empty placeholder chunk
         * every time, and accept writes one chunk to storage and reports whether all of its bytes
         * were taken.
         */
        private final DataTransfer.Receiver<DataChunk> writer = new DataTransfer.Receiver<DataChunk>() {
            private final Buffer scratch = new Buffer();
            private final DataChunk chunk = new DataChunk(null, 0, 0);

            @Override
            public DataChunk poll() {
                return chunk;
            }

            @Override
            public boolean accept(DataChunk holder2) {
                if (storage == null) {
                    return false;
                }
                // Checked before the flush test; the flush chunk's counter is never incremented,
                // so it reaches flushPending whenever storage is set.
                if (holder2.retryCount.get() > 30) {
                    return false;
                }
                if (holder2 == flushChunk) {
                    flushPending();
                    return true;
                }
                holder2.retryCount.incrementAndGet();
                // The chunk is copied into a reused scratch buffer, so storage consumes the copy
                // and the chunk's own buffer keeps its bytes for readers.
                scratch.clear();
                holder2.buffer.copyTo(scratch, 0, holder2.length);
                long size = storage.read(scratch, holder2.offset, holder2.length);
                if (size == holder2.length) {
                    return true;
                }
                ProxyLog.debugFormat(getLogTag(), "write data to storage offset = %d,length =%d size = %d", holder2.offset, holder2.length, size);
                // Zero or negative means nothing was taken, so the chunk is refused here rather
                // than retried.
                if (size <= 0) {
                    return false;
                }
                // A partial write resumes from the first unwritten byte, for up to 10 more
                // attempts; with length 100 and 40 taken, bytes 40..99 are copied and written at
                // offset + 40.
                long read = size;
                long unWrite = holder2.length - read;
                scratch.clear();
                for (int i = 0; i < 10; i++) {
                    holder2.buffer.copyTo(scratch, read, unWrite);
                    size = storage.read(scratch, holder2.offset + read, unWrite);
                    if (size == unWrite) {
                        return true;
                    }
                    scratch.clear();
                    read += size;
                    unWrite = holder2.length - read;
                }
                return false;
            }
        };

        public DataDispatcher(DataTransfer transmitter, KeyRegistry keyRegistry) {
            source = transmitter;
            logger = keyRegistry;
        }

        /**
         * Drops queued chunks and clears their buffers only while stopped; if start runs again
         * mid-way, the loop stops and the remaining chunks stay queued.
         */
        private void flushPending() {
            if (started.get()) {
                return;
            }
            Iterator<DataChunk> iterator = pendingChunks.iterator();
            while (iterator.hasNext()) {
                if (!started.get()) {
                    DataChunk chunk = iterator.next();
                    if (chunk.buffer != null) {
                        chunk.buffer.clear();
                    }
                    iterator.remove();
                } else {
                    break;
                }
            }
        }

        /**
         * Calls signalDone on each registered collector and removes it, so no later chunk reaches
         * it.
         */
        private void cancelWaiters() {
            Iterator<BlockingDataCollector<DataChunk>> it = waiters.iterator();
            while (it.hasNext()) {
                BlockingDataCollector<DataChunk> waiter = it.next();
                waiter.signalDone();
                it.remove();
            }
        }

        /**
         * Copies the contiguous run of chunks that covers offset into sink and returns the byte
         * count. It returns 0 when there are no chunks or the earliest starts after offset, since
         * the requested start is not covered.
         */
        private long collectChunks(Buffer sink, long offset, long length, List<DataChunk> chunks) {
            if (chunks.size() == 0) {
                return 0;
            }
            // Sorting by offset lets the loop walk forward; chunks that share an offset collapse
            // to the last one listed.
            TreeMap<Long, DataChunk> map = new TreeMap<>();
            for (DataChunk chunk : chunks) {
                map.put(chunk.offset, chunk);
            }

            if (map.firstEntry().getKey() > offset) {
                return 0;
            }

            // Each chunk must begin no later than one past the previous end, which starts at
            // offset, and the first gap ends the run. For example, offset 100 and length 50 with
            // chunks at 80 (40 bytes) and 120 (64 bytes) copy 20 bytes from position 20 of the
            // first and 30 from the start of the second, returning 50.
            long lastEndOffset = offset - 1;
            long end = offset + length;
            long read = 0;
            for (Map.Entry<Long, DataChunk> entry : map.entrySet()) {
                DataChunk chunk = entry.getValue();
                if (lastEndOffset >= (chunk.offset - 1)) {
                    long readLength;
                    lastEndOffset = chunk.offset + chunk.length;
                    if (entry.getKey() <= (offset)) {
                        if (lastEndOffset >= end) {
                            readLength = length;
                        } else {
                            readLength = lastEndOffset - offset;
                        }
                        chunk.buffer.copyTo(sink, offset - chunk.offset, readLength);
                    } else {
                        if (lastEndOffset >= end) {
                            readLength = end - chunk.offset;
                        } else {
                            readLength = chunk.length;
                        }
                        chunk.buffer.copyTo(sink, 0, readLength);
                    }
                    read += readLength;
                } else {
                    break;
                }
            }
            return read;
        }

        /**
         * Gives the chunk to every blocked reader and reports whether there were any; it is
         * synchronized with addWaiter and removeWaiter.
         */
        private synchronized boolean dispatchToWaiters(DataChunk chunk) {
            if (waiters.isEmpty()) {
                return false;
            }
            for (BlockingDataCollector<DataChunk> waiter : waiters) {
                waiter.addData(chunk);
            }
            return true;
        }

        /**
         * A transfer run starts only when notify is set; otherwise the chunk waits in the queue
         * for a later run or a new reader's replay.
         */
        private void enqueue(DataChunk chunk, boolean notify) {
            pendingChunks.offer(chunk);
            if (notify) {
                source.transfer(pendingChunks, writer);
            }
        }

        private synchronized void addWaiter(BlockingDataCollector<DataChunk> collector) {
            waiters.offer(collector);
        }

        private synchronized void removeWaiter(BlockingDataCollector<DataChunk> collector) {
            waiters.remove(collector);
        }

        @Override
        public void onData(Buffer source, long offset, long length, long sourceOffset, long limit) {
            DataChunk chunk = new DataChunk(source, offset, length);
            boolean delivered = dispatchToWaiters(chunk);
            // A chunk taken by a reader is still queued, but a transfer run is triggered only when
            // no reader was waiting.
            enqueue(chunk, !delivered);
        }

        @Override
        public void onSkip(Buffer buffer, long sourceOffset, long bufferOffset, long length, long sourceLimit) {
            //nop
        }

        /**
         * Acts once per started session: the compare-and-set to false makes repeated calls return
         * false, and the queued flush chunk makes the transfer run call flushPending.
         */
        public boolean flush() {
            if (started.compareAndSet(true, false)) {
                cancelWaiters();
                enqueue(flushChunk, true);
                return true;
            }
            return false;
        }

        String getLogTag() {
            return logger.key("DataDispatcher");
        }

        public boolean isStarted() {
            return started.get();
        }

        /**
         * True only for the caller that moves the flag from stopped to started.
         */
        public boolean start() {
            return started.compareAndSet(false, true);
        }

        public void setStorage(BufferReader buffer) {
            storage = buffer;
        }

        /**
         * Blocks until chunks covering [offset, offset + length) have arrived, the timeout in
         * milliseconds passes, or the collector is signalled done. It then copies the covered run
         * into buffer, and returns -1 when not started or interrupted.
         */
        public long readChunks(Buffer buffer, long offset, long length, long timeout) {
            if (!started.get()) {
                return -1;
            }
            BlockingDataCollector<DataChunk> collector = new BlockingDataCollector<>(new BlockingDataCollector.DataFilter<DataChunk>() {

                long end = offset + length;
                long remaining = length;

                @Override
                public boolean isComplete(DataChunk dataChunk) {
                    long readLength;
                    long dataEnd = dataChunk.offset + dataChunk.length;
                    if (dataChunk.offset >= offset) {
                        if (dataEnd >= end) {
                            readLength = end - dataChunk.offset;
                        } else {
                            readLength = dataChunk.length;
                        }
                    } else if (dataEnd >= end) {
                        readLength = length;
                    } else {
                        readLength = dataEnd - offset;
                    }
                    synchronized (this) {
                        remaining -= readLength;
                        return remaining <= 0;
                    }
                }

                @Override
                public boolean accepts(DataChunk target) {
                    // Chunks that end at or before offset are refused here; a chunk that starts
                    // earlier but reaches past offset is kept.
                    return target.offset + target.length > offset && target.offset <= end;
                }
            });

            List<DataChunk> result;
            // Registering before the replay means a chunk arriving during the replay is still
            // dispatched to this collector, even if the replay iterator misses it.
            addWaiter(collector);
            for (DataChunk chunk : pendingChunks) {
                collector.addData(chunk);
            }
            try {
                if (timeout <= 0) {
                    collector.await2();
                } else {
                    collector.awaitTimeout(timeout, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                ProxyLog.debugFormatWithThrowable(getLogTag(), e, "waitForRead await");
                removeWaiter(collector);
                Thread.currentThread().interrupt();
                return -1;
            }

            // Unregistered before the list is read, so no further chunks are added to it.
            removeWaiter(collector);
            result = collector.getDataList2();

            return collectChunks(buffer, offset, length, result);
        }
    }

}
