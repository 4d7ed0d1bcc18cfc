/*
 * Converts objects to JSON text and back, targeting a reflected Type or a class.
 */
package com.heytap.jsbridge;

import java.lang.reflect.Type;

/**
 * Serialize or deserialize json
 */
public interface JsonSerializer {
    String serialize(Object object);
    Object deserialize(String json, Type type);
    Object deserializeAs(String json, Class<?> cls);
}
