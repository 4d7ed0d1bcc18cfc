/*
 * Records timed steps of proxy operations and logs them, flagging an operation as slow when its
 * steps span more than one second. One shared instance comes from getInstance through a holder
 * class, and it keeps up to 50 traces keyed by string. Each OperationTrace holds an ordered list
 * of TraceEntry records that logTrace reads, and buildTag chooses the log tag from the trace's
 * phase.
 */
package com.heytap.video.proxycache.monitor;

import android.util.LruCache;

import com.heytap.video.proxycache.util.ProxyLog;

import java.util.List;
import java.util.Vector;

public class ProxyMonitor {
    private static final String TAG = "VideoProxyMonitor";
    private static final long SLOW_THRESHOLD_MS = 1000;
    public static final int PHASE_PRELOAD = 0;
    public static final int PHASE_READ_BUFFER = 1;
    public static final int PHASE_DOWNLOAD = 2;
    public static final int PHASE_UNKNOWN = 3;
    /**
     * Adding a 51st trace evicts the least recently used one.
     */
    public LruCache<String, OperationTrace> traces = new LruCache<>(50);

    public static ProxyMonitor getInstance() {
        return MonitorHolder.INSTANCE;
    }

    public void logError(int kind, String url) {
    }

    public void logEvent(int kind, String url, String event) {
    }

    /**
     * Any kind other than the three named phases, PHASE_UNKNOWN included, gives the bare tag
     * VideoProxyMonitor- with nothing after the dash.
     */
    private static String buildTag(int kind) {
        String name = "";
        switch (kind) {
            case PHASE_PRELOAD:
                name = "Preload";
                break;
            case PHASE_READ_BUFFER:
                name = "ReadBuffer";
                break;
            case PHASE_DOWNLOAD:
                name = "Download";
                break;
        }
        return "VideoProxyMonitor-" + name;
    }

    private static class MonitorHolder {
        private static ProxyMonitor INSTANCE = new ProxyMonitor();
    }

    /**
     * Because this is an inner class, each trace needs an enclosing ProxyMonitor to be created.
     */
    public class OperationTrace {
        public String name;
        public int kind;
        public List<TraceEntry> entries = new Vector<>();

        public OperationTrace(String name, int kind) {
            this.name = name;
            this.kind = kind;
        }

        public void logTrace() {
            if (entries.isEmpty()) {
                return;
            }
            TraceEntry first = entries.get(0);
            // Only the first and last entries are compared, so entries must be added in time
            // order. For example, entries a, b, c at 0, 700 and 1500 ms span 1500, which is slow
            // and logs "spend total: 1500a>>b--700>>c--800", each step showing the gap since the
            // one before.
            boolean slow = entries.get(entries.size() - 1).time - first.time > SLOW_THRESHOLD_MS;
            TraceEntry last = first;
            if (slow) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("spend total: ").append(entries.get(entries.size() - 1).time - first.time);
                buffer.append(first.label);
                for (TraceEntry entry : entries) {
                    if (entry == last) {
                        continue;
                    }
                    buffer.append(">>").append(entry.label).append("--").append(entry.time - last.time);
                    last = entry;
                }
                ProxyLog.errorFormat(buildTag(kind), buffer.toString());
            }
            // The full entry list is logged at debug level whether or not the trace was slow.
            ProxyLog.debugFormat(buildTag(kind), formatEntries(slow));
        }

        public String formatEntries(boolean slow) {
            StringBuffer buffer = new StringBuffer("OperationTraces{");
            for (TraceEntry entry : entries) {
                buffer.append(">>").append(entry.describe(slow)).append("--");
            }
            buffer.append(name);
            return buffer.toString();
        }
    }

    public class TraceEntry {
        public long time;
        public String label;

        public TraceEntry(long time, String label) {
            this.time = time;
            this.label = label;
        }

        public String describe(boolean slow) {
            // The raw time is prepended only for slow traces, so normal output shows labels alone.
            return (slow ? time : "") + label;
        }
    }
}
