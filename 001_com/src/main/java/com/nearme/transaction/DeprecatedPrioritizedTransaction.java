package com.nearme.transaction;

/**
 * The older transaction form, whose start hands back an id.
 */
public abstract class DeprecatedPrioritizedTransaction<T> extends BaseTransaction<T> {

    public DeprecatedPrioritizedTransaction() {
    }

    public DeprecatedPrioritizedTransaction(int id, TransactionPriority priority) {
        super(id, priority);
    }
}
