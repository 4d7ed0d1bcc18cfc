/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.ClientCertRequest (the vendor's browser engine, served
 * by no public registry): a server's request for a client certificate, handed to the platform's request.
 */
package com.heytap.tbl.webkit;

public class ClientCertRequest {

    private final android.webkit.ClientCertRequest request;

    ClientCertRequest(android.webkit.ClientCertRequest request) {
        this.request = request;
    }

    public String getHost() {
        return request.getHost();
    }

    public void ignore() {
        request.ignore();
    }

    public void cancel() {
        request.cancel();
    }
}
