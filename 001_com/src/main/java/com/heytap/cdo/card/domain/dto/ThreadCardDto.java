/*
 * A deprecated card that holds one thread summary under tag 101. Its field has package access.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.tribe.domain.dto.ThreadSummaryDto;

import io.protostuff.Tag;

@Deprecated
public class ThreadCardDto extends CardDto {
    @Tag(101)
    ThreadSummaryDto thread;


    public ThreadSummaryDto getThread() {
        return thread;
    }

    public void setThread(ThreadSummaryDto thread) {
        this.thread = thread;
    }
}
