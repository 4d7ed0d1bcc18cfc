package com.nearme.platform.stat;

import com.nearme.stat.ICdoStat;
import com.oplus.games.utils.StatReporter;

import java.util.Map;

public class StatComponent implements ICdoStat {

    /** The offline category of the UI debug events. */
    public static final int UIDEBUG = 1;

    @Override
    public void onEvent(String eventId, String tag, long duration, Map<String, String> params) {
        StatReporter.getInstance().onEvent(tag, eventId, params);
    }

    /**
     * Every event goes to the reporter as it comes, so none is kept offline to upload.
     */
    @Override
    public void uploadOffline(int category) {
    }

    /**
     * Every event goes to the reporter as it comes, so none is kept offline to save.
     */
    @Override
    public void saveToDBAsync() {
    }
}
