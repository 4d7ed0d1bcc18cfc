/*
 * Turns a raw JS argument string into a runnable Request2. It walks the overloads linked through
 * nextNode and picks the first one whose parameters the arguments can be converted to.
 * createRequest classifies the arguments with CallArgs and dispatches to one find* loop. Each loop
 * filters nodes by owner name, tries a matching tryParse* helper, and wraps the converted argument
 * array in a ReflectiveRequest. Anonymous nodes skip matching and become an ObjectRequest that
 * gets the raw string. If no overload fits, the loop throws a RuntimeException listing every
 * rejected signature gathered in a MethodMismatchReport.
 */
package com.heytap.jsbridge;

import android.text.TextUtils;

import annotation.Nullable;

import com.google.gson.JsonSyntaxException;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRequestResolver implements RequestFactory {
    private final WebJsBridge client;
    private final JsonSerializer jsonSerializer;

    public DefaultRequestResolver(WebJsBridge client, JsonSerializer serializer) {
        this.client = client;
        this.jsonSerializer = serializer;
    }

    @Override
    public Request2 createRequest(MethodNode node, String ownerName, String rawArgs) {
        CallArgs callArgs = new CallArgs(rawArgs);
        // Checks run in this order: anonymous handler, undefined arguments, JSON object (isJson),
        // JSON array, and anything else as a plain value.
        if (node.isAnonymous) {
            return new ObjectRequest(client, node, callArgs.getRawArgs());
        } else if (callArgs.isUndefined()) {
            return findNoArgMethod(node, ownerName, callArgs.getRawArgs());
        } else if (callArgs.isJson()) {
            return findParamsMethod(node, ownerName, callArgs);
        } else if (callArgs.isArray()) {
            return findJsonMethod(node, ownerName, callArgs.getRawArgs());
        } else {
            return findCustomMethod(node, ownerName, callArgs.getRawArgs());
        }
    }

    /**
     * Called only for one-parameter overloads. Collection parameters are deserialized with their
     * generic type, and JSONArray parameters are parsed with org.json. A parse failure or any
     * other parameter type returns null, so the caller moves on to the next overload.
     */
    @Nullable
    private Request2 tryParseSingleJson(
            MethodNode node, String rawArgs, BridgeMethodInfo info) {
        final int index = info.getCallbackFirst();
        final ParamInfo param = info.getParameters()[index];
        final Class<?> paramType = param.getRawType();
        if (BridgeUtils.isCollectionType(paramType)) {
            try {
                Object arg = jsonSerializer.deserialize(rawArgs, param.getGenericType());
                Object[] args = info.createArgs();
                args[index] = arg;
                return newRequest(node, args, rawArgs);
            } catch (JsonSyntaxException ignored) {
            }
        } else if (paramType.equals(JSONArray.class)) {
            try {
                JSONArray jsonArray = new JSONArray(rawArgs);
                Object[] args = info.createArgs();
                args[index] = jsonArray;
                return newRequest(node, args, rawArgs);
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    /**
     * Works in two stages. First, a one-parameter overload can take the whole object: a
     * raw-supporting String gets the JSON text, a JSONObject gets the parsed object, and any
     * non-simple type is deserialized from it; simple types fall through. Second, if the key count
     * equals the parameter count, each parameter is filled from the object. For example,
     * {"a":1,"b":"x"} has two keys and so can fill a two-parameter overload.
     */
    @Nullable
    private Request2 tryParseFromParams(
            MethodNode node, CallArgs callArgs, String rawArgs, BridgeMethodInfo info) {
        if (info.getParamCount() == 1) {
            final int index = info.getCallbackFirst();
            final Class<?> pt = info.getParamTypes()[index];
            final boolean simpleType = BridgeUtils.isSimpleType(pt);
            if (info.isSupportRaw() && pt == String.class) {
                final Object[] args = info.createArgs();
                args[index] = rawArgs;
                return newRequest(node, args, rawArgs);
            } else if (pt == JSONObject.class) {
                final Object[] args = info.createArgs();
                args[index] = callArgs.getJsonObject();
                return newRequest(node, args, rawArgs);
            } else if (!simpleType) {
                ParamInfo param = info.getParameters()[index];
                try {
                    Object o = jsonSerializer.deserializeAs(rawArgs, param.getRawType());
                    Object[] args = info.createArgs();
                    args[index] = o;
                    return newRequest(node, args, rawArgs);
                } catch (JsonSyntaxException ignored) {
                }
            }
        }
        if (callArgs.getJsonLength() == info.getParamCount()) {
            ParamInfo[] paramInfo = info.getParameters();
            Object[] params = info.createArgs();
            // When isQueryNameSupported is true, values are looked up by each parameter's explicit
            // name through fillPositional; otherwise they are assigned in key iteration order
            // through fillByKeys.
            boolean isName = info.isQueryNameSupported();
            try {
                if (isName) {
                    fillPositional(callArgs.getJsonObject(), paramInfo, params);
                } else {
                    fillByKeys(callArgs.getJsonObject(), paramInfo, params);
                }
                return newRequest(node, params, rawArgs);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Only simple parameter types are accepted, parsed from the raw text by
     * BridgeUtils.parseValue; failures and other types return null.
     */
    @Nullable
    private Request2 tryParseCustomObject(
            MethodNode node, String rawArgs, BridgeMethodInfo info) {
        final int index = info.getCallbackFirst();
        final ParamInfo param = info.getParameters()[index];
        if (BridgeUtils.isSimpleType(param.getRawType())) {
            try {
                Object o = BridgeUtils.parseValue(rawArgs, param.getRawType());
                Object[] args = info.createArgs();
                args[index] = o;
                return newRequest(node, args, rawArgs);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private Request2 newRequest(MethodNode node, Object[] args, String rawArgs) {
        return new ReflectiveRequest(client, node, rawArgs, args);
    }

    /**
     * An empty ownerName matches every node. Each node that passes the owner filter but is not
     * accepted adds its signature to the report, including nodes that do not have exactly one
     * parameter.
     */
    private Request2 findJsonMethod(MethodNode root, String ownerName, String rawArgs) {
        MethodMismatchReport mismatchReport = new MethodMismatchReport();
        MethodNode head = root;
        while (head != null) {
            if (TextUtils.isEmpty(ownerName) || ownerName.equals(head.name)) {
                BridgeMethodInfo info = head.info;
                if (info.getParamCount() == 1) {
                    Request2 request = tryParseSingleJson(head, rawArgs, info);
                    if (request != null) return request;
                }
                mismatchReport.addSignature(info.toString());
            }
            head = head.nextNode;
        }
        throw new RuntimeException(mismatchReport.toString());
    }

    private Request2 findParamsMethod(
            MethodNode root, String ownerName, CallArgs callArgs) {
        String rawArgs = callArgs.getRawArgs();
        MethodMismatchReport mismatchReport = new MethodMismatchReport();
        MethodNode head = root;
        while (head != null) {
            if (TextUtils.isEmpty(ownerName) || ownerName.equals(head.name)) {
                BridgeMethodInfo info = head.info;
                Request2 request = tryParseFromParams(head, callArgs, rawArgs, info);
                if (request != null) return request;
                mismatchReport.addSignature(info.toString());
            }
            head = head.nextNode;
        }
        throw new RuntimeException(mismatchReport.toString());
    }

    /**
     * Takes the first zero-parameter overload for the owner, with no conversion needed.
     */
    private Request2 findNoArgMethod(MethodNode root, String ownerName, String rawArgs) {
        MethodMismatchReport mismatchReport = new MethodMismatchReport();
        MethodNode head = root;
        while (head != null) {
            if (TextUtils.isEmpty(ownerName) || ownerName.equals(head.name)) {
                BridgeMethodInfo info = head.info;
                if (info.getParamCount() == 0) {
                    return newRequest(head, info.createArgs(), rawArgs);
                }
                mismatchReport.addSignature(info.toString());
            }
            head = head.nextNode;
        }
        throw new RuntimeException(mismatchReport.toString());
    }

    private Request2 findCustomMethod(MethodNode root, String ownerName, String rawArgs) {
        MethodMismatchReport mismatchReport = new MethodMismatchReport();
        MethodNode head = root;
        while (head != null) {
            if (TextUtils.isEmpty(ownerName) || ownerName.equals(head.name)) {
                BridgeMethodInfo info = head.info;
                if (info.getParamCount() == 1) {
                    Request2 request = tryParseCustomObject(head, rawArgs, info);
                    if (request != null) return request;
                }
                mismatchReport.addSignature(info.toString());
            }
            head = head.nextNode;
        }
        throw new RuntimeException(mismatchReport.toString());
    }

    /**
     * Visits parameters in declaration order and skips Dispatcher slots. A key that opt does not
     * find yields null, and convertValue throws on null, so the overload is rejected.
     */
    private void fillPositional(
            JSONObject jsonObject,
            ParamInfo[] paramInfos,
            Object[] args) {
        final int count = paramInfos.length;
        for (int i = 0; i < count; i++) {
            ParamInfo param = paramInfos[i];
            if (param.getRawType() != Dispatcher.class) {
                args[i] = convertValue(jsonObject.opt(param.getExplicitName()), param);
            }
        }
    }

    /**
     * Walks keys and parameters in step. Dispatcher parameters are skipped without using up a key,
     * and the walk stops when either side runs out. For example, with parameters (String,
     * Dispatcher, int) and keys k1, k2: k1 goes to slot 0, slot 1 is skipped, and k2 goes to slot
     * 2.
     */
    private void fillByKeys(
            JSONObject jsonObject,
            ParamInfo[] paramInfos,
            Object[] args) {
        final int count = paramInfos.length;
        final Iterator<String> keys = jsonObject.keys();
        int i = 0;
        while (keys.hasNext() && i < count) {
            String key = keys.next();
            ParamInfo param = paramInfos[i];
            while (param.getRawType() == Dispatcher.class) {
                i++;
                if (i >= count) return;
                param = paramInfos[i];
            }
            args[i] = convertValue(jsonObject.opt(key), param);
            i++;
        }
    }

    /**
     * Converts by kind. Null throws and Dispatcher yields null. Simple types are parsed from
     * toString(). A non-collection parameter needs JSON object text, and a collection parameter
     * needs JSON array text with its generic type. Any other pairing, such as array text for a
     * bean parameter, throws.
     */
    private Object convertValue(Object source, ParamInfo param) {
        if (source == null) {
            throw new RuntimeException(
                    "can not parse null value for " + param.getRawType());
        }
        final Class<?> clazz = param.getRawType();
        if (clazz == Dispatcher.class) {
            return null;
        }
        final String sourceData = source.toString();
        if (BridgeUtils.isSimpleType(param.getRawType())) {
            return BridgeUtils.parseValue(sourceData, param.getRawType());
        }
        boolean isCollectionType = BridgeUtils.isCollectionType(clazz);
        if (BridgeUtils.isJsonObject(sourceData) && !isCollectionType) {
            return jsonSerializer.deserializeAs(sourceData, param.getRawType());
        } else if (BridgeUtils.isJsonArray(sourceData) && isCollectionType) {
            return jsonSerializer.deserialize(sourceData, param.getGenericType());
        }
        throw new RuntimeException("can not parse '" + source + "' for " + param.getRawType());
    }
}
