package com.heytap.cdo.component.common;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.core.ComponentCallback;
import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentHandler;

/**
 * Puts a condition in front of another handler: requests it accepts go on to the wrapped
 * handler.
 */
public class HandlerWrapper extends ComponentHandler {

    @NonNull
    private final ComponentHandler mHandler;

    public HandlerWrapper(@NonNull ComponentHandler handler) {
        mHandler = handler;
    }

    /**
     * The wrapper's own condition; true unless a subclass narrows it.
     */
    protected boolean matches(@NonNull ComponentContext context) {
        return true;
    }

    @Override
    protected boolean accept(@NonNull ComponentContext context) {
        return matches(context);
    }

    @Override
    protected void handleInternal(@NonNull ComponentContext context, @NonNull ComponentCallback callback) {
        mHandler.dispatch(context, callback);
    }
}
