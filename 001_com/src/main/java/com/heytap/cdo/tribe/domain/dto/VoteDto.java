package com.heytap.cdo.tribe.domain.dto;

import java.util.List;

/**
 * A thread's vote: its type (1 single choice, 2 multiple choice), its deadline (ms), how many
 * took part and its options.
 */
public class VoteDto {

    private int type;

    private long deadline;

    private long num;

    private List<VoteOptionDto> voteOptions;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public List<VoteOptionDto> getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(List<VoteOptionDto> voteOptions) {
        this.voteOptions = voteOptions;
    }
}
