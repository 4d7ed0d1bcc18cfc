package com.nearme.transaction;

import com.nearme.scheduler.IScheduler;

import java.util.concurrent.TimeUnit;

/**
 * Starts transactions, on the io scheduler unless one is given.
 */
public interface ITransactionManager {

    void startTransaction(BaseTransaction baseTransaction);

    void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler);

    void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler, long delay, TimeUnit timeUnit);

    int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction);

    int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler);

    int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler, long delay, TimeUnit timeUnit);

    void cancel(ITagable tagable);

    void setInterceptor(ITransactionInterceptor interceptor);
}
