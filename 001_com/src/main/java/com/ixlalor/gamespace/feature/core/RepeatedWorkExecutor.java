/*
 * Runs tasks on the main thread on a repeating schedule tied to a lifecycle: posting starts at
 * ON_START, all pending runs are dropped at ON_STOP, and the task list is cleared at ON_DESTROY.
 * Each DelayedTask keeps its creation time. After each run it realigns the next run to that time
 * plus the delay plus whole periods, so a stop and restart does not shift the grid.
 */
package com.ixlalor.gamespace.feature.core;

import annotation.NonNull;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;

public class RepeatedWorkExecutor implements LifecycleEventObserver {

	private static final String TAG = "RepeatedWorkExecutor";

	private final Lifecycle lifecycle;
	private final Handler handler;
	private final ArrayList<DelayedTask> tasks;

	public RepeatedWorkExecutor(@NonNull LifecycleOwner owner) {
		this.tasks = new ArrayList<>();
		this.handler = new Handler(Looper.getMainLooper());
		this.lifecycle = owner.getLifecycle();
		this.lifecycle.addObserver(this);
	}

	public void scheduleRepeating(int delay, int internal, @NonNull Runnable task) {
		if (internal <= 0)
			throw new IllegalArgumentException("internal <= 0ms");
		if (delay < 0)
			delay = 0;
		if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED)
			return;
		// If the owner is already started the task is posted now; otherwise it first runs at the next ON_START.
		DelayedTask delayedTask = new DelayedTask(task, delay, internal);
		tasks.add(delayedTask);
		if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED))
			handler.post(delayedTask);
	}

	public void schedule(int delay, @NonNull Runnable task) {
		// Passes delay as the period with no initial delay, so the task runs at once and then
		// repeats every delay ms.
		scheduleRepeating(0, delay, task);
	}

	@Override
	public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_START) {
			// Each restart runs every task once right away; each task then reschedules itself.
			for (Runnable task: tasks)
				handler.post(task);
		}
		else if (event == Lifecycle.Event.ON_STOP) {
			// Clears all pending runs on this executor's own handler.
			handler.removeCallbacksAndMessages(null);
		}
		else if (event == Lifecycle.Event.ON_DESTROY) {
			tasks.clear();
			lifecycle.removeObserver(this);
		}
	}

	private class DelayedTask implements Runnable {

		private final Runnable task;
		private final int delayMs;
		private final int periodMs;
		private final long startTime;

		private boolean firstRun;

		DelayedTask(Runnable task, int delayMs, int periodMs) {
			this.task = task;
			this.delayMs = delayMs;
			this.periodMs = periodMs;
			this.startTime = SystemClock.elapsedRealtime();
			this.firstRun = true;
		}

		@Override
		public void run() {
			task.run();
			boolean isFirstRun = firstRun;
			firstRun = false;
			long realtime = SystemClock.elapsedRealtime();
			if (isFirstRun) {
				long next = delayMs - (realtime - startTime);
				// The second run lands delayMs after creation. If that moment has already passed,
				// for example when the first post came at a late ON_START, the negative delay
				// makes it run as soon as possible.
				handler.postDelayed(this, next);
			}
			else {
				// next run falls on the following period boundary after the start time, shifted by the delay
				int doing = (int)(realtime - startTime) / periodMs + 1;
				// Example with a period of 1000 and a delay of 200, at 1210 ms after start: doing
				// is 2, so the next run is 2000 + 200 - 1210 = 990 ms away, at start + 2200.
				long ttt =  doing * periodMs + startTime + delayMs - realtime;
				handler.postDelayed(this, ttt);
			}
		}
	}
}
