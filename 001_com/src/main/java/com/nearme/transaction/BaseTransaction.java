package com.nearme.transaction;

/**
 * A unit of background work: run() calls onTask() and hands its result, or the throwable it
 * raised, to the end listener when one is set.
 */
public abstract class BaseTransaction<T> implements Runnable, Comparable<Object> {

    private TransactionEndListener<T> endListener;

    protected abstract T onTask();

    public void setEndListener(TransactionEndListener<T> endListener) {
        this.endListener = endListener;
    }

    @Override
    public void run() {
        T result;
        try {
            result = onTask();
        } catch (Throwable e) {
            if (endListener != null) {
                endListener.onTransactionFailed(0, 0, 0, e);
                return;
            }
            throw e;
        }
        if (endListener != null) {
            endListener.onTransactionSuccess(0, 0, 0, result);
        }
    }

    @Override
    public int compareTo(Object other) {
        return 0;
    }
}
