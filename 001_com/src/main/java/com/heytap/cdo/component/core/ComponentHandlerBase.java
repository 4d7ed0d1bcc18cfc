package com.heytap.cdo.component.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A chain of handlers tried in priority order (higher first, equal priorities in the order
 * added) until one completes the request.
 */
public class ComponentHandlerBase extends ComponentHandler {

    private final List<ComponentHandler> mHandlers = new ArrayList<>();

    private final List<Integer> mPriorities = new ArrayList<>();

    public synchronized ComponentHandlerBase addHandler(@NonNull ComponentHandler handler, int priority) {
        int index = mPriorities.size();
        while (index > 0 && mPriorities.get(index - 1) < priority) {
            index--;
        }
        mHandlers.add(index, handler);
        mPriorities.add(index, priority);
        return this;
    }

    @NonNull
    protected synchronized List<ComponentHandler> getHandlers() {
        return new ArrayList<>(mHandlers);
    }

    @Override
    protected boolean accept(@NonNull ComponentContext context) {
        return !getHandlers().isEmpty();
    }

    @Override
    protected void handleInternal(@NonNull ComponentContext context, @NonNull ComponentCallback callback) {
        next(getHandlers().iterator(), context, callback);
    }

    private void next(@NonNull final Iterator<ComponentHandler> iterator,
                      @NonNull final ComponentContext context,
                      @NonNull final ComponentCallback callback) {
        if (iterator.hasNext()) {
            ComponentHandler handler = iterator.next();
            handler.dispatch(context, new ComponentCallback() {
                @Override
                public void onNext() {
                    next(iterator, context, callback);
                }

                @Override
                public void onComplete(int resultCode) {
                    callback.onComplete(resultCode);
                }
            });
        } else {
            callback.onNext();
        }
    }
}
