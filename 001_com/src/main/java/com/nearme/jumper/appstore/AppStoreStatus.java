/*
 * Status codes returned by AppStoreJumper, from 0 when there is no app information up to 3 when
 * the app can be opened.
 */
package com.nearme.jumper.appstore;

/**
 * app store jump status.
 */
public interface AppStoreStatus {

    static final int STATUS_EMPTY = 0;
    static final int STATUS_UNAVAILABLE = 1;
    static final int STATUS_LOW_VERSION = 2;
    static final int STATUS_OK = 3;
}
