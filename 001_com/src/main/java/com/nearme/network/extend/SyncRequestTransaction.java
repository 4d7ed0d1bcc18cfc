/*
 * Background transaction that runs one request through NetworkClient.executeCompound with a retry
 * strategy and reports the whole NetResponse to the listener. Success is reported with code 1 and
 * BaseDALException with code 0.
 */
package com.nearme.network.extend;

import com.nearme.network.DefaultRetryHandler;
import com.nearme.network.NetworkClient;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.transaction.BaseTransaction;

import response.NetResponse;
import response.RetryStrategy;

/**
 * 同步的网络任务
 *
 */
public class SyncRequestTransaction<T> extends BaseTransaction<NetResponse<T>> {

    private NetworkClient engine;

    private BaseRequest<T> request;

    /**
     * Handed to executeCompound on each run instead of being set on the request.
     */
    private RetryStrategy retry;

    public SyncRequestTransaction(BaseRequest<T> request, NetworkClient engine) {
        this(request, engine, new DefaultRetryHandler());
    }

    public SyncRequestTransaction(BaseRequest<T> request, NetworkClient engine, RetryStrategy retry) {
        this.request = request;
        this.engine = engine;
        this.retry = retry;
    }

    @Override
    protected NetResponse<T> onTask() {
        try {
            // Only BaseDALException is caught here; a runtime exception propagates out of onTask.
            NetResponse<T> res = engine.executeCompound(request, retry);
            notifySuccess(res, 1);
        } catch (BaseDALException e) {
            notifyFailed(0, e);
        }
        // The response reaches callers only through notifySuccess.
        return null;
    }
}
