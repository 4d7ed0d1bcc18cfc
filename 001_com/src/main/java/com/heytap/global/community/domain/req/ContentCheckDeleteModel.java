/*
 * Bean of five fields, data, type, product_id, task_id and callback_param, with plain accessors
 * and a toString that quotes the string fields.
 */
package com.heytap.global.community.domain.req;

public class ContentCheckDeleteModel {
    private String data;
    private int    type;
    /**
     * product_id is a primitive long, so it reads 0 when never set.
     */
    private long   product_id;
    private String task_id;
    private String callback_param;

    public String getCallback_param() {
        return callback_param;
    }

    public String getData() {
        return data;
    }
    public long getProduct_id() {
        return product_id;
    }
    public String getTask_id() {
        return task_id;
    }

    public int getType() {
        return type;
    }
    public void setCallback_param(String callback_param) {
        this.callback_param = callback_param;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Null strings still appear inside quotes: with only type=1 set, the output is
        // ContentCheckDeleteModel{data='null', type=1, product_id=0, task_id='null',
        // callback_param='null'}.
        return "ContentCheckDeleteModel{" +
                "data='" + data + '\'' +
                ", type=" + type +
                ", product_id=" + product_id +
                ", task_id='" + task_id + '\'' +
                ", callback_param='" + callback_param + '\'' +
                '}';
    }
}
