/*
 * Gathers crash records from several reporters, keeping at most one record per module id.
 */
package com.oplus.nearx.track.internal;

import com.oplus.nearx.track.internal.db.EventRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RecordCollector {

    private List<CrashReport> reporters;

    RecordCollector(List<CrashReport> reporters) {
        this.reporters = reporters;
    }

    List<EventRecord> collectRecords(Thread thread, Throwable throwable) {
        Map<Long, EventRecord> recordMap = new HashMap<>();
        for (CrashReport reporter : reporters) {
            // Reporters whose callback declines the crash add nothing. When two reporters accept
            // with the same module id, the first one reached wins; two reporters for module 7, for
            // example, give one record.
            if (reporter.reportCrash(thread, throwable)) {
                EventRecord record = reporter.toRecord();
                long moduleId = record.moduleId;
                if (!recordMap.containsKey(moduleId)) {
                    recordMap.put(moduleId, record);
                }
            }
        }
        return new ArrayList<>(recordMap.values());
    }
}
