package com.heytap.games.client.module.statis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.heytap.games.client.module.statis.upload.StatsUploadListener;
import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.stats2.StatsManager;

/** Events recorded before the CTA is passed wait in the database and are sent once it is. */
@RunWith(RobolectricTestRunner.class)
public class StatsCacheTest {
    private volatile boolean passed;

    @Test
    public void cachedUntilCtaPassedThenSent() throws Exception {
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = SQLiteDatabase.create(null);
        List<String> sent = new CopyOnWriteArrayList<>();
        StatsManager.getInstance().setUploader((StatsUploadListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{StatsUploadListener.class}, (p, m, a) -> {
                    if (m.getName().equals("reportEvent")) sent.add(a[0] + "/" + a[1]);
                    return null;
                }));
        StatsUploader uploader = StatsUploader.getInstance();
        uploader.setCtaProvider(new StatsUploader.CtaStateProvider() {
            public boolean isCtaPassed() { return passed; }
            public SQLiteDatabase getDatabase() { return db; }
        });

        uploader.recordEvent("10_1000", "10_1000_001", Collections.singletonMap("k", "v"));
        waitFor(() -> rows(db) == 1);
        assertEquals(0, sent.size());

        passed = true;
        uploader.notifyCtaPassed2();
        waitFor(() -> rows(db) == 0);
        assertEquals(Collections.singletonList("10_1000/10_1000_001"), sent);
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
