package com.nearme.lanrelin.event;

import org.json.JSONObject;

/**
 * The native events that a page listens to. Actions of handleEvent: 1 subscribe, 2 unsubscribe,
 * 3 deliver the event to the page if it listens.
 */
public interface WebEventView {

    void subscribe(int eventId);

    void unsubscribe(int eventId);

    void unsubscribeAll();

    /** Delivers the event to every page that listens to it. */
    void notifyEvent(int eventId);

    void handleEvent(int eventId, int action, JSONObject extra);

    void onEventReceived(int eventId, JSONObject extra);
}
