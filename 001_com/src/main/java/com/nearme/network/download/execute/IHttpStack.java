/*
 * Download-side HTTP abstraction: it issues GET requests with extra headers, returns an
 * HttpStackResponse, and can resolve host names.
 */
package com.nearme.network.download.execute;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

public interface IHttpStack {
    HttpStackResponse executeGet(String url, Map<String, String> exHeaders) throws IOException;

    HttpStackResponse executeGet(String url, Map<String, String> exHeaders, boolean forbidIpList)
        throws IOException;

    List<String> dnsLookup(String hostname) throws UnknownHostException;
}
