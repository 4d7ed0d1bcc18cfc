/*
 * Collects values from producer threads until one counts as complete, and lets a consumer block
 * until then. addData keeps only the values that the DataFilter accepts. When a kept value is
 * complete, it releases the one-shot latch. After the latch is released, further values are
 * ignored and getDataList2 returns a read-only view of what was gathered.
 */
package com.heytap.video.proxycache.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlockingDataCollector<V> {

    private final CountDownLatch latch = new CountDownLatch(1);

    private final List<V> dataList = new ArrayList<>();

    private final DataFilter<V> listener;

    public BlockingDataCollector(DataFilter<V> l) {
        this.listener = l;
    }

    public void await2() throws InterruptedException {
        latch.await();
    }

    /**
     * On timeout the latch is released anyway, so later addData calls are dropped and getDataList2
     * no longer throws. A false result tells the caller that the list may be incomplete.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        if (latch.await(timeout, unit)) {
            return true;
        } else {
            latch.countDown();
        }
        return false;
    }

    public synchronized void signalDone() {
        latch.countDown();
    }

    public List<V> getDataList2() {
        if (latch.getCount() > 0) {
            throw new IllegalStateException("must call await() before getDataList()");
        }
        return Collections.unmodifiableList(dataList);
    }

    public synchronized void addData(V data) {
        if (latch.getCount() == 0) {
            return;
        }
        if (!listener.accepts(data)) {
            return;
        }
        dataList.add(data);
        if (listener.isComplete(data)) {
            latch.countDown();
        }
    }

    public interface DataFilter<V> {

        boolean isComplete(V data);

        boolean accepts(V data);

    }

}
