/*
 * Adds one payload column after the base columns, so toString gives eleven tab-separated columns.
 * payload prints as "null" if it was never set.
 */
package com.heytap.platform.sopor.transfer.domain.entity;

public class LiteRecord extends BaseRecord{

    protected String payload;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(super.toString()).append("\t").append(payload).toString();
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
