/*
 * Abstract request type that only forwards its URL, and optionally an integer HTTP method code, to
 * BaseRequest.
 */
package app.network;

import com.nearme.network.internal.BaseRequest;

public abstract class PassThroughRequest<T> extends BaseRequest<T> {

    public PassThroughRequest(String url) {
        super(url);
    }

    public PassThroughRequest(int method, String url) {
        super(method, url);
    }
}
