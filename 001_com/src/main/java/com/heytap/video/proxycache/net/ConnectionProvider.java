/*
 * Supplies the HttpConnector that opens HTTP connections for the caller.
 */
package com.heytap.video.proxycache.net;

public interface ConnectionProvider {
    HttpConnector getConnector();
}
