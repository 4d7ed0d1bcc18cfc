/*
 * Response message of type 4 whose body and extra are read back cast to AppInheritBody and
 * AppInheritExtra; if they hold another type, the getters throw ClassCastException.
 */
package app.inherit.model;

import app.protocol.BaseMessage;

public class InheritRespBody extends BaseMessage {
    public InheritRespBody() {
        setType(4);
    }

    @Override
    public AppInheritBody getBody() {
        return (AppInheritBody) body;
    }

    @Override
    public AppInheritExtra getExtra() {
        return (AppInheritExtra) extra;
    }

    public void setBody(AppInheritBody appInheritBody) {
        this.body = appInheritBody;
    }

    public void setExtra(AppInheritExtra appInheritExtra) {
        extra = appInheritExtra;
    }
}
