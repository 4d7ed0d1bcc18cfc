package com.heytap.nearx.track.internal.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.heytap.nearx.track.ApkBuildInfo;
import com.heytap.nearx.track.NearxTrackHelper;
import com.heytap.nearx.track.OpenId;
import com.heytap.nearx.track.TrackAreaCode;
import com.heytap.nearx.track.internal.storage.TrackDbManager;
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper;
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean;
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean;
import com.heytap.nearx.track.internal.utils.DataTransformUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Another process's side of the track SDK: its config reaches the main process through
 * ConfigProvider (which inits the SDK there), its realtime event through DataProvider into the module's
 * database, and its upload request through DataProvider, which posts them to the upload host.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackProvidersTest {

    private static final long MODULE_ID = 20297L;

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("nearx.track.upload.host");
    }

    private static List<TrackRealTimeBean> stored(int count) throws InterruptedException {
        List<TrackRealTimeBean> rows = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            rows.clear();
            TrackDbManager.Companion.getInstance().getModuleTrackDbMainIO(MODULE_ID).queryTrackMetaBeanList(0L, 100, TrackRealTimeBean.class, list -> {
                if (list != null) rows.addAll(list);
                done.countDown();
                return Unit.INSTANCE;
            });
            done.await(10, TimeUnit.SECONDS);
            if (rows.size() == count) break;
            Thread.sleep(100);
        }
        return rows;
    }

    @Test
    public void eventsOfAnotherProcessAreStoredAndUploadedThroughTheProviders() throws Exception {
        final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/track", exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("nearx.track.upload.host", "http://localhost:" + server.getAddress().getPort() + "/track");

        Application app = RuntimeEnvironment.getApplication();
        NearxTrackHelper.hasInit = false;
        GlobalConfigHelper.INSTANCE.setApp(app);
        ContentValues config = DataTransformUtil.INSTANCE.trackConfigToContentValues(
                new NearxTrackHelper.TrackConfig.Builder().build(new TestBuildInfo()));
        app.getContentResolver().update(Uri.parse(TrackProviderKey.INSTANCE.getUri() + "/moduleId/bindTrackContext"),
                config, null, null);
        assertTrue(NearxTrackHelper.hasInit);

        TrackRealTimeBean bean = new TrackRealTimeBean();
        bean.setEventType("10_1001");
        bean.setEventId("10_1001_002");
        bean.setEventTime(System.currentTimeMillis());
        bean.setEventInfo("{\"pkg\":\"com.example.game\"}");
        new TrackDataDbProcessIOProxy(MODULE_ID).insertTrackMetaBeanList(
                Collections.<ITrackMetaBean>singletonList(bean), null);

        List<TrackRealTimeBean> rows = stored(1);
        assertEquals(1, rows.size());
        assertEquals("10_1001_002", rows.get(0).getEventId());
        assertTrue(rows.get(0).getEventInfo().contains("com.example.game"));

        ContentValues upload = new ContentValues();
        upload.put("TrackNum", 1);
        upload.put("isContainRealtime", true);
        app.getContentResolver().update(Uri.parse(TrackProviderKey.INSTANCE.getBaseUri() + "/" + MODULE_ID + "/startUpload"),
                upload, null, null);

        String post = posts.poll(20, TimeUnit.SECONDS);
        assertTrue("no upload reached the server", post != null);
        assertTrue(post.contains("10_1001_002"));
        assertEquals(0, stored(0).size());
    }

    @Test
    public void aWriteAfterAnAccountTakeoutStillReachesTheDatabase() throws Exception {
        GlobalConfigHelper.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        TrackDataDbProcessIOProxy proxy = new TrackDataDbProcessIOProxy(MODULE_ID);
        proxy.takeoutAccountToUpload(10, accounts -> Unit.INSTANCE);

        TrackRealTimeBean bean = new TrackRealTimeBean();
        bean.setEventType("10_1001");
        bean.setEventId("10_1001_003");
        bean.setEventTime(System.currentTimeMillis());
        proxy.insertTrackMetaBeanList(Collections.<ITrackMetaBean>singletonList(bean), null);

        List<TrackRealTimeBean> rows = stored(1);
        assertEquals(1, rows.size());
        assertEquals("10_1001_003", rows.get(0).getEventId());
        TrackDbManager.Companion.getInstance().getModuleTrackDbMainIO(MODULE_ID)
                .removeTrackMetaBeanList(new ArrayList<ITrackMetaBean>(rows), null);
        assertEquals(0, stored(0).size());
    }

    @Test
    public void anotherProcessReadsEachFieldOfAStoredEventBack() throws Exception {
        GlobalConfigHelper.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        TrackRealTimeBean bean = new TrackRealTimeBean();
        bean.setEventType("10_1001");
        bean.setEventId("10_1001_004");
        bean.setEventTime(System.currentTimeMillis());
        bean.setAppVersion("4.10.0");
        bean.setSessionId("session-1");
        bean.setEventInfo("{\"pkg\":\"com.example.game\"}");
        bean.setEventExtField("{\"ext\":\"1\"}");
        TrackDbManager.Companion.getInstance().getModuleTrackDbMainIO(MODULE_ID)
                .insertTrackMetaBeanList(Collections.<ITrackMetaBean>singletonList(bean), null);
        List<TrackRealTimeBean> rows = stored(1);

        final CountDownLatch done = new CountDownLatch(1);
        final List<TrackRealTimeBean> read = new ArrayList<>();
        new TrackDataDbProcessIOProxy(MODULE_ID).queryTrackMetaBeanList(0L, 100, TrackRealTimeBean.class, list -> {
            if (list != null) read.addAll(list);
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(10, TimeUnit.SECONDS);
        TrackDbManager.Companion.getInstance().getModuleTrackDbMainIO(MODULE_ID)
                .removeTrackMetaBeanList(new ArrayList<ITrackMetaBean>(rows), null);
        assertEquals(0, stored(0).size());

        assertEquals(1, read.size());
        assertEquals("{\"pkg\":\"com.example.game\"}", read.get(0).getEventInfo());
        assertEquals("{\"ext\":\"1\"}", read.get(0).getEventExtField());
        assertEquals("session-1", read.get(0).getSessionId());
        assertEquals(rows.get(0).getSequenceId(), read.get(0).getSequenceId());
        assertEquals("4.10.0", read.get(0).getAppVersion());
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
