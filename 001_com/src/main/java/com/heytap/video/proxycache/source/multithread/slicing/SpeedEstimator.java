/*
 * Estimates throughput from timed byte reports and turns it into a read window size. update groups
 * reports into windows longer than MIN_WINDOW_MS and computes speed as each closes; getWindowSize
 * scales that speed by SAMPLE_INTERVAL_MS or, with no speed, doubles the window a limited number
 * of times.
 */
package com.heytap.video.proxycache.source.multithread.slicing;

import android.os.SystemClock;

public class SpeedEstimator {
	private static final int MIN_WINDOW_MS = 300;
	private static final int MAX_WINDOW_MS = 3000;
	private static final int IDLE_TIMEOUT_MS = 10000;
	private static final int SAMPLE_INTERVAL_MS = 450;

	public static final int DEFAULT_WINDOW_SIZE = 50 * 1024;

	private long windowStart;
	private long windowEnd;
	private long bytesInWindow;

	private long windowSize = DEFAULT_WINDOW_SIZE;
	private float speed;
	private long lastUpdate = 0;
	private int retries = 3;

	public synchronized void update(long bytes, long start, long end) {
		long elapsed = start - windowStart;
		if (elapsed > MIN_WINDOW_MS) {
			if (elapsed >= MAX_WINDOW_MS || windowEnd <= windowStart || windowStart <= 0) {
				speed = 0;
			} else {
				speed = bytesInWindow / (windowEnd - windowStart);
			}
			bytesInWindow = bytes;
			windowStart = start;
			windowEnd = end;
		} else {
			windowEnd = end;
			bytesInWindow += bytes;
		}
		lastUpdate = SystemClock.uptimeMillis();
	}

	/**
	 * Example: speed 200 gives 90000 bytes; with no speed the default 51200 grows to 102400,
	 * 204800, then 409600, and stays there until a speed appears or, once update has run, ten
	 * seconds pass without one.
	 */
	public synchronized long getWindowSize() {
		if (speed > 0) {
			windowSize = (long) (speed * SpeedEstimator.SAMPLE_INTERVAL_MS);
		} else if (lastUpdate > 0 && (SystemClock.uptimeMillis() - lastUpdate) > IDLE_TIMEOUT_MS) {
			windowSize = DEFAULT_WINDOW_SIZE;
			retries = 3;
		} else if (retries-- > 0) {
			// no speed sample yet: grow the window a limited number of times
			windowSize <<= 1;
		}
		return windowSize;
	}
}
