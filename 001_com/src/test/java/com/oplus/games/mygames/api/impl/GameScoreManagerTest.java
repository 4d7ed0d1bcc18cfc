package com.oplus.games.mygames.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.nearme.common.util.AppUtil;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.games.mygames.MyGamesModule;
import com.oplus.games.mygames.db.score.GameScoreEntity;
import com.oplus.games.explore.ExploreTestServer;
import com.oplus.games.mygames.db.score.GameScoreThreadEntity;
import com.oplus.games.mygames.router.GameScoreDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import router.RouterBiFunction;

/** Scores from the server are shown on a 0..10 scale, stored, and read back per game. */
@RunWith(RobolectricTestRunner.class)
public class GameScoreManagerTest {

    /** The server's answer for the score request. */
    public static class ScoreServer implements RouterBiFunction<Object, Object, Boolean> {
        @SuppressWarnings("unchecked")
        @Override
        public Boolean call(Object pkgNames, Object callback) {
            ((ResultCallback<String>) callback).onSuccess("[{\"pkgName\":\"com.example.racing\",\"point\":73,"
                    + "\"trend\":1,\"isGrade\":2,\"isCollect\":0,\"activityState\":true,"
                    + "\"gameShowThreadList\":[{\"tid\":5,\"subject\":\"Tips\",\"threadType\":1}]},"
                    + "{\"pkgName\":\"\",\"point\":100}]");
            return true;
        }
    }

    /** A score request that the explore server does not answer is heard once, as its failure. */
    @Test
    public void aFailedScoreRequestIsHeardOnlyAsAFailure() throws Exception {
        ServiceRegistry.register(RouterBiFunction.class, "get_game_score_data", GameScoreDataHelper.class, true);
        ExploreTestServer server = new ExploreTestServer(Collections.emptyMap());
        List<String> heard = new CopyOnWriteArrayList<>();
        CountDownLatch ended = new CountDownLatch(1);
        try {
            GameScoreManager.INSTANCE.fetchGameScoreData(new ArrayList<>(Arrays.asList("com.example.racing")),
                    new GameScoreManager.GameScoreListener() {
                        @Override
                        public void onSuccess(ArrayList<GameScoreEntity> list,
                                              Map<String, ? extends List<GameScoreThreadEntity>> threadMap) {
                            heard.add("success");
                            ended.countDown();
                        }

                        @Override
                        public void onFail(String s) {
                            heard.add(s);
                            ended.countDown();
                        }
                    });
            assertTrue(ended.await(15, TimeUnit.SECONDS));
            Thread.sleep(200);
            assertEquals(Collections.singletonList("Code=500"), heard);
        } finally {
            server.stop();
        }
    }

    @Test
    public void scoresAreScaledStoredAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        MyGamesModule.init(app);
        ServiceRegistry.register(RouterBiFunction.class, "get_game_score_data", ScoreServer.class, true);

        // The database is used off the main thread, as the app does.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        final List<GameScoreEntity> got = new ArrayList<>();
        try {
            worker.submit(() -> GameScoreManager.INSTANCE.fetchGameScoreData(Arrays.asList("com.example.racing"),
                    new GameScoreManager.GameScoreListener() {
                        @Override
                        public void onSuccess(ArrayList<GameScoreEntity> list,
                                              Map<String, ? extends List<GameScoreThreadEntity>> threadMap) {
                            got.addAll(list);
                        }

                        @Override
                        public void onFail(String s) {
                        }
                    })).get();
        } finally {
            // The app's own score request again, for the tests after this one.
            ServiceRegistry.register(RouterBiFunction.class, "get_game_score_data", GameScoreDataHelper.class, true);
        }

        // The item without a package name is dropped.
        assertEquals(1, got.size());
        assertEquals("7.3", got.get(0).getScoreNum());
        List<GameScoreEntity> stored = worker.submit(
                () -> GameScoreManager.INSTANCE.queryScoresByPkg(Arrays.asList("com.example.racing"))).get();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getGradeStatus());
        List<GameScoreThreadEntity> threads = worker.submit(() -> GameScoreManager.INSTANCE
                .groupThreadScoresByPkg(Arrays.asList("com.example.racing")).get("com.example.racing")).get();
        assertNotNull(threads);
        assertEquals("Tips", threads.get(0).getSubject());
    }
}
