/*
 * Builds and owns one WebJsBridge for a page. The nested Builder collects modes, interceptors, a
 * serializer, an executor and a WebViewProxy, and the constructor copies them onto a new core.
 * Callers then reach the bridge through getCore, which exposes it as BridgeCore. create(WebView)
 * is the shortcut that wraps the view in a WebViewAdapter and keeps the Builder defaults.
 */
package com.heytap.jsbridge;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 一个 {@link JsBridgeClient} 对应一个 {@link WebView} 对象。
 */
public final class JsBridgeClient {

    /**
     * Created once in the constructor and never replaced.
     */
    private final WebJsBridge core;

    /**
     * Fields are package-private so the JsBridgeClient constructor reads them directly; wrapResult
     * starts true and both modes start false.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        boolean compatibilityMode = false;
        boolean strictMode = false;
        boolean wrapResult = true;
        long interval;
        final List<Interceptor2> interceptors = new ArrayList<>();
        JsonSerializer serializer;
        Executor executor;
        WebViewProxy webViewProxy;

        /**
         * 添加拦截器。
         */
        public Builder addInterceptor(Interceptor2 interceptor) {
            // Null is rejected here; interceptors keep the order in which they are added and are
            // handed to the core as one list.
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder setWebViewProxy(WebViewProxy webViewProxy) {
            this.webViewProxy = webViewProxy;
            return this;
        }

        public JsBridgeClient build() {
            return new JsBridgeClient(this);
        }

        /**
         * 设置心跳间隔。
         */
        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /**
         * 设置兼容模式。
         */
        public Builder setCompatibilityMode(boolean compatibilityMode) {
            this.compatibilityMode = compatibilityMode;
            return this;
        }

        /**
         * 设置 json 的序列化和解析器。
         */
        public Builder setSerializer(JsonSerializer serializer) {
            this.serializer = serializer;
            return this;
        }

        /**
         * 设置严格模式。
         */
        public Builder setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        /**
         * 设置执行方法的 Executor。
         */
        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        /**
         * 设置是否包裹执行结果，默认为 true。
         */
        public Builder setWrapResult(boolean wrapResult) {
            this.wrapResult = wrapResult;
            return this;
        }
    }


    public JsBridgeClient(Builder builder) {
        JsonSerializer serializer = builder.serializer;
        // Without a serializer from the builder a GsonSerializer is used.
        if (serializer == null) {
            serializer = new GsonSerializer();
        }
        this.core = new WebJsBridge(serializer);
        core.setWrapResult(builder.wrapResult);
        core.setStrictMode(builder.strictMode);
        core.setCompatibilityMode(builder.compatibilityMode);
        core.setWebViewProxy(builder.webViewProxy);
        core.addInterceptors(builder.interceptors);
        core.setExecutor(builder.executor);
    }

    /**
     * 使用给定的 WebView 创建一个实例。
     */
    public static JsBridgeClient create(WebView webView) {
        return new Builder().setWebViewProxy(new WebViewAdapter(webView)).build();
    }

    /**
     * 返回 core 实例。
     */
    public BridgeCore getCore() {
        return core;
    }

    /**
     *设置调试模式
     */
    public void setDebugEnabled(boolean enable) {
        // debug is a static field of BridgeConstants2, so this switch applies to every client in
        // the process, not just this one.
        BridgeConstants2.debug = enable;
    }

}
