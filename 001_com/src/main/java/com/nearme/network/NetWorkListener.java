/*
 * Deprecated adapter that turns TransactionUIListener callbacks into two simpler ones: onSuccess
 * with the result, and onError with a NetWorkError built from whatever failure object arrives.
 */
package com.nearme.network;

import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.NetWorkError;
import com.nearme.transaction.TransactionUIListener;

@Deprecated
public abstract class NetWorkListener<T>  extends TransactionUIListener<T> {

    /**
     * 成功回调
     *
     * @param result 结果
     */
    public abstract void onSuccess(T result);

    /**
     * 错误回调
     *
     * @param networkError 具体错误及原因
     */
    public abstract void onError(NetWorkError networkError);

    @Override
    public void onTransactionSuccessUI(int what, int pageSize, int total, T result) {
        onSuccess(result);
    }

    @Override
    public void onTransactionFailedUI(int what, int taskCode, int code, Object msg) {

        if (msg != null) {
            if (msg instanceof NetWorkError) {
                onError((NetWorkError) msg);
            } else if (msg instanceof BaseDALException) {
                onError(new NetWorkError((BaseDALException) msg));
            } else {
                onError(new NetWorkError(new Throwable(msg.toString())));
            }
        } else {
            onError(null);
        }
    }

}
