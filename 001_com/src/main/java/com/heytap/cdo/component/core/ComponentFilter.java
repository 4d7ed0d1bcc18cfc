package com.heytap.cdo.component.core;

import androidx.annotation.NonNull;

/**
 * Runs before a handler takes a request: onNext lets the request through, onComplete stops it
 * with that result.
 */
public interface ComponentFilter {

    void intercept(@NonNull ComponentContext context, @NonNull ComponentCallback callback);
}
