package com.nearme.event;

import annotation.Exported;

/**
 * Interface for EventBus.
 *
 *
 */
@Exported
public interface IEventBus {

    /**
     * Registers the specified observer.
     *
     * @param observer the observer
     * @param state
     *            the event state
     */
    void registerStateObserver(final IEventObserver observer, final int state);

    /**
     * Unregisters the specified observer.
     *
     * @param observer the observer to unregister
     * @param state the event state
     */
    void unregisterStateObserver(final IEventObserver observer, final int state);

    /**
     * Broadcast to the specified observers.
     *
     * @param state the event state.
     */
    void broadcastState(final int state);

    /**
     * Broadcast to the specified observers with parameter.
     *
     * @param state the event state
     * @param param the param send to observers
     */
    void broadcastState(final int state, Object param);

}
