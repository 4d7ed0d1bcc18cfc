/*
 * Runtime exception that carries a numeric code with its message; the code is 500 unless set
 * through the constructor or setCode.
 */
package com.heytap.jsbridge;

public class BridgeException extends RuntimeException {

    private int code = 500;

    public BridgeException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BridgeException(int code, String msg) {
        super(msg);
        this.code = code;
    }

}
