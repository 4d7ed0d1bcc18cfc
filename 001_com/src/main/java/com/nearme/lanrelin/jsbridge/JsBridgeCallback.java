package com.nearme.lanrelin.jsbridge;

public interface JsBridgeCallback {

    void onPageFinished();

    /**
     * 在WebView中执行js代码
     * @param js
     */
    void evaluateJavascript(final String js);

    /**
     * 处理js消息
     * @param message 消息
     */
    String handleJsMessage(String message);


}
