package com.heytap.jsbridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallArgs {

    private final String rawArgs;
    private final boolean undefined;
    private boolean array = false;
    private JSONObject jsonObject;
    private boolean json;
    private int jsonLength;

    /**
     * Converts raw arguments passed through the JS bridge into a more usable form.
     *
     * @param rawArgs the string value of the argument string passed to the native layer via the JS bridge.
     */
    public CallArgs(String rawArgs) {
        // The literal strings "undefined" and "null" are what a JS undefined or null argument
        // stringifies to; both collapse to a null rawArgs, but only undefined is remembered.
        undefined = "undefined".equals(rawArgs);
        boolean isNull = "null".equals(rawArgs);
        if (undefined || isNull) {
            rawArgs = null;
        }
        this.rawArgs = rawArgs;
        // Only text starting with '{' and ending with '}' is parsed; a parse failure leaves json
        // false and jsonObject null.
        if (!TextUtils.isEmpty(rawArgs)) {
            if (BridgeUtils.isJsonObject(rawArgs)) {
                parseJson();
            }
        }
        // Array detection runs only when the text did not parse as an object, so isJson and
        // isArray are never both true.
        if (!TextUtils.isEmpty(rawArgs) && !json) {
            array = BridgeUtils.isJsonArray(rawArgs);
        }
    }

    /**
     * Sets json and jsonLength only after the JSONObject is built, so a JSONException leaves json
     * false and jsonLength zero.
     */
    private void parseJson() {
        try {
            jsonObject = new JSONObject(rawArgs);
            jsonLength = jsonObject.length();
            json = true;
        } catch (JSONException e) {
            /* no-op */
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getRawArgs() {
        return rawArgs;
    }

    /**
     * Indicates whether the rawArgs is an array.
     * @return true if the arguments will serialize to an array
     */
    public boolean isArray() {
        return array;
    }

    public boolean isUndefined() {
        return undefined;
    }

    /**
     * The value returned by this method indicates whether the rawArgs is json format or not
     *
     * @return true if the arguments will serialize to a json object
     */
    public boolean isJson() {
        return json;
    }

    public int getJsonLength() {
        return jsonLength;
    }
}
