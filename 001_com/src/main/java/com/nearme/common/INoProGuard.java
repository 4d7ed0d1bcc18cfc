package com.nearme.common;

/**
 * Marker interface.
 */
public interface INoProGuard {

}
