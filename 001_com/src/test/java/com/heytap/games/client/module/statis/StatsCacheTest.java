package com.heytap.games.client.module.statis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.heytap.games.client.module.statis.exposure.DefaultExposureUploader;
import com.heytap.games.client.module.statis.exposure.ExposureEvent;
import com.heytap.games.client.module.statis.exposure.ExposureManager;
import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.oplus.games.core.GamePrefs;
import com.oplus.games.db.GamesDbConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.exposure.ExposureBucket;
import app.exposure.ExposureConfig;
import database.DatabaseProvider;
import exposureapi.ExposureUploader;
import games.provider.DatabaseHelper;

/** The statistics upload of the app's start: events reach the statistics SDK and its server. */
@RunWith(RobolectricTestRunner.class)
public class StatsCacheTest {
    private volatile boolean passed;

    /** Events recorded in basic mode wait in the app's database and reach the statistics server once it is left. */
    @Test
    public void cachedInBasicModeThenUploadedToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/stat", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("games.stat.url", "http://localhost:" + server.getAddress().getPort() + "/stat");
        try {
            SQLiteDatabase db = DatabaseProvider.getHelper().getDatabase();
            GamePrefs.setBasicModeValue(app, GamePrefs.BASIC_MODE_ON);
            StatsUploader.getInstance().recordEvent("10_1002", "10_1002_038", Collections.singletonMap("click_type", "1"));
            waitFor(() -> rows(db) == 1);
            assertEquals(1, rows(db));
            assertFalse(sent(received));

            GamePrefs.setBasicModeValue(app, GamePrefs.BASIC_MODE_OFF);
            StatsUploader.getInstance().notifyCtaPassed2();
            waitFor(() -> sent(received));
            assertTrue(sent(received));
            waitFor(() -> rows(db) == 0);
            assertEquals(0, rows(db));
        } finally {
            System.clearProperty("games.stat.url");
            server.stop(0);
        }
    }

    private static boolean sent(List<String> received) {
        for (String body : received) {
            if (body.contains("\"name\":\"10_1002_038\"") && body.contains("\"click_type\":\"1\"")) return true;
        }
        return false;
    }

    /** On a fresh install (a new database) the start's look for kept events finds their table, empty. */
    @Test
    public void startFindsTheCacheTableOfAFreshDatabase() throws Exception {
        DatabaseHelper fresh = new DatabaseHelper(RuntimeEnvironment.getApplication(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseProvider.register(() -> fresh);
        try {
            StatsUploader.getInstance().notifyCtaPassed2();
            waitFor(() -> rows(fresh.getDatabase()) == 0);
            assertEquals(0, rows(fresh.getDatabase()));
        } finally {
            DatabaseProvider.register(new GamesDbConfig());
        }
    }

    /** The app's first started screen reports the launch, which the start's uploader hands to the statistics SDK. */
    @Test
    public void launchEventOfTheStartReachesTheStatisticsSdk() {
        Robolectric.buildActivity(Activity.class).setup();
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatHelper")) {
            sent |= item.msg.startsWith("onEvent 10_1000/10_1000_001 ");
        }
        assertEquals(true, sent);
    }

    /** Exposures on a page key that no page is registered under are discarded, not uploaded. */
    @Test
    public void exposureOfAnUnregisteredPageIsDiscarded() throws Exception {
        List<String> handed = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        ExposureManager.getInstance().setUploader(new ExposureUploader() {
            @Override public void onDiscard(ExposureBucket bucket) { handed.add("discard " + bucket.name); done.countDown(); }
            @Override public void report(ExposureBucket bucket) { handed.add("report " + bucket.name); done.countDown(); }
        });
        try {
            ExposureConfig card = new ExposureConfig(1, 7, 1);
            card.eventLists = Collections.singletonList(new ExposureConfig.EventInfo("game", "12", "3", "0", null, null));
            ExposureManager.getInstance().sendExposure(new ExposureEvent("no_such_page", 0) {
                @Override public List<ExposureConfig> getResources() { return Collections.singletonList(card); }
            });
            done.await(10, TimeUnit.SECONDS);
            assertEquals(Collections.singletonList("discard no_such_page"), handed);
        } finally {
            ExposureManager.getInstance().setUploader(new DefaultExposureUploader());
        }
    }

    private static long rows(SQLiteDatabase db) {
        try {
            return DatabaseUtils.queryNumEntries(db, "cache_stat");
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
    }
}
