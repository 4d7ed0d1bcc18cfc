/*
 * Wraps a caller-owned string-keyed map behind a weak reference and offers typed reads and chained
 * writes on it. Every accessor first resolves the reference. Once the map has been collected,
 * reads find nothing, containsKey reports false and writes are dropped without notice. The typed
 * getters all go through get, which throws ParamNotFoundException for an absent or null-valued
 * key. They convert a Number directly or else parse the value's string form, and turn any failure
 * into that same exception. putAll and toMap skip the scheme, host and path keys defined by
 * RouteUriParams, so route addressing stays out of copied parameters.
 */
package com.ixlalor.gamespace.modular.opap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Map 参数读写类
 */

public class ParamMap {


    /**
     * Weak, so the wrapper never keeps the map alive; the caller must hold its own strong
     * reference for as long as it reads or writes through this object.
     */
    protected WeakReference<Map<String, Object>> mapRef;

    protected ParamMap(Map<String, Object> map) {
        mapRef = new WeakReference<>(map);
    }

    public static ParamMap wrap(Map<String, Object> map) {
        return new ParamMap(map);
    }



    /**
     * 是否包含指定的 key
     */
    public final boolean containsKey(String key) {
        Map<String, Object> map;
        if (mapRef != null && ((map = mapRef.get()) != null)) {
            return map.containsKey(key);
        }
        return false;
    }

    /**
     * A key mapped to null counts as missing, so the exception cannot tell an absent key from a
     * stored null. If the map has been collected, this returns null instead of throwing.
     */
    public final Object get(String key) throws ParamNotFoundException {
        Map<String, Object> map;
        if (mapRef != null && ((map = mapRef.get()) != null)) {
            Object val = map.get(key);
            if (val == null) {
                throw new ParamNotFoundException(key);
            }
            return val;
        }
        return null;
    }

    /**
     * 获取 boolean 值
     */
    public final boolean getBoolean(String key) throws ParamNotFoundException {
        try {
            Object value = get(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            // Non-Boolean values go through their string form; Boolean.parseBoolean gives true
            // only for "true" in any case, so "yes" or 1 yields false rather than an exception.
            return Boolean.parseBoolean(value.toString());
        } catch (Throwable t) {
            // Also covers a null from a collected map, where value.toString() fails.
            throw new ParamNotFoundException(key);
        }

    }

    /**
     * 获取 float 值
     */
    public final float getFloat(String key) throws ParamNotFoundException {
        try {
            Object value = get(key);
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
            // A Double 2.5 converts through floatValue and a String "2.5" is parsed, while "abc"
            // throws NumberFormatException, which is rethrown below as ParamNotFoundException.
            return Float.parseFloat(value.toString());
        } catch (Throwable t) {
            throw new ParamNotFoundException(key);
        }

    }

    /**
     * 获取 int 值
     */
    public final int getInt(String key) throws ParamNotFoundException {
        try {
            Object value = get(key);
            if (value instanceof Number) {
                // intValue narrows without checking, so a Double 3.9 gives 3 and an out-of-range
                // Long keeps only its low 32 bits; only string input is range-checked by parseInt.
                return ((Number) value).intValue();
            }
            return Integer.parseInt(value.toString());
        } catch (Throwable t) {
            throw new ParamNotFoundException(key);
        }

    }

    /**
     * 获取 long 值
     */
    public final long getLong(String key) throws ParamNotFoundException {
        try {
            Object value = get(key);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return Long.parseLong(value.toString());
        } catch (Throwable t) {
            throw new ParamNotFoundException(key);
        }

    }

    /**
     * 获取 short 值
     */
    public final short getShort(String key) throws ParamNotFoundException {
        try {
            Object value = get(key);
            if (value instanceof Number) {
                // shortValue narrows the same way, e.g. Integer 70000 gives 4464 (70000 minus
                // 65536).
                return ((Number) value).shortValue();
            }
            return Short.parseShort(value.toString());
        } catch (Throwable t) {
            throw new ParamNotFoundException(key);
        }

    }

    /**
     * 放入 key 值
     */
    public final ParamMap put(String key, Object value) {
        Map<String, Object> map;
        if (mapRef != null && ((map = mapRef.get()) != null)) {
            map.put(key, value);
        }
        return this;
    }

    /**
     * 放入 Map
     */
    public final ParamMap putAll(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The source map must not hold a null key, since equals is called on each key.
            // Addressing keys are skipped, so merging another map cannot overwrite this map's
            // scheme, host or path.
            if (entry.getKey().equals(RouteUriParams.SCHEME_KEY) ||
                    entry.getKey().equals(RouteUriParams.HOST_KEY) ||
                    entry.getKey().equals(RouteUriParams.PATH_KEY)) {
                continue;
            }
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }


    /**
     * 生成 k:v 字符串
     *
     * @return k:v 的组成
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Map<String, Object> map;
        if (mapRef != null && ((map = mapRef.get()) != null)) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                // Each entry becomes "[key:value]" with no separator, e.g. a=1 and b=x give
                // "[a:1][b:x]" in the map's iteration order; an empty or collected map gives "".
                sb.append("[").append(e.getKey()).append(":").append(String.valueOf(e.getValue())).append("]");
            }
        }
        return sb.toString();
    }

    /**
     * 输出实体 map
     */
    public final Map<String, Object> toMap() {
        // A fresh HashMap, so changes to it do not reach the wrapped map; the value objects
        // themselves are shared, not copied.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> oldMap;

        if (mapRef != null && ((oldMap = mapRef.get()) != null)) {
            for (Map.Entry<String, Object> entry : oldMap.entrySet()){
                if (entry.getKey().equals(RouteUriParams.SCHEME_KEY) ||
                        entry.getKey().equals(RouteUriParams.HOST_KEY) ||
                        entry.getKey().equals(RouteUriParams.PATH_KEY)) {
                    continue;
                }
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }
}
