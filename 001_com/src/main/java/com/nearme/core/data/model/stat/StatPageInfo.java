package com.nearme.core.data.model.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * The stat params of the page that shows a card (its page id and the like), added to each click
 * that the card reports.
 */
public class StatPageInfo {

    private final Map<String, String> pageStat = new HashMap<>();

    public Map<String, String> getPageStat() {
        return pageStat;
    }
}
