package com.heytap.miniplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The full screen video page opens the video its intent names and plays it on the media player. */
@RunWith(RobolectricTestRunner.class)
public class StandardVideoActivityTest {

    @Test
    public void aVideoUrlIntentOpensThePageAndPlays() {
        String url = "http://localhost/video/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandardVideoActivity.class)
                .putExtra(MediaEventKeys.VIDEO_URL_KEY, url)
                .putExtra(MediaEventKeys.VIDEO_TITLE_KEY, "Clip");

        ActivityController<StandardVideoActivity> controller =
                Robolectric.buildActivity(StandardVideoActivity.class, intent).setup();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertFalse(controller.get().isFinishing());
        PlayerController current = PowerUsageLoader.getInstance().getCurrentController();
        assertEquals(url, current.getData().url);
        assertEquals(PlayerState.STARTED, current.getData().playState);
        assertTrue(current.isPlaying());
    }
}
