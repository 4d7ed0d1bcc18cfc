package com.heytap.cdo.component.utils;

import com.heytap.cdo.component.core.ComponentLog;

/**
 * Work that runs once. A caller that comes while it runs on another thread waits for it.
 */
public abstract class OnceTask {

    private final String mName;

    private boolean mDone = false;

    public OnceTask(String name) {
        mName = name;
    }

    protected abstract void execute();

    /**
     * Runs the work unless it already ran.
     */
    public synchronized void run() {
        if (mDone) {
            return;
        }
        mDone = true;
        long start = System.currentTimeMillis();
        try {
            execute();
        } catch (Throwable t) {
            ComponentLog.fatal(t);
        }
        ComponentLog.info("%s init cost %s ms", mName, System.currentTimeMillis() - start);
    }

    /**
     * Returns once the work has run, running it here when nobody started it yet.
     */
    public void ensureStarted() {
        run();
    }
}
