/*
 * Holds one ThreadDto at protostuff tag 101 over the CardDto fields; same layout as ThreadCardDto,
 * yet a distinct type.
 */
package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto;

import io.protostuff.Tag;

public class VideoThreadCardDto extends CardDto {
    @Tag(101)
    private ThreadDto thread;

    public ThreadDto getThread() {
        return this.thread;
    }

    public void setThread(ThreadDto thread) {
        this.thread = thread;
    }
}
