/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.context.OneplusContextWrapper,
 * the vendor's system context interface, which only exists on the vendor's devices. No vendor
 * context runs here, so the query finds none.
 */
package com.ixlalor.inner.context;

public class OneplusContextWrapper {

    public static Object queryInterface() {
        return null;
    }
}
