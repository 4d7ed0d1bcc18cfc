package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Description of this class 通用返回类
 **/
public class ResponseDto<T> {

    /**
     * A no-arg constructor for deserialization; every field keeps its default value.
     */
    public ResponseDto() {
    }

    @Tag(value = 1)
    private int status;

    @Tag(value = 2)
    private String msg;

    @Tag(value = 3)
    private T data;

    @Tag(value = 4)
    private int code;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ResponseDto{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", code=" + code +
                '}';
    }
}
