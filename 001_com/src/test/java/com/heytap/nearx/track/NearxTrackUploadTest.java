package com.heytap.nearx.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.heytap.nearx.track.api.gen.games_track.TrackApi_20297;
import com.heytap.nearx.track.event.AccumulateTrackEvent;
import com.heytap.nearx.track.event.DurationTrackEvent;
import com.heytap.nearx.track.event.TrackEvent;
import com.heytap.nearx.track.event.dao.ITrack;
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean;
import com.heytap.nearx.track.internal.storage.TrackDbManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * An event tracked for the games module reaches the module's database, and a flush posts it to
 * the upload host (a local server here) and then clears it from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class NearxTrackUploadTest {

    private static final long MODULE_ID = 20297L;

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("nearx.track.upload.host");
    }

    private static List<TrackCoreAllNetBean> stored() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final List<TrackCoreAllNetBean> rows = new ArrayList<>();
        // The module's database as the app holds it: an earlier test's app may have opened it already.
        TrackDbManager.Companion.getInstance().getModuleTrackDbMainIO(MODULE_ID).queryTrackMetaBeanList(0L, 100, TrackCoreAllNetBean.class, list -> {
            if (list != null) rows.addAll(list);
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(10, TimeUnit.SECONDS);
        return rows;
    }

    private static List<TrackCoreAllNetBean> awaitStored(int size) throws InterruptedException {
        List<TrackCoreAllNetBean> rows = stored();
        for (int i = 0; i < 100 && rows.size() != size; i++) {
            Thread.sleep(100);
            rows = stored();
        }
        return rows;
    }

    @Test
    public void trackedEventIsStoredAndUploaded() throws Exception {
        final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/track", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            posts.add(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("nearx.track.upload.host", "http://localhost:" + server.getAddress().getPort() + "/track");

        NearxTrackHelper.init(RuntimeEnvironment.getApplication(),
                new NearxTrackHelper.TrackConfig.Builder().build(new TestBuildInfo()));

        new TrackEvent<ITrack>("10_1001", "10_1001_001")
                .add("pkg", "com.example.game")
                .commit(TrackContext.get(MODULE_ID));

        List<TrackCoreAllNetBean> rows = awaitStored(1);
        assertEquals(1, rows.size());
        assertEquals("10_1001_001", rows.get(0).getEventId());
        assertTrue(rows.get(0).getEventInfo().contains("com.example.game"));

        TrackApi_20297.flush();

        String post = posts.poll(20, TimeUnit.SECONDS);
        assertTrue("no upload reached the server", post != null);
        assertTrue(post.startsWith("POST "));
        JSONObject request = new JSONObject(post.substring(5));
        assertEquals(String.valueOf(MODULE_ID), request.getJSONObject("head").getString("$moduleId"));
        JSONArray body = request.getJSONArray("body");
        assertEquals(1, body.length());
        assertTrue(body.getJSONObject(0).toString().contains("10_1001_001"));

        // The server answered code 200, so the uploaded row is gone.
        assertEquals(0, awaitStored(0).size());

        // The next event goes up when the user leaves the app: the upload on going to background
        // finds the module among the ids stored on its first event.
        new TrackEvent<ITrack>("10_1001", "10_1001_003")
                .add("pkg", "com.example.game")
                .commit(TrackContext.get(MODULE_ID));
        assertEquals(1, awaitStored(1).size());
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        post = posts.poll(20, TimeUnit.SECONDS);
        assertTrue("no upload on going to background", post != null);
        assertTrue(post.contains("10_1001_003"));
    }

    @Test
    public void moduleEventsKeepTheirIdAndType() throws Exception {
        // Read from the events themselves: the module's database and uploads need an init that
        // binds the app once, which the other case has to do.
        assertTypeAndId(TrackEvent.class, TrackApi_20297.NearxTrack.create("10_1002_001", "10_1002"));
        assertTypeAndId(AccumulateTrackEvent.class, TrackApi_20297.NearxAccumulateTrack.create("10_1002_001", "10_1002"));
        assertTypeAndId(DurationTrackEvent.class, TrackApi_20297.NearxDurationTrack.create("10_1002_001", "10_1002"));
    }

    private static void assertTypeAndId(Class<?> base, Object event) throws Exception {
        Field type = base.getDeclaredField("eventType");
        Field id = base.getDeclaredField("eventId");
        type.setAccessible(true);
        id.setAccessible(true);
        assertEquals("10_1002", type.get(event));
        assertEquals("10_1002_001", id.get(event));
    }

    private static class TestBuildInfo implements ApkBuildInfo {
        @Override public String getClientId() { return "client"; }
        @Override public String getLocalId() { return "local"; }
        @Override public String getSsoId() { return ""; }
        @Override public OpenId getOpenId() { return null; }
        @Override public TrackAreaCode getAreaCode() { return TrackAreaCode.CN; }
        @Override public String getRegion() { return "CN"; }
    }
}
