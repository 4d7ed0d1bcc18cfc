package com.nearme.cards.widget.card.impl.video.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.nearme.cardlib.R;
import com.nearme.cardlib.util.card.video.media.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video card answers its play button and hides itself for a video without a cover. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardViewTest {

    @Test
    public void playButtonIsAnsweredAndACoverlessVideoHidesTheCard() {
        Application app = RuntimeEnvironment.getApplication();
        VideoCardView card = new VideoCardView(app);
        final int[] clicks = {0};
        card.setOnPlayButtonClickedListener(() -> clicks[0]++);

        card.findViewById(R.id.iv_play_button).performClick();
        assertEquals(1, clicks[0]);

        card.hidePlayButton();
        assertEquals(View.GONE, card.findViewById(R.id.iv_play_button).getVisibility());
        card.resetState();
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_play_button).getVisibility());

        card.bindVideoInfo(new VideoInfo());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(0, card.getPlayContainer().getChildCount());

        VideoInfo video = new VideoInfo();
        video.setImageUrl("http://localhost/cover.png");
        card.bindVideoInfo(video);
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
