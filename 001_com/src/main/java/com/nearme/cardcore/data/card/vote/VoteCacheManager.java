package com.nearme.cardcore.data.card.vote;

import com.heytap.cdo.tribe.domain.dto.ThreadSummaryDto;
import com.heytap.cdo.tribe.domain.dto.VoteDto;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the vote that the user cast on a thread, with its counts after the vote, until the
 * thread's summary is let go, so the card shows them before the server's counts catch up.
 */
public class VoteCacheManager {

    private final Map<ThreadSummaryDto, VoteDto> votes = new WeakHashMap<>();

    public void cacheVote(ThreadSummaryDto summaryDto, VoteDto voteDto) {
        if (summaryDto != null) {
            votes.put(summaryDto, voteDto);
        }
    }

    public VoteDto getCachedVote(ThreadSummaryDto summaryDto) {
        return summaryDto == null ? null : votes.get(summaryDto);
    }
}
