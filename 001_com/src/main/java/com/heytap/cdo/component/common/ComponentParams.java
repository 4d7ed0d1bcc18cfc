package com.heytap.cdo.component.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values handed along with a component request.
 */
public class ComponentParams {

    private final Map<String, Object> values = new HashMap<>();

    public ComponentParams putValue(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
