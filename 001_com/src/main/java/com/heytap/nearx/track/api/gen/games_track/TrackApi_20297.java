/*
 * Binds static entry points to one tracking context, the one TrackContext.get returns for 20297L.
 * Each configuration or upload call wraps its work in a Runnable handed to TrackExtKt.executeIO,
 * and the context is looked up inside that Runnable rather than at call time. The nested event
 * classes build plain, accumulate and duration events, and their commit methods deliver those
 * events to the same context. The order in which separately queued setters take effect depends on
 * how executeIO runs them.
 */
package com.heytap.nearx.track.api.gen.games_track;

import com.heytap.nearx.track.IExceptionProcess;
import com.heytap.nearx.track.INetworkAdapter;
import com.heytap.nearx.track.TrackContext;
import com.heytap.nearx.track.event.AccumulateTrackEvent;
import com.heytap.nearx.track.event.DurationTrackEvent;
import com.heytap.nearx.track.event.TrackEvent;
import com.heytap.nearx.track.internal.db.ExceptionEntity;
import com.heytap.nearx.track.internal.extension.TrackExtKt;

import org.json.JSONException;

public class TrackApi_20297 {

    /**
     * The private constructor means no instances are created outside this class; everything is
     * reached through static members.
     */
    private TrackApi_20297() {
    }

    private static TrackContext getContext() {
        return TrackContext.get(20297L);
    }

    public static void start() {
        TrackExtKt.executeIO(new Runnable() {
            @Override
            public void run() {
                // Clears the exception process from the context, undoing any earlier
                // setExceptionProcess.
                getContext().removeExceptionProcess();
            }
        });
    }

    public static void setContextConfig(final TrackContext.ContextConfig config) {
        TrackExtKt.executeIO(new Runnable() {
            @Override
            public void run() {
                getContext().setConfig(config);
            }
        });
    }

    public static void flush() {
        TrackExtKt.executeIO(new Runnable() {
            @Override
            public void run() {
                // Asks the context to start uploading whatever it has recorded.
                getContext().startUpload();
            }
        });
    }

    public static void setExceptionProcess(final IExceptionProcess process) {
        TrackExtKt.executeIO(new Runnable() {
            @Override
            public void run() {
                getContext().setExceptionProcess(process);
            }
        });
    }

    public static void insertException(final ExceptionEntity exception) {
        TrackExtKt.executeIO(new Runnable() {
            @Override
            public void run() {
                // The Runnable holds a reference to the entity, so changes made to it before the
                // task runs are what gets recorded.
                getContext().recordException(exception);
            }
        });
    }

    public static void setNetworkAdapter(final INetworkAdapter process) {
        TrackExtKt.executeIO(new Runnable() {
            @Override
            public void run() {
                getContext().setNetworkAdapter(process);
            }
        });
    }



    public static final class NearxTrack extends TrackEvent<NearxTrack> {

        /**
         * The constructor passes eventType before eventId to the superclass, reversing create's
         * parameter order; both must change together if either signature changes.
         */
        private NearxTrack(String eventId, String eventType) {
            super(eventType, eventId);
        }

        public static NearxTrack create(String eventId, String eventType) {
            return new NearxTrack(eventId,eventType);
        }

        /**
         * Hands the event to the same context as the static calls, through the inherited
         * commit(TrackContext).
         */
        public void commit() {
            commit(getContext());
        }
    }

    public static final class NearxAccumulateTrack extends AccumulateTrackEvent<NearxAccumulateTrack> {

        /**
         * Same swapped argument order as NearxTrack.
         */
        private NearxAccumulateTrack(String eventId, String eventType) {
            super(eventType,eventId);
        }

        public static NearxAccumulateTrack create(String eventId, String eventType) {
            return new NearxAccumulateTrack(eventId,eventType);
        }

        public void commit() {
            commit(getContext());
        }
    }

    public static final class NearxDurationTrack extends DurationTrackEvent<NearxDurationTrack> {

        private NearxDurationTrack(String eventId, String eventType) {
            super(eventType,eventId);
        }

        public static NearxDurationTrack create(String eventId, String eventType) {
            return new NearxDurationTrack(eventId,eventType);
        }

        /**
         * Ends the duration event and delivers it to the shared context, passing on any
         * JSONException from the inherited endCommit.
         */
        public void endCommit() throws JSONException {
            endCommit(getContext());
        }
    }

}
