package com.nearme.transaction;

/**
 * Looks at each transaction that the manager is about to run.
 */
public interface ITransactionInterceptor {

    /**
     * @return true to keep the transaction from running
     */
    boolean intercept(BaseTransaction<?> transaction);
}
