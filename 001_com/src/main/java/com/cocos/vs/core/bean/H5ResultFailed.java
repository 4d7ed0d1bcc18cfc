/*
 * Holds a result string and a msg string as a plain mutable pair; toString quotes both, so a null
 * field prints as 'null'.
 */
package com.cocos.vs.core.bean;

public class H5ResultFailed {

    public String result;

    public String msg;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "H5ResultFailed{" +
                "result='" + result + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
