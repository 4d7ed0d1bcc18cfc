package com.cocos.vs.core;

/**
 * A screen that listens to the runtime's message service (the home).
 */
public interface RuntimeMessageServiceListener {
}
