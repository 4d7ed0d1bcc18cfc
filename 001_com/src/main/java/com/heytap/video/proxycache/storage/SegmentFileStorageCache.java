/*
 * Serves one proxied resource from segment files kept in a skip-list map by start offset, aligned
 * to multiples of 524288 bytes. open() loads stored segments from the CacheSegmentProvider.
 * readFrom() finds or creates the segment covering each offset and passes data to a per-segment
 * CacheSegmentSink, and writeTo() reads back from an existing segment. Full, dirty segments are
 * rebuilt through the provider and their bytes count toward isAvailable(). close() and
 * clearCache() hand every sink's segment back to the provider and reset state, so open() must run
 * again before reads succeed.
 */
package com.heytap.video.proxycache.storage;

import annotation.GuardedBy;
import annotation.NonNull;
import annotation.Nullable;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.util.ProxyLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import okio.Buffer;

public class SegmentFileStorageCache implements ProxyCache {

  /**
   * opened gates every lookup and changes only through compareAndSet, so the open and close work
   * runs once per transition.
   */
  private final AtomicBoolean opened = new AtomicBoolean(false);
  private final AtomicBoolean enabled = new AtomicBoolean(false);
  /**
   * Sum of cached bytes for segments counted as complete; isAvailable() compares it with
   * cacheInfo.length.
   */
  private final AtomicLong totalCachedBytes = new AtomicLong(0);

  private final ConcurrentSkipListMap<Long, CacheSegment> segments = new ConcurrentSkipListMap<>();

  /**
   * Maps a segment offset to its open sink; every get-then-put sequence locks on this map.
   */
  @GuardedBy("mSegmentSinkMap")
  private final ConcurrentHashMap<Long, CacheSegmentSink> segmentSinkMap = new ConcurrentHashMap<>();

  private final KeyRegistry sourceStats;
  private final CacheSegmentProvider provider;

  private CacheInfo cacheInfo;

  public SegmentFileStorageCache(String filePath, String proxyKey, KeyRegistry sourceStats,
      CacheSegmentProvider provider) {
    this.sourceStats = sourceStats;
    this.provider = provider;
    this.cacheInfo = new CacheInfo();
    this.cacheInfo.url = proxyKey;
    this.cacheInfo.filePath = filePath;
  }

  /**
   * Only the first close after an open clears state. A purge returns each sink's segment through
   * saveSegment, otherwise through storeSegment, and each sink is finished before the map is
   * emptied.
   */
  private void closeInternal(boolean isPurge) {
    if (opened.compareAndSet(true, false)) {
      segments.clear();
      totalCachedBytes.set(0);
      synchronized (segmentSinkMap) {
        for (Map.Entry<Long, CacheSegmentSink> entry : segmentSinkMap.entrySet()) {
          CacheSegmentSink sink = entry.getValue();
          if (isPurge) {
            provider.saveSegment(sink.getSegment());
          } else {
            provider.storeSegment(sink.getSegment());
          }

          sink.finish();
        }
        segmentSinkMap.clear();
      }
    }
    ProxyLog.debugFormat(getTag(), "call close() isClear = %b", isPurge);
  }

  private long segmentStart(long offset) {
    // Rounds down to a multiple of 524288, so offset 1000000 gives 1000000 - 475712 = 524288.
    return offset - offset % 524288L;
  }

  private void addSegments(List<CacheSegment> segments) {
    for (CacheSegment segment : segments) {
      // Stored segments under 65536 bytes or not starting on a 524288 boundary are skipped, so
      // loaded entries are always aligned.
      if (segment.getSegmentSize() < 65536L) {
        continue;
      }

      if (segmentStart(segment.getOffset()) != segment.getOffset()) {
        continue;
      }

      ProxyLog.debugFormat(getTag(), "pick segment offset = %d length = %d validLength = %d",
          segment.getOffset(), segment.getSegmentSize(), segment.getCachedLength());

      // Only full segments add to the total; partial ones stay readable but do not count.
      if (segment.isFull()) {
        totalCachedBytes.addAndGet(segment.getCachedLength());
      }

      // putIfAbsent keeps the first segment listed for an offset.
      this.segments.putIfAbsent(segment.getOffset(), segment);
    }
  }

  @Nullable
  private CacheSegment findSegment(long offset) {
    CacheSegment segment = null;
    // floorEntry gives the nearest start at or below offset, and it counts only if offset lies
    // before that segment's end, so a gap between segments yields null.
    Map.Entry<Long, CacheSegment> entry = this.segments.floorEntry(offset);
    if (entry != null) {
      CacheSegment temp = entry.getValue();
      if (offset >= temp.getOffset() && offset < temp.getOffset() + temp.getSegmentSize()) {
        segment = temp;
      }
    }

    return segment;
  }

  @Nullable
  private CacheSegment findOrCreateSegment(long offset) {
    if (!opened.get()) {
      ProxyLog.debugFormat(getTag(), "isOpen = %b when findOrCreateCacheSegment offset %d",
          opened.get(), offset);
      return null;
    }

    CacheSegment segment = findSegment(offset);

    if (segment != null) {
      return segment;
    }

    long start = segmentStart(offset);

    CacheSegment created;

    // Re-checks under the lock using the aligned start, so two threads that miss the same offset
    // do not both keep a new segment.
    synchronized (segments) {
      segment = segments.get(start);
      if (segment != null) {
        return segment;
      }
      created = provider
          .createSegment(this.cacheInfo.url, this.cacheInfo.mimeType, this.cacheInfo.length,
              start);

      if (created == null) {
        ProxyLog.debugFormat(getTag(), "provider createSegment fail! offset = %d", offset);
        return null;
      }

      ProxyLog.debugFormat(getTag(), "provider createSegment file = %s", created.getFile());

      // Keyed by the created segment's own offset; a non-null return is an entry that was already
      // present.
      segment = segments.putIfAbsent(created.getOffset(), created);
    }

    if (segment == null) {
      segment = created;
    }

    // 已有其他线程创建的片段时，释放本次创建的片段
    if (segment != created) {
      provider.saveSegment(created);
    }

    return segment;
  }

  @NonNull
  private CacheSegmentSink getOrCreateSink(CacheSegment segment) {
    // Full, dirty segments go through the rebuild path, which installs its own sink.
    CacheSegmentSink result = renameSegmentIfNeeded(segment);
    if (result != null) {
      return result;
    }

    CacheSegmentSink newSink = null;

    synchronized (segmentSinkMap) {
      // The get and the put run under one lock, so each offset has at most one sink.
      result = segmentSinkMap.get(segment.getOffset());

      if (result == null) {
        result = new CacheSegmentSink(segment, sourceStats);
        newSink = segmentSinkMap.putIfAbsent(segment.getOffset(), result);
      }
    }

    return newSink != null ? newSink : result;
  }

  private String getTag() {
    return sourceStats.key("SegmentFileStorageCache");
  }

  private CacheSegmentSink renameSegmentIfNeeded(CacheSegment segment) {
    if (!segment.isFull() || !segment.isDirty()) {
      return null;
    }

    CacheSegment newSegment;
    CacheSegmentSink newSink;

    synchronized (segmentSinkMap) {
      CacheSegmentSink sink = segmentSinkMap.get(segment.getOffset());
      if (sink != null) {
        // A clean sink already wraps a rebuilt segment and is reused; a dirty one is closed so the
        // rebuilt segment gets a fresh sink.
        if (!sink.getSegment().isDirty()) {
          return sink;
        } else {
          segmentSinkMap.remove(segment.getOffset());
          sink.close();
        }
      }

      if (!segment.getFile().exists()) {
        ProxyLog.debug(getTag(), "modifyFileNameIfNeed error;not exists  file = %s",
            segment.getFile().getAbsolutePath());
      }

      // A null result means the provider kept the segment as it is, and the original is reused.
      newSegment = provider.rebuildIfOutdated(segment);
      ProxyLog.debug(getTag(), "modifyFileNameIfNeed dist = %s", newSegment != null
          ? newSegment.getFile().getAbsolutePath()
          : null);
      if (newSegment == null) {
        newSegment = segment;
      }

      // A clean result adds its cached length to the total and sets enabled, which enable()
      // reports while the cache is open.
      if (!newSegment.isDirty()) {
        totalCachedBytes.addAndGet(newSegment.getCachedLength());
        this.enabled.set(true);
      }

      // 新的 sink 构造并保存
      newSink = new CacheSegmentSink(newSegment, sourceStats);
      segmentSinkMap.put(newSegment.getOffset(), newSink);
    }

    // 新的片段 put 到 segments 中
    synchronized (segments) {
      // Replaces the entry under the old segment's offset, so later lookups find the rebuilt
      // segment.
      segments.put(segment.getOffset(), newSegment);
    }

    return newSink;
  }

  @Override
  public boolean isAvailable() {
    // Needs a known length: with length 0 the cache is never available, whatever is cached.
    return this.cacheInfo.length > 0 && totalCachedBytes.get() >= this.cacheInfo.length;
  }

  @Override
  public long readFrom(Buffer sink, long offset, long length) throws IOException {
    long result = 0;
    while (true) {
      CacheSegment segment = findOrCreateSegment(offset);
      if (segment == null) {
        ProxyLog.debugFormat(getTag(), "find or create cache segment fail");
        return -1;
      }

      if (offset < segment.getOffset() || offset >= segment.getOffset() + segment
          .getSegmentSize()) {
        ProxyLog.debugFormat(getTag(),
            "create error segment offset = %d offset = %d length = %d",
            offset, segment.getOffset(), segment.getSegmentSize());
        return -1;
      }

      if (segment.getOffset() == -1) {
        break;
      }

      CacheSegmentSink sinkItem = getOrCreateSink(segment);

      long sinkOffset = offset - segment.getOffset();

      // Clips the request to the segment end. With the segment at 524288 of size 524288, offset
      // 1000000 and length 100000 give sinkOffset 475712 and expectLength 48576, and the next pass
      // starts at 1048576.
      long expectLength = sinkOffset + length > segment.getSegmentSize()
          ? segment.getSegmentSize() - sinkOffset
          : length;

      // 写入数据
      long readLength = sinkItem.write(sink, sinkOffset, expectLength);

      // Runs after each write, so a segment that has just become full is rebuilt and re-registered
      // before the loop moves on.
      renameSegmentIfNeeded(segment);

      if (readLength < 0) {
        break;
      }

      offset += readLength;
      length -= readLength;
      result += readLength;

      // A count shorter than requested ends the loop, as does using up the requested length.
      if (readLength < expectLength || length <= 0) {
        break;
      }
    }

    // A close during the loop turns the whole result into -1.
    return isOpen() ? result : -1;
  }

  @Override
  public long writeTo(Buffer buffer, long offset, long length) throws IOException {
    // Unlike readFrom, this uses only existing segments; an offset that no segment covers returns
    // -1.
    CacheSegment segment = findSegment(offset);
    if (segment == null) {
      return -1;
    }

    CacheSegmentSink segmentSink = getOrCreateSink(segment);
    long sourceOffset = offset - segment.getOffset();

    return segmentSink.read(buffer, sourceOffset, length);
  }

  @Override
  public void clearCache() {
    closeInternal(true);
  }

  @Override
  public void close() {
    closeInternal(false);
  }

  @Override
  public long[] getRange(long startPost, long length) {
    long offset = startPost;

    long[] result = new long[2];
    result[0] = startPost;
    result[1] = length;

    // With no segments, the whole range is reported as missing.
    if (segments.isEmpty()) {
      return result;
    }

    long hasLength = 0;

    while (true) {
      CacheSegment segment = findSegment(offset);
      if (segment == null || segment.getCachedLength() == 0) {
        break;
      }

      // Cached data that ends before offset leaves a hole, so the scan stops.
      if (segment.getCachedLength() + segment.getOffset() < offset) {
        break;
      }

      hasLength = segment.getCachedLength() + segment.getOffset() - startPost;
      offset = startPost + hasLength;

      // A partial segment ends the contiguous run; a full one moves offset to the next segment
      // start.
      if (segment.getCachedLength() < segment.getSegmentSize()
          || hasLength >= length) {
        if (hasLength >= length) {
          hasLength = length;
        }
        break;
      }
    }

    if (hasLength >= length) {
      hasLength = length;
    }

    ProxyLog.debugFormat(getTag(), "findBlankLength offset = %d length = %d hasLength = %d",
        startPost, length, hasLength);

    result[0] = startPost + hasLength;
    result[1] = length - hasLength;

    return result;
  }

  @Override
  public CacheInfo getCacheInfo() {
    return cacheInfo;
  }

  @Override
  public boolean enable() {
    return opened.get() && enabled.get();
  }

  @Override
  public long getCachedLength() {
    return totalCachedBytes.get();
  }

  @Override
  public boolean isOpen() {
    return opened.get();
  }

  @Override
  public void open() {
    // Runs once per closed-to-open transition, so reopening after close reloads segments from the
    // provider.
    if (opened.compareAndSet(false, true)) {
      List<CacheSegment> items = provider.getLatestSegments(this.cacheInfo.url);

      if (items != null && items.size() > 0) {
        addSegments(items);
        CacheSegment segment = items.get(0);
        // Length and MIME type come from the first stored segment and feed isAvailable() and
        // createSegment().
        this.cacheInfo.length = segment.getFileLength();
        this.cacheInfo.mimeType = segment.getContentType();
      }

      // Enabled at open only when the provider is available and full segments hold at least 524288
      // cached bytes.
      this.enabled.set(provider.isAvailable()
          && totalCachedBytes.get() >= 524288L);

      ProxyLog.debugFormat(getTag(),
          "call open() segmentCount = %d isOpen=%b , isEnable = %b",
          segments.size(), opened.get(), enabled.get());
    }
  }
}
