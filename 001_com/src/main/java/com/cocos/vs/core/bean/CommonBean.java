package com.cocos.vs.core.bean;

import com.google.gson.JsonElement;

/**
 * The envelope of every answer of the instant games' server: a result code, its message and the
 * service's data, which ResponseConverter turns into the bean the caller asked for.
 */
public class CommonBean {
    public int code;
    public String msg;
    public JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
