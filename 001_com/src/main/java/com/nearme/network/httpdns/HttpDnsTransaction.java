/*
 * Base transaction that runs a prepared BaseRequest synchronously on the NetworkClient a subclass
 * supplies, then reports the outcome: non-null data as success, null as failure with code 0. Any
 * throwable from execution becomes a null result, so failures reach notifyFailed instead of
 * propagating. The executeRequest helpers send an IRequest through the same client's request
 * method.
 */
package com.nearme.network.httpdns;

import com.nearme.network.NetworkClient;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.BaseTransaction;

import java.util.HashMap;

public abstract class HttpDnsTransaction<T> extends BaseTransaction<T> {

    public abstract NetworkClient getNetworkEngine();

    protected BaseRequest request;

    public HttpDnsTransaction(int id,
                              BaseTransaction.TransactionPriority transactionPriority) {
        super(id, transactionPriority);
    }

    protected void deliverResult(T data) {
        if (data != null) {
            notifySuccess(data, 1);
        } else {
            notifyFailed(0, null);
        }
    }

    protected <E> E executeRequest(IRequest request) throws BaseDALException {
        return this.executeRequestWithParams(request, null);
    }

    protected <E> E executeRequestWithParams(IRequest request, HashMap<String, String> params)
            throws BaseDALException {
        return getNetworkEngine().request(null, request, params);
    }

    @Override
    protected T onTask() {
        T result = null;
        if (request != null) {
            try {
                result = (T) getNetworkEngine().executeSync(request);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                result = null;
            }
        }
        deliverResult(result);
        return result;
    }

}
