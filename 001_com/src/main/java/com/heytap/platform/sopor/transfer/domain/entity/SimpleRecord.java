/*
 * Adds code, tag, value and note as four tab-separated columns after the base columns, fourteen in
 * all. Each is set only through a setter and read only through toString.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

public class SimpleRecord extends BaseRecord {

    protected String code;
    protected String tag;
    protected String value;
    protected String note;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(super.toString()).append("\t").append(code).append("\t").append(tag).append("\t").append(value).append("\t")
                .append(note).toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
