/*
 * Wraps a caller-owned string-keyed map through a weak reference and offers typed reads, writes
 * and copies over it. Once the map has been garbage-collected, every operation quietly acts on
 * nothing. The typed getters all go through getRaw and turn any failure into KeyNotFoundException:
 * a missing key, a failed parse or a vanished map. getAll and putAll skip the scheme, host and
 * path keys defined by UriParams, so those entries stay out of copies and bulk writes.
 */
package com.oplus.games.module.opap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseParams {
    /**
     * Weak, so this wrapper does not keep the map alive; the caller must hold a strong reference
     * for as long as reads and writes should take effect.
     */
    protected WeakReference<Map<String, Object>> mapRef;

    protected BaseParams(Map<String, Object> mapRef) {
        this.mapRef = new WeakReference(mapRef);
    }

    public static BaseParams of(Map<String, Object> mapRef) {
        return new BaseParams(mapRef);
    }

    public final boolean containsKey(String key) {
        if (mapRef == null) {
            return false;
        }
        Map map = mapRef.get();
        if (map == null) {
            return false;
        }
        return map.containsKey(key);
    }

    /**
     * Returns null, without throwing, when the map has been collected; a key mapped to null counts
     * the same as an absent key and throws.
     */
    public final Object getRaw(String key) throws KeyNotFoundException {
        if (mapRef == null) {
            return null;
        }
        Map map = mapRef.get();
        if (map == null) {
            return null;
        }
        Object o = map.get(key);
        if (o == null) {
            throw new KeyNotFoundException(key);
        }
        return o;
    }


    /**
     * Accepts a Boolean or any value whose text parses. Boolean.parseBoolean never fails, so any
     * non-null value other than case-insensitive "true" reads as false. A null from getRaw makes
     * toString throw, which the catch turns into KeyNotFoundException like every other failure.
     */
    public final boolean getBoolean(String key) throws KeyNotFoundException {
        try {
            Object o = getRaw(key);
            if (o instanceof Boolean) {
                return (Boolean) o;
            } else {
                return Boolean.parseBoolean(o.toString());
            }
        } catch (Throwable e) {

        }
        throw new KeyNotFoundException(key);
    }

    /**
     * Numbers are narrowed with floatValue; text goes through Float.parseFloat, and a parse
     * failure or null value ends in KeyNotFoundException.
     */
    public final float getFloat(String key) throws KeyNotFoundException {
        try {
            Object o = getRaw(key);
            if (o instanceof Number) {
                return ((Number) o).floatValue();
            } else {
                return Float.parseFloat(o.toString());
            }
        } catch (Throwable e) {

        }
        throw new KeyNotFoundException(key);
    }


    /**
     * Numbers are narrowed with intValue, so a Long 4294967297 gives 1 and a Double 2.9 gives 2.
     * Text must parse exactly, so "2.9" or "abc" fails and ends in KeyNotFoundException.
     */
    public final int getInt(String key) throws KeyNotFoundException {
        try {
            Object o = getRaw(key);
            if (o instanceof Number) {
                return ((Number) o).intValue();
            } else {
                return Integer.parseInt(o.toString());
            }
        } catch (Throwable e) {

        }
        throw new KeyNotFoundException(key);
    }

    /**
     * Same pattern as getInt with long range; text such as "1.0" fails to parse and is reported as
     * a missing key.
     */
    public final long getLong(String key) throws KeyNotFoundException {
        try {
            Object o = getRaw(key);
            if (o instanceof Number) {
                return ((Number) o).longValue();
            } else {
                return Long.parseLong(o.toString());
            }
        } catch (Throwable e) {

        }
        throw new KeyNotFoundException(key);
    }

    /**
     * Builds a new HashMap on each call, so edits to the result do not reach the wrapped map. For
     * {scheme=a, host=b, path=/c, index=2} the result is {index=2}.
     */
    public final Map<String, Object> getAll() {
        Map<String, Object> result = new HashMap<>();
        if (mapRef == null) {
            return result;
        }
        Map map = mapRef.get();
        if (map == null) {
            return result;
        }
        for (Object entry : map.entrySet()) {
            if (!((Map.Entry<?, ?>) entry).getKey().equals(UriParams.KEY_SCHEME)
                    && !((Map.Entry<?, ?>) entry).getKey().equals(UriParams.KEY_HOST)
                    && !((Map.Entry<?, ?>) entry).getKey().equals(UriParams.KEY_PATH)) {
                result.put(String.valueOf(((Map.Entry<?, ?>) entry).getKey()), ((Map.Entry<?, ?>) entry).getValue());
            }
        }

        return result;
    }

    /**
     * Narrowing follows shortValue, so 70000 becomes 4464; text outside -32768..32767 fails to
     * parse and is reported as a missing key.
     */
    public final short getShort(String key) throws KeyNotFoundException {
        try {
            Object o = getRaw(key);
            if (o instanceof Number) {
                return ((Number) o).shortValue();
            } else {
                return Short.parseShort(o.toString());
            }
        } catch (Throwable e) {

        }
        throw new KeyNotFoundException(key);
    }

    /**
     * Writes go straight into the wrapped map and return this for chaining; after the map is
     * collected the value is silently discarded.
     */
    public final BaseParams put(String key, Object value) {
        if (mapRef == null) {
            return this;
        }
        Map map = mapRef.get();
        if (map == null) {
            return this;
        }
        map.put(key, value);
        return this;
    }


    /**
     * Unlike put, this drops scheme, host and path entries, so bulk-copying query values cannot
     * overwrite the route that UriParams reads.
     */
    public final BaseParams putAll(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!entry.getKey().equals(UriParams.KEY_SCHEME)
                    && !entry.getKey().equals(UriParams.KEY_HOST)
                    && !entry.getKey().equals(UriParams.KEY_PATH)) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }


    /**
     * Produces entries as [key:value] pairs back to back, for example [index:2][path:/c], in the
     * map's iteration order; the result is an empty string when the map is gone.
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        if (mapRef == null) {
            return result.toString();
        }
        Map map = mapRef.get();
        if (map == null) {
            return result.toString();
        }
        for (Object entry : map.entrySet()) {
            result.append("[")
                    .append(((Map.Entry<?, ?>) entry).getKey())
                    .append(":")
                    .append(String.valueOf(((Map.Entry<?, ?>) entry).getValue()))
                    .append("]");
        }

        return result.toString();
    }


}
