package com.nearme.platform.stat;

import com.nearme.stat.ICdoStat;
import com.oplus.games.utils.StatReporter;

import java.util.Map;

public class StatComponent implements ICdoStat {

    @Override
    public void onEvent(String eventId, String tag, long duration, Map<String, String> params) {
        StatReporter.getInstance().onEvent(tag, eventId, params);
    }
}
