package com.nearme.transaction;

import com.nearme.scheduler.DefaultSchedulers;
import com.nearme.scheduler.IScheduler;
import com.nearme.scheduler.ISchedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process-wide transaction manager: runs each transaction on the scheduler given (io when
 * none is), and numbers the prioritized ones it starts.
 */
public class TransactionManager implements ITransactionManager {

    private static final TransactionManager INSTANCE = new TransactionManager();

    private static final ISchedulers SCHEDULERS = new DefaultSchedulers();

    private final AtomicInteger nextId = new AtomicInteger();

    public static TransactionManager getInstance() {
        return INSTANCE;
    }

    public static ISchedulers getSchedulers() {
        return SCHEDULERS;
    }

    @Override
    public void startTransaction(BaseTransaction baseTransaction) {
        startTransaction(baseTransaction, SCHEDULERS.io());
    }

    @Override
    public void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler) {
        iScheduler.schedule(baseTransaction);
    }

    @Override
    public void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler, long delay, TimeUnit timeUnit) {
        iScheduler.schedule(baseTransaction, delay, timeUnit);
    }

    @Override
    public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction) {
        return startTransaction(deprecatedPrioritizedTransaction, SCHEDULERS.io());
    }

    @Override
    public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler) {
        int id = nextId.incrementAndGet();
        iScheduler.schedule(deprecatedPrioritizedTransaction);
        return id;
    }

    @Override
    public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler, long delay, TimeUnit timeUnit) {
        int id = nextId.incrementAndGet();
        iScheduler.schedule(deprecatedPrioritizedTransaction, delay, timeUnit);
        return id;
    }
}
