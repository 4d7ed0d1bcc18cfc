/*
 * Holds one item of an audit result and serves as the element type of ContentCheckCallBackModel's
 * audit_detail list. The class is package-private, so only code in this package can name it.
 * Accessor names keep the snake_case of their fields, e.g. getService_id. Each value is stored as
 * given, and state is not checked against the 0 to 2 range its note lists.
 */
package com.heytap.global.community.domain.req;

class AuditDetail {

    private String  desc;               //机审描述
    private String  field;              //审核类型
    /**
     * A primitive int, so a missing id reads 0, the same as an explicit 0.
     */
    private int     service_id;         //服务项ID
    private String  service_name;       //服务项名称
    private int     state;              //是否命中规则  0 :未命中， 1：疑似违规， 2：违规
    private int     type;               //是否命中自定义检测项目
    private String  value;              //违规后对内容的格式化

    public String getDesc() {
        return desc;
    }
    public String getField() {
        return field;
    }
    public int getService_id() {
        return service_id;
    }
    public String getService_name() {
        return service_name;
    }
    public int getState() {
        return state;
    }
    public int getType() {
        return type;
    }
    public String getValue() {
        return value;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setField(String field) {
        this.field = field;
    }
    public void setService_id(int service_id) {
        this.service_id = service_id;
    }
    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
    public void setState(int state) {
        this.state = state;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Prints fields in a different order from their declaration: field first, then the service
     * pair, value, state, type and desc last. This is the text that appears for each entry when
     * the callback model prints its list.
     */
    @Override
    public String toString() {
        return "AuditDetail{" +
                "field='" + field + '\'' +
                ", service_id=" + service_id +
                ", service_name='" + service_name + '\'' +
                ", value='" + value + '\'' +
                ", state=" + state +
                ", type=" + type +
                ", desc='" + desc + '\'' +
                '}';
    }
}
