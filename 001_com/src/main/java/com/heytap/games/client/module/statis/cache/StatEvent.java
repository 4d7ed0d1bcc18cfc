/*
 * Holds one cached statistics event and maps it to and from a cache_stat row. The extra fields
 * live only as JSON text in ext: setExtMap serializes a map into it, while getExtMap and
 * getExtValue parse it back on each call. toContentValues and readFromCursor use the same column
 * names, except that _id is read but not written, leaving its value to the table.
 */
package com.heytap.games.client.module.statis.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEvent {

    private int id;
    private String category;

    private String name;

    private int duration;

    /**
     * Starts empty, which parses to an empty map.
     */
    private String ext = "";

    /**
     * 1 for a platform event and 0 otherwise, as set by EventDbCache.
     */
    private int platformStat;


    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", getCategory());
        contentValues.put("name", getName());
        contentValues.put("duration", getDuration());
        contentValues.put("isPlatformStat", getPlatformStat());
        contentValues.put("statis_ext", getExt());
        return contentValues;
    }

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlatformStat() {
        return platformStat;
    }

    public void setPlatformStat(int platformStat) {
        this.platformStat = platformStat;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * JSON errors are already handled inside MapJsonUtil and give an empty or partial map; this
     * catch gives an empty map for anything else thrown.
     */
    public Map<String, String> parseExtMap() {
        Map<String, String> extMap = null;
        try {
            extMap = MapJsonUtil.parseJsonToMap(ext);
        } catch (Throwable throwable) {
            extMap = new HashMap<>();
        }
        return extMap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Each call returns a newly parsed map, so changes made to it do not reach ext.
     */
    public Map<String, String> getExtMap() {
        return parseExtMap();
    }

    public void setExtMap(Map<String, String> dataMap) {
        // A null or empty map leaves ext as it was; if serializing throws, ext becomes the empty
        // string.
        if (dataMap != null) {
            if (dataMap.size() > 0) {
                //最外层转换
                String extStr = "";
                try {
                    extStr = MapJsonUtil.toJsonString(dataMap);
                } catch (Throwable throwable) {

                }
                ext = extStr;
            }
        }
    }

    public String getExtValue(String key, String defaultValue) {
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject jsonObject = new JSONObject(ext);
                // optString falls back to defaultValue when the key is absent; an empty or
                // malformed ext also ends in defaultValue.
                String value = jsonObject.optString(key, defaultValue);
                return value;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void readFromCursor(Cursor cursor) {
        // getColumnIndex returns -1 for a missing column, so the cursor must come from a
        // cache_stat query.
        setId(cursor.getInt(cursor.getColumnIndex("_id")));
        setCategory(cursor.getString(cursor.getColumnIndex("category")));
        setName(cursor.getString(cursor.getColumnIndex("name")));
        setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        setPlatformStat(cursor.getInt(cursor.getColumnIndex("isPlatformStat")));
        setExt(cursor.getString(cursor.getColumnIndex("statis_ext")));
    }

}
