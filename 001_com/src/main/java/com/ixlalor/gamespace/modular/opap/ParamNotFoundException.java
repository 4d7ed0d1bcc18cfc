/*
 * Checked exception that ParamMap reads raise when a key is absent, null-valued or not
 * convertible; the message names the key.
 */
package com.ixlalor.gamespace.modular.opap;

public class ParamNotFoundException extends Exception {
    private static final long serialVersionUID = -6448713721663253768L;

    public ParamNotFoundException() {
        super("not containsKey!");
    }

    public ParamNotFoundException(String key) {
        super("not containsKey: " + key);
    }
}
