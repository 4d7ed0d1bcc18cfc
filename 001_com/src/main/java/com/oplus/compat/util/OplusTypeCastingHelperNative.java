package com.oplus.compat.util;

public class OplusTypeCastingHelperNative {
    /**
     * Returns the value cast to the expected class, or null if it is null or not an instance of it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T typeCasting(Class<T> expectedClazz, Object value) {
        // The null check is redundant with isInstance, which already rejects null; a mismatched
        // type yields null rather than a ClassCastException.
        if (value != null && expectedClazz.isInstance(value)) {
            return (T) value;
        }
        return null;
    }
}
