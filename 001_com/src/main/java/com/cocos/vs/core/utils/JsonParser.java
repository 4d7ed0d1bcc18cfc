/*
 * Reads typed values from org.json objects, returning defaults instead of throwing, and converts
 * between nested Map/List structures and JSONObject/JSONArray. getInt and getOrientationInt go
 * through getString and parse its text, so both a numeric value and a numeric string work.
 * mapToJson builds JSON from a map recursively, while toMap and toList go the other way and call
 * each other for nested objects and arrays.
 */
package com.cocos.vs.core.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns false when obj is null, key is empty, the key is missing or holds JSON null, or the
     * value cannot be read as a boolean. org.json also accepts the strings "true" and "false".
     */
    public static Boolean getBoolean(JSONObject obj, String key) {
        Boolean value = false;
        if (obj != null && !TextUtils.isEmpty(key) && !obj.isNull(key)) {
            try {
                value = obj.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Falls back to 1, not 0, when the value is missing, empty or not an integer. For example,
     * "42" gives 42, but "4.2" gives 1 because Integer.parseInt rejects decimals.
     */
    public static int getInt(JSONObject obj, String key) {
        String value = getString(obj, key);
        if (TextUtils.isEmpty(value)) {
            return 1;
        }
        int retValue = 1;
        try {
            retValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Uses the same parsing and the same fallback of 1 as getInt.
     */
    public static int getOrientationInt(JSONObject obj, String key) {
        String value = getString(obj, key);
        if (TextUtils.isEmpty(value)) {
            return 1;
        }
        int retValue = 1;
        try {
            retValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Returns null for a null object, an empty key, a missing key or JSON null. Non-string values
     * come back in their string form, so 5 is returned as "5".
     */
    public static String getString(JSONObject obj, String key) {
        String retStr = null;
        if (obj != null && !TextUtils.isEmpty(key) && !obj.isNull(key)) {
            try {
                retStr = obj.getString(key);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retStr;
    }

    /**
     * A null map gives null, and entries with null or empty keys are skipped. Nested maps recurse,
     * and each list element is converted with mapToJson, so it is treated as a map. Any other
     * value is stored as its toString(), with null stored as an empty string, so {"n": 3} becomes
     * {"n":"3"}.
     */
    public static JSONObject mapToJson(Map<String, ? extends Object> data) {
        if (data == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : data.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object item = data.get(key);
            if (item instanceof Map) {
                Map<String, ? extends Object> val = (Map<String, ? extends Object>) item;
                JSONObject jsonItem = mapToJson(val);
                try {
                    json.put(key, jsonItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (item instanceof List) {
                List<Map> val = (List<Map>) item;
                JSONArray jsonArray = new JSONArray();
                for (Map itemInfo : val) {
                    jsonArray.put(mapToJson(itemInfo));
                    try {
                        json.put(key, jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    String newVal = item == null ? "" : item.toString();
                    json.put(key, newVal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Returns null for a null array. Nested arrays become lists and nested objects become maps,
     * while other values, including JSONObject.NULL, are kept as they are.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        int size = array.length();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < size; i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Results go into a HashMap, so the key order of the JSON object is not kept.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Iterator keyItr = object.keys();
        Map<String, Object> map = new HashMap<String, Object>();
        while (keyItr.hasNext()) {
            String key = (String) keyItr.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
