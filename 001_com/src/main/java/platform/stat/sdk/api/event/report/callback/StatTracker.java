package platform.stat.sdk.api.event.report.callback;

import java.util.Map;

/**
 * Takes the stat params of a card's action (a booking or download button's click) to report.
 */
public interface StatTracker {

    void record(Map<String, String> stat);
}
