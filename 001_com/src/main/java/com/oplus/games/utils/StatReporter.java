package com.oplus.games.utils;

import java.util.Map;

import app.stats2.StatsManager;

/**
 * Reports a statistics event (category, event name and its params) through the app's StatsManager.
 */
public class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void onEvent(String category, String name, Map<String, String> params) {
        StatsManager.getInstance().logEvent(category, name, 0, params);
    }
}
