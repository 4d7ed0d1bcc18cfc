/*
 * Sends a record through the handler set with TrackHandler.setInstance, and falls back to
 * CustomEventDispatcher when none is set or that handler returns false.
 */
package com.oplus.nearx.track.internal;

import com.oplus.nearx.track.TrackHandler;
import com.oplus.nearx.track.internal.db.EventRecord;

class RoutingDispatcher extends TrackHandler {
    @Override
    public boolean dispatch(EventRecord record) {
        TrackHandler handler = TrackHandler.instance;
        if (handler != null) {
            if (handler.dispatch(record)) {
                return true;
            }
        }
        return CustomEventDispatcher.getInstance().dispatch(record);
    }
}
