package com.google.android.youtube.player.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the YouTube embedded player API's pending value (no registry serves that API): a
 * value that comes later, handed to each listener once it is set; a listener added after that is
 * called at once.
 */
public class AsyncResult<T> {

    public interface Listener<T> {
        void onResult(T result);
    }

    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();
    private boolean done;
    private T result;

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
        if (done) {
            listener.onResult(result);
        }
    }

    public void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }

    public void setResult(T value) {
        result = value;
        done = true;
        for (Listener<T> listener : listeners) {
            listener.onResult(value);
        }
    }

    public boolean isDone() {
        return done;
    }

    public T getResult() {
        return result;
    }
}
