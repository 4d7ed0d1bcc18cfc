package com.heytap.jsbridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class WebJsBridge implements BridgeCore {
    /**
     * Used by serializeData for any value that is not a simple type.
     */
    private final JsonSerializer jsonSerializer;
    /**
     * When true, registered objects are also exposed straight to the page with
     * addJavascriptInterface, not only through _jsBridge.
     */
    private boolean compatibilityMode;
    /**
     * When true, bindObject rejects any non-BridgeHandler object whose class lacks JsName.
     */
    private boolean strictMode;
    private boolean wrapResult;
    private WebViewProxy webView;
    private final RequestFactory invoker;
    /**
     * Namespace to registered object; it drives interface re-adding on view changes, removeMethod
     * and getApiList.
     */
    private final ArrayMap<String, Object> javascriptObjects = new ArrayMap<>();
    /**
     * Keyed by bare method name, not by namespace, so methods with the same name in different
     * namespaces share one chain.
     */
    private final ArrayMap<String, MethodNode> bridgeFunctions = new ArrayMap<>();
    private Executor customExecutor;
    /**
     * Script to callback, held while injectedUrl is empty; queuing the same key twice keeps only
     * the latest callback.
     */
    private final ArrayMap<String, ResultCallback> pendingCalls = new ArrayMap<>();
    private final Executor directExecutor = new MainThreadExecutor();
    /**
     * Created on first use by getWorkerExecutor.
     */
    private Executor workerExecutor = null;
    private final List<Interceptor2> interceptors = new ArrayList<>();
    private final ValueInterceptor nativeInterceptor = new ValueInterceptor();
    private ScriptInterceptor scriptInterceptor;
    private long interval;
    /**
     * Filled by getCurrentUrl and cleared by stop.
     */
    private String cachedUrl;
    /**
     * A non-empty value makes callJsOrQueue run scripts at once; an empty one queues them.
     */
    private String injectedUrl;
    private final BridgeJsApi jsBridgeApi;

    /**
     * invoker receives this half-built instance, and jsBridgeApi must exist before dispatchEvent
     * binds it as "_jsBridge". That binding goes through bindObject, so the constructor has to
     * pass the main-thread check.
     */
    public WebJsBridge(JsonSerializer serializer) {
        invoker = new DefaultRequestResolver(this, serializer);
        jsonSerializer = serializer;
        jsBridgeApi = new BridgeJsApi(this);
        dispatchEvent("_jsBridge", jsBridgeApi);
    }

    /**
     * Only the chain head's anonymity is checked. With head A (named) and new B, the chain becomes
     * B, A. With an anonymous head H and new C, it becomes H, C, then H's old successors. An
     * anonymous candidate over an anonymous head throws.
     */
    private void addBridgeFunction(String nameSpace, Object target, BridgeMethodInfo info) {
        String methodName = info.getMethodName();
        MethodNode tailNode = bridgeFunctions.get(methodName);
        MethodNode nextCandidate = new MethodNode(target, nameSpace, info);
        if (tailNode != null) {
            boolean tailAnonymous = tailNode.isAnonymous;
            boolean candidateAnonymous = nextCandidate.isAnonymous;
            if (tailAnonymous && candidateAnonymous) {
                String message = String.format("duplicate register BridgeFunction by '%s' ", nameSpace);
                throw new IllegalStateException(message);
            }
            // An anonymous handler keeps the head of the chain; other nodes are prepended.
            if (tailAnonymous) {
                MethodNode tailNext = tailNode.nextNode;
                tailNode.nextNode = nextCandidate;
                nextCandidate.nextNode = tailNext;
            } else {
                nextCandidate.nextNode = tailNode;
                bridgeFunctions.put(methodName, nextCandidate);
            }
        } else {
            bridgeFunctions.put(methodName, nextCandidate);
        }
    }

    /**
     * The signature string comes from BridgeMethodInfo.toString, and params, returns and
     * description come from JsApi only when the method carries it.
     */
    private void addApiMethodBean(List<JsApiInfo> apis, Method method, MethodMetaInfo metaInfo) {
        BridgeMethodInfo methodInfo = BridgeMethodFactory.buildMethodInfo(method, metaInfo);
        JsApiInfo meta = new JsApiInfo();
        meta.setSignature(methodInfo.toString());
        meta.setName(method.getName());
        JsApi jsApi = method.getAnnotation(JsApi.class);
        if (jsApi != null) {
            meta.setParams(jsApi.params());
            meta.setReturns(jsApi.returns());
            meta.setDescription(jsApi.desc());
        }
        apis.add(meta);
    }

    /**
     * compatibilityMode sits in the loop condition, so no object is added when it is off, while
     * _jsBridge is always added.
     */
    private void addJavascriptInterfaces(WebViewProxy view) {
        if (view != null) {
            AppContext.init(view.getContext());
            Iterator<Map.Entry<String, Object>> it = javascriptObjects.entrySet().iterator();
            while (compatibilityMode && it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                view.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
            view.addJavascriptInterface(jsBridgeApi, "_jsBridge");
        }
    }

    /**
     * Mirrors addJavascriptInterfaces for the outgoing view, including the compatibilityMode gate.
     */
    private void removeJavascriptInterfaces(WebViewProxy view) {
        if (view != null) {
            Iterator<Map.Entry<String, Object>> it = javascriptObjects.entrySet().iterator();
            while (compatibilityMode && it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                view.removeJavascriptInterface(entry.getKey());
            }
            view.removeJavascriptInterface("_jsBridge");
        }
    }

    /**
     * The flush runs on directExecutor, like every other WebView evaluation here.
     */
    private void flushPendingCalls() {
        executeOnBridgeThread(this::flushPendingCallbacks);
    }

    /**
     * The lookup ignores nameSpace, which is handed on to the RequestFactory. Both an unknown name
     * and any exception from createRequest become a 404 ErrorRequest.
     */
    private Request2 dispatchRequest(String nameSpace, String methodName, String parameters) {
        MethodNode node = bridgeFunctions.get(methodName);
        if (node == null) {
            // In debug builds the error text lists near-miss signatures instead of a fixed
            // message.
            String reason = BridgeConstants2.debug ? findSimilarMethods(methodName) : "no such method!";
            return new ErrorRequest(this, 404, reason);
        }
        try {
            return invoker.createRequest(node, nameSpace, parameters);
        } catch (Exception ex) {
            return new ErrorRequest(this, 404, ex.getMessage());
        }
    }

    /**
     * Every registered name scoring above 0.6 adds all signatures in its chain, so overloads
     * across namespaces all appear.
     */
    private String findSimilarMethods(String target) {
        Set<Map.Entry<String, MethodNode>> entries = bridgeFunctions.entrySet();
        MethodMismatchReport report = new MethodMismatchReport(false);
        for (Map.Entry<String, MethodNode> entry : entries) {
            double similarity = BridgeUtils.similarity(target, entry.getKey());
            if (similarity > 0.6d) {
                MethodNode cursor = entry.getValue();
                while (cursor != null) {
                    report.addSignature(cursor.info.toString());
                    cursor = cursor.nextNode;
                }
            }
        }
        return report.toString();
    }

    /**
     * A non-empty JsName wins; otherwise the simple class name is used with its first letter
     * lowercased, for example UserApi becomes userApi.
     */
    private String getObjectName(Object target) {
        JsName nameAnnotation = target.getClass().getAnnotation(JsName.class);
        String raw;
        if (nameAnnotation != null && !TextUtils.isEmpty(nameAnnotation.value())) {
            return nameAnnotation.value();
        }
        raw = target.getClass().getSimpleName();
        return raw.substring(0, 1).toLowerCase() + raw.substring(1);
    }

    @androidx.annotation.Nullable
    private String getCurrentUrl2() {
        return webView != null ? webView.getUrl() : null;
    }

    private void collectApiInfo(List<JsApiGroup> groups, Object target, String namespace) {
        JsApiGroup groupBean = new JsApiGroup();
        groupBean.setName(namespace);
        JsApiDoc apiDoc = target.getClass().getAnnotation(JsApiDoc.class);
        if (apiDoc != null) {
            groupBean.setDesc(apiDoc.desc());
        }
        // Methods come from getMethods, so only public ones, inherited ones included, are listed.
        MethodMetaInfo metaInfo = MethodMetaInfo.fromTarget(target);
        Method[] methods = target.getClass().getMethods();
        List<JsApiInfo> apis = new ArrayList<>();
        groupBean.setApis(apis);
        for (Method method : methods) {
            if (isBridgeMethod(method)) {
                addApiMethodBean(apis, method, metaInfo);
            }
        }
        groups.add(groupBean);
    }

    private Executor getWorkerExecutor() {
        if (workerExecutor == null) {
            workerExecutor = new WorkerExecutor();
        }
        return workerExecutor;
    }

    /**
     * Any public method not declared by Object, not synthetic and not marked ExecutionMarker
     * counts as a bridge method; JavascriptInterface is not required.
     */
    private boolean isBridgeMethod(Method method) {
        return method.getDeclaringClass() != Object.class && !method.isSynthetic() && method.getAnnotation(ExecutionMarker.class) == null;
    }

    private void callJsOrQueue(String script, ResultCallback callback) {
        if (!TextUtils.isEmpty(injectedUrl)) {
            webView.evaluateJavascript(script, callback);
        } else {
            pendingCalls.put(script, callback);
        }
    }

    private void evaluateJsOrQueue(String script, ResultCallback callback, String source) {
        if (!TextUtils.isEmpty(injectedUrl)) {
            webView.evaluateJavascript(script, callback);
        } else {
            pendingCalls.put(source, callback);
        }
    }

    private void evaluateJs(String script) {
        webView.evaluateJavascript(script, null);
    }

    /**
     * A null view keeps the queue for a later flush; otherwise every entry is evaluated and the
     * map is cleared.
     */
    private void flushPendingCallbacks() {
        if (webView == null || pendingCalls.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ResultCallback> entry : pendingCalls.entrySet()) {
            String script = entry.getKey();
            ResultCallback callback = entry.getValue();
            webView.evaluateJavascript(script, callback);
        }
        pendingCalls.clear();
    }

    private void injectBridgeScript() {
        // Re-injection into a page that already has window.appJsBridge only calls onInjectSuccess
        // again. A first injection defines appJsBridge, fires the JsBridgeReady event, runs jobs
        // queued in window.bridgePendingCallbacks and then calls onInjectSuccess. Calls reach Java
        // synchronously through _jsBridge.newCall, and the URL format built by formatRequestUrl
        // matches what getRequest parses.
        String script = "" 
                + "javascript:(function(){" 
                + "if(window.appJsBridge){" 
                + "if(typeof console!='undefined'){console.log('appJsBridge already exist!')}" 
                + "callApi('onInjectSuccess');" 
                + "return" 
                + "}var calls=0;var callbackMap=[];var executedListener;var globalCallbackListener;function toObj(str){try{const obj=JSON.parse(str);if(typeof obj=='object'){return obj}}catch(e){}return str}function formatRequestUrl(method,parameters,callbackId){let requestUrl='appJsBridge://'+method;if(callbackId.length>0){requestUrl=requestUrl+'?callback='+callbackId;if(parameters.length>0){requestUrl=requestUrl+'&data='+encodeURIComponent(parameters)}}else{if(parameters.length>0){requestUrl=requestUrl+'?data='+encodeURIComponent(parameters)}}return requestUrl}function callApi(method,parameters,callback){if(typeof method!='string'||method===''){console.log('method is invalid! '+method);return}if(typeof parameters=='function'){let cb=parameters;parameters=callback;callback=cb}if(typeof parameters!='string'){parameters=JSON.stringify(parameters)}if(executedListener){executedListener(method,parameters)}if(typeof callback=='function'){const callbackId=method+'_callback_'+(calls++)+'_'+(new Date().getTime());callbackMap[callbackId]=callback;return toObj(_jsBridge.newCall(method,parameters,callbackId))}else if(typeof callback=='undefined'){return toObj(_jsBridge.newCall(method,parameters,''))}}function dispatchResult(callbackId,resultData,completed){const result=toObj(resultData);if(globalCallbackListener){globalCallbackListener(callbackId,result)}const callback=callbackMap[callbackId];if(typeof callback!='function'){console.log('can not find a callback for callbackId: '+callbackId);return}callback(result);if(completed){delete callbackMap[callbackId]}}function registerCallback(callbackId,callback){if(typeof callbackId!='string'||callbackId===''){console.log('callbackId is invalid!');return}if(typeof callback!='function'){console.log('callback is not function!');return}callbackMap[callbackId]=callback}function unRegisterCallback(callbackId){if(typeof callbackId=='string'){delete callbackMap[callbackId]}}function clearAllCallback(){callbackMap=[]}function setGlobalCallbackListener(callbackListener){globalCallbackListener=callbackListener}function setExecutedListener(listener){executedListener=listener}function getAvailableApis(){return callApi('getAvailableApis')}window.appJsBridge={callApi:callApi,dispatchResult:dispatchResult,registerCallback:registerCallback,unRegisterCallback:unRegisterCallback,clearAllCallback:clearAllCallback,setGlobalCallbackListener:setGlobalCallbackListener,setExecutedListener:setExecutedListener,getAvailableApis:getAvailableApis};var readyEvent=document.createEvent('Events');readyEvent.initEvent('JsBridgeReady');document.dispatchEvent(readyEvent);var pendingCallbacks=window.bridgePendingCallbacks||[];window.bridgePendingCallbacks=[];pendingCallbacks.forEach(function(job){job(window.appJsBridge)});callApi('onInjectSuccess');if(typeof console!='undefined'){console.log('appJsBridge is ready!')}})();";
        webView.evaluateJavascript(script, null);
    }

    private void evaluateScript(String script) {
        webView.evaluateJavascript(script, null);
    }

    /**
     * A BridgeHandler is registered under a null namespace, and the namespace becomes its method
     * name. Other objects are stored in javascriptObjects and each of their bridge methods is
     * chained under its own name.
     */
    private void bindObject(String namespace, Object target) {
        BridgeUtils.checkOnMainThread("please run on main thread.");
        if (target instanceof BridgeHandler) {
            BridgeMethodInfo methodInfo = BridgeMethodFactory.create(target);
            if (methodInfo != null) {
                methodInfo.setMethodName(namespace);
                addBridgeFunction(null, target, methodInfo);
            }
        } else {
            if (strictMode && target.getClass().getAnnotation(JsName.class) == null) {
                throw new RuntimeException(String.format("%s must add @JavascriptObj in strict mode!", target.getClass()));
            }
            // Rebinding the same instance returns here, so its methods are not chained twice.
            Object previous = javascriptObjects.put(namespace, target);
            if (previous == target) {
                return;
            }
            if (previous != null) {
                boolean prevInternal = previous.getClass().getAnnotation(JsBridgeAnnotation.class) != null;
                boolean currentInternal = target.getClass().getAnnotation(JsBridgeAnnotation.class) != null;
                // An object annotated with JsBridgeAnnotation cannot be replaced by an unannotated
                // one. The map entry swapped by the put above is restored, and the old object's
                // methods stay registered.
                if (prevInternal && !currentInternal) {
                    javascriptObjects.put(namespace, previous);
                    return;
                }
                // The replaced object's nodes are unlinked before the new object's methods are
                // added.
                unregisterMethodsOf(previous, namespace);
            }
            MethodMetaInfo metaInfo = MethodMetaInfo.fromTarget(target);
            Method[] methods = target.getClass().getMethods();
            int legacyBridgeMethods = 0;
            int bridgeMethods = 0;
            for (Method method : methods) {
                if (method.getAnnotation(JavascriptInterface.class) != null) {
                    legacyBridgeMethods++;
                }
                if (isBridgeMethod(method)) {
                    bridgeMethods++;
                    addBridgeFunction(namespace, target, BridgeMethodFactory.buildMethodInfo(method, metaInfo));
                }
            }
            // The legacy interface is added only in compatibility mode, only when the class has
            // JavascriptInterface methods and lacks ExecutionMarker, and only while a view is
            // attached.
            boolean needsLegacyInterface = compatibilityMode && legacyBridgeMethods > 0
                    && target.getClass().getAnnotation(ExecutionMarker.class) == null;
            if (needsLegacyInterface && webView != null) {
                webView.addJavascriptInterface(target, namespace);
            }
            // An object with no bridge methods is dropped from the map, even if it was exposed as
            // a legacy interface just above.
            if (bridgeMethods <= 0) {
                javascriptObjects.remove(namespace);
            }
        }
    }

    private void unregisterMethodsOf(Object target, String namespace) {
        Method[] methods = target.getClass().getMethods();
        for (Method method : methods) {
            if (isBridgeMethod(method)) {
                unregisterMethod(target, namespace, method.getName());
            }
        }
    }

    // Unlinks the nodes registered by target under namespace and keeps the rest of the chain.
    private void unregisterMethod(Object target, String namespace, String methodName) {
        // headCandidate is the first surviving node, and trailing is the last one kept, used to
        // bypass removed nodes. From the chain A(ns1,o), B(ns2,p), C(ns1,o), removing ns1 and o
        // leaves B alone as the head.
        MethodNode headCandidate = null;
        MethodNode cursor = bridgeFunctions.get(methodName);
        MethodNode trailing = null;
        while (cursor != null) {
            MethodNode next = cursor.nextNode;
            boolean namespaceMatches = TextUtils.equals(namespace, cursor.name);
            boolean targetMatches = cursor.owner == target;
            if (namespaceMatches && targetMatches) {
                cursor.nextNode = null;
                if (trailing != null) {
                    trailing.nextNode = next;
                }
            } else {
                if (headCandidate == null) {
                    headCandidate = cursor;
                }
                trailing = cursor;
            }
            cursor = next;
        }
        if (headCandidate != null) {
            bridgeFunctions.put(methodName, headCandidate);
        } else {
            bridgeFunctions.remove(methodName);
        }
    }

    void addInterceptors(List<Interceptor2> extra) {
        interceptors.addAll(extra);
    }

    /**
     * Returns quietly without a callback id or a view. Unlike invokeMethod, the result script is
     * not held for injection.
     */
    void sendResult(String callbackId, String payload, boolean completed) {
        if (TextUtils.isEmpty(callbackId) || webView == null) {
            return;
        }
        String script = BridgeUtils.buildDispatchScript(callbackId, payload, completed);
        executeOnBridgeThread(() -> evaluateJs(script));
    }

    /**
     * The name splits at its first dot only when that dot is neither first nor last. "ui.toast"
     * gives namespace ui and method toast, "a.b.c" gives a and b.c, and ".toast" or "ui." keep the
     * whole string with a null namespace.
     */
    Request2 dispatchMethod(String target, String parameters) {
        String namespace = null;
        int dotIndex = target.indexOf(".");
        if (dotIndex > 0 && dotIndex < target.length() - 1) {
            namespace = target.substring(0, dotIndex);
            target = target.substring(dotIndex + 1);
        }
        return dispatchRequest(namespace, target, parameters);
    }

    /**
     * Objects whose class carries JsMethod are left out of the listing.
     */
    List<JsApiGroup> getApiList() {
        List<JsApiGroup> groups = new ArrayList<>();
        for (Map.Entry<String, Object> entry : javascriptObjects.entrySet()) {
            Object target = entry.getValue();
            String namespace = entry.getKey();
            if (target.getClass().getAnnotation(JsMethod.class) != null) {
                continue;
            }
            collectApiInfo(groups, target, namespace);
        }
        return groups;
    }

    Interceptor2 getDefaultInterceptors() {
        return nativeInterceptor;
    }

    Interceptor2 getSecondaryInterceptors() {
        if (scriptInterceptor == null) {
            scriptInterceptor = new ScriptInterceptor();
        }
        return scriptInterceptor;
    }

    /**
     * 1 selects directExecutor, and 2 selects the custom executor or else the lazily made worker;
     * every other value falls back to directExecutor.
     */
    Executor getExecutor(int runOn) {
        if (runOn == 1) {
            return directExecutor;
        }
        if (runOn == 2) {
            return customExecutor == null ? getWorkerExecutor() : customExecutor;
        }
        return directExecutor;
    }

    @Override
    public void setStrictMode(boolean use) {
        this.strictMode = use;
    }

    @Override
    public boolean isStrictMode() {
        return strictMode;
    }

    /**
     * Interfaces are removed from the old view before the field changes, so they are never left on
     * a detached view.
     */
    @Override
    public void setWebViewProxy(WebViewProxy view) {
        removeJavascriptInterfaces(webView);
        webView = view;
        addJavascriptInterfaces(view);
    }

    /**
     * getCurrentUrl may return its cached value, so injectedUrl is whatever URL was last cached.
     * Queued scripts run right after.
     */
    void refreshInjection() {
        injectedUrl = getCurrentUrl();
        flushPendingCalls();
    }

    @Override
    public boolean isDestroyed() {
        return strictMode;
    }

    @Override
    public Request2 createRequest(String method, String parameters) {
        return dispatchMethod(method, parameters);
    }

    @Override
    public boolean isInitialized() {
        return wrapResult;
    }

    /**
     * Evaluates the script built by buildUnregisterScript for callbackId; it does nothing without
     * a callback id or a view.
     */
    void sendCallbackDone(String callbackId) {
        if (TextUtils.isEmpty(callbackId) || webView == null) {
            return;
        }
        String script = BridgeUtils.buildUnregisterScript(callbackId);
        executeOnBridgeThread(() -> evaluateScript(script));
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

    /**
     * Namespace comes from getObjectName; BridgeHandler instances are skipped because they need an
     * explicit name through dispatchEvent.
     */
    @Override
    public void addInterface(Object target) {
        if (target != null && !(target instanceof BridgeHandler)) {
            dispatchEvent(getObjectName(target), target);
        }
    }

    @Override
    public void setWrapResult(boolean raw) {
        this.wrapResult = raw;
    }

    public void executeOnBridgeThread(Runnable task) {
        directExecutor.execute(task);
    }

    @Override
    public List<Interceptor2> interceptors() {
        return interceptors;
    }

    @Override
    public WebViewProxy getWebViewProxy() {
        return webView;
    }

    /**
     * A custom executor gets the task wrapped in WorkerRunnable; the default worker runs it
     * unwrapped.
     */
    public void runOnExecutor(Runnable runnable) {
        if (customExecutor != null) {
            customExecutor.execute(new WorkerRunnable(runnable));
        } else {
            getWorkerExecutor().execute(runnable);
        }
    }

    @Override
    public void addInterceptor(Interceptor2 interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * Null becomes "", simple types use toString, and everything else goes through the JSON
     * serializer.
     */
    String serializeData(Object value) {
        if (value == null) {
            return "";
        }
        if (BridgeUtils.isSimpleType(value.getClass())) {
            return value.toString();
        }
        return jsonSerializer.serialize(value);
    }

    @Override
    public Request2 getRequest(String callUrl) {
        if (TextUtils.isEmpty(callUrl)) {
            return null;
        }
        URI parsed;
        try {
            parsed = new URI(callUrl);
        } catch (URISyntaxException ex) {
            return null;
        }
        if (!"appJsBridge".equalsIgnoreCase(parsed.getScheme())) {
            return null;
        }
        String methodName = parsed.getAuthority();
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        HashMap<String, String> queryParams = BridgeUtils.parseQuery(parsed.getRawQuery());
        String callbackId = queryParams.get("callback");
        String parameters = queryParams.get("data");
        if (TextUtils.isEmpty(callbackId) && TextUtils.isEmpty(parameters)) {
            String raw = parsed.getQuery();
            if (!TextUtils.isEmpty(raw) && !raw.startsWith("data")) {
                parameters = raw;
            }
        }
        Request2 request = dispatchMethod(methodName, parameters);
        // The callback id is attached only to BaseRequest2 results.
        if (!TextUtils.isEmpty(callbackId) && request instanceof BaseRequest2) {
            ((BaseRequest2) request).setCallbackId(callbackId);
        }
        return request;
    }

    @Override
    public void setExecutor(Executor executor) {
        customExecutor = executor;
    }

    @Override
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Data is serialized on the calling thread, while the evaluation or queuing happens on
     * directExecutor.
     */
    @Override
    public void invokeMethod(String script, Object data, ResultCallback resultCallback) {
        if (TextUtils.isEmpty(script) || webView == null) {
            return;
        }
        final String js = BridgeUtils.buildCallScript(script, serializeData(data));
        final ResultCallback callback = resultCallback;
        executeOnBridgeThread(new Runnable() {
            @Override
            public void run() {
                callJsOrQueue(js, callback);
            }
        });
    }

    @Override
    public void runScript(String script, ResultCallback resultCallback) {
        if (TextUtils.isEmpty(script) || webView == null) {
            return;
        }
        // The prefixed script is what runs now; the original script is the key used if it has to
        // be queued.
        String prepared = BridgeUtils.ensureJavascriptPrefix(script);
        executeOnBridgeThread(new Runnable() {
            @Override
            public void run() {
                evaluateJsOrQueue(prepared, resultCallback, script);
            }
        });
    }

    /**
     * When nothing is cached, the URL is read through directExecutor, waiting up to 200 ms. A
     * timeout or failure caches null, so the next call tries again.
     */
    @Override
    public String getCurrentUrl() {
        if (TextUtils.isEmpty(cachedUrl)) {
            FutureTask<String> future = new FutureTask<>(this::getCurrentUrl2);
            directExecutor.execute(future);
            String value = null;
            try {
                value = future.get(200L, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException ignored) {
            }
            cachedUrl = value;
        }
        return cachedUrl;
    }

    @Override
    public long getInterval() {
        return interval;
    }

    /**
     * Detaches the current view after removing its interfaces; later calls that need a view return
     * early or skip.
     */
    @Override
    public void start() {
        removeJavascriptInterfaces(webView);
        webView = null;
    }

    /**
     * Clearing injectedUrl makes later scripts queue until refreshInjection, and clearing
     * cachedUrl forces a fresh URL read.
     */
    @Override
    public void stop() {
        cachedUrl = null;
        injectedUrl = null;
    }

    @Override
    public void setCompatibilityMode(boolean enable) {
        this.compatibilityMode = enable;
    }

    /**
     * Besides an object bound under namespace, this also unlinks an anonymous chain head
     * registered under that same name, such as a BridgeHandler. The rest of that chain becomes the
     * new head.
     */
    @Override
    public void removeMethod(String namespace) {
        BridgeUtils.checkOnMainThread("please run on main thread.");
        Object removed = javascriptObjects.remove(namespace);
        if (removed != null) {
            unregisterMethodsOf(removed, namespace);
            if (compatibilityMode && webView != null) {
                webView.removeJavascriptInterface(namespace);
            }
        }
        MethodNode node = bridgeFunctions.get(namespace);
        if (node != null && node.isAnonymous) {
            MethodNode next = node.nextNode;
            if (next != null) {
                bridgeFunctions.put(namespace, next);
                node.nextNode = null;
            } else {
                bridgeFunctions.remove(namespace);
            }
        }
    }

    /**
     * Only the part before the first dot is used as the namespace, so "ui.extra" binds under ui. A
     * null target or an empty namespace is ignored.
     */
    @Override
    public void dispatchEvent(String name, Object target) {
        String namespace = name;
        int dotIndex = name.indexOf(".");
        if (dotIndex > 0 && dotIndex < name.length()) {
            namespace = name.substring(0, dotIndex);
        }
        if (target != null && !TextUtils.isEmpty(namespace)) {
            bindObject(namespace, target);
        }
    }

    /**
     * Injection is skipped while the current URL equals injectedUrl; only refreshInjection changes
     * that record.
     */
    @Override
    public void release() {
        if (webView != null && !TextUtils.equals(getCurrentUrl(), injectedUrl)) {
            executeOnBridgeThread(this::injectBridgeScript);
        }
    }

    /**
     * Runs the task under the thread name js_bridge_worker at Android background priority 10, then
     * puts the old name back.
     */
    static class WorkerRunnable implements Runnable {

        private final Runnable runnable;

        public WorkerRunnable(Runnable realRunnable) {
            this.runnable = realRunnable;
        }

        @Override
        public void run() {
            String originalName = Thread.currentThread().getName();
            Thread.currentThread().setName("js_bridge_worker");
            android.os.Process.setThreadPriority(10);
            runnable.run();
            Thread.currentThread().setName(originalName);
        }
    }
}
