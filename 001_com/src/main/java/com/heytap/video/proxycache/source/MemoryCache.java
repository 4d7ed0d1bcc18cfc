/*
 * Keeps downloaded bytes in memory as ranges keyed by their start offset in the source, and lets
 * readers wait for a range to arrive. Writers call write, which stores the bytes through put and
 * then wakes waiting readers. put joins a new range with stored ranges that overlap or touch it,
 * so a new range that is not disjoint is folded into one entry. Readers check contains, copy bytes
 * out with read, or block in waitForData until a write covers their offset or five seconds pass.
 * Both maps are concurrent, and most public methods also lock on the cache instance.
 */
package com.heytap.video.proxycache.source;

import android.os.ConditionVariable;
import android.util.Pair;

import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentSkipListMap;

import com.heytap.video.proxycache.util.ProxyLog;

import okio.Buffer;

public class MemoryCache {
    private static final String TAG = "MemoryCache";

    /**
     * Start offset of a range mapped to the bytes of that range, so floorEntry(offset) finds the
     * only range that can hold a given offset.
     */
    private final ConcurrentSkipListMap<Long, Buffer> buffers = new ConcurrentSkipListMap<>();
    /**
     * Waiting readers keyed by offset; waitForData moves a key upward until it is free, so several
     * readers of one offset each get their own entry.
     */
    private final ConcurrentSkipListMap<Long, ConditionVariable> locks = new ConcurrentSkipListMap<>();

    /**
     * Opens every waiter whose key lies in [index, readEnd), since subMap excludes the upper
     * bound; a negative bound opens every waiter instead.
     */
    private void unlockRange(long index, long readEnd) {
        if (locks.isEmpty()) {
            return;
        }
        Map<Long, ConditionVariable> readMap = (index >= 0 && readEnd >= 0) ? locks.subMap(index, readEnd) : locks;
        for (Long key : readMap.keySet()) {
            ConditionVariable variable = locks.get(key);
            if (variable != null) {
                ProxyLog.debugFormat(TAG, "open lock at  " + key);
                variable.open();
            }
        }
    }

    /**
     * Joins two ranges that overlap or touch into one range starting at the lower offset, and
     * returns null when a gap separates them. Example: index 0 with 10 bytes (end 10) and index2 5
     * with 10 bytes (end2 15) give all 10 bytes of the first, then the second from offset 10 - 5 =
     * 5 for 15 - 10 = 5 bytes, so the result covers 0 to 15. When one range holds the other, the
     * outer Buffer object is returned as it is.
     */
    private Pair<Long, Buffer> mergeBuffers(long index, Buffer buffer, long index2, Buffer buffer2) {
        long end = index + buffer.size();
        long end2 = index2 + buffer2.size();
        if (end < index || index2 > end2 || end2 < index || end < index2) {
            return null;
        }
        try (Buffer merge = new Buffer()) {
            if (index > index2) {
                if (end2 >= end) {
                    return new Pair<>(index2, buffer2);
                } else {
                    buffer2.copyTo(merge, 0, buffer2.size());
                    buffer.copyTo(merge, end2 - index, end - end2);
                    return new Pair<>(index2, merge);
                }
            } else {
                if (end >= end2) {
                    return new Pair<>(index, buffer);
                } else {
                    buffer.copyTo(merge, 0, buffer.size());
                    buffer2.copyTo(merge, end - index2, end2 - end);
                    return new Pair<>(index, merge);
                }
            }
        }
    }

    /**
     * Copies the first bytes of writeBuffer into a new Buffer; okio's copyTo leaves the source
     * unread, so the caller keeps its data.
     */
    private void putBuffer(Buffer writeBuffer, long index, long bytes) {
        Buffer buffer = new Buffer();
        writeBuffer.copyTo(buffer, 0, bytes);
        buffers.put(index, buffer);
    }

    /**
     * Wakes every waiter before dropping the data, so blocked readers return, recheck, and find
     * nothing cached.
     */
    public synchronized void clear() {
        unlockRange(-1, -1);
        for (Long key : buffers.keySet()) {
            Buffer buffer = buffers.remove(key);
            if (buffer != null) {
                buffer.clear();
            }
        }
        ProxyLog.debugFormat(TAG, "clear");
    }

    /**
     * True only when the range starting at or below offset ends past it; example: a range at 100
     * of 50 bytes holds 100 to 149, so 150 gives false.
     */
    public synchronized boolean contains(long offset) {
        Map.Entry<Long, Buffer> entry = buffers.floorEntry(offset);
        return entry != null && entry.getKey() + entry.getValue().size() > offset;
    }

    /**
     * Takes no lock, so the total may miss a put or clear running at the same moment.
     */
    public long size() {
        long total = 0;
        for (Long key : buffers.keySet()) {
            Buffer buffer = buffers.get(key);
            if (buffer != null) {
                total += buffer.size();
            }
        }
        return total;
    }

    /**
     * Returns the end of the nearest range at or below index even if that range ends before index,
     * and -1 when no range starts at or below it.
     */
    public synchronized long getAvailableEnd(long index) {
        Map.Entry<Long, Buffer> entry = buffers.floorEntry(index);
        if (entry == null) {
            ProxyLog.debugFormat(TAG, "entry == null");
            return -1;
        }
        return entry.getKey() + entry.getValue().size();
    }

    /**
     * Returns the end of the range that holds index, else -1; example: range at 100 of 50 bytes
     * gives 150 for index 120, and -1 for index 150.
     */
    public synchronized long getRemaining(long index) {
        Map.Entry<Long, Buffer> entry = buffers.floorEntry(index);
        if (entry == null) {
            return -1;
        }
        long end = entry.getKey() + entry.getValue().size();

        if (end <= index) {
            return -1;
        }

        return end;
    }

    /**
     * Copies bytes only from the one range holding index, never across a gap. Example: range at
     * 100 of 50 bytes, index 120, readLength 100 gives remaining 100 + 50 - 120 = 30, copied from
     * offset 20 of that range. Returns -1 when index is not cached.
     */
    public synchronized long read(Buffer buffer, long index, long readLength) {
        Map.Entry<Long, Buffer> entry = buffers.floorEntry(index);
        if (entry == null) {
            return -1L;
        }
        long key = entry.getKey();
        Buffer data = entry.getValue();
        if (key + data.size() <= index) {
            return -1L;
        }
        long remaining = key + data.size() - index;
        if (remaining > readLength) {
            remaining = readLength;
        }
        data.copyTo(buffer, index - key, remaining);
        return remaining;
    }

    public synchronized void onRead(long index, long readMore) {
    }

    /**
     * Not synchronized, so the blocked thread does not hold the cache lock and write can still run
     * and open it. The caller must check contains again, because the wait also ends after 5000 ms
     * or on clear.
     */
    public void waitForData(long index) {
        if (contains(index)) {
            return;
        }
        ConditionVariable variable = new ConditionVariable();
        Long lockIndex = index;
        for (; ; ) {
            Object lock = locks.putIfAbsent(lockIndex, variable);
            if (lock == null) {
                break;
            }
            lockIndex += 1;
        }
        ProxyLog.debugFormat(TAG, "add lock at  " + lockIndex);
        // Checks again after registering, because a write that landed between the first check and
        // putIfAbsent would not have opened this lock.
        if (contains(index)) {
            locks.remove(lockIndex);
            return;
        }
        variable.block(5000);
        locks.remove(lockIndex);
    }

    /**
     * Stores the data before waking readers, so a woken reader finds it through contains.
     */
    public synchronized void write(Buffer newBuffer, long index, long bytes) {
        put(newBuffer, index, bytes);
        unlockRange(index, index + bytes - 1);
    }

    public synchronized void put(Buffer newBuffer, long index, long bytes) {
        if (buffers.size() == 0) {
            putBuffer(newBuffer, index, bytes);
        } else if (buffers.size() == 1) {
            Map.Entry<Long, Buffer> entry = buffers.firstEntry();
            long oldIndex = entry.getKey();
            Buffer oldBuffer = entry.getValue();
            /*
             *   new buffer <---->
             *             |---------| oldBuffer
             *   |---------| newBuffer
             */
            Pair<Long, Buffer> result = mergeBuffers(index, newBuffer, oldIndex, oldBuffer);
            if (result == null) {
                putBuffer(newBuffer, index, bytes);
            } else {
                buffers.remove(oldIndex);
                buffers.put(result.first, result.second);
            }
        } else {
            /*
             * entry list overlap with the new buffer
             *
             *     new buffer |-------------------|
             *   |<-------------->|
             *     |<-------------->|
             *             |<-------------->|
             *                         |<-------------->|
             *                                 |<-------------->|
             */
            Long from = buffers.floorKey(index);
            // With no range at or below index, the search starts at index, so only ranges that
            // begin inside the new range are picked.
            if (from == null) {
                from = index;
            }
            // Ranges that start from the floor key up to, but not including, the end of the new
            // range, so they may overlap or touch it.
            SortedMap<Long, Buffer> sortedMap = buffers.subMap(from, index + bytes);

            if (sortedMap == null || sortedMap.size() == 0) {
                putBuffer(newBuffer, index, bytes);
                return;
            }
            Buffer firstBuffer = buffers.get(sortedMap.firstKey());
            Buffer lastBuffer = buffers.get(sortedMap.lastKey());

            if (firstBuffer == null || lastBuffer == null) {
                putBuffer(newBuffer, index, bytes);
                return;
            }

            Pair<Long, Buffer> result = null;
            result = mergeBuffers(sortedMap.firstKey(), firstBuffer, index, newBuffer);
            // The lowest range lies wholly before the new one, so it stays; only ranges starting
            // at or after index are replaced.
            if (result == null) {
                sortedMap = sortedMap.tailMap(index);
                result = new Pair<>(index, newBuffer);
            }

            // Joining with the last range is enough because the joined span from the lowest start
            // to the highest end covers every middle range.
            if (result != null && firstBuffer != lastBuffer) {
                result = mergeBuffers(sortedMap.lastKey(), lastBuffer, result.first, result.second);
            }
            for (Map.Entry<Long, Buffer> entry : sortedMap.entrySet()) {
                buffers.remove(entry.getKey());
            }
            // Only the ranges that take part in the result are removed, and the result takes
            // their place.
            if (result != null) {
                buffers.put(result.first, result.second);
            }
        }
    }
}
