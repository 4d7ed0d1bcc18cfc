/*
 * Adds source, target and flag after the base columns, so toString yields thirteen tab-separated
 * columns. There are no getters, so that string is how the values are read out.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

public class MiniRecord extends BaseRecord {

    protected String source;
    protected String target;
    protected String flag;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(super.toString()).append("\t").append(source).append("\t").append(target).append("\t").append(flag).toString();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
