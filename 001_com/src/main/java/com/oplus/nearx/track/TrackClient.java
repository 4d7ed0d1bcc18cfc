/*
 * Gives one module a handle on the crash tracker. create stores the context globally and keeps the
 * module id. start builds a CrashReport around the callback and registers with the shared
 * CrashTracker, and stop clears that report and unregisters.
 */
package com.oplus.nearx.track;

import android.content.Context;

import com.oplus.nearx.track.internal.AppContext;
import com.oplus.nearx.track.internal.CrashReport;
import com.oplus.nearx.track.internal.CrashTracker;
import com.oplus.nearx.track.internal.db.EventRecord;

public class TrackClient {

    private long moduleId;
    private CrashReport core;

    private TrackClient(Context context, long moduleId) {
        AppContext.setContext(context);
        this.moduleId = moduleId;
    }

    public static TrackClient create(Context context, long moduleId) {
        return new TrackClient(context, moduleId);
    }

    public CrashReport getCore() {
        return core;
    }

    /**
     * Sends the record at once through the routing dispatcher instead of saving it to RecordStore
     * for a later flush.
     */
    public boolean submit(EventRecord record) {
        return CrashTracker.getInstance().track(record);
    }

    public void stop() {
        core = null;
        CrashTracker.getInstance().unregister(this);
    }

    public void start(TrackCallback callback) {
        core = new CrashReport(moduleId, callback);
        CrashTracker.getInstance().register(this);
    }
}
