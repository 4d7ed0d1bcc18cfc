package com.ixlalor.utils.reflection.utils;

/**
 * Argument checks of the reflection helpers; a failed check throws IllegalArgumentException
 * with the given message.
 */
public class Assert {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
