package com.nearme.cards.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.heytap.cdo.tribe.domain.dto.VoteDto;
import com.heytap.cdo.tribe.domain.dto.VoteOptionDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A single-choice vote: one option at a time, the vote button works only with one chosen, and a vote counts. */
@RunWith(RobolectricTestRunner.class)
public class VoteDisplayItemTest {

    private static VoteOptionDto option(long id, String text, int votes) {
        VoteOptionDto dto = new VoteOptionDto();
        dto.setId(id);
        dto.setOption(text);
        dto.setVoteNum(votes);
        return dto;
    }

    @Test
    public void singleChoiceSelectsOneOptionAndCountsTheVote() {
        Application app = RuntimeEnvironment.getApplication();
        VoteDisplayItem item = new VoteDisplayItem(app);
        VoteDto vote = new VoteDto();
        vote.setType(1);
        vote.setNum(3);
        List<VoteOptionDto> options = Arrays.asList(option(11, "A", 2), option(12, "B", 1));
        final List<View> votes = new ArrayList<>();
        item.setVoteBtnListener(votes::add);

        item.setUnVoteItems(vote, options);
        assertEquals(2, item.getVoteList().getChildCount());
        item.getVoteButton().performClick();
        assertTrue(votes.isEmpty());

        item.getVoteList().getChildAt(0).performClick();
        item.getVoteList().getChildAt(1).performClick();
        assertEquals(Arrays.asList(12L), item.getSelectedItemsId());
        item.getVoteButton().performClick();
        assertEquals(1, votes.size());

        item.refreshVotes(1, false);
        VoteProgressBarItem second = (VoteProgressBarItem) item.getVoteList().getChildAt(1);
        assertEquals(2, second.getProgress());
        assertFalse(((VoteProgressBarItem) item.getVoteList().getChildAt(0)).isClicked());

        item.setUnVoteItems(vote, options);
        item.getVoteButton().performClick();
        assertEquals(1, votes.size());
    }
}
