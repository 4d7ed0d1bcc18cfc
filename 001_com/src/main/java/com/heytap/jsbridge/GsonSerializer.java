/*
 * Implements JsonSerializer with one default Gson instance; the Type overload of deserialize keeps
 * generic information such as list element types, and malformed input surfaces as Gson's
 * JsonSyntaxException.
 */
package com.heytap.jsbridge;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonSerializer implements JsonSerializer {
    private final Gson gson;

    public GsonSerializer() {
        gson = new Gson();
    }

    @Override
    public Object deserialize(String jsonStr, Type type) {
        return gson.fromJson(jsonStr, type);
    }

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }

    @Override
    public Object deserializeAs(String jsonStr, Class<?> type) {
        return gson.fromJson(jsonStr, type);
    }
}
