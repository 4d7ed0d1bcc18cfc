/*
 * Static getters that read fields from the JSON of a JS call and tolerate a null object. For a
 * null object, int and long getters give -1 and string or raw getters give null. For a present
 * object with the key missing, the opt defaults apply: 0 for numbers and "" for strings. Boolean
 * style fields come back as 1, 0, or -1 when absent. "url", "target" and "name" can hold a plain
 * string or a JSON array written as text.
 */
package com.oplus.games.explore.webview.nativeapi;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
    public static int getTypeInt(JSONObject jsonObject) {
        return getIntField(jsonObject, "type");
    }

    public static String getTypeString(JSONObject jsonObject) {
        return getStringField(jsonObject, "type");
    }

    public static long getUrlLong(JSONObject jsonObject) {
        return getLongField(jsonObject, "url");
    }

    public static String getUrlValue(JSONObject jsonObject) {
        return getStringField(jsonObject, "url");
    }

    /**
     * Returns null for a null object or an empty array. It also returns null when "url" is missing
     * or not an array, because the resulting exception is caught.
     */
    public static String[] getUrlArray(JSONObject jsonObject){
        if(null != jsonObject){
            try {
                JSONArray urlArray = jsonObject.optJSONArray("url");
                String[] urls = new String[urlArray.length()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = urlArray.optString(i);
                }
                if(urls.length > 0){
                    return urls;
                }
            }catch (Exception ignored){
            }
        }
        return null;
    }

    /**
     * Parses the "url" string value as JSON array text and returns null when it is not valid array
     * text.
     */
    public static JSONArray getUrlJsonArray(JSONObject jsonObject) {
        try {
            return new JSONArray(getUrlValue(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONArray getTargetArray(JSONObject jsonObject) {
        try {
            return new JSONArray(getStringField(jsonObject, "target"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getTargetObject(JSONObject jsonObject) {
        return getRawField(jsonObject, "target");
    }

    public static String getTargetString(JSONObject jsonObject) {
        return getStringField(jsonObject, "target");
    }

    /**
     * The stored value must be a JSON boolean; any other type throws ClassCastException from the
     * cast. Absent gives -1.
     */
    public static int getActionbarTranslucent(JSONObject jsonObject) {
        Object value = getRawField(jsonObject, "actionbarTranslucent");
        if (value != null) {
            return (boolean) value ? 1 : 0;
        }
        return -1;
    }

    public static int getUseH5Title(JSONObject jsonObject) {
        Object value = getRawField(jsonObject, "useH5Title");
        if (value != null) {
            return (boolean) value ? 1 : 0;
        }
        return -1;
    }

    /**
     * Any JSON number is accepted and narrowed to float. Absent gives -1, which callers treat as
     * "not set".
     */
    public static float getActionbarAlpha(JSONObject jsonObject) {
        Object value = getRawField(jsonObject, "actionbarAlpha");
        if (value != null) {
            return ((Number) value).floatValue();
        }
        return -1;
    }

    public static int getShowActionbar(JSONObject jsonObject) {
        Object value = getRawField(jsonObject, "showActionbar");
        if (value != null) {
            return (boolean) value ? 1 : 0;
        }
        return -1;
    }

    public static int getActionbarInverse(JSONObject jsonObject) {
        Object value = getRawField(jsonObject, "actionbarInverse");
        if (value != null) {
            return (boolean) value ? 1 : 0;
        }
        return -1;
    }

    /**
     * For a non-null object this is optBoolean("target"), which gives false when the key is
     * missing. The default applies only to a null object.
     */
    public static boolean isTarget(JSONObject content) {
        return getBooleanOrDefault(content, "target", false);
    }

    private static boolean getBooleanOrDefault(JSONObject jsonObject, String key, boolean def) {
        if (null != jsonObject) {
            return jsonObject.optBoolean(key);
        } else {
            return def;
        }
    }

    /**
     * First tries "json" as a nested object with at least one key, then parses its string value.
     * For example, {"json":"{\"a\":1}"} yields {"a":1}. It returns null for null input, an empty
     * value or unparsable text.
     */
    public static JSONObject getInnerJson(JSONObject json) {
        if (json != null) {
            JSONObject inner = json.optJSONObject("json");
            if (inner != null && inner.length() > 0) {
                return inner;
            }
            String innerText = json.optString("json");
            if (!TextUtils.isEmpty(innerText)) {
                try {
                    return new JSONObject(innerText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Only "1", "2" and "3" are accepted, returned as that int. Anything else, including missing,
     * gives -1.
     */
    public static int getLoadingStyle(JSONObject jsonObject) {
        String loadingStyle = getStringField(jsonObject, "loadingStyle");
        if ((!TextUtils.isEmpty(loadingStyle) && ("1".equals(loadingStyle) || "2".equals(loadingStyle) || "3".equals(loadingStyle)))) {
            return Integer.parseInt(loadingStyle);
        }
        return -1;
    }

    public static String getIdString(JSONObject jsonObject) {
        return getStringField(jsonObject, "id");
    }

    public static Object getIdObject(JSONObject jsonObject) {
        return getRawField(jsonObject, "id");
    }

    public static long getIdLong(JSONObject jsonObject) {
        return getLongField(jsonObject, "id");
    }

    /**
     * Gives -1 when "id" is missing, empty or not a valid long. For example, "42" gives 42 and
     * "4x" gives -1.
     */
    public static long parseIdLong(JSONObject jsonObject) {
        long id = -1;
        String idStr = getIdString(jsonObject);
        if (!TextUtils.isEmpty(idStr)) {
            try {
                id = Long.parseLong(idStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    public static int getIdInt(JSONObject jsonObject){
        return getIntField(jsonObject, "id");
    }

    public static String getUrl(JSONObject jsonObject) {
        return getStringField(jsonObject, "url");
    }

    public static String getNameString(JSONObject jsonObject) {
        return getStringField(jsonObject, "name");
    }

    /**
     * Expects "name" to hold array text such as "[\"a\",\"b\"]". Each element is read with
     * optString, and invalid text gives null.
     */
    public static ArrayList<String> getNameList(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = new JSONArray(getNameString(jsonObject));
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.optString(i));
            }
            return strings;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getNameInt(JSONObject jsonObject){
        return getIntField(jsonObject, "name");
    }

    public static long getNameLong(JSONObject jsonObject) {
        return getLongField(jsonObject, "name");
    }

    private static int getIntField(JSONObject jsonObject, String keyName) {
        return null != jsonObject ? jsonObject.optInt(keyName) : -1;
    }

    private static long getLongField(JSONObject jsonObject, String keyName) {
        return null != jsonObject ? jsonObject.optLong(keyName) : -1L;
    }

    private static String getStringField(JSONObject jsonObject, String keyName) {
        return null != jsonObject ? jsonObject.optString(keyName) : null;
    }

    private static Object getRawField(JSONObject jsonObject, String keyName) {
        return null != jsonObject ? jsonObject.opt(keyName) : null;
    }

    /**
     * Non-string values throw ClassCastException. Absent gives null.
     */
    public static String getNativeResName(JSONObject json) {
        Object value = getRawField(json, "nativeResName");
        if (value != null) {
            return (String) value;
        }
        return null;
    }
}
