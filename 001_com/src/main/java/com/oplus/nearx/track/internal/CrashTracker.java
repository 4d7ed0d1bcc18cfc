/*
 * Acts as the process-wide uncaught exception handler that turns crashes into stored records and
 * sends them later. On a crash it asks each registered client's CrashReport for a record, saves
 * the results in RecordStore and then hands off to the handler it replaced. Stored batches are
 * flushed through the routing dispatcher 5 seconds after the singleton is built and again after
 * every fifth crash. The flush and the crash work run on the same single-thread executor, so they
 * never overlap.
 */
package com.oplus.nearx.track.internal;

import android.os.Handler;
import android.os.Looper;

import com.oplus.nearx.track.TrackClient;
import com.oplus.nearx.track.TrackHandler;
import com.oplus.nearx.track.internal.db.EventRecord;
import com.oplus.nearx.track.internal.db.RecordStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class CrashTracker implements Thread.UncaughtExceptionHandler {
    private static volatile CrashTracker instance;
    private final TrackHandler dispatcher = new RoutingDispatcher();
    private Set<TrackClient> clients = new HashSet<>();
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int crashCount = 0;
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Building the singleton replaces the default handler but keeps the old one, so that one still
     * runs after each crash.
     */
    private CrashTracker() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        scheduleFlush(5000);
    }

    /**
     * Double-checked locking over the volatile field builds the tracker once, even when several
     * threads ask at the same moment.
     */
    public static CrashTracker getInstance() {
        if (instance == null) synchronized (CrashTracker.class) {
            if (instance == null) {
                instance = new CrashTracker();
            }
        }
        return instance;
    }

    /**
     * The delay is counted on the main looper, but the flush work runs on the executor, which
     * keeps it off the main thread.
     */
    private void scheduleFlush(long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each batch is removed only after every record in it was dispatched;
                        // a batch with a failed record is kept for a later flush.
                        RecordStore.RecordIterator iterator = RecordStore.getInstance().iterator();
                        while (iterator.hasNext()) {
                            List<EventRecord> records = iterator.next();
                            boolean sent = true;
                            for (EventRecord record : records) {
                                sent &= dispatcher.dispatch(record);
                            }
                            if (sent) {
                                iterator.remove();
                            }
                        }
                    }
                });
            }
        }, delayMillis);
    }

    public boolean track(EventRecord record) {
        return dispatcher.dispatch(record);
    }

    public synchronized void register(TrackClient client) {
        clients.add(client);
    }

    public synchronized void unregister(TrackClient client) {
        clients.remove(client);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // The copy is walked later on the executor thread, so register or unregister calls made
        // after this point do not change it.
        final Set<TrackClient> clientsCopy = new HashSet<>(clients);
        FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<CrashReport> reporters = new ArrayList<>();
                for (TrackClient client : clientsCopy) {
                    reporters.add(client.getCore());
                }
                RecordCollector collector = new RecordCollector(reporters);
                List<EventRecord> records = collector.collectRecords(thread, throwable);
                RecordStore.getInstance().save(records);
                // crashCount is touched only on the executor thread; the fifth saved crash, for
                // example, resets it to 0 and schedules an immediate flush.
                if (++crashCount >= 5) {
                    crashCount = 0;
                    scheduleFlush(0);
                }
                return true;
            }
        });
        executor.execute(task);
        try {
            // Blocks until the records are saved, so they are written before the previous handler,
            // which may end the process, gets control.
            task.get();
        } catch (Exception e) {
            // the previous default handler still runs once in finally
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
