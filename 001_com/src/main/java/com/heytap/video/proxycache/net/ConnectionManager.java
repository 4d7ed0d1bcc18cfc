package com.heytap.video.proxycache.net;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Routes the okhttp call events of each url to the connection that registered for that url.
 */
public class ConnectionManager extends EventListener {

    public interface ConnectionRegistry {
        void register(String url, CallEventListener listener);

        void unregister(String url);
    }

    private final ConcurrentHashMap<String, CallEventListener> listeners = new ConcurrentHashMap<>();

    private final ConnectionRegistry registry = new ConnectionRegistry() {
        @Override
        public void register(String url, CallEventListener listener) {
            listeners.put(url, listener);
        }

        @Override
        public void unregister(String url) {
            listeners.remove(url);
        }
    };

    public ConnectionRegistry getRegistry() {
        return registry;
    }

    private CallEventListener find(Call call) {
        return listeners.get(call.request().url().toString());
    }

    @Override
    public void callStart(Call call) {
        CallEventListener listener = find(call);
        if (listener != null) {
            listener.callStart(call.request().url().toString(), call);
        }
    }

    @Override
    public void callEnd(Call call) {
        CallEventListener listener = find(call);
        if (listener != null) {
            listener.callEnd(call.request().url().toString(), call);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        CallEventListener listener = find(call);
        if (listener != null) {
            listener.callFailed(call.request().url().toString(), call, ioe);
        }
    }
}
