/*
 * Pairs a string business id with a boxed Long collect time under protostuff tags 1 and 2; either
 * may be null when unset.
 */
package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

public class CollectMsgDto {

    @Tag(1)
    private String businessId;

    /**
     * Boxed Long, so getCollectTime can return null, and unboxing that into a long throws
     * NullPointerException.
     */
    @Tag(2)
    private Long collectTime;


    public String getBusinessId() {
        return businessId;
    }

    public Long getCollectTime() {
        return collectTime;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCollectTime(Long collectTime) {
        this.collectTime = collectTime;
    }

    @Override
    public String toString() {
        return "CollectMsgDto{" +
                "businessId='" + businessId + '\'' +
                ", collectTime=" + collectTime +
                '}';
    }
}
