package com.heytap.miniplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.heytap.miniplayer.video.view.FullscreenVideoView;
import com.heytap.video.proxycache.ProxyCacheService;

import org.junit.Test;

import com.heytap.video.proxycache.ProxyClient;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.time.Duration;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import res.R;

/** The full screen video page opens the video its intent names and plays it on the media player. */
@RunWith(RobolectricTestRunner.class)
public class StandardVideoActivityTest {

    @Test
    public void aVideoUrlIntentOpensThePageAndPlays() {
        Application app = hostedAndOnline();
        String url = "http://localhost/video/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent(app, StandardVideoActivity.class)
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

        // the controls' seek bar follows the playing position (a 10 s video, 0..10000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((SeekBar) controller.get().findViewById(R.id.progress)).getProgress() > 0);
    }

    @Test
    public void theControlsShowTheVideoLengthInMinutesAndSeconds() {
        Application app = hostedAndOnline();
        String url = "http://localhost/video/length.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent(app, StandardVideoActivity.class).putExtra(MediaEventKeys.VIDEO_URL_KEY, url);

        ActivityController<StandardVideoActivity> controller =
                Robolectric.buildActivity(StandardVideoActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("00:10", ((TextView) controller.get().findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void theOpenedVideoIsCachedThroughTheProxy() throws Exception {
        // The video's origin: a server on this machine that answers range requests.
        byte[] video = new byte[32 * 1024];
        List<String> ranges = new CopyOnWriteArrayList<>();
        HttpServer origin = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        origin.createContext("/clip.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        origin.start();
        try {
            Application app = hostedAndOnline();
            String url = "http://localhost:" + origin.getAddress().getPort() + "/clip.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
            Intent intent = new Intent(app, StandardVideoActivity.class).putExtra(MediaEventKeys.VIDEO_URL_KEY, url);

            // The first opening binds the proxy cache service; the page closes again.
            Robolectric.buildActivity(StandardVideoActivity.class, intent).setup().pause().stop().destroy();
            for (int i = 0; i < 200 && !ProxyClient.getInstance().isAvailable(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            assertTrue(ProxyClient.getInstance().isAvailable());

            // Opened again, the page hands the video to the proxy, which fetches it from its origin.
            ActivityController<StandardVideoActivity> controller =
                    Robolectric.buildActivity(StandardVideoActivity.class, intent).setup();
            for (int i = 0; i < 200 && ranges.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            assertFalse(ranges.isEmpty());
            assertTrue(PowerUsageLoader.getInstance().getCurrentController().isPlaying());
            controller.pause().stop().destroy();
        } finally {
            origin.stop(0);
        }
    }

    @Test
    public void anIntentWithoutAVideoClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandardVideoActivity.class);

        ActivityController<StandardVideoActivity> controller =
                Robolectric.buildActivity(StandardVideoActivity.class, intent).create();

        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aControllerLeavingFullscreenKeepsTheOtherOnesKeyPriority() {
        Application app = RuntimeEnvironment.getApplication();
        StandardMediaController fullscreen = new StandardMediaController(app);
        StandardMediaController other = new StandardMediaController(app);
        PowerUsageLoader.getInstance().setPriorityController(fullscreen, true);

        PowerUsageLoader.getInstance().setPriorityController(other, false);

        assertTrue(PowerUsageLoader.getInstance().hasActiveController());
        PowerUsageLoader.getInstance().setPriorityController(fullscreen, false);
    }

    @Test
    public void goingFullscreenInPortraitWhileNotPlayingIsNotMarkedForResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandardMediaController controller = new StandardMediaController(activity);
        controller.attachView(new FullscreenVideoView(activity));

        assertTrue(controller.switchMode(true, "active", true));

        assertFalse(controller.pausedOnPlaying);
        controller.switchMode(false, "active", true);
    }

    /**
     * The host hands the video proxy cache service's binder to the page's bind, and the device is
     * online: its network has internet.
     */
    private static Application hostedAndOnline() {
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = new Intent(app, ProxyCacheService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProxyCacheService.class),
                Robolectric.buildService(ProxyCacheService.class, serviceIntent).create().get().onBind(serviceIntent));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return app;
    }
}
