/*
 * Extends ResourceDto with install-related data: an activation time kept as text, the hasGotPoint
 * flag, a remaining-day count and an install count. These are tagged 101 to 104 so they stay apart
 * from the parent's tags.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

public class InstallResourceDto extends ResourceDto {
    @Tag(101)
    private String activeTime;  // 激活时间
    /**
     * Primitive fields read as false or 0 when never set. The boolean accessor follows the
     * is-prefix bean convention, hence isHasGotPoint.
     */
    @Tag(102)
    private boolean hasGotPoint;
    @Tag(103)
    private int remainDay;
    @Tag(104)
    private long installCount;

    public String getActiveTime() {
        return activeTime;
    }

    public long getInstallCount() {
        return installCount;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public boolean isHasGotPoint() {
        return hasGotPoint;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setHasGotPoint(boolean hasGotPoint) {
        this.hasGotPoint = hasGotPoint;
    }

    public void setInstallCount(long installCount) {
        this.installCount = installCount;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }
}
