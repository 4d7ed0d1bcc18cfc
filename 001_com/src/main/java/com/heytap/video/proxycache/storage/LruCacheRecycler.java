/*
 * Tracks cache segments handed over through remove() against a byte capacity and deletes their
 * files, least recently accessed first, once that capacity is used up. Segments are split into a
 * recent set (accessed within the last day) and an old set, both ordered newest first by this
 * class's compare(). freeSpace is shared by every method: it drops on insert and rises whenever a
 * segment leaves a set.
 */
package com.heytap.video.proxycache.storage;

import annotation.NonNull;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class LruCacheRecycler implements CacheSegmentStorage, Comparator<CacheSegment> {

  private final static String TAG = "LastestCacheRecycler";

  private final static long MIN_CAPACITY = 1024 * 1024;

  private final static long ONE_DAY_SECONDS = 60 * 60 * 24;

  private final TreeSet<CacheSegment> recentSegments;
  private final TreeSet<CacheSegment> oldSegments;

  private final long capacity;

  /**
   * Can go negative, because insertSegment subtracts without a check; eviction then deletes until
   * it is positive again.
   */
  private long freeSpace;

  public LruCacheRecycler(long capacity) {
    // Capacities under 1048576 bytes are raised, so new LruCacheRecycler(500000) gets a capacity
    // of 1048576.
    if (capacity < MIN_CAPACITY) {
      capacity = MIN_CAPACITY;
    }

    this.capacity = capacity;
    this.freeSpace = capacity;

    oldSegments = new TreeSet<>(this);
    recentSegments = new TreeSet<>(this);
  }

  private void deleteFile(CacheSegment segment) {
    if (segment.isCached()) {
      File file = segment.getFile();
      if (file != null) {
        file.delete();
      }
    }
  }

  private void collectMatching(TreeSet<CacheSegment> segments, String key, List<CacheSegment> result) {
    Iterator<CacheSegment> it = segments.iterator();
    while (it.hasNext()) {
      CacheSegment segment = it.next();
      if (TextUtils.equals(key, segment.getKey())) {
        result.add(segment);
        it.remove();
        freeSpace += segment.getSegmentSize();
      }
    }
  }

  private synchronized void insertSegment(CacheSegment segment) {
    // 一天内访问过的片段放入 recentSegments，其余放入 oldSegments
    freeSpace -= segment.getSegmentSize();
    // Last access time is compared in seconds, so a segment read 3600 s ago gives diff 3600 and
    // goes to recentSegments.
    long diff = System.currentTimeMillis() / 1000 - segment.getLastAccessTime();
    if (diff < ONE_DAY_SECONDS) {
      recentSegments.add(segment);
    } else {
      oldSegments.add(segment);
    }
  }

  private synchronized void evictIfFull() {
    // Old segments are deleted before any recent one is touched, and each set is drained only as
    // far as needed.
    if (freeSpace <= 0) {
      evictFrom(oldSegments);
      evictFrom(recentSegments);
    }
  }

  private void evictFrom(TreeSet<CacheSegment> segments) {
    // pollLast takes the tail of the comparator order, which is the segment with the earliest
    // access time.
    while (freeSpace <= 0 && segments.size() > 0) {
      CacheSegment segment = segments.pollLast();
      freeSpace += segment.getSegmentSize();
      deleteFile(segment);
    }
  }

  @Override
  public synchronized List<CacheSegment> listByKey(String key) {
    List<CacheSegment> result = new ArrayList<>();
    // Matching segments are removed from the pool and their size is credited back, but their files
    // stay on disk for the caller.
    collectMatching(oldSegments, key, result);
    collectMatching(recentSegments, key, result);
    return result;
  }

  @Override
  public void remove(@NonNull CacheSegment segment) {
    insertSegment(segment);
    evictIfFull();
  }

  @Override
  public void update(@NonNull CacheSegment segment) {
    if (!segment.isCached()) {
      return;
    }

    boolean isRemoveAction;

    synchronized (this) {
      // This is only a snapshot taken under the lock; remove() later takes the lock again through
      // its helpers.
      isRemoveAction = freeSpace > segment.getSegmentSize();
    }

    if (isRemoveAction) {
      // 模拟 Remove 事件
      CacheSegment agedSegment = CacheSegment.createWithAge(segment, 31449600000L);
      if (agedSegment != null) {
        // When there is room the segment is kept as an aged copy; otherwise its file is deleted at
        // once.
        remove(agedSegment);
      } else {
        deleteFile(segment);
      }
    } else {
      deleteFile(segment);
    }
  }

  @Override
  public synchronized CacheSegment acquireSegment() {
    if (oldSegments.size() > 0) {
      // pollFirst takes the most recently accessed old segment, and null is returned when the old
      // set is empty even if recent segments exist.
      CacheSegment segment = oldSegments.pollFirst();
      freeSpace += segment.getSegmentSize();
      return segment;
    }

    return null;
  }

  @Override
  public int compare(CacheSegment o1, CacheSegment o2) {
    // For o1 accessed at 200 and o2 at 100, diff is -100, so o1 sorts first and the sets run from
    // newest to oldest.
    long diff = o2.getLastAccessTime() - o1.getLastAccessTime();
    if (diff != 0) {
      return (int) diff;
    }

    // Ties are broken by the segment's distance from the nearer end of the file, then by offset
    // and key, so distinct segments are not treated as duplicates.
    long minSize1 = Math.min(o1.getOffset(), o1.getFileLength() - o1.getOffset());
    long minSize2 = Math.min(o2.getOffset(), o2.getFileLength() - o2.getOffset());
    if (minSize1 != minSize2) {
      return Long.compare(minSize1, minSize2);
    }
    if (o1.getOffset() != o2.getOffset()) {
      return Long.compare(o1.getOffset(), o2.getOffset());
    }
    String key1 = o1.getKey();
    String key2 = o2.getKey();
    if (key1 == null || key2 == null) {
      return key1 == null ? (key2 == null ? 0 : -1) : 1;
    }
    return key1.compareTo(key2);
  }
}
