/*
 * Describes one cached piece of a remote file, kept as a local file whose name records key, total
 * file length, start offset, cached byte count, encoded MIME type and last access time, ending in
 * .v1. fromFile parses such names back into segments and buildFile produces them. recreate,
 * createWithAge and reuse make a fresh segment by building a new name and renaming the existing
 * file onto it, so the file name stays the record of progress. Cached length and access time
 * change in memory under the instance lock and reach disk only through such a rename.
 */
package com.heytap.video.proxycache.storage;

import com.heytap.video.proxycache.util.ProxyLog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 缓存分段，文件名中记录了 key、文件长度、偏移量、已缓存长度、类型和访问时间
 */
public class CacheSegment {
    public static final long ONE_MB = 1024 * 1024;
    public static final long HALF_MB = 512 * 1024L;
    public static final long SIZE_64KB = 64 * 1024L;
    public static final long DEFAULT_SIZE = HALF_MB;
    public static final long TWO_MB = ONE_MB * 2;
    public static final long FOUR_MB = ONE_MB * 4;
    private static final long MIN_SIZE = HALF_MB;
    private static final long MAX_SIZE = ONE_MB * 2;
    private static final String TAG = "CacheSegment";
    /**
     * Groups are the key without dots, file length, offset, cached length, a word-character type
     * code and the access time; any other name is not a segment.
     */
    private static final Pattern FILE_NAME_PATTERN = Pattern.compile("^([^.]+)\\.(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\w+)\\.(\\d+)(\\.v1)$");
    /**
     * True while this object owns the file on disk; a successful rename moves ownership to the
     * target segment.
     */
    private boolean cached;
    private File mFile;
    private final String mKey;
    private final MimeType mContentType;
    private final long mFileLength;

    /**
     * 偏移量
     */
    private final long mOffset;

    /**
     * Cached length at load time; isDirty compares against it to tell whether the file name no
     * longer matches the in-memory progress.
     */
    private final long mSavedLength;
    private long mCachedLength;
    private long mLastAccessTime;
    private final long mSegmentSize;

    /**
     * Segment without a backing file yet: no cached bytes, default 512 KB size, not marked cached.
     */
    public CacheSegment(String key, MimeType contentType, long fileLength, long offset) {
        this.mKey = key;
        this.mContentType = contentType;
        this.mFileLength = fileLength;
        this.mOffset = offset;
        this.mSavedLength = 0;
        this.mSegmentSize = DEFAULT_SIZE;
    }


    public static CacheSegment fromFile(File cacheFile) {
        // Segment size is the larger of the file's current length and 512 KB, so an empty or short
        // file still gets a 512 KB capacity.
        long segmentSize = cacheFile.length() >= DEFAULT_SIZE ? cacheFile.length() : DEFAULT_SIZE;
        return fromFileWithLength(cacheFile, segmentSize);
    }

    public static CacheSegment fromFileWithLength(File cacheFile, long segmentSize) {
        Matcher matcher = FILE_NAME_PATTERN.matcher(cacheFile.getName());
        if (!matcher.matches()) {
            // A name that doesn't match gives null; so does a numeric field too large for long,
            // which is caught below.
            return null;
        }
        try {
            String key = matcher.group(1);
            long fileLength = Long.parseLong(matcher.group(2));
            long offset = Long.parseLong(matcher.group(3));
            long cachedLength = Long.parseLong(matcher.group(4));
            MimeType contentType = MimeType.fromEncoded(matcher.group(5));
            long lastAccessTime = Long.parseLong(matcher.group(6));
            return new CacheSegment(key, fileLength, offset, cachedLength, contentType, lastAccessTime, cacheFile, segmentSize, true);
        } catch (Exception exception) {
            ProxyLog.debugFormatWithThrowable(TAG, exception, "createCacheSegment file = %s", cacheFile.getAbsolutePath());
        }
        return null;
    }

    /**
     * The new name uses the in-memory cached length and access time, then the file is renamed to
     * it; null when the rename fails.
     */
    public static CacheSegment recreate(CacheSegment old) {
        File oldFile = old.getFile();
        File newFile = buildFile(oldFile.getParentFile(), old.getKey(), old.getFileLength(),
                old.getOffset(), old.getCachedLength(),
                old.getContentType(), old.getLastAccessTime());
        return reuse(old, newFile);
    }

    public static File buildFile(File parent, String key, long fileLength, long offset,
                                 long cachedLength, MimeType contentType,
                                 long lastAccessTimeSeconds) {
        String fileName = key +
                '.' + fileLength +
                '.' + offset +
                '.' + cachedLength +
                '.' + contentType.getEncoded() +
                '.' + lastAccessTimeSeconds +
                ".v1";
        return new File(parent, fileName);
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 根据播放质量选择合适的分段块大小
     * 播放秒数 * 帧数 /s * 每帧字节数(hd) * 可能会有的倍数
     */
    public static long calculateSegmentSize(long streamPosition) {
        // Zero means no playback position, so the default 512 KB applies.
        if (streamPosition == 0) {
            return DEFAULT_SIZE;
        }
        long player_second = streamPosition / 1000;
        long frame_per_second = 25;
        long buffer_second_per_frame = 16L;
        long exchange_ratio = 2L;
        long FIXED_SIZE = 256L * 1024L;
        // Example: streamPosition 1,000,000 gives 1000 s, 1000*25*16*2 = 800,000 plus 262,144 =
        // 1,062,144 bytes, inside the range; 327 s or less falls below 524,288 and is raised to
        // it, and 2294 s or more is capped at 2 MB.
        long rv = player_second * frame_per_second * buffer_second_per_frame * exchange_ratio + FIXED_SIZE;
        if (rv < MIN_SIZE) {
            rv = MIN_SIZE;
        }
        if (MAX_SIZE < rv) {
            rv = MAX_SIZE;
        }
        return rv;
    }

    private boolean moveFileTo(CacheSegment o) {
        // Only the owner of the file can move it; the flags change only after renameTo succeeds,
        // so a failure leaves both segments as they were.
        if (!cached) {
            return false;
        }
        boolean success = mFile.renameTo(o.mFile);
        if (success) {
            cached = false;
            o.cached = true;
        }
        return success;
    }

    public static CacheSegment createWithAge(CacheSegment old, long time) {
        File oldFile = old.getFile();
        // Stores seconds elapsed since time in the access-time field; a time 5000 ms in the past
        // gives 5.
        long age = (System.currentTimeMillis() - time) / 1000;
        File newFile = buildFile(oldFile.getParentFile(), old.getKey(), old.getFileLength(),
                old.getOffset(), old.getCachedLength(), old.getContentType(), age);
        return reuse(old, newFile);
    }

    public static CacheSegment reuse(CacheSegment oldSegment, File newFile) {
        // Parses the target name for key, offsets, cached length and type while keeping the old
        // segment's size; the target file need not exist yet because only its name is read.
        CacheSegment cacheSegment = CacheSegment.fromFileWithLength(newFile, oldSegment.getSegmentSize());
        if (cacheSegment == null) {
            ProxyLog.debugFormat(TAG, "reuse -> createCacheSegment from file fail");
            return null;
        }
        // The old segment's file is renamed onto the new name; on failure null is returned and the
        // old segment keeps its file.
        if (oldSegment.renameTo(cacheSegment)) {
            return cacheSegment;
        }
        //recreate fail
        ProxyLog.debug(TAG, "reuse -> renameTo fail file = %s", newFile.getAbsolutePath());
        return null;
    }

    public File getFile() {
        return mFile;
    }

    public long getFileLength() {
        return mFileLength;
    }


    public MimeType getContentType() {
        return mContentType;
    }


    public String getKey() {
        return mKey;
    }


    public synchronized long getLastAccessTime() {
        return mLastAccessTime;
    }

    public long getSegmentSize() {
        return mSegmentSize;
    }


    public long getOffset() {
        return mOffset;
    }


    public synchronized long getCachedLength() {
        return mCachedLength;
    }


    public synchronized boolean isCached() {
        return cached;
    }

    /**
     * Full when the cached bytes reach the segment size or reach the end of the remote file; for
     * example offset 1,000,000, file length 1,200,000 and 200,000 cached is full though below 512
     * KB.
     */
    public synchronized boolean isFull() {
        if (mSegmentSize <= mCachedLength) {
            return true;
        } else {
            return mOffset + mCachedLength >= mFileLength;
        }
    }


    /**
     * True once the cached length has grown past what the file name records, which is when
     * rebuildIfOutdated renames the file.
     */
    public synchronized boolean isDirty() {
        return mSavedLength < mCachedLength;
    }

    /**
     * Moves this segment's file to the argument's name; equal offsets also take the class-wide
     * lock before this instance's lock.
     */
    public boolean renameTo(CacheSegment oldSegment) {
        if (mOffset == oldSegment.mOffset) {
            synchronized (CacheSegment.class) {
                synchronized (this) {
                    return moveFileTo(oldSegment);
                }
            }
        } else if (mOffset > oldSegment.mOffset) {
            synchronized (this) {
                return moveFileTo(oldSegment);
            }
        } else {
            synchronized (this) {
                return moveFileTo(oldSegment);
            }
        }
    }

    @Override
    public String toString() {
        return "CacheSegment{" +
                "mKey='" + mKey + '\'' +
                ", mOffset=" + mOffset +
                '}';
    }

    public synchronized void setLastAccessTime(long lastAccessTime) {
        this.mLastAccessTime = lastAccessTime;
    }

    public synchronized void setCachedLength(long cachedLength) {
        this.mCachedLength = cachedLength;
    }

    /**
     * Segment loaded from an existing file; the saved length starts equal to the cached length, so
     * it is not dirty until more bytes are cached.
     */
    public CacheSegment(String key, long fileLength, long offset, long cachedLength,
                        MimeType contentType,
                        long lastAccessTime, File file, long mSegmentSize, boolean mCached) {
        this.mKey = key;
        this.mContentType = contentType;
        this.mFileLength = fileLength;
        this.mOffset = offset;
        this.mCachedLength = cachedLength;
        this.mSavedLength = cachedLength;
        this.mLastAccessTime = lastAccessTime;
        this.mFile = file;
        this.mSegmentSize = mSegmentSize;
        this.cached = mCached;
    }
}
