/*
 * Describes one bridge-callable method: its name, parameter descriptors, return type, and flags
 * for visibility, core status, raw support, query-name support, permission and execution target.
 * Setting the parameters also works out how many of them the script side supplies. It does this by
 * leaving out any Dispatcher parameter and remembering that parameter's position as the callback
 * slot. Equality and hashing use only the name, the parameter array and the return type, and
 * toString renders a readable signature that shows the Dispatcher slot as a callback.
 */
package com.heytap.jsbridge;

import java.util.Arrays;
import java.util.Objects;

public class BridgeMethodInfo {

    private String methodName;
    private ParamInfo[] parameters;
    private Class<?> returnType; // return type
    private boolean coreMethod;
    private boolean visible = true;
    private boolean hasQueryName;
    private boolean supportRaw;
    private PermissionInfo permissionInfo;
    /**
     * Number of parameters excluding Dispatcher ones; it stays 0 until setParameters is given a
     * non-null array.
     */
    private int paramCount;
    /**
     * -1 means no Dispatcher parameter was found; hasCallback tests exactly this value.
     */
    private int callbackIndex = -1;
    /**
     * Stored as given with no range check.
     */
    private int runOn;

    /**
     * Each Dispatcher parameter lowers paramCount by one, and the last one found sets
     * callbackIndex. For (String, Dispatcher) this gives paramCount 1 and callbackIndex 1. A null
     * array leaves both fields as they were.
     */
    private void computeParamCounts(ParamInfo[] params) {
        if (params == null) return;

        paramCount = params.length;
        for (int i = 0; i < params.length; i++) {
            ParamInfo paramInfo = params[i];
            boolean isDispatcher = (paramInfo.getRawType() == Dispatcher.class);
            if (isDispatcher) {
                paramCount--;
                callbackIndex = i;
            }
        }
    }

    public int getCallbackIndex() {
        return callbackIndex;
    }

    public int getParamCount() {
        return paramCount;
    }

    /**
     * Gives 1 only when the callback is in slot 0. For example, (Dispatcher, String) gives 1,
     * while (String, Dispatcher) and a method with no callback give 0.
     */
    public int getCallbackFirst() {
        return callbackIndex == 0 ? 1 : 0;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BridgeMethodInfo that = (BridgeMethodInfo) o;
        return methodName.equals(that.methodName) &&
                Arrays.equals(parameters, that.parameters) &&
                returnType.equals(that.returnType);
    }

    public ParamInfo[] getParameters() {
        return parameters;
    }

    /**
     * The array is sized for every parameter, Dispatcher included, with every slot null; it is
     * null when no parameters were set.
     */
    public Object[] createArgs() {
        if (parameters == null) return null;
        return new Object[parameters.length];
    }

    /**
     * Raw types in declaration order, Dispatcher slots included, so the result lines up index for
     * index with createArgs.
     */
    public Class<?>[] getParamTypes() {
        if (parameters == null) return null;
        Class<?>[] paramTypes = new Class<?>[parameters.length];
        for (int i = 0; i < paramTypes.length; i++) {
            paramTypes[i] = parameters[i].getRawType();
        }
        return paramTypes;
    }

    /**
     * Combines the same three fields that equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(methodName, returnType);
        result = 31 * result + Arrays.hashCode(parameters);
        return result;
    }

    public PermissionInfo getPermissionInfo() {
        return permissionInfo;
    }

    public Class<?> getReturnType() {
        return returnType;
    }

    public int getRunOn() {
        return runOn;
    }

    public boolean hasCallback() {
        return callbackIndex != -1;
    }

    public boolean isQueryNameSupported() {
        return hasQueryName;
    }

    public boolean isCoreMethod() {
        return coreMethod;
    }

    public boolean isSupportRaw() {
        return supportRaw;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCoreMethod(boolean core) {
        coreMethod = core;
    }

    public void setHasQueryName(boolean hasQueryName) {
        this.hasQueryName = hasQueryName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParameters(ParamInfo[] parameters) {
        this.parameters = parameters;
        computeParamCounts(parameters);
    }

    public void setPermissionInfo(PermissionInfo permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public void setReturnType(Class<?> returnType) {
        this.returnType = returnType;
    }

    public void setRunOn(int runOn) {
        this.runOn = runOn;
    }

    public void setSupportRaw(boolean supportRaw) {
        this.supportRaw = supportRaw;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Gives, for example, "String getUser(p, Callback callback)" for a String method with one
     * plain parameter followed by a Dispatcher, where p is that ParamInfo's own toString.
     * returnType must be set, because its simple name is read first.
     */
    @Override
    public @androidx.annotation.NonNull String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(returnType.getSimpleName());
        builder.append(" ");
        builder.append(methodName);
        builder.append("(");
        if (parameters != null) {
            for (int i = 0, count = parameters.length; i < count; i++) {
                ParamInfo param = parameters[i];
                if (param.getRawType() == Dispatcher.class) {
                    builder.append("Callback callback");
                } else {
                    builder.append(param);
                }
                if (i != count - 1) {
                    builder.append(", ");
                }
            }
        }
        int index = builder.lastIndexOf(", ");
        if (index == builder.length() - 2) {
            builder.delete(index, index + 2);
        }
        builder.append(")");
        return builder.toString();
    }

}
