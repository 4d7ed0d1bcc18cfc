/*
 * Mutable holder of one stat record: a key plus two string maps, params and extras, each starting
 * empty. The getters hand out the live maps rather than copies, so callers that edit them edit
 * this record.
 */
package com.heytap.games.client.module.statis.page;

import java.util.HashMap;
import java.util.Map;

public class PageStatData {
    private Map<String, String> extras;
    private String key;
    private Map<String, String> params;

    public PageStatData(String key) {
        this.params = new HashMap();
        this.extras = new HashMap();
        this.key = key;
    }

    public String getParam(String paramKey) {
        return this.params.get(paramKey);
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getKey() {
        return this.key;
    }

    public String getParamValue(String paramKey) {
        return this.params.get(paramKey);
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public void putParam(String paramKey, String paramValue) {
        this.params.put(paramKey, paramValue);
    }

    /**
     * A null map is ignored; on a key clash the incoming value replaces the stored one.
     */
    public void putAllParams(Map<String, String> newParams) {
        if (newParams != null) {
            this.params.putAll(newParams);
        }
    }

    public void putExtra(String extraKey, String extraValue) {
        this.extras.put(extraKey, extraValue);
    }

    public void putAllExtras(Map<String, String> newExtras) {
        if (newExtras != null) {
            this.extras.putAll(newExtras);
        }
    }

    /**
     * Replaces the map outright, so later putParam calls write into the caller's map; passing null
     * makes later reads and puts throw.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
