package com.nearme.common.util;

public abstract class Singleton<T, P> extends com.nearme.network.util.Singleton<T, P> {

    public final T getInstance(P param) {
        return get(param);
    }
}
