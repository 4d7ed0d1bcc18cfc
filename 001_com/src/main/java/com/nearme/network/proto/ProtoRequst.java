/*
 * Adds nothing to ObjectRequest; both constructors pass the method and URL straight through.
 */
package com.nearme.network.proto;

import network.request.ObjectRequest;

public class ProtoRequst<T> extends ObjectRequest<T> {
	
    public ProtoRequst(String url) {
        super(url);
    }

    public ProtoRequst(int method, String url) {
        super(method, url);
    }
}
