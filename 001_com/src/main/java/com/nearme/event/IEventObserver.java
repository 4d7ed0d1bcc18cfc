package com.nearme.event;

import annotation.Exported;

/**
 * <p/>
 * Interface to implement, for watching different states in an Application, Registered in {@link IEventBus}
 *
 * 
 */
@Exported
public interface IEventObserver {

    /**
     * Call when broadCast the state.
     *
     * @param state the event state
     * @param param the param, may be null
     */
    void onEventRecieved(final int state, Object param);

}
