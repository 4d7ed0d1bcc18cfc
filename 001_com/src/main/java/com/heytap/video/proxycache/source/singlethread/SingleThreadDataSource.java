/*
 * Serves byte reads for one URL from an in-memory MemoryCache that network tasks fill through
 * cacheListener. seekTo makes sure a ConnectTask exists, which preloads from byte 0; read first
 * tries the cache and, on a miss, startDownloadIfNeeded picks a start offset through the resolve
 * helpers and launches one DownloadFuture before read waits on the cache and reads again.
 * connectTask and downloadFuture are replaced under the object's monitor, and a failed cache write
 * sets failed so every later read throws.
 */
package com.heytap.video.proxycache.source.singlethread;

import annotation.GuardedBy;
import annotation.Nullable;

import android.util.Pair;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.DownloadListener;
import com.heytap.video.proxycache.monitor.ProxyMonitor;
import com.heytap.video.proxycache.net.ConnectionProvider;
import com.heytap.video.proxycache.net.HttpConnector;
import com.heytap.video.proxycache.proxy.ProxyUtils;
import com.heytap.video.proxycache.source.BufferReader;
import com.heytap.video.proxycache.source.MemoryCache;
import com.heytap.video.proxycache.source.ProxySource;
import com.heytap.video.proxycache.source.RealRequestInfo;
import com.heytap.video.proxycache.source.multithread.ConnectTask;
import com.heytap.video.proxycache.source.multithread.DataWorkManager;
import com.heytap.video.proxycache.source.multithread.DefaultTaskState;
import com.heytap.video.proxycache.source.multithread.DownloadFuture;
import com.heytap.video.proxycache.source.multithread.DownloadRequest;
import com.heytap.video.proxycache.state.NetworkObserver;
import com.heytap.video.proxycache.state.VideoPlayProcessManager;
import com.heytap.video.proxycache.storage.CacheSegment;
import com.heytap.video.proxycache.thread.PriorityExecutor;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;

public class SingleThreadDataSource implements ProxySource {

	/**
	 * Shared across instances so connect and download tasks get distinct ids for their registry
	 * keys.
	 */
	private static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();
	/**
	 * Set per calling thread by setPriority; other threads fall back to the default in
	 * getPriority.
	 */
	private final ThreadLocal<Integer> priority = new ThreadLocal<Integer>();
	private final AtomicBoolean failed = new AtomicBoolean(false);

	private final String url;
	private final KeyRegistry mediaCache;
	private final PriorityExecutor<Long> threadPool;
	private final ConnectionProvider netFactory;
	private final DownloadListener bufferPool;

	private BufferReader listener;
	private ProxyUtils contentInfo = null;

	@GuardedBy("this")
	private ConnectTask connectTask;
	private DownloadFuture downloadFuture;

	private volatile RealRequestInfo sourceInfo;

	/**
	 * End of the cached run around the last planned offset, fed to the play-time estimate in
	 * checkPreloadAllowed.
	 */
	private volatile long lastCachedEnd = -1;
	/**
	 * Set when checkPreloadAllowed vetoes a preload and cleared when a new download starts;
	 * isSupportPartial reports it.
	 */
	private volatile boolean reconnectNeeded = false;
	// current request offset
	private volatile long requestOffset = 0;

	/**
	 * Every connect and download task writes through this listener; a write that throws is logged
	 * and latches failed, after which read refuses every call.
	 */
	private final DataWorkManager.DataListener cacheListener = new DataWorkManager.DataListener() {
		@Override
		public void onData(Buffer bb, long offset, long length, long loadTimeCost, long curSpeed) {
			//保存缓存数据
			boolean error = false;
			try {
				cacheBuffer(bb, offset, length);
			} catch (Throwable t) {
				error = true;
				ProxyLog.infoFormatWithThrowable(getTag(), t, "cacheBuffer error offset = %d length = %d", offset, length);
			}

			if (error) {
				failed.set(true);
			}
		}

		@Override
		public void onSkip(Buffer bb, long offset, long length, long absOff, long loadTimeCost) {
		}
	};
	private final MemoryCache memoryCache;

	public SingleThreadDataSource(String url, KeyRegistry mediaCache, PriorityExecutor<Long> threadPool, ConnectionProvider netFactory, DownloadListener bufferPool) {
		this.memoryCache = new MemoryCache();
		this.url = url;
		this.mediaCache = mediaCache;
		this.threadPool = threadPool;
		this.netFactory = netFactory;
		this.bufferPool = bufferPool;
	}

	/**
	 * 根据网络状态和请求偏移选择合适的后台连接大小
	 *
	 * <p>
	 * WIFI网络可以连接4M（偏移为512K时除外），其他情况连接2M
	 * </p>
	 */
	private long chooseBufferSize(long offset) {
		boolean isWifiConnected = NetworkObserver.isWifi();
		long chunkSize = 2L * 1024 * 1024;
		// Equality test only: on Wi-Fi an offset of 524288 gets 2 MiB, while 524289 already gets 4
		// MiB.
		if (isWifiConnected && (offset != 512L * 1024)) {
			chunkSize = 4L * 1024 * 1024;
		}
		return chunkSize;
	}

	private int getPriority() {
		Integer p = this.priority.get();
		return p == null ? 2 : p;
	}

	public String getTag() {
		return mediaCache.key("SingleThreadDataSource");
	}

	@Override
	public long getLength() {
		return this.memoryCache.size();
	}

	@Override
	public void setReader(BufferReader listener) {
		this.listener = listener;
	}

	/**
	 * Cancels any running connect and download tasks; with isSupported false it also lets
	 * adjustCacheWindow mark a window around the play position.
	 */
	@Override
	public void setSupportPartial(boolean isSupported) {
		ProxyLog.debugFormat(getTag(), "close()");
		synchronized (this) {
			if (this.connectTask != null) {
				this.connectTask.cancel();
			}
			if (this.downloadFuture != null) {
				this.downloadFuture.cancel();
			}
		}
		if (!isSupported) {
			adjustCacheWindow();
		}
	}

	@Override
	public synchronized boolean isOpen() {
		return this.connectTask != null && this.connectTask.isConnected();
	}

	@Override
	public boolean isSupportPartial() {
		return this.reconnectNeeded;
	}

	@Override
	public void setPriority(int priority, long offset) {
		this.requestOffset = offset;
		this.priority.set(priority);
	}

	@Override
	public void setListener(ProxyUtils contentInfo) {
		this.contentInfo = contentInfo;
	}

	@Override
	public void seek(long offset, long consumed, long seekPosition, long lastRequest, long limit, long totalSize) {

	}

	/**
	 * An open connection is left alone; otherwise connectInternal reuses or replaces the connect
	 * task at this thread's priority.
	 */
	@Override
	public void seekTo(long offset) {
		if (isOpen()) {
			ProxyLog.debugFormat(getTag(), "is open offset = %d", offset);
			return;
		}
		int priority = getPriority();
		ProxyLog.debugFormat(getTag(), "connect priority = %d offset = %d", priority, offset);
		connectInternal(priority, offset);
		// 这里可能为null
		sourceInfo = getRequestInfo();
	}

	@Override
	public long read(Buffer sink, long offset, long length) {
		if (failed.get()) {
			throw new IllegalStateException("single thread data Source error");
		}
		// A positive cache hit returns at once; on a miss a download may be planned, and the
		// second cache read returns 0 if the bytes still are not there.
		long read = readFromCache(sink, offset, length);
		if (read > 0) {
			return read;
		}
		ProxyMonitor.getInstance().logEvent(1, url, "read o=" + offset);
		boolean initiated = startDownloadIfNeeded(offset);
		if (initiated) {
			advanceRead(offset);
		}
		return readFromCache(sink, offset, length);
	}

	@Override
	public long readRange(Buffer sink, long offset, long maxLength, long timeoutMs) {
		return 0;
	}

	/**
	 * Returns true only after starting a new DownloadFuture; offline, or before a connect task
	 * exists, it does nothing.
	 */
	private synchronized boolean startDownloadIfNeeded(long offset) {
		boolean online = NetworkObserver.isOnline();
		if (!online) {
			return false;
		}
		if (this.connectTask == null) {
			return false;
		}
		// Without range support, a still-running connect task has its length limit lifted and no
		// download starts.
		boolean noPartial = !this.connectTask.supportsPartial();
		if (noPartial && !this.connectTask.isFinished()) {
			this.connectTask.disableLengthLimit();
			return false;
		}
		Pair<Long, Boolean> plan = null;
		// With no download yet, the plan comes from the connect task only if it supports ranges,
		// so a finished non-ranged connect yields no plan; a running download may be cancelled for
		// an offset at or before its start; after a finished one the plan continues from the
		// cache.
		if (this.downloadFuture == null) {
			if (this.connectTask.supportsPartial()) {
				if (this.connectTask.isFinished()) {
					plan = this.resolveDownloadStart(offset);
				} else {
					plan = this.resolveConnectStart(offset);
				}
			}
		} else if (this.downloadFuture.isFinished() == false) {
			plan = this.resolveFromDownload(offset);
		} else {
			this.lastCachedEnd = this.memoryCache.getAvailableEnd(offset);
			plan = this.resolveCachedStart(offset);
		}
		if (plan == null) {
			return false;
		}
		long startOffset = plan.first;
		boolean fromHead = plan.second;
		long maxLength = 0;
		// fromHead false comes only from resolveCachedStart; such plans must pass
		// checkPreloadAllowed, where -1 vetoes and 0 falls back to calcReadAhead below.
		if (!fromHead) {
			maxLength = this.checkPreloadAllowed(startOffset, offset);
			if (maxLength < 0) {
				return false;
			}
		}
		if (maxLength == 0) {
			maxLength = this.calcReadAhead(this.getRequestInfo(), startOffset);
		}
		DownloadFuture future = this.newDownloadFutureWithLength(this.getPriority(), startOffset, maxLength);
		// Cleared before start so isSupportPartial stops reporting a veto once a new download is
		// under way.
		this.reconnectNeeded = false;
		future.start();
		this.downloadFuture = future;
		ProxyMonitor.getInstance().logEvent(1, this.url, "CDF o=" + offset + " s=" + startOffset + " l=" + maxLength);
		return true;
	}

	private synchronized void connectInternal(int priority, long offset) {
		ConnectTask request = null;

		// A smaller getState value is treated as the higher priority.
		if (this.connectTask != null && this.connectTask.getState() > priority) {
			// 提升已有connectTask的优先级
			this.connectTask.setState(priority);
		}
		// A new task is made only when none exists or the old one aborted; it always starts at
		// byte 0, and its preload size comes from requestOffset set by setPriority, not from the
		// offset argument.
		if (this.connectTask == null || this.connectTask.isAborted()) {
			long preloadLength = CacheSegment.calculateSegmentSize(requestOffset);
			ProxyLog.ignore("connectImpl", "preloadLength %d url:%s", preloadLength, url);
			// 创建新的connectTask , 做preload
			request = this.createConnectFuture(priority, 0, preloadLength);
		}
		if (request != null) {
			ProxyLog.debugFormat(getTag(), "connectImpl");
			request.start();
			this.connectTask = request;
		}
	}

	private long readFromCache(Buffer sink, long offset, long length) {
		synchronized (this) {
			// Negative cache results are reported as 0.
			long read = this.memoryCache.read(sink, offset, length);
			return read > 0 ? read : 0;
		}
	}

	/**
	 * Maps play progress to a byte position and marks up to 1 MiB starting 512 KiB before it:
	 * position 30 of duration 120 with total 8000000 gives 2000000, start 1475712, length 1048576.
	 * Without contentInfo the total is 0, so the length is 0.
	 */
	private void adjustCacheWindow() {
		VideoPlayProcessManager.PlayProcess process = VideoPlayProcessManager.getInstance().getProcess(this.url);
		if (process == null || !process.hasValidProgress()) {
			return;
		}
		long total = this.contentInfo != null ? this.contentInfo.getTotalLength() : 0L;
		float lastReadPosition = process.position * 1.0f / process.duration * total;
		long start = Math.max(0L, (long) lastReadPosition - 512L * 1024);
		long length = Math.min(1024L * 1024, total - start);
		this.memoryCache.onRead(start, length);
	}

	private void advanceRead(long offset) {
		this.memoryCache.waitForData(offset);
	}

	private void ensureDownloadFuture(long offset) {
		DownloadFuture future;
		synchronized (this) {
			if (this.downloadFuture != null && !this.downloadFuture.isFinished()) {
				future = this.downloadFuture;
			} else {
				future = this.newDownloadFuture(this.getPriority(), offset);
				future.start();
				this.downloadFuture = future;
			}
		}
		future.awaitFinish();
	}

	private void cacheBuffer(Buffer buffer, long offset, long length) {
		this.memoryCache.write(buffer, offset, length);
	}

	/**
	 * Returns the read-ahead clamped by the play process, or -1 with reconnectNeeded set when the
	 * estimated play time at lastCachedEnd is not fresh against the process's seek position;
	 * without a play process the plain read-ahead is returned.
	 */
	private long checkPreloadAllowed(long startOffset, long requestOffset) {
		VideoPlayProcessManager.PlayProcess process = VideoPlayProcessManager.getInstance().getProcess(url);
		long desiredLength = calcReadAhead(getRequestInfo(), startOffset);
		if (process != null) {
			long currentTime = process.estimateTimeOffset(contentInfo, lastCachedEnd);
			desiredLength = process.clampRequestLength(desiredLength);
			if (!VideoPlayProcessManager.isFresh(currentTime, process.consumeSeekPosition())) {
				reconnectNeeded = true;
				return -1;
			}
		}
		return desiredLength;
	}

	private DownloadFuture newDownloadFuture(int priority, long offset) {
		long maxLength = -1;
		if (this.connectTask.supportsPartial()) {
			maxLength = this.calcReadAhead(this.connectTask.getRequestInfo(), offset);
		}
		DownloadRequest request = new DownloadRequest(this.connectTask.getRequestInfo(), priority, offset, maxLength);
		int id = REQUEST_COUNTER.incrementAndGet();
		ProxyLog.debugFormat(getTag(), "createDownloadFuture request = %s", request);
		return this.buildDownloadFuture(request, id);
	}

	/**
	 * Requires a non-null connectTask, whose request info the download reuses; without range
	 * support the given length is replaced by -1.
	 */
	private DownloadFuture newDownloadFutureWithLength(int priority, long offset, long maxLength) {
		if (!connectTask.supportsPartial()) {
			maxLength = -1;
		}
		DownloadRequest request = new DownloadRequest(connectTask.getRequestInfo(), priority, offset, maxLength);
		int id = REQUEST_COUNTER.incrementAndGet();
		ProxyLog.debugFormat(getTag(), "createDownloadFuture request = %s", request);
		return buildDownloadFuture(request, id);
	}

	/**
	 * Each task gets its own connector and a registry key built from its id, but all share
	 * cacheListener, so their bytes land in memoryCache.
	 */
	private DownloadFuture buildDownloadFuture(DownloadRequest request, int id) {
		HttpConnector connector = netFactory.getConnector();
		String key = mediaCache.indexedKey("DownloadFuture", id);
		DefaultTaskState taskState = new DefaultTaskState(key, bufferPool);
		ProxyMonitor.getInstance().logEvent(2, request.getUrl(), "createDownloadFuture");
		return new DownloadFuture(id, request, connector, cacheListener, taskState, threadPool, mediaCache);
	}

	/**
	 * The connect task starts from a fresh RealRequestInfo for the URL; download tasks later reuse
	 * the info this task exposes.
	 */
	private ConnectTask createConnectFuture(int priority, long offset, long maxLength) {
		DownloadRequest request = new DownloadRequest(new RealRequestInfo(url), priority, offset, maxLength);
		int id = REQUEST_COUNTER.incrementAndGet();
		HttpConnector connector = netFactory.getConnector();
		String key = mediaCache.indexedKey("ConnectFuture", id);
		DefaultTaskState taskState = new DefaultTaskState(key, bufferPool);
		ProxyLog.debugFormat(getTag(), "createConnectFuture request = %s", request);
		ProxyMonitor.getInstance().logEvent(0, request.getUrl(), "createConnectFuture");
		return new ConnectTask(id, request, connector, cacheListener, taskState, threadPool, null, mediaCache);
	}

	/**
	 * Read-ahead is the network chunk size capped by the bytes left: total 10 MiB from 9 MiB on
	 * Wi-Fi gives min(1 MiB, 4 MiB) = 1 MiB; offline it is 0.
	 */
	private long calcReadAhead(RealRequestInfo requestInfo, long start) {
		if (NetworkObserver.isOnline() == false) return 0;
		long total = requestInfo != null ? requestInfo.getLength() : 0;
		return Math.min(total - start, chooseBufferSize(start));
	}

	/**
	 * Always plans from the head. For a cached offset the start is the value getRemaining returns
	 * (at least 0), and no plan is made when offset plus the read-ahead is cached too; an uncached
	 * offset starts at itself.
	 */
	private Pair<Long, Boolean> resolveDownloadStart(long offset) {
		if (this.connectTask == null) {
			return null;
		}
		this.connectTask.getFinalLength();
		long gap = 0;
		this.lastCachedEnd = this.memoryCache.getAvailableEnd(offset);
		if (this.memoryCache.contains(offset)) {
			long inc = Math.max(this.memoryCache.getRemaining(offset), 0L);
			long readAhead = this.calcReadAhead(this.getRequestInfo(), gap = inc);
			if (this.memoryCache.contains(offset + readAhead)) {
				return null;
			}
		} else {
			gap = offset;
		}
		return new Pair<Long, Boolean>(gap, true);
	}

	/**
	 * Offsets below the connect task's content length are left to that task; others start a
	 * download at offset.
	 */
	private Pair<Long, Boolean> resolveConnectStart(long offset) {
		if (this.connectTask == null) {
			return null;
		}
		long cached = this.connectTask.getContentLength();
		if (cached > offset) {
			return null;
		}
		return new Pair<Long, Boolean>(offset, true);
	}

	/**
	 * Like resolveDownloadStart, but a plan for a cached offset is marked not-from-head, which
	 * sends it through checkPreloadAllowed.
	 */
	private Pair<Long, Boolean> resolveCachedStart(long offset) {
		boolean fromHead = true;
		long startOffset = offset;
		if (this.memoryCache.contains(offset)) {
			long inc = Math.max(this.memoryCache.getRemaining(offset), 0L);
			long readAhead = this.calcReadAhead(this.getRequestInfo(), startOffset = inc);
			if (this.memoryCache.contains(offset + readAhead)) {
				return null;
			}
			fromHead = false;
		}
		return new Pair<Long, Boolean>(startOffset, fromHead);
	}

	/**
	 * Keeps the running download when it began before offset or offset is already cached;
	 * otherwise cancels it and restarts at offset. Example: with a download from 4 MiB, an
	 * uncached read at 1 MiB restarts there, while a read at 6 MiB keeps it.
	 */
	private Pair<Long, Boolean> resolveFromDownload(long offset) {
		if (this.downloadFuture == null) {
			return null;
		}
		if (this.downloadFuture.getRequest().startOffset < offset) {
			return null;
		}
		if (this.memoryCache.contains(offset)) {
			return null;
		}
		this.downloadFuture.cancel();
		return new Pair<Long, Boolean>(offset, true);
	}

	@Override
	@Nullable
	public synchronized RealRequestInfo getRequestInfo() {
		if (this.connectTask == null) {
			return null;
		}
		return this.connectTask.getRequestInfo();
	}

	@Override
	public void open() {

	}

	@Override
	public void resume() {

	}

	@Override
	public boolean isReadable(long offset) {
		return this.memoryCache.contains(offset);
	}

	@Override
	public void close() {
		ProxyLog.debugFormat(getTag(), "closeOnly()");
		synchronized (this) {
			if (this.connectTask != null) {
				this.connectTask.cancel();
			}
			if (this.downloadFuture != null) {
				this.downloadFuture.cancel();
			}
		}
	}
}
