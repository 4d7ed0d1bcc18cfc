/*
 * Callback for an asynchronous result, where failure reports its error code as the same type T.
 */
package com.oplus.games.core.cdorouter;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailure(T errCode);
}
