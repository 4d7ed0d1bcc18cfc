/*
 * Runs a bridge call by invoking a Java method reflectively on the MethodNode's owner with already
 * converted arguments. The constructor resolves the Method from the info's name and parameter
 * types. For methods that take a callback, it puts a JsCallback into that argument slot. invoke
 * runs the call and routes any throwable through captureException; the setters can replace target,
 * method and arguments before that.
 */
package com.heytap.jsbridge;

import java.lang.reflect.Method;

/**
 * 描述一个反射调用的请求对象
 */
public class ReflectiveRequest extends BaseRequest2 {
    private Object target;
    private Object[] args;
    private Method method;

    public ReflectiveRequest(WebJsBridge client, MethodNode methodNode, String url,
                             Object[] args) {
        super(client, methodNode, url);
        this.target = methodNode.owner;
        this.args = args;
        this.originalArgs = url;

        BridgeMethodInfo methodInfo = methodNode.info;
        this.method = findMethod(methodInfo);

        // With a callback parameter, the request's own callback handling is turned off and results
        // flow only through JsCallback; the args array is written in place, so it must already
        // have a slot at getCallbackIndex.
        if (methodInfo.hasCallback()) {
            this.callbackEnabled = false;
            this.args[methodInfo.getCallbackIndex()] = new JsCallback();
        }
    }

    /**
     * Yields null, after printing the stack trace, when no public method with exactly these
     * parameter types exists.
     */
    private Method findMethod(BridgeMethodInfo methodInfo) {
        Method reflectMethod = null;
        try {
            reflectMethod = target.getClass().getMethod(methodInfo.getMethodName(),
                    methodInfo.getParamTypes());
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        return reflectMethod;
    }

    public Method getMethod2() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }

    public Object getTarget() {
        return target;
    }

    public void finishNoResult() {
        client.sendCallbackDone(callbackId);
    }


    /**
     * 修改方法定义
     *
     * @param method 方法定义
     */
    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * 修改方法参数
     *
     * @param args 方法参数
     */
    public void setArgs(Object[] args) {
        this.args = args;
    }

    /**
     * 修改方法的调用对象
     *
     * @param target 调用对象
     */
    public void setTarget(Object target) {
        this.target = target;
    }

    /**
     * Exceptions thrown by the target arrive wrapped in InvocationTargetException and are turned
     * into a result by captureException instead of propagating.
     */
    @Override
    protected Object invoke() {
        try {
            return method.invoke(target, args);
        } catch (Throwable throwable) {
            return captureException(throwable);
        }
    }

    /**
     * 非线程安全
     */
    class JsCallback implements Dispatcher {
        private boolean completed = false;

        @Override
        public void onFailure(int code, String message) {
            if (!completed) {
                completed = true;
                dispatchResult(errorResponse(new BridgeException(code, message)), true);
            }
        }

        @Override
        public void onCancel() {
            if (!completed) {
                completed = true;
                finishNoResult();
            }
        }

        @Override
        public void onSuccess(Object data) {
            if (!completed) {
                completed = true;
                dispatchResult(wrapResponse(data), true);
            }
        }

        @Override
        public void onResult(Object value) {
            if (!completed) {
                dispatchResult(wrapResponse(value), false);
            }
        }

        public boolean isCompleted() {
            return completed;
        }
    }

}
