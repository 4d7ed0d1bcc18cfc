package com.heytap.cdo.component.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One step of routing. A handler that does not accept the request passes it on; one that does
 * runs its filters first, in the order added, and then handles it.
 */
public abstract class ComponentHandler {

    private final List<ComponentFilter> mFilters = new ArrayList<>();

    public ComponentHandler addFilters(ComponentFilter... filters) {
        if (filters != null) {
            for (ComponentFilter filter : filters) {
                if (filter != null) {
                    synchronized (mFilters) {
                        mFilters.add(filter);
                    }
                }
            }
        }
        return this;
    }

    public void dispatch(@NonNull final ComponentContext context, @NonNull final ComponentCallback callback) {
        if (!accept(context)) {
            callback.onNext();
            return;
        }
        List<ComponentFilter> filters;
        synchronized (mFilters) {
            filters = mFilters.isEmpty() ? Collections.<ComponentFilter>emptyList() : new ArrayList<>(mFilters);
        }
        filter(filters.iterator(), context, callback);
    }

    private void filter(@NonNull final Iterator<ComponentFilter> iterator,
                        @NonNull final ComponentContext context,
                        @NonNull final ComponentCallback callback) {
        if (!iterator.hasNext()) {
            handleInternal(context, callback);
            return;
        }
        iterator.next().intercept(context, new ComponentCallback() {
            @Override
            public void onNext() {
                filter(iterator, context, callback);
            }

            @Override
            public void onComplete(int resultCode) {
                callback.onComplete(resultCode);
            }
        });
    }

    protected abstract boolean accept(@NonNull ComponentContext context);

    protected abstract void handleInternal(@NonNull ComponentContext context,
                                           @NonNull ComponentCallback callback);
}
