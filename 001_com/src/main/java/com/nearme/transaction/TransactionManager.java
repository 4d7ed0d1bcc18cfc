package com.nearme.transaction;

import com.nearme.scheduler.DefaultSchedulers;
import com.nearme.scheduler.IScheduler;
import com.nearme.scheduler.ISchedulers;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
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

    /** Transactions scheduled and not yet run; cancel takes them out by tag. */
    private final Set<BaseTransaction<?>> pending = ConcurrentHashMap.newKeySet();

    private volatile ITransactionInterceptor interceptor;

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
        iScheduler.schedule(track(baseTransaction));
    }

    @Override
    public void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler, long delay, TimeUnit timeUnit) {
        iScheduler.schedule(track(baseTransaction), delay, timeUnit);
    }

    @Override
    public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction) {
        return startTransaction(deprecatedPrioritizedTransaction, SCHEDULERS.io());
    }

    @Override
    public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler) {
        int id = nextId.incrementAndGet();
        iScheduler.schedule(track(deprecatedPrioritizedTransaction));
        return id;
    }

    @Override
    public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler, long delay, TimeUnit timeUnit) {
        int id = nextId.incrementAndGet();
        iScheduler.schedule(track(deprecatedPrioritizedTransaction), delay, timeUnit);
        return id;
    }

    /**
     * Drops the transactions that carry the tagable's tag and have not started yet.
     */
    public void cancel(ITagable tagable) {
        if (tagable == null || tagable.getTag() == null) {
            return;
        }
        for (BaseTransaction<?> transaction : pending) {
            if (tagable.getTag().equals(transaction.getTag())) {
                pending.remove(transaction);
            }
        }
    }

    public void setInterceptor(ITransactionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    private Runnable track(final BaseTransaction<?> transaction) {
        pending.add(transaction);
        return new Runnable() {
            @Override
            public void run() {
                if (!pending.remove(transaction)) {
                    return;
                }
                ITransactionInterceptor current = interceptor;
                if (current != null && current.intercept(transaction)) {
                    return;
                }
                transaction.run();
            }
        };
    }
}
