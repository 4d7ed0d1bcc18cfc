/*
 * Describes one exposure configuration by type, id, version and params, with three nested value
 * classes for the entries of its lists. The four constructors differ only in whether id arrives as
 * an int, which is turned into its decimal string, and in whether params are given; the two
 * without params leave params null. The three lists are never set here, so they stay null until a
 * caller assigns them.
 */
package app.exposure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExposureConfig {
    public static class EventInfo {
        public String name;
        public String value;
        public String extra;
        public String source;
        public String target;
        /**
         * Created here so the constructor only merges into it; a null params argument leaves this
         * map empty rather than null.
         */
        public Map<String, String> params = new HashMap<String, String>();

        public EventInfo(String name, String value, String extra, String source, String target, Map<String, String> params) {
            this.name = name;
            this.value = value;
            this.extra = extra;
            this.source = source;
            this.target = target;
            if (null != params) {
                this.params.putAll(params);
            }
        }
    }

    public static class ItemDetail {
        public String name;
        public String value;
        public String extra;

        public ItemDetail(String k, String v, String in) {
            name = k;
            value = v;
            extra = in;
        }
    }

    public static class ItemInfo {
        public String name;
        public String value;
        public String extra;

        public ItemInfo(String name, String value, String extra) {
            this.name = name;
            this.value = value;
            this.extra = extra;
        }
    }

    public int type;
    public String id;
    public int version;
    public List<EventInfo> eventLists;
    public List<ItemInfo> itemList;
    public List<ItemDetail> configList;

    /**
     * Stored by reference as passed, unlike EventInfo, which copies into its own map; it may be
     * null.
     */
    public Map<String /* k */, String /* v */> params;

    public ExposureConfig(int type, int id, int version) {
        // Example: id 42 is stored as "42".
        this(type, String.valueOf(id), version, null);
    }

    public ExposureConfig(int type, String id, int version) {
        this(type, id, version, null);
    }

    public ExposureConfig(int type, int id, int version, Map<String, String> params) {
        this.type = type;
        this.id = String.valueOf(id);
        this.version = version;
        this.params = params;
    }

    public ExposureConfig(int type, String id, int version, Map<String, String> params) {
        this.type = type;
        this.id = id;
        this.version = version;
        this.params = params;
    }

}
