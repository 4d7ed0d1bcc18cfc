/*
 * Plans which byte ranges of a media file the download workers should fetch. Slices live in a
 * TreeMap keyed by start offset, guarded by this object's lock, and each is tagged with the range
 * it falls in: 1 fast, 2 working, 3 cache. delineateRange drops slices that no range needs and
 * cuts the ranges into slices sized by the speed estimator's window. drainPending then hands out
 * permits from PermitPool and announces each prepared slice to the SliceListener. Nothing is
 * planned until onStart reports multi-thread support and a listener is set; onRead advances slices
 * and frees a permit when one completes.
 */
package com.heytap.video.proxycache.source.multithread.slicing;

import annotation.LockedBy;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

public class MediaSlicingStrategy implements SlicingStrategy {

    @LockedBy("this")
    private final TreeMap<Long, SlicingInfo> slices;
    private final String tag = "MediaSlicingStrategy";
    /**
     * A single slice from 0 to Long.MAX_VALUE, returned by nextSlice whatever position is asked
     * for.
     */
    private final SlicingInfo wholeSlice;
    private volatile SliceListener listener;
    private final SpeedEstimator sizeTracker;
    private volatile boolean supportsMultiThread;
    private volatile long mediaLength;
    /**
     * The three ranges, written together under the lock in delineateRange and read by getStateAt.
     */
    private long fastOffset = 0;
    private long fastLength = 0;
    private long workingOffset = 0;
    private long workingLength = 0;
    private long cacheOffset = 0;
    private long cacheLength = 0;
    /**
     * Limits how many slices are prepared at once: a permit is taken when a slice is prepared and
     * returned when it completes, is paused, or fails to be prepared.
     */
    private final PermitPool permitPool;

    public MediaSlicingStrategy(int initThreadCount) {
        wholeSlice = new SlicingInfo(0, Long.MAX_VALUE);
        permitPool = new PermitPool(initThreadCount);
        sizeTracker = new SpeedEstimator();
        slices = new TreeMap<>();
    }

    /**
     * Cuts [offset, end) into consecutive new slices of about one block. With block size 100,
     * 0..350 becomes 0+100, 100+100 and 200+150, because shrinkSlice leaves a remainder of up to
     * two blocks whole.
     */
    private void splitRange(long offset, long end, List<SlicingInfo> slices) {
        do {
            SlicingInfo mi = new SlicingInfo(offset, end - offset);
            long size = shrinkSlice(mi, getBlockSize());
            if (mi.offset + size > offset) {
                offset = mi.offset + size;
            }
            slices.add(mi);
        } while (end > offset);
    }

    /**
     * Joins ranges that touch before marking them, so a boundary does not force a cut: fast 0+100,
     * working 100+200 and cache 300+200 become one markRange(0, 500). A working start of 0,
     * whether set by the join or given, makes cache join fast instead of working.
     */
    private void applyRanges(long fastStart, long fastSize, long workStart, long workSize, long cacheStart, long cacheSize) {
        if (fastSize > 0) {
            if (fastStart + fastSize == workStart) {
                fastSize += workSize;
                workStart = 0;
                workSize = 0;
            }
        }
        if (workStart == 0) {
            if (fastStart + fastSize == cacheStart) {
                fastSize += cacheSize;
                cacheStart = 0;
                cacheSize = 0;
            }
        } else {
            if (workSize > 0) {
                if (workStart + workSize == cacheStart) {
                    workSize += cacheSize;
                    cacheStart = 0;
                    cacheSize = 0;
                }
            }
        }
        if (fastSize > 0) {
            markRange(fastStart, fastSize);
        }
        if (workSize > 0) {
            markRange(workStart, workSize);
        }
        if (cacheSize > 0) {
            markRange(cacheStart, cacheSize);
        }
    }

    /**
     * Collects slices to drop when the ranges change. These are the slices tryStartWhenNew
     * accepts, plus any that overlaps no non-empty range and is not nearly complete; the latter
     * are paused, which returns their permit, or started if pausing fails.
     */
    private List<SlicingInfo> findDeletable(long fastStart, long fastSize, long workStart, long workSize, long cacheStart, long cacheSize) {
        List<SlicingInfo> deleteList = new ArrayList<>();
        if (slices.isEmpty()) {
            return deleteList;
        }
        for (Map.Entry<Long, SlicingInfo> entry : slices.entrySet()) {
            SlicingInfo mi = entry.getValue();
            if (mi.tryStartWhenNew()) {
                deleteList.add(mi);
                continue;
            }
            if (fastSize > 0) {
                if (overlaps(mi.offset, mi.getTotalLength(), fastStart, fastSize)) {
                    continue;
                }
            }
            if (workSize > 0) {
                if (overlaps(mi.offset, mi.getTotalLength(), workStart, workSize)) {
                    continue;
                }
            }
            if (cacheSize > 0) {
                if (overlaps(mi.offset, mi.getTotalLength(), cacheStart, cacheSize)) {
                    continue;
                }
            }
            if (mi.isNearlyComplete()) {
                continue;
            }
            if (mi.tryPause()) {
                permitPool.release();
            } else {
                mi.tryStart();
            }
            deleteList.add(mi);
        }
        return deleteList;
    }

    /**
     * Returns the span from the smaller start to the larger end; for example, (0, 10) and (5, 20)
     * give {0, 25}.
     */
    private long[] intersect(long offset, long size, long offset2, long size2) {
        long start = offset < offset2 ? offset : offset2;
        long end = offset + size;
        long end2 = offset2 + size2;
        if (end >= end2) {
            return new long[]{start, end - start};
        } else {
            return new long[]{start, end2 - start};
        }
    }

    /**
     * The floor lookup finds the slice starting at or before position, which is returned only if
     * position lies inside its half-open span.
     */
    private synchronized SlicingInfo findSliceAt(long position) {
        Map.Entry<Long, SlicingInfo> floorEntry = slices.floorEntry(position);
        if (floorEntry == null) {
            return null;
        }
        SlicingInfo slicingInfo = floorEntry.getValue();
        if (position >= slicingInfo.offset && position < (slicingInfo.offset + slicingInfo.getTotalLength())) {
            return slicingInfo;
        }
        return null;
    }

    private long getBlockSize() {
        return sizeTracker.getWindowSize();
    }

    /**
     * Uses the state at the slice's start, falling back to the state at its exclusive end, so a
     * slice ending where a range begins still gets that range's state.
     */
    private int getRangeState(long offset, long size) {
        int newStatue = getStateAt(offset);
        if (newStatue == 0) {
            newStatue = getStateAt(offset + size);
        }
        return newStatue;
    }

    private boolean isReady() {
        return supportsMultiThread && listener != null;
    }

    private boolean claimSlice(SlicingInfo mi, int newStatue) {
        if (mi.tryPrepare(newStatue)) {
            listener.onAction(SliceListener.ACTION_ADD, mi);
            return true;
        }
        return false;
    }

    private boolean claimPair(SlicingInfo existing, SlicingInfo candidate) {
        if (existing.offset != candidate.offset) {
            listener.onAction(SliceListener.ACTION_REMOVE, existing);
        } else {
            listener.onAction(SliceListener.ACTION_MODIFY, existing);
        }
        if (candidate.tryPrepare(getRangeState(candidate.offset, candidate.getTotalLength()))) {
            listener.onAction(SliceListener.ACTION_ADD, candidate);
            return true;
        }
        return false;
    }

    private void notifyModified(SlicingInfo mi) {
        listener.onAction(SliceListener.ACTION_MODIFY, mi);
    }

    private void notifyRemoved(SlicingInfo mi) {
        listener.onAction(SliceListener.ACTION_REMOVE, mi);
    }

    /**
     * Fast is tested first, then working, then cache; delineateRange keeps the three in that order
     * without overlap.
     */
    private int getStateAt(long offset) {
        //none = 0
        //fast = 1
        //working = 2
        //cache = 3
        if (offset >= fastOffset && offset < fastOffset + fastLength) {
            return 1;
        }
        if (offset >= workingOffset && offset < workingOffset + workingLength) {
            return 2;
        }
        if (offset >= cacheOffset && offset < cacheOffset + cacheLength) {
            return 3;
        }
        return 0;
    }

    /**
     * Walks the leading run of priority 1 or 2 slices and returns the first that is slow or has no
     * speed sample yet; it stops at the first slice with another priority.
     */
    private synchronized SlicingInfo findReadable() {
        for (Map.Entry<Long, SlicingInfo> entry : slices.entrySet()) {
            SlicingInfo mi = entry.getValue();
            if (mi.getPriority() == 1 || mi.getPriority() == 2) {
                if (!mi.isSlow() && mi.hasSpeedSample()) {
                    continue;
                }
                return mi;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * Returns the first slice near its start within the leading run of priority 1 slices.
     */
    private synchronized SlicingInfo findMovable() {
        for (Map.Entry<Long, SlicingInfo> entry : slices.entrySet()) {
            SlicingInfo mi = entry.getValue();
            if (mi.getPriority() == 1) {
                if (mi.isNearStart()) {
                    return mi;
                }
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * Returns the first new slice in offset order, but none once a ready priority-3 slice is met,
     * so new slices after it wait.
     */
    private synchronized SlicingInfo findPending() {
        for (Map.Entry<Long, SlicingInfo> entry : slices.entrySet()) {
            SlicingInfo slicingInfo = entry.getValue();
            if (slicingInfo.isReady() && slicingInfo.getPriority() == 3) {
                return null;
            }
            if (slicingInfo.isNew()) {
                return slicingInfo;
            }
        }
        return null;
    }

    private void drainPending() {
        //hand free permits to pending slices, dropping those outside every range
        while (permitPool.tryAcquire()) {
            // Each permit taken goes to the first pending slice that has a range state, and that
            // slice keeps it; a failed prepare returns the permit. A slice with no state is
            // removed and its permit returned, and the loop ends when nothing is pending.
            SlicingInfo slicingInfo = findPending();
            if (slicingInfo != null) {
                int newStatue = getRangeState(slicingInfo.offset, slicingInfo.getTotalLength());
                if (newStatue != 0) {
                    if (slicingInfo.tryPrepare(newStatue)) {
                        listener.onAction(SliceListener.ACTION_ADD, slicingInfo);
                    } else {
                        permitPool.release();
                    }
                } else {
                    removeSlice(slicingInfo);
                    permitPool.release();
                }
            } else {
                permitPool.release();
                break;
            }
        }
    }

    private synchronized SlicingInfo findPendingWithState(int newStatue) {
        SlicingInfo slicingInfo = findPending();
        if (slicingInfo != null) {
            if (getRangeState(slicingInfo.offset, slicingInfo.getTotalLength()) == newStatue) {
                return slicingInfo;
            }
        }
        return null;
    }

    private synchronized void removeSlice(SlicingInfo slicingInfo) {
        slices.remove(slicingInfo.offset);
    }

    /**
     * Finds work for the idle thread of idleSlice in this order: a pending fast slice, then
     * halving a movable slice, then duplicating a slow readable slice.
     */
    private synchronized boolean splitSlice(SlicingInfo idleSlice) {
        SlicingInfo mi;
        //1,try take over a pending slice in the fast range
        mi = findPendingWithState(1);
        if (mi != null) {
            // The taken-over slice keeps its range but carries the idle worker's id, and it
            // replaces the pending entry at the same key.
            mi = new SlicingInfo(idleSlice.sliceId, mi.offset, mi.getTotalLength());
            slices.put(mi.offset, mi);
            return claimSlice(mi, 1);
        }
        //2,try divide movable slice
        mi = findMovable();
        if (mi != null) {
            long totalLength = mi.getTotalLength();
            long otherLength = totalLength / 2;
            // Halves only when each half is at least 51200 bytes: a 300 KiB slice becomes 150 KiB
            // plus a new 150 KiB slice, and an odd total puts the extra byte in the new slice.
            if (otherLength >= 50 * 1024) {
                mi.updateTotalLength(otherLength);
                // The new slice starts at offset plus half and covers the rest of the original
                // length.
                SlicingInfo newSlice = new SlicingInfo(idleSlice.sliceId, mi.offset + otherLength, totalLength - otherLength);
                slices.put(newSlice.offset, newSlice);
                return claimPair(mi, newSlice);
            }
        }
        //3,try copy data slice
        mi = findReadable();
        if (mi != null) {
            // The copy starts at the same offset with the downloaded count carried over, so it
            // replaces the original map entry and claimPair reports a modify.
            SlicingInfo newSlice = new SlicingInfo(idleSlice.sliceId, mi.offset, mi.getTotalLength(), mi.getDownloaded());
            slices.put(newSlice.offset, newSlice);
            return claimPair(mi, newSlice);
        }
        return false;
    }

    /**
     * Cuts an undownloaded tail longer than two blocks down to one block past the downloaded bytes
     * and returns the new total: downloaded 40, total 500 and block 100 give 140. A slice that is
     * no longer new is reported as removed.
     */
    private long shrinkSlice(SlicingInfo mi, long end) {
        long newLength = mi.getDownloaded();
        if ((mi.getTotalLength() - mi.getDownloaded()) > end * 2) {
            newLength += end;
            mi.updateTotalLength(newLength);
            if (!mi.isNew()) {
                notifyRemoved(mi);
            }
        } else {
            newLength = mi.getTotalLength();
        }
        return newLength;
    }

    /**
     * Covers [offset, end) with slices, moving offset past existing coverage while walking slices
     * in order. Gaps before an existing slice and after the last one get new slices, which are
     * inserted only after the walk so the map is not changed while it is iterated.
     */
    void markRange(long offset, long size) {
        List<SlicingInfo> cache = new ArrayList<>();
        Set<Map.Entry<Long, SlicingInfo>> entries = slices.entrySet();
        long end = offset + size;
        for (Map.Entry<Long, SlicingInfo> entry : entries) {
            SlicingInfo mi = entry.getValue();
            if (mi.offset + mi.getTotalLength() < offset) {
                continue;
            }
            long maxSlice = getBlockSize();
            if (mi.offset >= end) {
                if (end > offset) {
                    splitRange(offset, end, cache);
                    offset = end;
                }
                break;
            }
            // A slice whose download front is at or before offset is cut to one block past that
            // front when the gap to offset exceeds a block; otherwise it is shrunk as usual.
            if (mi.offset + mi.getDownloaded() <= offset) {
                if (offset - (mi.offset + mi.getDownloaded()) > maxSlice) {
                    long newLength = mi.getDownloaded() + maxSlice;
                    if (mi.offset + newLength > offset) {
                        offset = mi.offset + newLength;
                    }
                    mi.updateTotalLength(newLength);
                    notifyRemoved(mi);
                } else {
                    long newLength = shrinkSlice(mi, maxSlice);
                    if (mi.offset + newLength > offset) {
                        offset = mi.offset + newLength;
                    }
                }
            } else {
                if (mi.offset > offset) {
                    splitRange(offset, mi.offset, cache);
                }
                long newLength = shrinkSlice(mi, maxSlice);
                if (mi.offset + newLength > offset) {
                    offset = mi.offset + newLength;
                }
            }
        }
        // The last new slice is widened to a full block, so it can reach past end.
        if (end > offset) {
            splitRange(offset, end, cache);
            if (cache.size() > 0) {
                SlicingInfo last = cache.get(cache.size() - 1);
                long lastSlice = getBlockSize();
                if (last.getTotalLength() < lastSlice) {
                    cache.set(cache.size() - 1, new SlicingInfo(last.offset, lastSlice));
                }
            }
        }
        synchronized (this) {
            for (SlicingInfo mi : cache) {
                slices.put(mi.offset, mi);
            }
        }
    }

    @Override
    public void delineateRange(long queryRangeStart, long queryRangeLength, long orderRangeStart, long orderRangeLength,
                               long cacheRangeStart, long cacheRangeLength) {
        if (!isReady()) {
            return;
        }
        ProxyLog.debugFormat(tag, "fastOffset = %d ,fastLength = %d,workingOffset = %d ,workingLength = %d,cacheOffset = %d ,cacheLength = %d",
                queryRangeStart, queryRangeLength, orderRangeStart, orderRangeLength, cacheRangeStart, cacheRangeLength);
        // Only the starts are compared, so a call repeating all three starts is ignored even when
        // the lengths differ.
        if (fastOffset == queryRangeStart && workingOffset == orderRangeStart && cacheOffset == cacheRangeStart) {
            return;
        }
        // The ranges must run fast, working, cache without overlap; for example, fast 0+100 with
        // working at 50 throws.
        if (orderRangeStart < queryRangeStart + queryRangeLength || cacheRangeStart < orderRangeStart + orderRangeLength) {
            throw new IllegalStateException("fast working cache must be in order");
        }
        synchronized (this) {
            fastOffset = queryRangeStart;
            fastLength = queryRangeLength;
            workingOffset = orderRangeStart;
            workingLength = orderRangeLength;
            cacheOffset = cacheRangeStart;
            cacheLength = cacheRangeLength;

            List<SlicingInfo> deleteList = findDeletable(queryRangeStart, queryRangeLength, orderRangeStart, orderRangeLength, cacheRangeStart, cacheRangeLength);
            ProxyLog.debugFormat(tag, "delineateRange deleteList = %s", deleteList);
            for (SlicingInfo slicingInfo : deleteList) {
                slices.remove(slicingInfo.offset);
                notifyModified(slicingInfo);
            }
            applyRanges(queryRangeStart, queryRangeLength, orderRangeStart, orderRangeLength, cacheRangeStart, cacheRangeLength);

            ProxyLog.debugFormat(tag, "delineateRange result = %s", slices);
        }
        // Runs after the lock is released and hands the permits freed by deletions to the new
        // slices.
        drainPending();
    }

    @Override
    public void onStart(long mediaLength, boolean isShuntable) {
        this.mediaLength = mediaLength;
        this.supportsMultiThread = isShuntable;
        if (isReady()) {
            ProxyLog.infoFormat(tag, "onStart length = %d ,supportMutilThread = %b", mediaLength, isShuntable);
            boolean b;
            synchronized (this) {
                b = fastLength > 0;
            }
            // Permits are handed out at start only when a fast range is already set.
            if (b) {
                drainPending();
            }
        }
    }

    @Override
    public SlicingInfo nextSlice(long from) {
        synchronized (this) {
            // Puts the whole-media slice at key 0, replacing any slice there; a permit is taken
            // only by the call whose tryPrepare succeeds.
            slices.put(wholeSlice.offset, wholeSlice);
        }
        if (wholeSlice.tryPrepare(1)) {
            permitPool.tryAcquire();
        }
        return wholeSlice;
    }

    @Override
    public void setListener(SliceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRead(long slice, long newBytes, long writeOffset, long readOffset) {
        if (!isReady()) {
            return;
        }
        sizeTracker.update(newBytes, writeOffset, readOffset);
        // The slice argument is used as a position to find the slice that contains it.
        SlicingInfo mi = findSliceAt(slice);
        if (mi != null) {
            mi.addDownloaded(newBytes, readOffset - writeOffset);
            if (mi.isComplete()) {
                // A completed slice returns its permit, which drainPending at once offers to the
                // next pending slice.
                permitPool.release();
                drainPending();
            }
        }
    }

    @Override
    public void reset() {
        synchronized (this) {
            slices.clear();
        }
        // Restores the permit count to the initial capacity, since no slices remain to hold
        // permits.
        permitPool.resize();
    }

    private static class PermitPool {

        private final Semaphore semaphore;
        private final int capacity;

        public PermitPool(int capacity) {
            semaphore = new Semaphore(capacity);
            this.capacity = capacity;
        }

        public synchronized void release() {
            semaphore.release();
        }

        /**
         * Brings the available permits back to capacity: with capacity 3 and 1 available it
         * releases 2, and with more than capacity it tries to take back the excess.
         */
        public synchronized void resize() {
            int delta = capacity - semaphore.availablePermits();
            if (delta > 0) {
                semaphore.release(delta);
            } else {
                semaphore.tryAcquire(-delta);
            }
        }

        public synchronized boolean tryAcquire() {
            return semaphore.tryAcquire();
        }
    }

    /**
     * A half-open overlap test that is true when either start lies inside the other span, so (0,
     * 10) and (10, 5) do not overlap.
     */
    private boolean overlaps(long offset1, long total1, long offset2, long total2) {
        if (offset1 >= offset2 && offset1 < offset2 + total2) {
            return true;
        }
        if (offset2 >= offset1 && offset2 < offset1 + total1) {
            return true;
        }
        return false;
    }
}
