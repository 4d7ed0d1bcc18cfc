/*
 * Stand-in for the NearX network SDK's response (com.heytap.nearx.net.IResponse), which no public
 * registry serves: the status code, headers and body bytes that a request executor answers with.
 */
package com.heytap.nearx.net;

import java.util.Map;

public interface IResponse {
    int getCode();

    Map<String, String> getHeader();

    byte[] getBody();
}
