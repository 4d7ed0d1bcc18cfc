/*
 * Carries a code, a message and an optional payload as a call result. The factories use code 0
 * with call success for success and 500 for error, so successWithData(x) gives 0, call success, x.
 */
package com.heytap.jsbridge;

public class JsResponse<T> {
    public int code;
    public String message;
    public T data;

    public JsResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * data stays null with this constructor.
     */
    public JsResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static JsResponse create(int code, String message) {
        return new JsResponse(code, message);
    }

    public static JsResponse error(String message) {
        return JsResponse.create(500, message);
    }

    public static JsResponse success() {
        return JsResponse.createWithData(0, "call success", null);
    }

    public static <D> JsResponse createWithData(int code, String message, D data) {
        return new JsResponse<D>(code, message, data);
    }

    public static <D> JsResponse successWithData(D data) {
        return JsResponse.createWithData(0, "call success", data);
    }
}
