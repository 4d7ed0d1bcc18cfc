/*
 * Generic abstract callback: onSuccess gets a typed result, and onError gets no detail.
 */
package com.cocos.vs.interfacecore.im;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError();
}
