/*
 * Request transaction tied to a Lifecycle: it registers as an observer when constructed, and on
 * ON_DESTROY it drops its stored listener and unregisters. Each listener setter passes the
 * listener to the superclass and also stores it in a single field, so a listener of either kind
 * replaces the other.
 */
package com.oplus.games.explore.remote.net;

import annotation.NonNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.nearme.transaction.TransactionEndListener;
import com.nearme.transaction.TransactionListener;
import com.oplus.games.explore.remote.transaction.RequestTransaction;

public abstract class LifecycleAwareTransaction<T> extends RequestTransaction<T> implements LifecycleObserver {

    // Holds the last listener set until ON_DESTROY.
    private Object listenerRef2;
    private Lifecycle lifecycle;

    public LifecycleAwareTransaction(@NonNull Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * Removes the observer before clearing lifecycle, because the removal needs that reference.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        listenerRef2 = null;
        lifecycle.removeObserver(this);
        lifecycle = null;
    }

    @Override
    public void setEndListener(TransactionEndListener<T> endListener) {
        super.setEndListener(endListener);
        this.listenerRef2 = endListener;
    }

    @Override
    public void setListener(TransactionListener<T> listener) {
        super.setListener(listener);
        this.listenerRef2 = listener;
    }
}
