package com.nearme.lanrelin.event;

import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Keeps the events that one web view's page listens to; a broadcast reaches every live web view
 * whose page listens.
 */
public abstract class WebEventViewImpl implements WebEventView {

    public static final int ACTION_SUBSCRIBE = 1;
    public static final int ACTION_UNSUBSCRIBE = 2;
    public static final int ACTION_DELIVER = 3;

    private static final WeakHashMap<View, WebEventViewImpl> VIEWS = new WeakHashMap<>();

    private final Set<Integer> subscriptions = new HashSet<>();

    public WebEventViewImpl(View webView) {
        synchronized (VIEWS) {
            VIEWS.put(webView, this);
        }
    }

    public void addSubscription(int eventType) {
        synchronized (subscriptions) {
            subscriptions.add(eventType);
        }
    }

    public void removeSubscription(int eventType) {
        synchronized (subscriptions) {
            subscriptions.remove(eventType);
        }
    }

    public boolean isSubscribed(int eventType) {
        synchronized (subscriptions) {
            return subscriptions.contains(eventType);
        }
    }

    @Override
    public void subscribe(int eventId) {
        handleEvent(eventId, ACTION_SUBSCRIBE, null);
    }

    @Override
    public void unsubscribe(int eventId) {
        handleEvent(eventId, ACTION_UNSUBSCRIBE, null);
    }

    @Override
    public void unsubscribeAll() {
        Integer[] ids;
        synchronized (subscriptions) {
            ids = subscriptions.toArray(new Integer[0]);
        }
        for (Integer id : ids) {
            removeSubscription(id);
        }
    }

    @Override
    public void notifyEvent(int eventId) {
        WebEventViewImpl[] all;
        synchronized (VIEWS) {
            all = VIEWS.values().toArray(new WebEventViewImpl[0]);
        }
        for (WebEventViewImpl view : all) {
            view.handleEvent(eventId, ACTION_DELIVER, null);
        }
    }

    @Override
    public void handleEvent(int eventId, int action, JSONObject extra) {
        if (action == ACTION_SUBSCRIBE) {
            addSubscription(eventId);
        } else if (action == ACTION_UNSUBSCRIBE) {
            removeSubscription(eventId);
        } else if (action == ACTION_DELIVER && isSubscribed(eventId)) {
            onEventReceived(eventId, extra);
        }
    }
}
