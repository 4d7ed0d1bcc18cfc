package com.nearme.transaction;

/**
 * Told the outcome of a transaction: its id, its type, a result code and the result or the error.
 */
public interface TransactionListener<T> {

    void onTransactionSucess(int id, int type, int code, T result);

    void onTransactionFailed(int id, int type, int code, Object error);
}
