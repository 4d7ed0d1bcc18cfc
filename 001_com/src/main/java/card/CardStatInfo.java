package card;

import java.util.Map;

/**
 * The statistics facts of a clicked card that a route carries on: its number, code, position and
 * click type, the page params and the extra stat params.
 */
public class CardStatInfo {
    public int cardNum;
    public int cardCode;
    public int cardPos;
    public int clickType;
    public Map<String, String> pageParams;
    public Map<String, String> statMap;
}
