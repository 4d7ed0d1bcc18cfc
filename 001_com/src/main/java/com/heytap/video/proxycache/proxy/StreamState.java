package com.heytap.video.proxycache.proxy;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Lock-free lifecycle tracker for a stream's state.
 *
 * <p>The lifecycle is IDLE &rarr; STARTED &rarr; READY &rarr; CLOSED.
 */
public class StreamState {
    private static final int IDLE = 0;
    private static final int STARTED = 1;
    private static final int READY = 2;
    private static final int CLOSED = 3;

    private final AtomicLong offset = new AtomicLong(0);
    private final AtomicInteger state = new AtomicInteger(IDLE);

    /** Moves from IDLE to STARTED; returns true if this call made the transition. */
    public boolean start() {
        // When calls race, only one caller gets true.
        return state.compareAndSet(IDLE, STARTED);
    }

    /** Moves from STARTED to READY. */
    public void markReady() {
        state.compareAndSet(STARTED, READY);
    }

    /** True if the state is READY. */
    public boolean isReady() {
        return state.get() == READY;
    }

    /** True if the state is STARTED. */
    public boolean isStarted() {
        return state.get() == STARTED;
    }

    /**
     * Moves to CLOSED. Returns true if this call transitioned from READY,
     * false for any other prior state.
     */
    public boolean finish() {
        // Always ends in CLOSED. The result is true only for the call that moved READY to CLOSED,
        // so a repeat call returns false.
        if (state.compareAndSet(READY, CLOSED)) {
            return true;
        }
        if (state.get() != CLOSED) {
            state.set(CLOSED);
        }
        return false;
    }
}
