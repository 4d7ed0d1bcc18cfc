package com.nearme.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Cancelling by tag drops the transactions of that tag that have not started; the others run. */
@RunWith(RobolectricTestRunner.class)
public class TransactionManagerCancelTest {

    private final List<String> ran = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    private BaseTransaction<Void> transaction(final String tag) {
        BaseTransaction<Void> transaction = new BaseTransaction<Void>() {
            @Override
            protected Void onTask() {
                ran.add(tag);
                done.countDown();
                return null;
            }
        };
        transaction.setTag(tag);
        return transaction;
    }

    @Test
    public void cancelDropsOnlyThePendingTransactionsOfTheTag() throws Exception {
        TransactionManager manager = TransactionManager.getInstance();
        manager.startTransaction(transaction("closed-page"), TransactionManager.getSchedulers().io(), 100, TimeUnit.MILLISECONDS);
        manager.startTransaction(transaction("open-page"), TransactionManager.getSchedulers().io(), 200, TimeUnit.MILLISECONDS);

        manager.cancel(() -> "closed-page");

        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertEquals(Collections.singletonList("open-page"), ran);
    }
}
