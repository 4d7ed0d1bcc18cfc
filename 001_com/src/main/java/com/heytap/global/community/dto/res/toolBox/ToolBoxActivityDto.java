package com.heytap.global.community.dto.res.toolBox;

import io.protostuff.Tag;

/**
 * A tool box entry that shows an activity (an event of the game): its id and its icon.
 */
public class ToolBoxActivityDto extends ToolBoxBaseDto {
    @Tag(7)
    private long activityId;
    @Tag(8)
    private String icon;

    public long getActivityId() {
        return activityId;
    }

    public String getIcon() {
        return icon;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
