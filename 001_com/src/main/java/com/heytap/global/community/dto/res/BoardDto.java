/*
 * Carries a board's top-item settings, two int counts and a list of Long ids, serialized by
 * protostuff under tags 1 to 3.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * Description of this class 版块信息
 **/
public class BoardDto {
    @Tag(value = 1)
    private int topNums;

    @Tag(value = 2)
    private int maxTopNums;

    /**
     * Nothing here keeps topNums equal to the size of topTids or at most maxTopNums; the three
     * stay consistent only if callers set them so.
     */
    @Tag(value = 3)
    private List<Long> topTids;

    public int getMaxTopNums() {
        return maxTopNums;
    }

    public int getTopNums() {
        return topNums;
    }

    public List<Long> getTopTids() {
        return topTids;
    }

    public void setMaxTopNums(int maxTopNums) {
        this.maxTopNums = maxTopNums;
    }

    public void setTopNums(int topNums) {
        this.topNums = topNums;
    }

    public void setTopTids(List<Long> topTids) {
        this.topTids = topTids;
    }
}
