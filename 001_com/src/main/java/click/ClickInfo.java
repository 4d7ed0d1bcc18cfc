package click;

import java.util.Map;

/**
 * One click for the statistics: its type, position and url, with the click's own params and
 * extras.
 */
public class ClickInfo {
    public int clickType;
    public int clickPos;
    public String url;
    public Map<String, String> params;
    public Map<String, String> extras;
}
