package com.nearme.gc.player.full;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.nearme.media.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The full-screen player shows the video with its controls, and its back control closes it. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    @Test
    public void playsTheUrlAndBackCloses() {
        String url = "http://localhost/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class).putExtra("url", url);
        ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class, intent).setup();
        FullScreenActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof SurfaceView);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.gc_player_title_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutUrlItCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class);
        assertTrue(Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get().isFinishing());
    }
}
