/*
 * Single-method handler that turns a raw parameter string into a result.
 */
package com.heytap.jsbridge;

public interface BridgeHandler<T> {

    T handle(String params);
}
