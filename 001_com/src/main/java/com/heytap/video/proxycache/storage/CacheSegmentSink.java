/*
 * Reads and writes byte ranges of one segment file and tracks which ranges hold data. Each
 * successful write goes through a pooled OkRandomAccessFile and is merged into a sorted map of
 * start to length; reads are limited to the run that covers the requested offset. The segment's
 * cached length is the length of the run starting at 0, published by write, updateCachedLength and
 * finish. Handles live in a static LRU pool of 20 keyed by path and shared by all sinks; read and
 * write each acquire and release one, finish evicts it and close closes it.
 */
package com.heytap.video.proxycache.storage;

import android.os.SystemClock;
import android.util.LruCache;

import cache.registry.KeyRegistry;

import app.util.io.IoUtils;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 线程安全，带缓冲区的分段文件读写
 */
public class CacheSegmentSink {
    private final CacheSegment segment;
    private final KeyRegistry context;
    /**
     * Start offset to length of each written run, kept non-overlapping by addRange and guarded by
     * this instance's lock.
     */
    private final TreeMap<Long, Long> ranges;
    private final AtomicBoolean closed;
    private long lastSyncTime;
    private static final RandomAccessIOPool POOL = new RandomAccessIOPool();

    public CacheSegmentSink(CacheSegment segment, KeyRegistry context) {
        this.ranges = new TreeMap<>();
        this.closed = new AtomicBoolean(false);
        this.lastSyncTime = 0;
        this.segment = segment;
        this.context = context;
        // Bytes recorded in the file name are taken as one contiguous run from 0.
        if (segment.getCachedLength() > 0) {
            ranges.put(0L, segment.getCachedLength());
        }
    }

    private OkRandomAccessFile openFile(boolean reopen) {
        return POOL.acquire(segment.getFile(), segment.getSegmentSize(), reopen);
    }

    private String getLogTag() {
        return context.key("CacheSegmentSink@" + Integer.toHexString(hashCode()));
    }

    /**
     * Returns true at most once per 100 ms of uptime, recording the time whenever it does.
     */
    private synchronized boolean shouldUpdate() {
        long now = SystemClock.uptimeMillis();
        if (now - lastSyncTime > 100) {
            lastSyncTime = now;
            return true;
        }
        return false;
    }

    /**
     * 通过key - value 确定剩余空间，返回能获取的长度
     */
    private synchronized long availableLength(long offset, long wantedLength) {
        // Only the run starting at or before offset can cover it; e.g. runs {0:100}, offset 40 and
        // want 100 give 60, while offset 100 gives 0 because run ends are exclusive.
        java.util.Map.Entry<Long, Long> entry = ranges.floorEntry(offset);
        if (entry == null) {
            return 0;
        } else {
            long rangeStart = entry.getKey();
            long rangeEnd = entry.getKey() + entry.getValue();
            if (offset >= rangeStart && offset < rangeEnd) {
                long rv = rangeEnd - offset;
                if (rv < wantedLength) {
                    return rv;
                } else {
                    return wantedLength;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * 添加缓存分段信息
     * 寻找可以合并的区块，合并到一起
     */
    private synchronized void addRange(long offset, long length) {
        if (ranges.size() == 0) {
            ranges.put(offset, length);
            return;
        }
        // With a single run, mergeRange joins overlapping or touching ranges; if the merged start
        // moved, the old key is removed so runs don't overlap.
        if (ranges.size() == 1) {
            java.util.Map.Entry<Long, Long> entry = ranges.firstEntry();
            long rangeStart = entry.getKey();
            long[] mergedRange = mergeRange(offset, length, rangeStart, entry.getValue());
            if (mergedRange == null) {
                ranges.put(offset, length);
            } else {
                if (mergedRange[0] != rangeStart) {
                    ranges.remove(rangeStart);
                    ranges.put(mergedRange[0], mergedRange[1]);
                } else {
                    ranges.put(mergedRange[0], mergedRange[1]);
                }
            }
            return;
        }
        // General case: take the runs starting between the run at or before offset and the new
        // end, skip those ending at or before offset, and replace the rest with one run covering
        // them and the new range.
        Long firstKey = ranges.floorKey(offset);
        if (firstKey == null) {
            firstKey = offset;
        }
        Long lastKey = offset + length;
        java.util.SortedMap<Long, Long> subMap = ranges.subMap(firstKey, lastKey);
        if (subMap == null || subMap.size() == 0) {
            ranges.put(offset, length);
            return;
        }
        // Inclusive end of the last run in view.
        long lastEnd = ranges.get(subMap.lastKey()) + subMap.lastKey() - 1;
        long firstStart = subMap.firstKey();
        java.util.Set<java.util.Map.Entry<Long, Long>> entrySet = subMap.entrySet();
        //遍历结束后再删除元素，避免抛ConcurrentModificationException
        Vector<Long> removeVector = new Vector<Long>();
        boolean rightLocated = false;
        for (java.util.Map.Entry<Long, Long> slice : entrySet) {
            if (!rightLocated) {
                firstStart = slice.getKey();
                //找到一个确认插入的位置
                //offset < firstStart + length
                if (offset < firstStart + slice.getValue()) {
                    //本段插入
                    //删除后面接上来的
                    rightLocated = true;
                } else {
                    continue;
                }
            }
            removeVector.add(slice.getKey());
        }
        for (Long k : removeVector) {
            ranges.remove(k);
        }
        long newOffset = firstStart;
        long newoffsetEnd = lastEnd;
        if (newOffset > offset) {
            newOffset = offset;
        }
        if (newoffsetEnd < lastKey - 1) {
            newoffsetEnd = lastKey - 1;
        }
        // Example: runs {0:100, 200:50} and a write at 90 of 120 bytes remove both runs, lastEnd
        // is 249, and the result is one run at 0 with length 250.
        ranges.put(newOffset, newoffsetEnd - newOffset + 1);
    }

    public void finish() {
        java.util.Map.Entry<Long, Long> entry;
        synchronized (this) {
            entry = ranges.firstEntry();
        }
        // Only a run starting at 0 counts as cached, so data written after a gap isn't reflected.
        if (entry != null && entry.getKey() == 0) {
            segment.setCachedLength(entry.getValue());
        }
        // Removing from the pool closes the pooled handle through entryRemoved, which flushes its
        // buffered writes.
        POOL.evict(segment.getFile().getPath());
    }

    public CacheSegment getSegment() {
        return segment;
    }

    public void close() {
        // Runs once; later read and write calls return 0. The handle comes from the pool or is
        // newly opened, then closed.
        if (closed.compareAndSet(false, true)) {
            OkRandomAccessFile outputFile = openFile(false);
            IoUtils.closeQuietly(outputFile);
        }
    }

    /**
     * @param sink   读到sink中
     * @param offset 开始
     * @param want   想要读的长度
     */
    public long read(Buffer sink, long offset, long want) throws IOException {
        // Returns 0 for a closed sink or an offset with no recorded data, and -1 when the file
        // can't be opened.
        if (closed.get()) {
            return 0;
        }
        OkRandomAccessFile outputFile = openFile(false);
        if (outputFile == null) {
            return -1;
        }
        long length;
        length = availableLength(offset, want);
        if (length <= 0) {
            return 0;
        }
        long amount = outputFile.read(sink, offset, length);
        // A handle closed since it was acquired, for example by LRU eviction, is replaced by a
        // fresh one and the read tried once more.
        if (amount <= 0 && outputFile.isClosed()) {
            outputFile = openFile(true);
            if (outputFile == null) {
                return -1;
            }
            amount = outputFile.read(sink, offset, length);
        }
        if (amount > 0) {
            segment.setLastAccessTime(CacheSegment.currentTimeSeconds());
        }
        // Puts the handle back in the pool for the next call.
        POOL.release(outputFile);
        return amount;
    }

    public void updateCachedLength() {
        java.util.Map.Entry<Long, Long> entry;
        synchronized (this) {
            entry = ranges.firstEntry();
        }
        // Data after a gap at the start doesn't raise the cached length.
        if (entry == null || entry.getKey() != 0) {
            return;
        }
        segment.setCachedLength(entry.getValue());
    }


    public long write(Buffer sink, long offset, long writeCount) throws IOException {
        if (closed.get()) {
            return 0;
        }
        OkRandomAccessFile outputFile = openFile(false);
        if (outputFile == null) {
            return -1;
        }

        // The handle clips the write at the segment size, so amount can be smaller than
        // writeCount; only bytes actually written are added as a run.
        long amount = outputFile.write(sink, offset, writeCount);
        if (amount <= 0 && outputFile.isClosed()) {
            outputFile = openFile(true);
            if (outputFile == null) {
                return -1;
            }
            amount = outputFile.write(sink, offset, writeCount);
        }
        if (amount > 0) {
            addRange(offset, amount);
            updateCachedLength();
            segment.setLastAccessTime(CacheSegment.currentTimeSeconds());
        }
        POOL.release(outputFile);
        return amount;
    }

    /**
     * 合并
     */
    private long[] mergeRange(long cursor1, long length1, long cursor2, long length2) {
        // Touching ranges merge too: (0,100) and (100,50) give [0,150], while (0,100) and (101,50)
        // are disjoint and give null.
        long endLab1 = cursor1 + length1;
        long endLab2 = cursor2 + length2;
        if (endLab1 < cursor2 || cursor1 > endLab2) {
            return null;
        }
        long lowerLab = cursor1;
        if (lowerLab >= cursor2) {
            lowerLab = cursor2;
        }
        long greaterLab = endLab1;
        if (greaterLab <= endLab2) {
            greaterLab = endLab2;
        }
        return new long[]{lowerLab, greaterLab - lowerLab};
    }

    /**
     * LRU of at most 20 open handles keyed by absolute path; any entry removed, evicted or
     * replaced is closed in entryRemoved.
     */
    private static class RandomAccessIOPool {

        /**
         * 存放文件句柄
         */
        LruCache<String, OkRandomAccessFile> cache;

        RandomAccessIOPool() {
            cache = new LruCache<String, OkRandomAccessFile>(20) {
                @Override
                protected void entryRemoved(boolean evicted, String key, OkRandomAccessFile oldValue, OkRandomAccessFile newValue) {
                    IoUtils.closeQuietly(oldValue);
                }
            };
        }

        /**
         * Returns the pooled handle if it is still open; otherwise, or with forceReload, opens a
         * new one that enters the pool only on release. Null if the file can't be opened.
         */
        synchronized OkRandomAccessFile acquire(File file, long capacity, boolean forceReload) {
            OkRandomAccessFile older = null;
            if (!forceReload) {
                older = cache.get(file.getAbsolutePath());
                if (older != null) {
                    if (!older.isClosed()) {
                        return older;
                    }
                    cache.remove(file.getAbsolutePath());
                }
            }
            try {
                return new OkRandomAccessFile(file, capacity);
            } catch (FileNotFoundException e) {
                ProxyLog.debugFormatWithThrowable("RandomAccessIOPool", e, "file = %s", file.getAbsolutePath());
                return null;
            }
        }

        synchronized void release(OkRandomAccessFile outputFile) {
            if (outputFile.isClosed()) {
                return;
            }
            // A handle whose reads have reached the segment size has its pooled entry dropped,
            // which closes the handle that was pooled.
            if (outputFile.isFull()) {
                evict(outputFile.getPath());
            }
            // Putting a new handle for a path closes whatever handle was pooled there before.
            if (cache.get(outputFile.getPath()) != outputFile) {
                cache.put(outputFile.getPath(), outputFile);
            }
        }

        synchronized void evict(String path) {
            cache.remove(path);
        }
    }

    /**
     * RandomAccessFile with okio buffered sink and source built on its file descriptor, so both
     * share its file pointer and a seek moves where each goes next.
     */
    private static class OkRandomAccessFile implements Closeable {
        private final String path;
        /**
         * Running total of bytes returned by read; isFull compares it to capacity.
         */
        private long bytesRead;
        private final long capacity;
        private BufferedSink sink;
        private BufferedSource source;
        private final RandomAccessFile randomAccessFile;
        private static final String TAG = "OkRandomAccessFile";
        private boolean closed = false;

        /**
         * Capacity is the segment size: writes are clipped to it and reads must start below it.
         */
        public OkRandomAccessFile(File file, long capacity) throws FileNotFoundException {
            randomAccessFile = new RandomAccessFile(file, "rw");
            this.path = file.getAbsolutePath();
            this.capacity = capacity;
        }

        private BufferedSource getSource() throws IOException {
            if (source == null) {
                source = Okio.buffer(Okio.source(new FileInputStream(randomAccessFile.getFD())));
            }
            return source;
        }

        private void addReadBytes(long increase) {
            bytesRead += increase;
        }

        /**
         * @return seek成功
         */
        private boolean seekTo(long newPos) throws IOException {
            long oldPos = randomAccessFile.getFilePointer();
            if (newPos == oldPos) {
                return true;
            }
            if (newPos < 0 && newPos > capacity) {
                return false;
            }
            randomAccessFile.seek(newPos);
            return true;
        }

        private void flush() throws IOException {
            getSink().flush();
        }

        private BufferedSink getSink() throws IOException {
            if (sink == null) {
                sink = Okio.buffer(Okio.sink(new FileOutputStream(randomAccessFile.getFD())));
            }
            return sink;
        }

        /**
         * @return 写成功的长度
         */
        public synchronized long write(Buffer source, long start, long want) throws IOException {
            if (closed) {
                return 0;
            }
            if (start >= capacity) {
                return 0;
            }
            long amount = want;
            // Clipped at capacity: start 500,000, want 100,000 and capacity 524,288 write 24,288
            // bytes.
            if (start + amount > capacity) {
                amount = capacity - start;
            }
            // Bytes still buffered from an earlier write are flushed before the seek, so they land
            // at their own position and not the new one.
            flush();
            boolean seekOk = seekTo(start);
            if (seekOk) {
                getSink().write(source, amount);
                return amount;
            } else {
                ProxyLog.debug(TAG, "write fail file = %s", path);
            }
            return 0;
        }

        public String getPath() {
            return path;
        }

        public synchronized boolean isClosed() {
            return closed;
        }

        @Override
        public synchronized void close() throws IOException {
            if (closed) {
                return;
            }
            closed = true;
            try {
                if (sink != null) {
                    sink.flush();
                    sink.close();
                    sink = null;
                }
            } catch (Exception ignore) {
            }
            try {
                Source currentSource = source;
                if (currentSource != null) {
                    currentSource.close();
                    sink = null;
                }
            } catch (Exception ignore) {
            }
            randomAccessFile.close();
        }

        public synchronized boolean isFull() {
            return bytesRead >= capacity;
        }

        public synchronized long read(Buffer sink, long start, long want) throws IOException {
            if (closed) {
                return -1;
            }
            if (start < 0 || start >= capacity) {
                return -1;
            }
            // Flushes first so bytes written but still buffered are on disk before they are read
            // back.
            flush();
            // Read-ahead from an earlier position is dropped; a new source starts at the seek.
            source = null;
            boolean ok = seekTo(start);
            if (ok) {
                long amount = getSource().read(sink, want);
                addReadBytes(amount);
                return amount;
            }
            return -1;
        }
    }
}
