/*
 * Stand-in for the NearX network SDK's request (com.heytap.nearx.net.IRequest), which no public
 * registry serves: what a request executor is handed, its url, method and headers.
 */
package com.heytap.nearx.net;

import java.util.Map;

public interface IRequest {
    String getUrl();

    String getMethod();

    Map<String, String> getHeader();
}
