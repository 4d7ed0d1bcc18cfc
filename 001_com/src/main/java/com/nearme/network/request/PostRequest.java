/*
 * Request with a body from getRequestBody; gzip returns true unless a subclass overrides it.
 */
package com.nearme.network.request;

import com.nearme.network.internal.NetRequestBody;

public abstract class PostRequest extends IRequest {
    
    public abstract NetRequestBody getRequestBody();
    
    public boolean gzip() {
        return true;
    }
}
