package com.nearme.core.data.bind.callback;

/**
 * The handler that an app item's download button hands its clicks to.
 */
public interface ButtonCallback {
}
