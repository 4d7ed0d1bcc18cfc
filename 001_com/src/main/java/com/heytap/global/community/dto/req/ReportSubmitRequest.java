/*
 * Carries a content report: business type, the target object id as a string, a reason type code
 * and a free-text reason description, each under a protostuff tag.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ReportSubmitRequest {

    @Tag(1)
    private int bizType;

    @Tag(2)
    private String objectId;

    @Tag(3)
    private int reasonType;

    @Tag(4)
    private String reasonDesc;

    public int getBizType() {
        return bizType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    /**
     * ReflectionToStringBuilder reads every field by reflection, so fields added later appear in
     * the output without editing this method.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
