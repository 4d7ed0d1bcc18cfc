/*
 * A card that holds a list of board thread entries under protostuff tag 101, next to the inherited
 * CardDto fields.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

public class ThreadsCardDto extends CardDto {
    @Tag(101)
    private List<BoardThreadDto> boardThreads;

    public List<BoardThreadDto> getBoardThreads() {
        return boardThreads;
    }

    public void setBoardThreads(List<BoardThreadDto> boardThreads) {
        this.boardThreads = boardThreads;
    }
}
