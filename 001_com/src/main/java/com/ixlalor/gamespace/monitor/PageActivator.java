/*
 * Single-action handle that marks a page as its parent's active child.
 */
package com.ixlalor.gamespace.monitor;

public interface PageActivator
{
    void activate();
}
