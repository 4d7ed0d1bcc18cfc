package com.nearme.transaction;

import android.content.Context;

/**
 * A unit of background work: run() calls onTask(). The listener and the end listener hear what
 * onTask() tells through notifySuccess or notifyFailed; a task that tells neither has its result,
 * or the throwable it raised, handed to the end listener.
 */
public abstract class BaseTransaction<T> implements Runnable, Comparable<Object> {

    public enum TransactionPriority { LOW, NORMAL, HIGH, IMMEDIATE }

    private TransactionEndListener<T> endListener;
    private TransactionListener<T> listener;
    private int id;
    private TransactionPriority priority = TransactionPriority.NORMAL;
    private String tag;
    private Context context;
    /** Set once notifySuccess or notifyFailed has told the end listener its end. */
    private boolean ended;

    public BaseTransaction() {
    }

    public BaseTransaction(int id, TransactionPriority priority) {
        this.id = id;
        this.priority = priority;
    }

    public int getId() {
        return id;
    }

    public TransactionPriority getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setListener(TransactionListener<T> listener) {
        this.listener = listener;
    }

    public TransactionListener<T> getListener() {
        return listener;
    }

    protected void notifySuccess(T result, int code) {
        if (listener != null) {
            listener.onTransactionSucess(id, 0, code, result);
        }
        ended = true;
        if (endListener != null) {
            endListener.onTransactionSuccess(id, 0, code, result);
        }
    }

    protected void notifyFailed(int code, Object error) {
        if (listener != null) {
            listener.onTransactionFailed(id, 0, code, error);
        }
        ended = true;
        if (endListener != null) {
            endListener.onTransactionFailed(id, 0, code, error);
        }
    }

    public void executeAsIO() {
        TransactionManager.getInstance().startTransaction(this, TransactionManager.getSchedulers().io());
    }

    protected abstract T onTask();

    public void setEndListener(TransactionEndListener<T> endListener) {
        this.endListener = endListener;
    }

    public TransactionEndListener<T> getEndListener() {
        return endListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void run() {
        T result;
        try {
            result = onTask();
        } catch (Throwable e) {
            if (endListener != null && !ended) {
                endListener.onTransactionFailed(0, 0, 0, e);
                return;
            }
            throw e;
        }
        if (endListener != null && !ended) {
            endListener.onTransactionSuccess(0, 0, 0, result);
        }
    }

    @Override
    public int compareTo(Object other) {
        return 0;
    }
}
