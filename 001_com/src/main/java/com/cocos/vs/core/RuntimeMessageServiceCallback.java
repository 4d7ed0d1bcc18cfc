package com.cocos.vs.core;

/**
 * A screen that the runtime's message service calls back (the home).
 */
public interface RuntimeMessageServiceCallback {
}
