/*
 * Checked exception that BaseParams throws when a key is absent or its value cannot be read as the
 * requested type.
 */
package com.oplus.games.module.opap;

public class KeyNotFoundException extends Exception {
    private static final long serialVersionUID = -6448713721663253768L;

    public KeyNotFoundException() {
        super("not containsKey!");
    }

    public KeyNotFoundException(String key) {
        super("not containsKey: " + key);
    }
}
