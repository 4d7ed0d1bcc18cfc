/*
 * Static helpers for the bridge. They build the javascript: URLs sent to the page, turn raw string
 * arguments into Java values, inspect parameter annotations and reflected types, rank strings by
 * edit distance, parse URL queries and keep a looper busy with a one-second heartbeat. The script
 * builders share one rule. A result or parameter that looks like a JSON object and contains a
 * backslash is re-serialized through JSONObject and embedded unquoted. Anything else is escaped by
 * escapeJsString and wrapped in single quotes. Only constants are held; every method is static.
 */
package com.heytap.jsbridge;

import annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 相关工具函数。
 */
public class BridgeUtils {
    /**
     * Every query component is decoded as UTF-8, and the separators split pairs on & and each pair
     * on =.
     */
    private static final String ENCODING = "UTF-8";
    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * 心跳间隔，单位为毫秒。
     */
    static final int HANDLER_DELAY_MS = 1000;

    /**
     * Not instantiable; the class only groups static helpers.
     */
    private BridgeUtils() {

    }

    /**
     * Takes one annotation array per parameter, the shape Method.getParameterAnnotations returns,
     * and is true as soon as any parameter carries ParamName; null or zero parameters give false.
     */
    public static boolean hasAnyJsAnnotation(Annotation[][] annotations) {
        if (annotations == null || annotations.length == 0) {
            return false;
        }

        for (Annotation[] annotation : annotations) {
            if (hasJsAnnotation(annotation)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the first and last characters are checked, so text such as {oops} passes; toJsonLiteral
     * still has to parse it before it is trusted as JSON.
     */
    public static boolean isJsonObject(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        return result.startsWith("{") && result.endsWith("}");
    }

    /**
     * 执行在主线程中吗。
     */
    public static boolean isOnMainThread() {
        // True when the caller runs on the thread owned by the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 检查当前执行的线程。
     */
    public static void checkOnMainThread(@Nullable String errorMessage) {
        boolean onMainThread = isOnMainThread();
        if (!onMainThread) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * 状态检查函数
     */
    public static void checkState(boolean expression, @Nullable String errorMessageTemplate) {
        // The message is passed to the exception as is; nothing is substituted into it despite the
        // parameter name.
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    /**
     * Adds the scheme only when it is missing, so alert(1) becomes javascript:alert(1) and a
     * prefixed script comes back unchanged; a null script throws NullPointerException.
     */
    static String ensureJavascriptPrefix(final String script) {
        if (!script.startsWith("javascript:")) {
            return "javascript:" + script;
        }
        return script;
    }

    /**
     * Maps one string argument to the requested primitive or wrapper type. Bad numeric text throws
     * NumberFormatException. A char target takes only the first character and fails on an empty
     * string. Any other type, including arrays and objects, ends in RuntimeException.
     */
    public static Object parseValue(final String arg, Class<?> paramType) {
        if (paramType == String.class || paramType == String.class) {
            return arg;
        } else if (paramType == boolean.class ||
                paramType == Boolean.class) {
            return parseBoolean(arg);
        } else if (paramType == byte.class ||
                paramType == Byte.class) {
            return Byte.parseByte(arg);
        } else if (paramType == char.class ||
                paramType == Character.class) {
            return arg.charAt(0);
        } else if (paramType == short.class ||
                paramType == Short.class) {
            return Short.parseShort(arg);
        } else if (paramType == int.class ||
                paramType == Integer.class) {
            return Integer.parseInt(arg);
        } else if (paramType == float.class ||
                paramType == Float.class) {
            return Float.parseFloat(arg);
        } else if (paramType == long.class ||
                paramType == Long.class) {
            return Long.parseLong(arg);
        } else if (paramType == double.class ||
                paramType == Double.class) {
            return Double.parseDouble(arg);
        } else {
            throw new RuntimeException("not support type for " + paramType.getName());
        }
    }

    /**
     * Builds the script that hands a result to appJsBridge.dispatchResult in the page. For
     * callbackId 7, result ok and complete true it yields
     * javascript:appJsBridge.dispatchResult('7','ok',true); while an object result containing a
     * backslash is passed through toJsonLiteral and embedded without quotes.
     */
    static String buildDispatchScript(String callbackId, String result, boolean complete) {
        String json = null;
        if (isJsonObject(result) && containsBackslash(result)) {
            json = toJsonLiteral(result);
        }
        // A null json means the result was not an object with a backslash, or it failed to parse,
        // so the quoted and escaped string form is used instead.
        if (json != null) {
            return String.format("javascript:appJsBridge.dispatchResult('%s',%s,%s);",
                    escapeJsString(callbackId), json, complete);
        }
        return String.format("javascript:appJsBridge.dispatchResult('%s','%s',%s);",
                escapeJsString(callbackId), escapeJsString(result), complete);
    }

    /**
     * Builds a direct call of a page function with one argument; a null params becomes an empty
     * string, so the call is name('') rather than name(null). methodName is inserted verbatim and
     * must already be a valid function expression.
     */
    static String buildCallScript(String methodName, String params) {
        params = nullToEmpty(params);
        String json = null;
        if (isJsonObject(params) && containsBackslash(params)) {
            json = toJsonLiteral(params);
        }
        if (json != null) {
            return String.format("javascript:%s(%s)", methodName, json);
        }
        return String.format("javascript:%s('%s')", methodName, escapeJsString(params));
    }

    /**
     * The id is escaped so a quote inside it cannot end the single-quoted literal.
     */
    static String buildUnregisterScript(String callbackId) {
        return String.format("javascript:appJsBridge.unRegisterCallback('%s');",
                escapeJsString(callbackId));
    }

    /**
     * Returns null instead of throwing on invalid JSON, which the builders take as the signal to
     * fall back to the quoted form.
     */
    private static String toJsonLiteral(String value) {
        try {
            return new JSONObject(value).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Escapes every character that would end or break a single-quoted JavaScript literal,
     * including U+2028 and U+2029, which JavaScript treats as line terminators. A null value
     * yields the bare word null, which the builders then wrap in quotes, giving the string 'null'
     * in the page.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\'"); break;
                case '"': builder.append("\\\""); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\u2028': builder.append("\\u2028"); break;
                case '\u2029': builder.append("\\u2029"); break;
                default: builder.append(c); break;
            }
        }
        return builder.toString();
    }

    static boolean containsBackslash(String result) {
        // The Java literal compiles to a regex of two backslashes, which matches one backslash
        // character anywhere in the text; the pattern is compiled anew on every call.
        Pattern pattern = Pattern.compile("\\\\");
        Matcher matcher = pattern.matcher(result);
        return matcher.find();
    }

    /**
     * Compute the Levenshtein distance between two Strings, that is simply a measure
     * of the minimum number of one character edits (insertion, deletion or substitution)
     * needed to transform one string into the other.
     *
     * @param left  the first String, must not be null
     * @param right the second String, must not be null
     * @return the Levenshtein distance between the String <code>left</code> and <code>right</code>.
     */
    public static int levenshteinDistance(String left, String right) {
        final int leftSize = left.length();
        final int rightSize = right.length();
        // grid[i][j] holds the distance between the first i characters of left and the first j
        // characters of right; time and memory grow with the product of both lengths.
        int[][] grid = new int[leftSize + 1][rightSize + 1];
        // Row and column zero hold the cost of inserting or deleting every character so far;
        // grid[0][0] stays 0 from array initialization.
        for (int i = 1; i <= leftSize; i++) {
            grid[i][0] = i;
        }
        for (int i = 1; i <= rightSize; i++) {
            grid[0][i] = i;
        }

        for (int i = 1; i <= leftSize; i++) {
            for (int j = 1; j <= rightSize; j++) {
                int cost = (left.charAt(i - 1) == right.charAt(j - 1)) ? 0 : 1;
                // Takes the cheapest of deletion, insertion, and substitution or match, where a
                // match adds 0; for kitten and sitting the final cell is 3.
                grid[i][j] = Integer.min(
                        Integer.min(grid[i - 1][j] + 1, grid[i][j - 1] + 1),
                        grid[i - 1][j - 1] + cost
                );
            }
        }
        return grid[leftSize][rightSize];
    }

    /**
     * Compute the similarity between two Strings based on their Levenshtein distance.
     * The result is 1 when both Strings are empty.
     *
     * @param left  the first String, must not be null
     * @param right the second String, must not be null
     * @return similarity between left and right String
     */
    public static double similarity(String left, String right) {
        if (left == null || right == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }
        // Normalizes by the longer length, so kitten and sitting give (7 - 3) / 7, about 0.571.
        // Identical strings give 1.0, and entirely different strings of equal length give 0.0.
        double maxLen = Double.max(left.length(), right.length());
        if (maxLen > 0) {
            return (maxLen - levenshteinDistance(left, right)) / maxLen;
        }
        // Both strings are empty, so they count as identical.
        return 1.0D;
    }

    /**
     * Returns the first ParamName among one parameter's annotations, or null when none is present
     * or the array is null.
     */
    public static ParamName getJsAnnotation(Annotation[] annotations) {
        if (annotations == null) {
            return null;
        }

        for (Annotation jsAnnotation : annotations) {
            if (jsAnnotation.annotationType() == ParamName.class) {
                return (ParamName) jsAnnotation;
            }
        }
        return null;
    }

    public static boolean hasJsAnnotation(Annotation[] annotations) {
        if (annotations == null || annotations.length == 0) {
            return false;
        }
        for (Annotation jsAnnotation : annotations) {
            if (jsAnnotation.annotationType() == ParamName.class) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a message to the looper after HANDLER_DELAY_MS, 1000 ms, and handling it schedules the
     * next one, so the looper gets one message per second for as long as it runs. The handler is
     * not returned, so a caller has no handle to cancel the chain.
     */
    static void startHeartbeat(Looper looper) {
        Handler handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                Message next = obtainMessage();
                sendMessageDelayed(next, HANDLER_DELAY_MS);
            }
        };
        handler.sendMessageDelayed(handler.obtainMessage(), HANDLER_DELAY_MS);
    }

    /**
     * Only arrays, List itself and ArrayList count, because equals compares exact classes;
     * LinkedList or any Set gives false.
     */
    static boolean isCollectionType(Class<?> cls) {
        return cls.isArray() || cls.equals(List.class) || cls.equals(ArrayList.class);
    }

    /**
     * Covers primitives, their wrappers and String, the same set parseValue converts; note that
     * isPrimitive is also true for void.class.
     */
    static boolean isSimpleType(Class<?> paramType) {
        return paramType.isPrimitive() || paramType == Boolean.class || paramType == Byte.class ||
                paramType == Character.class ||
                paramType == Short.class || paramType == Integer.class ||
                paramType == Long.class || paramType == Float.class ||
                paramType == Double.class || paramType == String.class;
    }

    public static boolean isJsonArray(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        return result.startsWith("[") && result.endsWith("]");
    }

    /**
     * Accepts only true or false in any letter case; null, empty text, 1 or yes all throw
     * RuntimeException.
     */
    public static boolean parseBoolean(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new RuntimeException("can not parse '" + value + "' for boolean type.");
        } else if (value.equalsIgnoreCase("true")) {
            return true;
        } else if (value.equalsIgnoreCase("false")) {
            return false;
        } else {
            throw new RuntimeException("can not parse '" + value + "' for boolean type.");
        }
    }

    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

    /**
     * Returns the message of the throwable. If it is empty, returns the first non-empty
     * message along the cause chain, or else the description of the last cause.
     */
    static String getRootMessage(Throwable throwable) {
        String rootMsg = throwable.getMessage();
        if (TextUtils.isEmpty(rootMsg)) {
            // Example: an outer exception without a message whose cause A has none and whose cause
            // B says boom returns boom. When the throwable has no message and no cause, its own
            // null or empty message is returned unchanged.
            Throwable causeTrow = throwable.getCause();
            while (causeTrow != null) {
                String cm = causeTrow.getMessage();
                if (!TextUtils.isEmpty(cm)) {
                    return cm;
                }
                rootMsg = causeTrow.toString();
                causeTrow = causeTrow.getCause();
            }
        }
        return rootMsg;
    }

    static Class<?> getRawClass(Type type) {
        // A null type fails here with NullPointerException rather than deeper in the branches.
        Objects.requireNonNull(type, "type == null");

        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            final Type rawType = ((ParameterizedType) type).getRawType();
            if (!(rawType instanceof Class)) {
                throw new IllegalArgumentException();
            }
            return (Class<?>) rawType;
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // A generic array such as List<String>[] becomes List[].class, by creating an empty
            // array of the raw component class and taking its class.
            return Array.newInstance(getRawClass(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            // Type variables are not resolved against any context, so T becomes Object and T[]
            // becomes Object[].
            return Object.class;
        } else if (type instanceof WildcardType) {
            // Uses the first upper bound, so ? extends Number gives Number and a bare ? gives
            // Object.
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        } else {
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
        }
    }

    /**
     * A null charset falls back to UTF-8; URLDecoder turns + into a space and throws
     * IllegalArgumentException on a malformed % escape.
     */
    private static String decodeUrlComponent(final String s, final String charset) {
        try {
            return URLDecoder.decode(s, charset != null ? charset : ENCODING);
        } catch (final UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Works on the raw, still-encoded query, so an encoded & or = inside a value does not split it
     * before decoding. An unparsable URL gives a null query and thus an empty map.
     */
    public static HashMap<String, String> parseUrlQuery(String url) {
        return parseQuery(getRawQuery2(url));
    }

    public static String getRawQuery2(String uri) {
        try {
            return new URI(uri).getRawQuery();
        } catch (URISyntaxException e) {
            // Syntax errors are reported as null rather than thrown.
            return null;
        }
    }


    /**
     * For a=1&b&c=x=y&=z&a=2 the map gets a as 2, since later duplicates overwrite, and b as null.
     * c is skipped for having three parts, and the entry with an empty key is dropped.
     */
    public static HashMap<String, String> parseQuery(String raw) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(raw)) {
            return map;
        }

        Scanner scanner = new Scanner(raw).useDelimiter(PARAM_SEPARATOR);
        while (scanner.hasNext()) {
            // String.split drops trailing empty parts, so k= gives one part and a null value, and
            // a lone = gives zero parts and is skipped.
            String[] keyValue = scanner.next().split(KEY_VALUE_SEPARATOR);
            if (keyValue.length == 0 || keyValue.length > 2) {
                continue;
            }
            String key = decodeUrlComponent(keyValue[0], ENCODING);
            String value = null;
            if (keyValue.length == 2) {
                value = decodeUrlComponent(keyValue[1], ENCODING);
            }
            if (!TextUtils.isEmpty(key)) {
                map.put(key, value);
            }
        }
        return map;
    }
}
