package com.nearme.transaction;

import android.os.Handler;
import android.os.Looper;

/**
 * A TransactionListener told on the main thread.
 */
public abstract class TransactionUIListener<T> implements TransactionListener<T>, TransactionEndListener<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onTransactionSuccessUI(int id, int type, int code, T result);

    public abstract void onTransactionFailedUI(int id, int type, int code, Object error);

    @Override
    public void onTransactionSucess(final int id, final int type, final int code, final T result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onTransactionSuccessUI(id, type, code, result);
            }
        });
    }

    @Override
    public void onTransactionFailed(final int id, final int type, final int code, final Object error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onTransactionFailedUI(id, type, code, error);
            }
        });
    }

    /** The end listener's form of the same outcome, so that it can be handed where one is asked for. */
    @Override
    public void onTransactionSuccess(int id, int type, int code, T result) {
        onTransactionSucess(id, type, code, result);
    }
}
