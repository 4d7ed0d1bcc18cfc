/*
 * Singleton that builds a cache key from a map of config items and maps it to a shorter code kept
 * as JSON in ConfigPrefs under KEY_SHORT_CODE. The key is built once, from the first non-empty
 * map, and a short code is held in memory once found, so later calls return those values whatever
 * their arguments. getCacheKey returns the short code when known, else the full key.
 */
package app.config2;

import android.text.TextUtils;

import com.nearme.common.util.AppUtil;

import java.util.Map;

import org.json.JSONObject;

import app.config2.model.ConfigItem;

public enum ShortCodeCache {
    INSTANCE;

    private final static String KEY_VALUE_SEP = "#";
    private final static String ITEM_PREFIX = "_";
    public final static String KEY_SHORT_CODE = "KEY_SHORT_CODE";

    private String cacheKey = "";
    private String shortCode = "";

    private ConfigPrefs prefs;

    private JSONObject shortCodeJson;

    ShortCodeCache() {
        prefs = new ConfigPrefs(AppUtil.getAppContext());
    }

    /**
     * Loads the JSON lazily; absent data gives an empty object, while unparsable data leaves the
     * field null, so callers get null and the next call parses again.
     */
    private JSONObject getShortCodeJson() {
        if (shortCodeJson == null) {
            String data = new ConfigPrefs(AppUtil.getAppContext()).getString(KEY_SHORT_CODE);
            if (!TextUtils.isEmpty(data)) {
                try {
                    shortCodeJson = new JSONObject(data);
                } catch (Exception e) {

                }
            } else {
                shortCodeJson = new JSONObject();
            }
        }

        return shortCodeJson;

    }

    public static ShortCodeCache getInstance() {
        return INSTANCE;
    }

    /**
     * json 解析
     */
    public String lookupShortCode(String cacheKey) {
        // A short code already held is returned at once; otherwise it is read for the given key
        // and stays empty if the key is absent or unreadable.
        if (TextUtils.isEmpty(shortCode)) {
            if (!TextUtils.isEmpty(cacheKey)) {
                if (getShortCodeJson() != null) {
                    if (getShortCodeJson().has(cacheKey)) {
                        try {
                            shortCode = getShortCodeJson().getString(cacheKey);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return shortCode;
    }

    public String getCacheKey(Map<String, ConfigItem> map) {
        return buildCacheKey(map, true);
    }
    public String buildCacheKey(Map<String, ConfigItem> map, boolean hasShortCode) {
        // Example: entries a with version 3 and b with version 5 give "_a#3_b#5"; dropping the
        // leading underscore yields "a#3_b#5". Order follows the map's iteration order.
        if (TextUtils.isEmpty(cacheKey) && map != null && map.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, ConfigItem> entry : map.entrySet()) {
                sb.append(ITEM_PREFIX)
                        .append(entry.getKey())
                        .append(KEY_VALUE_SEP)
                        .append(entry.getValue().getVersion());
            }
            if (sb.length() >= 1) {
                sb.delete(0, 1);
            }
            cacheKey = sb.toString();
        }

        if (hasShortCode) {
            String sc = lookupShortCode(cacheKey);
            return TextUtils.isEmpty(sc) ? cacheKey : sc;
        }

        return cacheKey;
    }


    /**
     * 不查询短码
     */
    public String buildCacheKeyNoLookup(Map<String, ConfigItem> map) {
        return  buildCacheKey(map, false);
    }

    /**
     * json 保存
     */
    public void saveShortCode(String shortCode) {
        if (TextUtils.isEmpty(shortCode)) {
            return;
        }
        // Saves only when no code is known for the current key: adds the pair, keeps it in memory
        // and writes the whole JSON back.
        if (TextUtils.isEmpty(lookupShortCode(cacheKey))) {
            if (getShortCodeJson() != null) {
                try {
                    getShortCodeJson().put(cacheKey, shortCode);
                    this.shortCode = shortCode;
                    prefs.putString2(KEY_SHORT_CODE, getShortCodeJson().toString());

                } catch (Exception e) {
                }
            }

        }
    }

}
