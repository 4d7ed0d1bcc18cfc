/*
 * Builds one bridge call from a MethodNode and runs it. The constructor copies the method's name,
 * return type, permission info, core flag and run-on mode, and records the name of the calling
 * thread. execute() sends core methods straight to executeOnThread and all other methods through
 * an interceptor chain built from the client, then turns the returned object or any exception into
 * a string with wrapResponse or errorResponse. Subclasses supply invoke(). A failure they hand to
 * captureException is stored, and wrapResponse then reports it in place of the value. If a
 * callback id is set and callbacks are enabled, the same string is also pushed to the client under
 * that id.
 */
package com.heytap.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 通用请求实现。
 * <p>负责具体解析并调用接口对象的方法，如果支持、允许的话，可以提供异步结果回调。</p>
 */
public abstract class BaseRequest2 implements Request2 {
    /**
     * Milliseconds that executeOnThread waits for a value-returning method running on another
     * thread; setTimeout changes it per request.
     */
    static final long DEFAULT_TIMEOUT = 2000L;

    WebJsBridge client;
    /**
     * 此次请求发起的url
     */
    String callFromUrl;
    /**
     * Name of the thread the method should run on, set by applyThreadMode. Threads are matched
     * only by name against originalThreadName, to decide whether the call goes to an executor.
     */
    String requiredThreadName;
    String originalThreadName;
    String methodName;
    String ownerName;
    Class<?> returnType;
    PermissionInfo permissionInfo;

    String originalArgs;
    /**
     * Set by captureException while invoke() runs; once it is non-null, wrapResponse returns an
     * error response instead of any result.
     */
    BridgeException exception;
    /**
     * When empty, isCallbackRequired is false and getCallbackName falls back to methodName.
     */
    String callbackId;
    long timeout = DEFAULT_TIMEOUT;
    boolean directInvoke;
    /**
     * Chooses between a JsResponse envelope and bare output: serialized data on success, or the
     * raw exception message on failure.
     */
    boolean wrapResult;
    boolean callbackEnabled = true;
    @ThreadMode
    int threadMode = ThreadMode.CURRENT;

    public BaseRequest2(WebJsBridge client, MethodNode native_method_node, String rawArgs) {
        this.client = client;
        // Seeded from the client's initialization state; setWrapResult may override it later.
        this.wrapResult = client.isInitialized();
        this.originalArgs = rawArgs;
        // Captured in the constructor, so the request must be built on the thread that received
        // the JS call; needsThreadSwitch and executeOnThread compare against this name.
        this.originalThreadName = Thread.currentThread().getName();
        // 获取接口信息
        BridgeMethodInfo mInfo = native_method_node.info;
        this.ownerName = native_method_node.name;
        this.methodName = mInfo.getMethodName();
        this.returnType = mInfo.getReturnType();
        this.permissionInfo = mInfo.getPermissionInfo();
        // Core methods skip the interceptor chain in execute().
        this.directInvoke = mInfo.isCoreMethod();
        // This must run after originalThreadName is set, because CURRENT copies that name into
        // requiredThreadName.
        applyThreadMode(mInfo.getRunOn());
    }

    @Override
    public String execute() {
        String result;
        if (directInvoke) {
            result = invokeWithoutInterceptors();
        } else {
            result = invokeWithInterceptors();
        }
        // The result is still returned synchronously; a callback only adds a second delivery
        // marked complete.
        if (isCallbackRequired()) {
            dispatchResult(result, true);
        }
        return result;
    }

    @Override
    public String getFullName() {
        // For example, owner "device" and method "getInfo" give "device.getInfo"; an empty owner
        // gives just "getInfo".
        if (!TextUtils.isEmpty(getOwnerName())) {
            return getOwnerName() + "." + getName();
        }
        return getName();
    }

    @Override
    public void setCallFromUrl(String callFromUrl) {
        this.callFromUrl = callFromUrl;
    }

    @Override
    public BridgeCore getBridge() {
        return client;
    }

    @Override
    public Context getContext() {
        return client.getContext();
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Class<?> getReturnType() {
        return returnType;
    }

    @Override
    public String getUrl() {
        // Lazily falls back to the client's current URL when none was set, and caches that value
        // for later calls.
        if (TextUtils.isEmpty(callFromUrl)) {
            callFromUrl = client.getCurrentUrl();
        }
        return callFromUrl;
    }

    @Override
    public boolean isMainThread() {
        return threadMode == ThreadMode.MAIN;
    }

    @Override
    public void setRunOnMode(@ThreadMode int mode) {
        applyThreadMode(mode);
    }

    @Override
    public int getThreadMode() {
        return threadMode;
    }

    @Override
    public String getOriginalArgs() {
        return originalArgs;
    }

    @Override
    public PermissionInfo getPermissionInfo() {
        return permissionInfo;
    }

    protected abstract Object invoke();

    /**
     * 通过jsCallback发送方法执行结果
     *
     * @param result 本地方法执行结果
     */
    protected void dispatchResult(String result, boolean complete) {
        client.sendResult(getCallbackName(), result, complete);
    }

    /**
     * Callback key sent to the client: the callback id, or the method name when no id was given.
     */
    String getCallbackName() {
        if (TextUtils.isEmpty(callbackId)) {
            return methodName;
        }
        return callbackId;
    }

    public String getOriginalThreadName() {
        return originalThreadName;
    }

    public String getRequiredThreadName() {
        return requiredThreadName;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * 判断是否有返回值
     *
     * @return {@code true}为有返回值，反之如果返回值为{@code void}或者{@code Void} 则为无返回值
     */
    public boolean hasReturnValue() {
        // A null return type counts as having no return value.
        if (getReturnType() == null) {
            return false;
        }
        // Checks the primitive void by class name and the boxed Void by identity; executeOnThread
        // uses the answer to decide whether to wait for the result.
        return !getReturnType().getName().equals("void")
                && getReturnType() != Void.class;
    }

    void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    protected boolean isCallbackRequired() {
        return callbackEnabled && !TextUtils.isEmpty(callbackId);
    }

    @Override
    public boolean needsThreadSwitch() {
        // TextUtils.equals treats two null names as equal, so that case reports no switch.
        return !TextUtils.equals(originalThreadName, requiredThreadName);
    }

    @Override
    public void setWrapResult(boolean wrapResult) {
        this.wrapResult = wrapResult;
    }

    @Override
    public boolean hasPermissionLevel(int level) {
        // Expects permissionInfo to be non-null; it is taken from the method info at construction.
        return permissionInfo.getPermissionLevel() == level;
    }

    @Override
    public void setPermissionLevel(int level) {
        permissionInfo.setPermissionLevel(level);
    }

    @Override
    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Every exception becomes an error string here; other exception types are rewrapped as
     * BridgeException with their message.
     */
    private String invokeWithoutInterceptors() {
        try {
            Object result = executeOnThread();
            return wrapResponse(result);
        } catch (BridgeException bridgeException) {
            return errorResponse(bridgeException);
        } catch (Exception ex) {
            return errorResponse(new BridgeException(ex.getMessage()));
        }
    }

    private String invokeWithInterceptors() {
        List<Interceptor2> interceptors = new ArrayList<>();
        // Interceptor order: the secondary interceptor comes first, only when the client's
        // interval is positive; the client's own interceptors follow, and the default interceptor
        // is always last. The chain starts at index 0.
        if (client.getInterval() > 0) {
            interceptors.add(client.getSecondaryInterceptors());
        }
        interceptors.addAll(client.interceptors());
        interceptors.add(client.getDefaultInterceptors());
        Interceptor2.Chain chain = new RealInterceptorChain(interceptors, 0, this);
        try {
            Object result = chain.proceed(this);
            return wrapResponse(result);
        } catch (BridgeException bridgeException) {
            return errorResponse(bridgeException);
        } catch (Exception ex) {
            return errorResponse(new BridgeException(ex.getMessage()));
        }
    }

    /**
     * MAIN maps to the main looper's thread name and WORKER to the fixed "js_bridge_worker". Every
     * other mode, including CURRENT and ASYNC, maps to the original thread, so needsThreadSwitch
     * reports false and executeOnThread calls invoke() inline.
     */
    private void applyThreadMode(@ThreadMode int mode) {
        threadMode = mode;
        if (mode == ThreadMode.MAIN) {
            requiredThreadName = Looper.getMainLooper().getThread().getName();
        } else if (mode == ThreadMode.WORKER) {
            requiredThreadName = "js_bridge_worker";
        } else {
            requiredThreadName = originalThreadName;
        }
    }

    /**
     * If wrapResult is set, the error is serialized as a JsResponse with its code and message;
     * otherwise only the message text is returned.
     */
    protected String errorResponse(BridgeException th) {
        if (wrapResult) {
            return client.serializeData(JsResponse.create(th.getCode(), th.getMessage()));
        } else {
            return th.getMessage();
        }
    }

    /**
     * Always returns null, so an invoke() implementation can end with return captureException(th).
     * The stored exception takes effect later, in wrapResponse.
     */
    @Nullable
    protected Object captureException(Throwable th) {
        if (th instanceof BridgeException) {
            exception = (BridgeException) th;
        } else {
            exception = new BridgeException(BridgeUtils.getRootMessage(th));
        }
        return null;
    }

    protected String wrapResponse(Object result) {
        // A captured exception wins over any value, including the null that captureException
        // returned.
        if (exception != null) return errorResponse(exception);
        if (wrapResult) {
            return client.serializeData(JsResponse.successWithData(result));
        } else {
            return client.serializeData(result);
        }
    }

    /**
     * Runs invoke() inline when the thread names match. Otherwise it submits a FutureTask to the
     * client's executor for threadMode. Void methods return null at once without waiting.
     * Value-returning methods wait up to timeout milliseconds, and any timeout, interruption or
     * failure is turned into a BridgeException carrying the root message.
     */
    Object executeOnThread() {
        if (TextUtils.equals(originalThreadName, requiredThreadName)) {
            return invoke();
        }
        boolean blocking = hasReturnValue();
        FutureTask<Object> task = new FutureTask<>(this::invoke);
        client.getExecutor(threadMode).execute(task);
        if (!blocking) return null;
        try {
            return task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new BridgeException(BridgeUtils.getRootMessage(e));
        }
    }

    @Override
    public String toString() {
        return "Request{" +
                "method='" + methodName + '\'' +
                ", originalArgs='" + originalArgs + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", returnType=" + returnType.getName() +
                ", callFromUrl='" + callFromUrl + '\'' +
                ", callbackId='" + callbackId + '\'' +
                ", originalThreadName='" + originalThreadName + '\'' +
                ", requiredThreadName='" + requiredThreadName + '\'' +
                '}';
    }

    /**
     * Only affects the blocking wait in executeOnThread; same-thread and void calls ignore it.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

}
