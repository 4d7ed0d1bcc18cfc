package com.nearme.cards.widget.card.impl.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.UserDto;
import com.heytap.cdo.card.domain.dto.comment.CommentDto;
import com.heytap.cdo.card.domain.dto.comment.CommentResourceDto;
import com.nearme.card.AppResources;
import com.nearme.common.util.AppUtil;
import com.nearme.module.jump.action.PageInfo;
import com.oplus.games.mygames.ui.data.DataReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The recommended-comment item binds its comment and a click opens the item's link. */
@RunWith(RobolectricTestRunner.class)
public class CommentItemViewTest {

    private static CommentResourceDto commentOn(String jump) {
        UserDto user = new UserDto();
        user.setNickName("Tester");
        CommentDto comment = new CommentDto();
        comment.setUser(user);
        comment.setGrade(4);
        comment.setWord("Great game");
        CommentResourceDto dto = new CommentResourceDto();
        dto.setName("Chess");
        dto.setGrade("4.5");
        dto.setComments(Collections.singletonList(comment));
        dto.setJump(jump);
        return dto;
    }

    @Test
    public void bindsCommentAndJumpsOnClick() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        CommentItemView view = new CommentItemView(app);

        view.bindData(new PageInfo(), commentOn("oaps://games/toolkit/data"), null, null);

        assertEquals("Great game", ((TextView) view.findViewById(AppResources.IdRes.comment)).getText().toString());
        assertEquals("4.5", ((TextView) view.findViewById(AppResources.IdRes.total_grade)).getText().toString());
        assertEquals(4f, ((RatingBar) view.findViewById(AppResources.IdRes.user_grade)).getRating(), 0f);

        view.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DataReportActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withoutCommentsNothingIsBound() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        CommentItemView view = new CommentItemView(app);
        CommentResourceDto dto = commentOn("oaps://games/toolkit/data");
        dto.setComments(Collections.emptyList());

        view.bindData(new PageInfo(), dto, null, null);
        view.performClick();

        assertEquals("", ((TextView) view.findViewById(AppResources.IdRes.comment)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
