package com.nearme.transaction;

/**
 * Told once when a transaction ends, with its result or the reason it failed.
 */
public interface TransactionEndListener<T> {

    void onTransactionSuccess(int transactionType, int stateType, int reason, T data);

    void onTransactionFailed(int transactionType, int stateType, int reason, Object data);
}
