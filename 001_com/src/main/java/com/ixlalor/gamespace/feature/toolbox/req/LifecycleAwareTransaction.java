/*
 * Ties a transaction to an androidx Lifecycle. The constructor registers the transaction as an
 * observer, and on ON_DESTROY it drops its listener reference, stops observing and lets go of the
 * lifecycle. Because the constructor is package-private, only subclasses in this package can
 * create one.
 */
package com.ixlalor.gamespace.feature.toolbox.req;

import androidx.annotation.NonNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.nearme.transaction.TransactionEndListener;
import com.nearme.transaction.TransactionListener;
import com.ixlalor.gamespace.domain.transaction.DomainTransaction;

/**
 * Lifecycle aware transaction
 *
 * @param <T> Transaction result type.
 */
public abstract class LifecycleAwareTransaction<T> extends DomainTransaction<T>
        implements LifecycleObserver {
    /**
     * Holds whichever of the end listener or the plain listener was set last, since both setters
     * write this one field.
     */
    private Object listenerRef;
    private Lifecycle lifecycle;

    LifecycleAwareTransaction(@NonNull Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // observe the lifecycle
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        listenerRef = null;
        // The observer is removed before the field is cleared, because clearing it first would
        // leave nothing to call removeObserver on.
        lifecycle.removeObserver(this);
        lifecycle = null;
    }

    @Override
    public void setEndListener(TransactionEndListener<T> tEndListener) {
        super.setEndListener(tEndListener);
        listenerRef = tEndListener;
    }

    @Override
    public void setListener(TransactionListener<T> tTransactionListener) {
        super.setListener(tTransactionListener);
        listenerRef = tTransactionListener;
    }
}
