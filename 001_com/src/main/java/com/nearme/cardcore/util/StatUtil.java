package com.nearme.cardcore.util;

import com.oplus.games.utils.StatReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the cards' clicks: a card click event with the card's stat params.
 */
public final class StatUtil {
    private StatUtil() {
    }

    public static void reportClick(Map<String, String> statParams) {
        StatReporter.getInstance().onEvent("10_1002", "10_1002_001", statParams);
    }

    /**
     * A card's own stat params as a new map to report (empty when the card has none).
     */
    public static Map<String, String> toStatMap(Map<String, String> stat) {
        return stat == null ? new HashMap<>() : new HashMap<>(stat);
    }
}
