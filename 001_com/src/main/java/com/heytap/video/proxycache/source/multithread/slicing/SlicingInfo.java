/*
 * Tracks one byte range of a download, starting at offset and spanning totalLength bytes: how many
 * bytes have arrived, a rough transfer rate and a lifecycle state held in an AtomicInteger.
 * Callers move the state with compare-and-set calls such as tryStart and tryPrepare, so each
 * transition is won by a single thread, while byte counts and speed fields change under the
 * object's monitor. A slice becomes complete only when downloaded equals totalLength while the
 * state is PREPARING.
 */
package com.heytap.video.proxycache.source.multithread.slicing;

import annotation.GuardedBy;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class SlicingInfo {

	private static final long MIN_SAMPLE_INTERVAL_MS = 450;
	private static final long MAX_SAMPLE_INTERVAL_MS = 3000;

	public static final int STATE_NONE = 0;
	public static final int STATE_WAITING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_PREPARED = 3;

	public static final int STATE_NEW = 1;
	public static final int STATE_STARTED = 2;
	public static final int STATE_PREPARING = 3;
	public static final int STATE_COMPLETE = 4;

	/**
	 * Shared by all instances, but only the two-argument constructor draws from it, so generated
	 * ids start at 1; the other constructors take the caller's id and leave the counter untouched.
	 */
	private static AtomicInteger ID_GENERATOR = new AtomicInteger();

	private final AtomicInteger state = new AtomicInteger(STATE_NEW);
	public final int sliceId;
	public final long offset;
	private long totalLength;
	private volatile int priority = STATE_NONE;
	private long lastSampleTime;
	private long bytesSinceSample;
	private long speed;
	@GuardedBy("this")
	private long downloaded;

	public SlicingInfo(long offset, long totalLength) {
		this.sliceId = ID_GENERATOR.incrementAndGet();
		this.offset = offset;
		this.totalLength = totalLength;
	}

	public SlicingInfo(int sliceId, long offset, long totalLength) {
		this.sliceId = sliceId;
		this.offset = offset;
		this.totalLength = totalLength;
	}

	public SlicingInfo(int sliceId, long offset, long totalLength, long downloaded) {
		this.sliceId = sliceId;
		this.offset = offset;
		this.totalLength = totalLength;
		this.downloaded = downloaded;
	}

	/**
	 * Speed is bytes per millisecond with integer division: 900000 accumulated bytes over an
	 * elapsed 600 ms gives 1500. While lastSampleTime is still 0, elapsed is the whole uptime.
	 */
	private void updateSpeed(long increment) {
		long now = SystemClock.uptimeMillis();
		long elapsed = now - lastSampleTime;
		if (elapsed > MAX_SAMPLE_INTERVAL_MS) {
			lastSampleTime = now;
			speed = 0;
			bytesSinceSample = 0;
		} else if (elapsed > MIN_SAMPLE_INTERVAL_MS) {
			speed = bytesSinceSample / elapsed;
			lastSampleTime = now;
			bytesSinceSample = 0;
		} else {
			bytesSinceSample += increment;
		}
	}

	private boolean tryComplete() {
		return state.compareAndSet(STATE_PREPARING, STATE_COMPLETE);
	}

	/**
	 * Already STARTED counts as success; otherwise NEW or PREPARING may move to STARTED, and
	 * COMPLETE returns false.
	 */
	public boolean tryStart() {
		int curState = state.get();
		if (curState == STATE_STARTED) {
			return true;
		} else {
			return state.compareAndSet(STATE_NEW, STATE_STARTED) || state.compareAndSet(STATE_PREPARING, STATE_STARTED);
		}
	}

	public boolean tryPause() {
		return state.compareAndSet(STATE_PREPARING, STATE_STARTED);
	}

	/**
	 * Only shrinks the length, so an equal or larger value is ignored; if the new end equals the
	 * bytes already downloaded, the slice may complete at once.
	 */
	public synchronized void updateTotalLength(long totalLength) {
		if (this.totalLength <= totalLength) {
			return;
		}
		this.totalLength = totalLength;
		if (downloaded == totalLength) {
			tryComplete();
		}
	}

	public synchronized long getDownloaded() {
		return downloaded;
	}

	public int getPriority() {
		return priority;
	}

	public synchronized long getTotalLength() {
		return totalLength;
	}

	public synchronized boolean hasSpeedSample() {
		return lastSampleTime > 0;
	}

	public synchronized void addDownloaded(long inc, long speed2) {
		updateSpeed(inc);
		downloaded += inc;
		if (downloaded == totalLength) {
			tryComplete();
		}
	}

	/**
	 * Remaining bytes must be at most a fifth of the total: with totalLength 1000, downloaded 800
	 * qualifies and 799 does not.
	 */
	public boolean isNearlyComplete() {
		if (isComplete()) {
			return true;
		}
		synchronized (this) {
			return (totalLength - downloaded) <= totalLength * 0.2;
		}
	}

	public boolean isComplete() {
		return state.get() == STATE_COMPLETE;
	}

	public synchronized boolean isNearStart() {
		int curState = state.get();
		if (curState != STATE_PREPARING) {
			return false;
		}
		return ((1.0f * this.downloaded / totalLength) <= 0.25f);
	}

	public boolean isReady() {
		return state.get() == STATE_PREPARING;
	}

	/**
	 * A sample older than MAX_SAMPLE_INTERVAL_MS counts as slow; otherwise speed times 1000 must
	 * reach 1024, so speed 1 is slow and speed 2 is not.
	 */
	public synchronized boolean isSlow() {
		long timelap = SystemClock.uptimeMillis() - lastSampleTime;
		if (timelap > MAX_SAMPLE_INTERVAL_MS) {
			return true;
		}
		long threshold = 1024;
		return speed * 1000 < threshold;
	}

	public boolean isNew() {
		return state.get() == STATE_NEW;
	}

	public boolean tryStartWhenNew() {
		int curState = state.get();
		if (curState == STATE_STARTED) {
			return true;
		} else {
			return state.compareAndSet(STATE_NEW, STATE_STARTED);
		}
	}

	/**
	 * priority is recorded only when this call wins the NEW to PREPARING transition.
	 */
	public boolean tryPrepare(int priority) {
		if (state.compareAndSet(STATE_NEW, STATE_PREPARING)) {
			this.priority = priority;
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "SlicingInfo{" +
				"mId=" + sliceId +
				", mOffset=" + offset +
				", mTotalLength=" + totalLength +
				", isComplete=" + isComplete() +
				'}';
	}
}
