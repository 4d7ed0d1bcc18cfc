/*
 * Request for anonymous nodes: invoke passes the unparsed argument string to the owner's handle
 * method, and captureException records any Throwable so the call ends as an error response.
 */
package com.heytap.jsbridge;

/**
 * 接口对象请求，直接调用接口对象的handle()方法。
 */
public class ObjectRequest extends BaseRequest2 {
    private final BridgeHandler<?> invoker;

    public ObjectRequest(WebJsBridge client, MethodNode node, String rawArgs) {
        super(client, node, rawArgs);
        // node.owner must be a BridgeHandler; otherwise this cast throws ClassCastException at
        // construction.
        invoker = (BridgeHandler<?>) node.owner;
    }

    @Override
    protected Object invoke() {
        try {
            return invoker.handle(originalArgs);
        } catch (Throwable th) {
            return captureException(th);
        }
    }
}
