/*
 * Response message of type 1 that narrows body and extra to ResourceBody and ResourceExtra by
 * casting, so another stored type makes the getters throw.
 */
package app.inherit.model;

import app.protocol.BaseMessage;

public class ResourceRespBody extends BaseMessage {
    public ResourceRespBody() {
        setType(1);
    }

    @Override
    public ResourceBody getBody() {
        return (ResourceBody) body;
    }

    @Override
    public ResourceExtra getExtra() {
        return (ResourceExtra) extra;
    }

    public void setBody(ResourceBody resourceBody) {
        this.body = resourceBody;
    }

    public void setExtra(ResourceExtra resourceExtra) {
        extra = resourceExtra;
    }
}
