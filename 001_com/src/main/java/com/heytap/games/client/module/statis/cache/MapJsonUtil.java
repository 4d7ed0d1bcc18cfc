/*
 * Converts between flat string maps and JSON object text, which StatEvent uses to keep an event's
 * extra fields in one text column.
 */
package com.heytap.games.client.module.statis.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapJsonUtil {

    /**
     * 将json转化为map
     */
    public static Map<String,String > parseJsonToMap(String jsonStr){
        // On malformed input the error is printed and the entries read so far, possibly none, are
        // returned, so callers get a map rather than null.
        Map<String,String> jsonMap = new HashMap<>();
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> jsonIt = jsonObject.keys();
            while (jsonIt.hasNext()) {
                String jsonKey = jsonIt.next();
                // getString coerces numbers, booleans and nested objects to their text form, so
                // every value fits the String map.
                String jsonValue = jsonObject.getString(jsonKey);
                jsonMap.put(jsonKey, jsonValue);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return jsonMap;
    }

    /**
     * 将map转化为json
     */
    public static String toJsonString(Map<String,String > map) {
        // A null map yields the empty string, not "{}".
        if (map == null || map.keySet() == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();

    }



}
