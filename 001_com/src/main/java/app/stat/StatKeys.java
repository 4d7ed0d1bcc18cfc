/*
 * Event id strings and map key names that WhoopsStat uses when it builds and sends statistics
 * events.
 */
package app.stat;

public class StatKeys {
    public static final String EVENT_ID_DOWNLOAD_OK = "101";
    public static final String EVENT_ID_LOAD_START = "102";
    public static final String EVENT_ID_LOAD_OK = "103";
    public static final String EVENT_ID_PATCH_FAIL = "104";
    public static final String EVENT_ID_LOAD_FAIL = "105";
    public static final String EVENT_ID_UPGRADE = "106";

    /**
     * WhoopsStat uses this one as the event id of every event it sends, with the other ids carried
     * as the event name.
     */
    public static final String EVENT_ID_DOWNLOAD_START = "2001";

    public static final String KEY_NAME = "name";
    public static final String KEY_VERSION = "vi";
    public static final String KEY_RELEASE = "ri";
    public static final String KEY_OPT = "opt";
    public static final String KEY_REMARK = "remark";

    public StatKeys() {
    }
}
