package com.nearme.cards.widget.card.impl.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.games.resource.UserDto;
import com.heytap.cdo.card.domain.dto.games.resource.VideoDto;
import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;
import com.nearme.cards.widget.card.impl.video.view.VideoCardView;
import com.nearme.core.R;
import com.nearme.core.data.model.stat.CardInfo;
import com.nearme.core.data.model.stat.StatPageInfo;
import com.nearme.core.widget.card.CardActionBinder;
import com.nearme.gc.player.full.FullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

/** An information item shows its thread (a picture, or a video's cover that plays) with its author and counts. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalInfoItemViewTest {

    private static TribeThreadDto thread(VideoDto video) {
        TribeThreadDto thread = new TribeThreadDto();
        thread.setTid(42);
        thread.setTitle("Patch notes");
        thread.setPraiseNum(5);
        thread.setReplies(3);
        UserDto user = new UserDto();
        user.setUsername("dev");
        thread.setUser(user);
        thread.setVideo(video);
        return thread;
    }

    @Test
    public void showsTheThreadWithAPictureOrAPlayableVideo() {
        Application app = RuntimeEnvironment.getApplication();
        HorizontalInfoItemView item = new HorizontalInfoItemView(app);
        CardActionBinder binder = new CardActionBinder();

        item.bindData(binder, thread(null), new HashMap<>(), new CardInfo(), new StatPageInfo(), 0);
        ViewGroup content = item.findViewById(R.id.cl_content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        assertEquals("Patch notes", String.valueOf(((TextView) item.findViewById(R.id.tv_title)).getText()));
        assertEquals("5", String.valueOf(((TextView) item.findViewById(R.id.tv_like_count)).getText()));
        assertEquals("3", String.valueOf(((TextView) item.findViewById(R.id.tv_comment_count)).getText()));
        assertEquals("dev", String.valueOf(((TextView) item.findViewById(R.id.tv_author_name)).getText()));
        assertFalse(item.canPlayVideo());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/video.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoDto video = new VideoDto();
        video.setLink("http://localhost/video.mp4");
        item.bindData(binder, thread(video), new HashMap<>(), new CardInfo(), new StatPageInfo(), 1);
        assertTrue(content.getChildAt(0) instanceof VideoCardView);
        assertTrue(item.canPlayVideo());
        assertTrue(item.startVideo());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isVideoReady());
        item.onInvisible();
        assertFalse(item.isVideoReady());
    }

    @Test
    public void aStartedVideoIsReadyOnlyOnceItsPlayerIsPrepared() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/video.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        HorizontalInfoItemView item = new HorizontalInfoItemView(RuntimeEnvironment.getApplication());
        VideoDto video = new VideoDto();
        video.setLink("http://localhost/video.mp4");
        item.bindData(new CardActionBinder(), thread(video), new HashMap<>(), new CardInfo(), new StatPageInfo(), 0);

        item.startVideo();
        assertFalse(item.isVideoReady());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isVideoReady());
    }

    @Test
    public void thePlayersFullScreenControlOpensTheFullScreenPlayerWithTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        HorizontalInfoItemView item = new HorizontalInfoItemView(app);
        VideoDto video = new VideoDto();
        video.setLink("http://localhost/video.mp4");
        item.bindData(new CardActionBinder(), thread(video), new HashMap<>(), new CardInfo(), new StatPageInfo(), 0);
        item.startVideo();

        VideoCardView card = (VideoCardView) ((ViewGroup) item.findViewById(R.id.cl_content)).getChildAt(0);
        card.getPlayContainer().findViewById(com.nearme.video.player.R.id.exo_switch_full).performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/video.mp4", started.getStringExtra("url"));
        assertEquals("Patch notes", started.getStringExtra("title"));
        assertFalse(item.isVideoReady());
    }
}
