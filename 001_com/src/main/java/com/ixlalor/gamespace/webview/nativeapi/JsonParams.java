/*
 * Reads typed fields from the JSON objects the page sends with each native call. The getters go
 * through a few private helpers that return a fixed value when the object itself is null: -1 for
 * numbers and tri-state flags, null for strings and objects. When the object exists but the key is
 * absent, org.json's opt methods apply their own defaults instead, such as 0 for numbers and an
 * empty string for strings.
 */
package com.ixlalor.gamespace.webview.nativeapi;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {

    public static int getIntType(JSONObject json) {
        return optIntOr(json, KEY_TYPE);
    }

    public static String getType(JSONObject json) {
        return optStringOr(json, KEY_TYPE);
    }

    public static long getUrlLong(JSONObject json) {
        return optLongOr(json, KEY_URL);
    }

    public static String getUrl(JSONObject json) {
        return optStringOr(json, KEY_URL);
    }

    /**
     * Returns the "url" field as a string array. It returns null when json is null, when the array
     * is empty or when anything throws. A missing or non-array "url" makes optJSONArray return
     * null, and the exception that follows lands in the catch.
     */
    public static String[] getUrlArray(JSONObject json) {
        try {
            if (json != null) {
                JSONArray urlArray = json.optJSONArray(KEY_URL);
                String[] urlList = new String[urlArray.length()];
                for (int i = 0; i < urlList.length; i++)
                    urlList[i] = urlArray.optString(i);

                int size = urlList.length;
                if (size > 0)
                    return urlList;
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * Tri-state result: 1 for true, 0 for false and -1 when the key is absent or json is null. The
     * stored value must be a JSON boolean for the cast to succeed.
     */
    public static int getActionbarTranslucent(JSONObject json) {
        Object value = optRawValue(json, KEY_ACTION_BAR_TRANSLUCENT);
        if (value != null) {
            return ((boolean) value) ? 1 : 0;
        }
        return -1;
    }

    public static int getUseH5Title(JSONObject json) {
        Object value = optRawValue(json, KEY_USE_H5_TITLE);
        if (value != null) {
            return ((boolean) value) ? 1 : 0;
        }
        return -1;
    }

    /**
     * Converts any JSON number to a float, so 0.5 stays 0.5; -1 means the value was not given.
     */
    public static float getActionbarAlpha(JSONObject json) {
        Object value = optRawValue(json, KEY_ACTION_BAR_ALPHA);
        if (value != null) {
            return ((Number) value).floatValue();
        }
        return -1;
    }

    public static int getActionbarInverse(JSONObject json) {
        Object value = optRawValue(json, KEY_ACTION_BAR_INVERSE);
        if (value != null) {
            return ((boolean) value) ? 1 : 0;
        }
        return -1;
    }

    /**
     * Parses the "id" text as a long. org.json turns a numeric id into text first, so both 42 and
     * "42" give 42, while "abc" or an empty id gives -1.
     */
    public static long getIdLong(JSONObject json) {
        String sid = getId(json);

        if (!TextUtils.isEmpty(sid)) {
            try {
                return Long.parseLong(sid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    private static boolean optBooleanOr(JSONObject json, String key, boolean or) {
        boolean value;
        if (json != null) {
            value = json.optBoolean(key);
        } else {
            value = or;
        }
        return value;
    }

    public static int getIntId(JSONObject json) {
        return optIntOr(json, KEY_ID);
    }

    public static long getLongId(JSONObject json) {
        return optLongOr(json, KEY_ID);
    }

    public static Object getIdObject(JSONObject json) {
        return optRawValue(json, KEY_ID);
    }

    public static String getId(JSONObject json) {
        return optStringOr(json, KEY_ID);
    }

    /**
     * Returns -1 only for a null object; an existing object without the key gives optInt's 0.
     */
    private static int optIntOr(JSONObject json, String key) {
        int value = -1;

        if (json != null) {
            value = json.optInt(key);
        }
        return value;
    }

    /**
     * Returns false when json is null or the key is missing.
     */
    public static boolean isTarget(JSONObject json) {
        boolean value = false;

        if (json != null) {
            value = json.optBoolean(KEY_TARGET);
        }
        return value;
    }

    /**
     * Accepts the "json" field either as a nested object or as a string that holds JSON. A
     * non-empty nested object is returned as it is. An empty one falls through: optString turns it
     * into "{}", and a new empty object is parsed from that. Text that cannot be parsed returns
     * null.
     */
    public static JSONObject getJsonObject(JSONObject json) {
        JSONObject jsonObject = null;

        if (json != null) {
            JSONObject jsonValue = json.optJSONObject(KEY_JSON);
            if (jsonValue != null) {
                if (jsonValue.length() > 0)
                    return jsonValue;
            }

            String jsonString = json.optString(KEY_JSON);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Accepts only the strings "1", "2" and "3". A numeric 2 in the JSON is read as "2" and
     * returns 2, while "4" or a missing key returns -1.
     */
    public static int getLoadingStyle(JSONObject json) {
        final int style = -1;
        String loadingStyle = optStringOr(json, KEY_LOADING_STYLE);
        if (TextUtils.isEmpty(loadingStyle)) {
            return style;
        }
        if ("1".equals(loadingStyle)
                || "2".equals(loadingStyle)
                || "3".equals(loadingStyle)) {
            return Integer.parseInt(loadingStyle);
        }
        return style;
    }

    private static long optLongOr(JSONObject json, String key) {
        long value = -1;

        if (json != null) {
            value = json.optLong(key);
        }
        return value;
    }

    public static String getName(JSONObject json) {
        return optStringOr(json, KEY_NAME);
    }

    public static int getIntName(JSONObject json) {
        return optIntOr(json, KEY_NAME);
    }

    public static long getLongName(JSONObject json) {
        return optLongOr(json, KEY_NAME);
    }

    /**
     * Casts the raw value, so it must be a JSON string; an absent key gives null.
     */
    public static String getNativeResName(JSONObject json) {
        Object value = optRawValue(json, KEY_NATIVE_RES_NAME);
        if (value != null) {
            return (String) value;
        }
        return null;
    }

    /**
     * Returns the stored value with no type conversion, so callers cast it to the type they
     * expect.
     */
    private static Object optRawValue(JSONObject json, String key) {
        Object value = null;

        if (json != null) {
            value = json.opt(key);
        }
        return value;
    }

    public static String getUrlText(JSONObject json) {
        return optStringOr(json, KEY_URL);
    }

    /**
     * Treats the "name" field as text that holds a JSON array, so "[\"a\",\"b\"]" becomes [a, b];
     * text that is not an array gives null.
     */
    public static ArrayList<String> getStringList(JSONObject json) {
        try {
            JSONArray jsonArray = new JSONArray(getName(json));
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                stringList.add(jsonArray.optString(i));
            }
            return stringList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pattern for "url": its text is parsed as an array, and a parse failure gives null.
     */
    public static JSONArray getUrlJsonArray(JSONObject json) {
        try {
            return new JSONArray(getUrl(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getShowActionbar(JSONObject json) {
        Object value = optRawValue(json, KEY_SHOW_ACTION_BAR);
        if (value != null) {
            return ((boolean) value) ? 1 : 0;
        }
        return -1;
    }

    /**
     * Returns null only when the object is null. A missing key yields an empty string, which
     * callers that check only for null still accept.
     */
    private static String optStringOr(JSONObject json, String key) {
        String value = null;

        if (json != null) {
            value = json.optString(key);
        }
        return value;
    }

    /**
     * Parses the "target" field's text as a JSON array; a parse failure gives null.
     */
    public static JSONArray getTargetJsonArray(JSONObject json) {
        try {
            return new JSONArray(optStringOr(json, KEY_TARGET));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getTargetObject(JSONObject json) {
        return optRawValue(json, KEY_TARGET);
    }

    public static String getTarget(JSONObject json) {
        return optStringOr(json, KEY_TARGET);
    }

    /**
     * Request keys: "type" selects the native call, and the other keys carry its arguments.
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_URL = "url";
    private static final String KEY_TARGET = "target";
    private static final String KEY_JSON = "json";

    private static final String KEY_NATIVE_RES_NAME = "nativeResName";
    private static final String KEY_ACTION_BAR_ALPHA = "actionbarAlpha";
    private static final String KEY_ACTION_BAR_INVERSE = "actionbarInverse";
    private static final String KEY_ACTION_BAR_TRANSLUCENT = "actionbarTranslucent";
    private static final String KEY_SHOW_ACTION_BAR = "showActionbar";
    private static final String KEY_LOADING_STYLE = "loadingStyle";
    private static final String KEY_USE_H5_TITLE = "useH5Title";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

}
