package com.heytap.miniplayer.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.heytap.miniplayer.video.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The mini player opens a video and plays it on Android's media player. */
@RunWith(RobolectricTestRunner.class)
public class MediaExPlayerPlayTest {

    @Test
    public void aStartedVideoIsPreparedAndPlays() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://localhost/video/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));

        PlayerState data = new PlayerState();
        MediaExPlayer<PlayerState> player = new MediaExPlayer<>(context, data);
        player.setDataSource(url, null, null, null, false);
        assertTrue(player.start(true));
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals(PlayerState.STARTED, data.playState);
        assertEquals(10_000, data.duration);
        assertTrue(player.isPlaying());
    }
}
