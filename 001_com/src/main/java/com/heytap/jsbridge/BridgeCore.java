package com.heytap.jsbridge;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The per-page bridge engine: script execution, method registry, interceptors and event dispatch.
 */
public interface BridgeCore {
    /**
     * 执行脚本。
     */
    void runScript(String script, ResultCallback callback);

    /**
     * 当前页面的 url。
     */
    String getCurrentUrl();

    /**
     * 获取心跳间隔
     */
    long getInterval();

    /**
     * 开启 core
     */
    void start();

    /**
     * 关闭 core。
     */
    void stop();

    /**
     * core 是否已初始化。
     */
    boolean isInitialized();

    /**
     * core 是否已被销毁。
     */
    boolean isDestroyed();

    /**
     * 设置兼容模式。
     */
    void setCompatibilityMode(boolean compatibilityMode);

    /**
     * 获取严格模式
     */
    boolean isStrictMode();

    /**
     * 添加拦截器。
     */
    void addInterceptor(Interceptor2 interceptor);

    /**
     * 获取拦截器列表。
     */
    List<Interceptor2> interceptors();

    /**
     * 添加接口对象。
     */
    void addInterface(Object object);

    /**
     * 设置严格模式。
     */
    void setStrictMode(boolean strictMode);

    /**
     * 根据 name 获取对应的 request。
     */
    Request2 getRequest(String methodName);

    /**
     * 派发事件
     */
    void dispatchEvent(String eventType, Object data);

    /**
     * 新建一个 request。
     * @param methodName 方法名称
     * @param callbackId 异步调用的 id
     * @return request
     */
    Request2 createRequest(String methodName, String callbackId);

    /**
     * 获取执行的上下文。
     */
    Context getContext();

    /**
     * 移除指定名称的方法。
     */
    void removeMethod(String methodName);

    /**
     * 释放 core 相关的资源。
     */
    void release();

    /**
     * 设置 WebViewProxy。
     */
    void setWebViewProxy(WebViewProxy webView);

    /**
     * 返回WebviewProxy
     */
    WebViewProxy getWebViewProxy();

    /**
     * 执行方法的调用。
     */
    void invokeMethod(String methodName, Object param, ResultCallback callback);

    /**
     * 设置执行方法的 Executor。
     */
    void setExecutor(Executor executor);

    /**
     * 设置心跳间隔。
     */
    void setInterval(long interval);

    /**
     * 设置执行结果封装
     */
    void setWrapResult(boolean wrapResult);
}
