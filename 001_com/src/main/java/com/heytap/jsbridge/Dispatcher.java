package com.heytap.jsbridge;

/**
 * A dispatcher to handle callback result for a request
 */
public interface Dispatcher {
    /**
     * Receives the outcome of one request: a raw result, success, failure with code, or
     * cancellation.
     */
    void onResult(Object object);
    void onSuccess(Object object);
    void onFailure(int errorCode, String errorMessage);
    void onCancel();
}
