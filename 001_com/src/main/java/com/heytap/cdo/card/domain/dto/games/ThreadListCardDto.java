package com.heytap.cdo.card.domain.dto.games;

import io.protostuff.Tag;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto;
import java.util.List;

/**
 * A list of threads.
 */
public class ThreadListCardDto extends CardDto {
    @Tag(101)
    private List<ThreadDto> threads;

    public List<ThreadDto> getThreads() {
        return threads;
    }

    public void setThreads(List<ThreadDto> threads) {
        this.threads = threads;
    }
}
