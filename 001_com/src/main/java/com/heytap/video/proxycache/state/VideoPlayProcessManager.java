/*
 * Tracks playback position, duration and pending-seek state per url, and judges whether a
 * timestamp is still fresh using a timeout that depends on the network. Callers change a url's
 * PlayProcess through the update methods, which create one on first use, and read it back with
 * getProcess. The LruCache keeps at most 50 urls and drops the least recently used. The instance
 * is a lazily created, double-checked singleton.
 */
package com.heytap.video.proxycache.state;

import android.util.LruCache;

import com.heytap.video.proxycache.proxy.ProxyUtils;
import com.heytap.video.proxycache.util.ProxyLog;

/**
 * 播放进度管理
 */
public class VideoPlayProcessManager {
    private static final String TAG = "VideoPlayProcessManager";
    /**
     * 非wifi网络下缓存播放过期时间
     */
    private static final long SHORT_TIMEOUT = 30_000L;
    /**
     * wifi网络下缓存播放过期时间
     */
    private static final long LONG_TIMEOUT = 300_000L;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile VideoPlayProcessManager INSTANCE;


    private LruCache<String, PlayProcess> processes = new LruCache<>(50);

    private VideoPlayProcessManager() {

    }

    /**
     * 根据网络类型 获取缓存过期时间
     */
    private static long getTimeout() {
        // Any state other than wifi, including the initial -1 and offline, gets the 30-second
        // timeout.
        return NetworkObserver.isWifi() ? LONG_TIMEOUT : SHORT_TIMEOUT;
    }

    public static VideoPlayProcessManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VideoPlayProcessManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoPlayProcessManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 判断时间戳是否仍在有效期内，任一值为-1时视为有效
     */
    public static boolean isFresh(long currentTime, long seekPosition) {

        // Example: a currentTime of 100000 and a seekPosition of 60000 differ by 40000. That is
        // fresh on wifi (under 300000) but stale otherwise (not under 30000).
        return seekPosition == -1 || currentTime == -1 || ((currentTime - seekPosition) < getTimeout());
    }


    public PlayProcess getProcess(String url) {
        return processes.get(url);
    }

	public void removeProcess(String url) {
		processes.remove(url);
	}

    /**
     * A process created here keeps defaults for the fields it does not set; for example, position
     * stays -1 until updatePlayOffset.
     */
    public void updateDownload(String url, long duration, boolean isSeek) {
        PlayProcess process = processes.get(url);
        if (process == null) {
            process = new PlayProcess();
            process.duration = duration;
            process.seekPending = isSeek;
            processes.put(url, process);
        } else {
            process.duration = duration;
            process.seekPending = isSeek;
        }
    }


    public void updatePlayOffset(String url, long position) {
        PlayProcess process = processes.get(url);
        if (process == null) {
            process = new PlayProcess();
            process.position = position;
            processes.put(url, process);
        } else {
            process.position = position;
        }
    }

    /**
     * 记录seek之后的位置
     */
    public void updateSeekProcess(String url, long position) {
        PlayProcess process = processes.get(url);
        if (process == null) {
            process = new PlayProcess();
            process.seekProcess = position;
            processes.put(url, process);
        } else {
            process.seekProcess = position;
        }
        // Set on both the new and the existing branch, after the record is stored.
        process.prepared = true;
        ProxyLog.debugFormat(TAG, "prepareDownload updateSeekProcess %d", position);
    }

    public static class PlayProcess {
        /**
         * 视频播放进度
         */
        public long position = -1;
        /**
         * 视频总时长
         */
        public long duration;
        /**
         * 用于是否需要seek操作
         */
        private volatile boolean seekPending;
        /**
         * seek之后的位置
         */
        private volatile long seekProcess;


        /**
         * 是否收到了 seek回调
         */
        private volatile boolean prepared;

        /**
         * 获取用户本次seek操作，一旦获取，就会清空
         */
        public long consumeSeekPosition() {
            // A pending seek is consumed once: the first call returns -1 and clears both flags,
            // and later calls return position.
            if (seekPending) {
                seekPending = false;
                prepared = false;
                return -1;
            } else {
                return position;
            }
        }

        public long clampRequestLength(long length) {
            if (seekPending) {
                // Example: while a seek is pending, a request of 1000000 bytes is cut to 524288.
                // Shorter requests pass through unchanged.
                return Math.min(524288L, length);
            } else {
                return length;
            }
        }

        /**
         * 某个length 按比例对应的时间偏移
         */
        public long estimateTimeOffset(ProxyUtils ps, long length) {
            if (ps != null && length <= ps.getTotalLength() && ps.getTotalLength() > 0) {
                // Dividing by the total plus 0.1 keeps the ratio just under 1. Example: a total of
                // 1000, a length of 500 and a duration of 60000 give about 0.49995, returning
                // 29997. Returns -1 for a null ps, a non-positive total, or a length beyond the
                // total.
                double percent = length / (ps.getTotalLength() + 0.1f);
                return (long) (duration * percent);
            }
            return -1;
        }


        public boolean hasValidProgress() {
            // The default position of -1 also passes, so this only rules out a position of 0 or a
            // duration still at 0.
            return position != 0 && duration != 0;
        }
    }
}
