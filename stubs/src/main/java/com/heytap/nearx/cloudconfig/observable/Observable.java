package com.heytap.nearx.cloudconfig.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the cloud config SDK's observable (com.heytap.nearx.cloudconfig.observable.Observable):
 * a config value that subscribers get now and again each time the config is updated.
 */
public class Observable<T> {
    private final List<Function1<? super T, Unit>> subscribers = new CopyOnWriteArrayList<>();
    private volatile T value;
    private Scheduler scheduler;

    public Observable(T value) {
        this.value = value;
    }

    public Observable<T> subscribeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    /** Calls the subscriber with the value now and with every later update. */
    public void subscribe(Function1<? super T, Unit> subscriber) {
        subscribers.add(subscriber);
        deliver(subscriber, value);
    }

    /** Calls the subscriber once, with the value now. */
    public void subscribeOnce(Function1<? super T, Unit> subscriber) {
        deliver(subscriber, value);
    }

    /** A new value of the config: every subscriber gets it. */
    public void onNext(T next) {
        value = next;
        for (Function1<? super T, Unit> subscriber : subscribers) {
            deliver(subscriber, next);
        }
    }

    private void deliver(final Function1<? super T, Unit> subscriber, final T data) {
        if (scheduler == null) {
            subscriber.invoke(data);
        } else {
            scheduler.run(() -> subscriber.invoke(data));
        }
    }
}
