package com.oplus.games.stat.net;

import android.content.Context;

import response.NetResponse;

import com.nearme.ComponentManager;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.BaseTransaction;

import java.util.HashMap;

public abstract class NetTransaction<T> extends BaseTransaction<T> {
    public NetTransaction() {
        this(null);
    }

    protected <E> NetResponse<E> compoundRequest3(IRequest request) throws BaseDALException {
        return compoundRequestWithParams(request, null);
    }

    protected <E> NetResponse<E> compoundRequestWithParams(IRequest request, HashMap<String, String> hashMap) throws BaseDALException {
        return getEngine().compoundRequest(null, request, hashMap);
    }

    protected INetRequestEngine getEngine() {
        return ComponentManager.getInstance().getNetRequestEngine();
    }

    protected <E> E requestData(IRequest request) throws BaseDALException {
        return requestDataWithParams(request, null);
    }

    protected <E> E requestDataWithParams(IRequest request, HashMap<String, String> hashMap) throws BaseDALException {
        return getEngine().request(null, request, hashMap);
    }

    public NetTransaction(Context context) {
        this(context, 0, BaseTransaction.TransactionPriority.HIGH);
    }

    public NetTransaction(Context context, int i, BaseTransaction.TransactionPriority transactionPriority) {
        super(i, transactionPriority);
        if (context != null) {
            setContext(context);
        }
    }
}
