package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto;

import io.protostuff.y0_2;

/**
 * Card wrapping one thread under tag 101.
 */
public class ThreadCardDto extends CardDto {
    @y0_2(101)
    private ThreadDto thread;

    public ThreadDto getThread() {
        return this.thread;
    }

    public void setThread(ThreadDto thread) {
        this.thread = thread;
    }
}
