/*
 * Background transaction that loads one BaseRequest through a CacheRequestExecutor built from an
 * Engine and a CacheManager. It reports the outcome to the transaction listener instead of
 * returning it. Success is reported with code 200; failures are reported as NetWorkError, with 201
 * for BaseDALException and 500 for anything else.
 */
package com.nearme.network.extend;

import com.nearme.network.CacheRequestExecutor;
import com.nearme.network.RequestExecutor;
import com.nearme.network.cache.CacheManager;
import com.nearme.network.engine.Engine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.NetWorkError;
import com.nearme.transaction.BaseTransaction;

/**
 * 异步任务，非同步任务
 */
public class RequestTransaction<T> extends BaseTransaction<T> {

    private CacheManager cache;

    private Engine engine;

    private BaseRequest<T> request;

    private static int DEFAULT_PRIORITY = 1000;

    public RequestTransaction(BaseRequest<T> request, Engine engine, CacheManager cache,
            BaseTransaction.TransactionPriority priority) {
        super(DEFAULT_PRIORITY, priority);
        this.request = request;
        this.cache = cache;
        this.engine = engine;
    }

    private void handleException(Exception e) {
        if (e instanceof BaseDALException) {
            // An existing NetWorkError is passed on as is, and every other exception is wrapped,
            // so listeners always receive a NetWorkError.
            if (e instanceof NetWorkError) {
                notifyFailed(201, e);
            } else {
                notifyFailed(201, new NetWorkError(e));
            }

        } else {
            notifyFailed(500, new NetWorkError(e));
        }
    }

    @Override
    protected T onTask() {
        RequestExecutor<BaseRequest<T>, T> executor = new CacheRequestExecutor<>(engine, cache);
        try {

            T res = executor.getData(request);

            notifySuccess(res, 200);

        } catch (Exception e) {
            handleException(e);
        }
        // Always null, because the result travels through notifySuccess.
        return null;
    }
}
