/*
 * One action that makes a chosen child page its parent's active child.
 */
package com.oplus.games.core.oos.monitor;

public interface PageActivation {
    void activate();
}
