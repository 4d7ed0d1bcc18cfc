/*
 * Carries one slice of a score ranking: a total count, the ScoreRankDetailDto rows, an end flag
 * and an int named open.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

public class ScoreRankDto {

    /**
     * 总数
     */
    @Tag(1)
    private int total;

    /**
     * total is set separately from this list, so it need not equal the list size; a null list
     * means no rows were set.
     */
    @Tag(2)
    private List<ScoreRankDetailDto> scoreRankDetailDtoList;

    @Tag(3)
    private boolean end;

    /**
     * open is an int rather than a boolean, and this class gives its values no meaning.
     */
    @Tag(4)
    private int open;

    public int getOpen() {
        return open;
    }

    public List<ScoreRankDetailDto> getScoreRankDetailDtoList() {
        return scoreRankDetailDtoList;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setScoreRankDetailDtoList(List<ScoreRankDetailDto> scoreRankDetailDtoList) {
        this.scoreRankDetailDtoList = scoreRankDetailDtoList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
