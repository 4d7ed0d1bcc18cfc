/*
 * Turns an OkHttp response into a typed result by reading the body as text and handing it, with
 * the subclass's declared type argument, to the supplied serializer.
 */
package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.a_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

@a_2
public abstract class GenericsCallback<T extends IGenericsSerializator> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, String requestTag) throws IOException {
        String json = response.body().string();
        // Resolve the concrete type argument declared by the subclass
        Type superClass = getClass().getGenericSuperclass();
        // Works only for a direct subclass with a concrete class argument: extends
        // GenericsCallback<Foo> yields Foo, and otherwise a cast fails.
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        Class<T> clazz = (Class<T>) type;
        return mGenericsSerializator.transform(json, clazz);
    }
}
