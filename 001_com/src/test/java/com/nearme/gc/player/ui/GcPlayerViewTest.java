package com.nearme.gc.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.nearme.video.player.PlayerViewListener;
import com.nearme.video.player.R;
import com.nearme.video.player.core.Player;
import com.nearme.video.player.core.TracksInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The player view listens to the player it is given, passes its events on and lets it go. */
@RunWith(RobolectricTestRunner.class)
public class GcPlayerViewTest {

    /** A player that only keeps its listeners and its state. */
    private static class ListenedPlayer implements Player {
        final List<EventListener> listeners = new ArrayList<>();
        int state = 1;

        public void addListener(EventListener l) { listeners.add(l); }
        public void removeListener(EventListener l) { listeners.remove(l); }
        public void setVideoSurfaceView(SurfaceView v) { }
        public void clearVideoSurfaceView(SurfaceView v) { }
        public void setVideoTextureView(TextureView v) { }
        public void clearVideoTextureView(TextureView v) { }
        public int getPlaybackState() { return state; }
        public boolean isPlaying() { return state == 3; }
        public long getCurrentPosition() { return 0; }
        public long getDuration() { return 0; }
        public int getBufferedPercentage() { return 0; }
        public void seekTo(long positionMs) { }
    }

    @Test
    public void passesThePlayersEventsOnAndReleasesIt() {
        Application app = RuntimeEnvironment.getApplication();
        GcPlayerView view = new GcPlayerView(app);
        final List<String> events = new ArrayList<>();
        view.setOnPlayerViewEventListener(new PlayerViewListener() {
            public void onPlayerReleased() { events.add("released"); }
            public void onPlaybackStateChanged(Player player, int state) { events.add("state " + state); }
            public void onVideoAspectRatioChanged(Player player, float width, float height) { }
            public void onRenderedFirstFrame(Player player) { events.add("first frame"); }
            public void onVideoSizeChanged(Player player, int rotation, int ratio) { }
            public void onTracksChanged(Player player, TracksInfo tracksInfo) { }
        });
        ListenedPlayer player = new ListenedPlayer();

        view.setPlayer(player);
        assertEquals(1, player.listeners.size());
        player.state = 3;
        player.listeners.get(0).onPlaybackStateChanged(player, 3);
        player.listeners.get(0).onRenderedFirstFrame(player);
        assertEquals(Color.BLACK, ((ColorDrawable) view.getBackground()).getColor());

        view.setPlayer(null);
        assertTrue(player.listeners.isEmpty());
        assertEquals(java.util.Arrays.asList("state 3", "first frame", "released"), events);
    }

    @Test
    public void aPlayerErrorShowsTheErrorText() {
        Application app = RuntimeEnvironment.getApplication();
        GcPlayerView view = new GcPlayerView(app);
        view.initLayout(R.layout.gc_player_view_default, R.layout.gc_player_control_view_default,
                R.layout.gc_player_control_view_default, 0);
        ListenedPlayer player = new ListenedPlayer();
        view.setPlayer(player);

        player.state = -1;
        player.listeners.get(0).onPlaybackStateChanged(player, -1);

        TextView message = view.findViewById(R.id.exo_error_text);
        assertEquals(View.VISIBLE, ((View) message.getParent()).getVisibility());
        assertTrue(message.getText().length() > 0);
        assertEquals(app.getString(R.string.video_retry),
                ((TextView) view.findViewById(R.id.exo_error_btn)).getText().toString());
    }

    @Test
    public void aLayoutInflatedLaterReplacesTheDefaultOne() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> ops = new ArrayList<>();
        GcPlayerErrorView errorView = new GcPlayerErrorView(app);
        errorView.setOnOpClickListener(ops::add);
        errorView.inflateLayout(R.layout.gc_player_error_view_default);
        errorView.setText("failed");
        errorView.getChildAt(errorView.getChildCount() - 1).performClick();
        assertEquals("failed", ((TextView) errorView.getChildAt(errorView.getChildCount() - 2)).getText().toString());

        GcPlayerReplayView replayView = new GcPlayerReplayView(app);
        replayView.setOnOpClickListener(ops::add);
        replayView.inflateLayout(R.layout.gc_player_replay_view_default);
        replayView.getChildAt(replayView.getChildCount() - 1).performClick();
        assertEquals(java.util.Arrays.asList(7, 8), ops);
    }

    @Test
    public void aFillFrameKeepsTheSizeItIsGiven() {
        AspectRatioFrameLayout frame = new AspectRatioFrameLayout(RuntimeEnvironment.getApplication());
        frame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        frame.setAspectRatio(16f / 9f);

        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));

        assertEquals(1000, frame.getMeasuredWidth());
        assertEquals(1000, frame.getMeasuredHeight());
    }

    @Test
    public void aFixedWidthFrameKeepsItsWidthAndAFixedHeightFrameItsHeight() {
        Application app = RuntimeEnvironment.getApplication();
        AspectRatioFrameLayout fixedWidth = new AspectRatioFrameLayout(app);
        fixedWidth.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        fixedWidth.setAspectRatio(16f / 9f);
        AspectRatioFrameLayout fixedHeight = new AspectRatioFrameLayout(app);
        fixedHeight.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        fixedHeight.setAspectRatio(16f / 9f);

        int exact = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        fixedWidth.measure(exact, exact);
        fixedHeight.measure(exact, exact);

        assertEquals(900, fixedWidth.getMeasuredWidth());
        assertEquals(506, fixedWidth.getMeasuredHeight());
        assertEquals(1600, fixedHeight.getMeasuredWidth());
        assertEquals(900, fixedHeight.getMeasuredHeight());
    }
}
