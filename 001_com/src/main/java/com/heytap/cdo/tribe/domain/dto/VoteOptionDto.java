package com.heytap.cdo.tribe.domain.dto;

/**
 * One option of a thread's vote: its id, its text and how many votes it has.
 */
public class VoteOptionDto {

    private long id;

    private String option;

    private int voteNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
