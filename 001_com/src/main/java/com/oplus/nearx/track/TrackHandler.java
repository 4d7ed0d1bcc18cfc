/*
 * Base for record senders; the one process-wide instance given to setInstance is tried first by
 * the routing dispatcher.
 */
package com.oplus.nearx.track;

import com.oplus.nearx.track.internal.db.EventRecord;

public abstract class TrackHandler {

    protected static TrackHandler instance;

    public static void setInstance(TrackHandler trackHandler) {
        TrackHandler.instance = trackHandler;
    }

    public abstract boolean dispatch(EventRecord record);
}
