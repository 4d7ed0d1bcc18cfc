package com.heytap.cdo.component.core;

/**
 * Result of one handler: onNext passes the request on to the next handler, onComplete ends it.
 */
public interface ComponentCallback {

    void onNext();

    void onComplete(int resultCode);
}
