/*
 * Creates, reuses and cleans up segment files in one cache directory and passes segments to a
 * CacheSegmentStorage. A new segment first gets an unused file name, then either takes over a file
 * handed out by the store through a rename or gets a fresh zero-filled 512 KB file. Dirty segments
 * are renamed before being handed back so their names record progress, and getLatestSegments picks
 * one segment per offset for a key.
 */
package com.heytap.video.proxycache.storage;

import annotation.Nullable;

import android.util.LongSparseArray;

import app.util.io.IoUtils;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件缓存管理
 */
public class CacheSegmentProvider {
    private static final String TAG = "CacheSegmentProvider";
    //cache的root dir
    private final File cacheDirectory;
    private final CacheSegmentStorage store;
    //用于生成空文件
    private byte[] buffer;
    private final String path;

    public CacheSegmentProvider(String path, CacheSegmentStorage store) {
        this.path = path;
        this.store = store;
        // Null when the directory can't be created; later operations then return early, false or
        // null.
        cacheDirectory = ensureDirectory(path);
        ProxyLog.debug(TAG, "create CacheSegmentProvider cachePath = %s", cacheDirectory == null ? null : cacheDirectory.getAbsolutePath());
    }


    private boolean createBlankFile(File file) {
        // An existing file is never overwritten; false tells the caller the name is taken.
        if (file.exists()) {
            ProxyLog.debug(TAG, "createBlankFile file exists %s", file.getAbsolutePath());
            return false;
        }
        boolean success;
        try {
            success = file.createNewFile();
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(TAG, e, "createBlankFile->createNewFile file:%s", file.getAbsolutePath());
            return false;
        }
        if (!success) {
            ProxyLog.debug(TAG, "createBlankFile createNewFile fail %s", file.getAbsolutePath());
            return false;
        }
        synchronized (this) {
            // The zero-filled 512 KB array is allocated once under the instance lock, shared by
            // every blank file and never written to.
            if (buffer == null) {
                buffer = new byte[(int) CacheSegment.DEFAULT_SIZE];
            }
        }

        ByteBuffer mapBuffer = ByteBuffer.wrap(buffer);

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            FileChannel outputChannel = output.getChannel();
            // Writes the zero buffer into the new file; fromFile later takes the larger of the
            // file length and 512 KB as the segment size.
            outputChannel.write(mapBuffer);
            outputChannel.close();
            output.close();
            return true;
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(TAG, e, "createBlankFile->writebuffer");
        } catch (Throwable e) {
            ProxyLog.debugFormatWithThrowable(TAG, e, "createBlankFile->writebuffer");
        } finally {
            IoUtils.closeQuietly(output);
        }
        return false;
    }

    private File newSegmentFile(String key, MimeType contentType, long fileLength,
                                long offset) {
        if (cacheDirectory == null) {
            return null;
        }
        //10次获取文件，不断递减时间戳
        for (int i = 0; i < 10; ++i) {
            // Candidate names differ only in the access-time field: now, now-1, down to now-9
            // seconds; if all ten exist, null is returned.
            File file = CacheSegment.buildFile(cacheDirectory, key, fileLength, offset, 0,
                    contentType, CacheSegment.currentTimeSeconds() - i);
            if (!file.exists()) {
                return file;
            }
        }
        return null;
    }

    private File ensureDirectory(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return file;
        } else if (file.isFile() && !file.delete()) {
            return null;
        }
        if (file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * 创建段
     */
    @Nullable
    public CacheSegment createSegment(String key, MimeType contentType, long fileLength,
                                      long offset) {
        File file = newSegmentFile(key, contentType, fileLength, offset);
        if (file == null) {
            return null;
        }

        ProxyLog.debug(TAG, "createSegment key = %s ,offset = %d ,fileLength = %d", key, offset, fileLength);
        //如果仓库中有，从仓库中获取
        CacheSegment oldCacheSegment = store.acquireSegment();
        // A pooled segment is taken over by renaming its file to the new name, which records
        // cached length 0 and the new timestamp while keeping the old segment size.
        if (oldCacheSegment != null) {
            CacheSegment reusedSegment = CacheSegment.reuse(oldCacheSegment, file);
            if (reusedSegment != null) {
                return reusedSegment;
            }
            //可能复用失败
            store.update(oldCacheSegment);
        }

        // Used when the store had nothing or the rename failed: a fresh zero-filled file under the
        // same name.
        if (createBlankFile(file)) {
            return CacheSegment.fromFile(file);
        }
        ProxyLog.debugFormat(TAG, "createBlankFile fail");
        return null;
    }

    public boolean isAvailable() {
        return cacheDirectory != null;
    }

    public void saveSegment(CacheSegment cacheSegment) {
        store.update(cacheSegment);
    }

    public void cleanUpFiles() {
        if (cacheDirectory == null) {
            return;
        }
        // Empty files and files whose names don't parse as segments are collected for deletion;
        // each parsed segment is passed to store.remove and its file kept.
        File[] files = new File(path).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.length() == 0) {
                    return true;
                }
                CacheSegment cacheSegment = CacheSegment.fromFile(file);
                if (cacheSegment != null) {
                    store.remove(cacheSegment);
                    return false;
                }
                return true;
            }
        });
        // listFiles returns null if the directory cannot be read; nothing is deleted in that
        // case.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 获取最新的cache segment 如果segment 还被使用则，重新构建
     *
     * @param cacheSegment segment
     * @return 最新的文件名
     */
    @Nullable
    public CacheSegment rebuildIfOutdated(CacheSegment cacheSegment) {
        //不是脏的直接返回
        if (!cacheSegment.isDirty()) {
            return cacheSegment;
        }
        // Renames the file so its name carries the current cached length and access time; null if
        // the rename fails.
        return CacheSegment.recreate(cacheSegment);
    }

    public List<CacheSegment> getLatestSegments(String key) {
        List<CacheSegment> segments = store.listByKey(key);
        LongSparseArray<CacheSegment> segmentArray;
        if (segments == null) {
            return null;
        }
        segmentArray = new LongSparseArray<>();
        // Keeps, per offset, the segment with the largest cached length; on a tie the one listed
        // first wins.
        for (CacheSegment new_se : segments) {
            CacheSegment old_se = segmentArray.get(new_se.getOffset());
            //取缓存信息最新的CacheSegment
            if (old_se == null || old_se.getCachedLength() < new_se.getCachedLength()) {
                segmentArray.put(new_se.getOffset(), new_se);
            }
        }
        // LongSparseArray keeps keys sorted, so the result is in ascending offset order.
        List<CacheSegment> returnSegments = new ArrayList<>();
        int size = segmentArray.size();
        for (int i = 0; i < size; ++i) {
            returnSegments.add(segmentArray.valueAt(i));
        }
        return returnSegments;
    }

    /**
     * 重建失败，也使用原来的段
     */
    public void storeSegment(CacheSegment cacheSegment) {
        // Falls back to the passed segment when the rename fails, so store.remove always receives
        // one of the two.
        CacheSegment newSegment = rebuildIfOutdated(cacheSegment);
        CacheSegment oldSegment = newSegment != null ? newSegment : cacheSegment;
        store.remove(oldSegment);
    }
}
