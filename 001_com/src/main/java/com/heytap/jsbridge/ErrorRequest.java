/*
 * A Request2 that carries only a fixed error code and message. execute returns a serialized
 * JsResponse with both when the client is initialized, or the bare message otherwise. Every other
 * member ignores its input or returns null, false or 0.
 */
package com.heytap.jsbridge;

import android.content.Context;

public class ErrorRequest implements Request2 {
    private final WebJsBridge client;
    private final String errorMessage;
    private final int code;

    public ErrorRequest(WebJsBridge client, int code, String errorMsg) {
        this.client = client;
        this.errorMessage = errorMsg;
        this.code = code;
    }

    @Override
    public boolean needsThreadSwitch() {
        return false;
    }

    @Override
    public void setWrapResult(boolean wrapResult) {
        // ignore
    }

    @Override
    public boolean hasPermissionLevel(int level) {
        return false;
    }

    @Override
    public void setPermissionLevel(int level) {
        // ignore
    }

    @Override
    public String getOwnerName() {
        return null;
    }

    @Override
    public String execute() {
        // Chooses its output format from client initialization alone, because setWrapResult is
        // ignored here.
        if (client.isInitialized()) {
            return client.serializeData(JsResponse.create(code, errorMessage));
        } else {
            return errorMessage;
        }
    }

    @Override
    public String getFullName() {
        return null;
    }

    @Override
    public void setCallFromUrl(String callFromUrl) {
        // ignore
    }

    @Override
    public BridgeCore getBridge() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Class<?> getReturnType() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public boolean isMainThread() {
        return false;
    }

    @Override
    public void setRunOnMode(int mode) {
        // ignore
    }

    @Override
    public int getThreadMode() {
        // 0 equals ThreadMode.CURRENT.
        return  0;
    }

    @Override
    public String getOriginalArgs() {
        return null;
    }

    @Override
    public PermissionInfo getPermissionInfo() {
        return null;
    }
}
