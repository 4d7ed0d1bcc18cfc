package com.cocos.vs.manager.module.gameloading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.download.CPDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;
import sdk.vs.core.platform.util.BattleNavigator;

/** A game not yet on disk opens its loading screen, which downloads its package and shows the progress. */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingActivityTest {

    @Test
    public void loadingStartsDownloadAndShowsProgress() {
        GaIdStore.saveGameList(SdkCore.gson.fromJson(
                "{\"gameList\":[{\"gameId\":9,\"gameName\":\"Snake\",\"gameType\":0,\"gameVer\":\"3\","
                        + "\"gameLinkUrl\":\"http://localhost:8080/cocos/snake.zip\"}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        Application app = RuntimeEnvironment.getApplication();

        BattleNavigator.startGame(app, 9, 0, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GameLoadingActivity activity = Robolectric.buildActivity(GameLoadingActivity.class, intent).setup().get();

        assertEquals("Snake", ((TextView) activity.findViewById(R.id.tv_game_name)).getText().toString());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CPDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://localhost:8080/cocos/snake.zip", download.getStringExtra("extra_url"));

        Intent progress = new Intent("com.vivo.vs:action_download_broad_cast");
        progress.putExtra("extra_gameid", 9);
        progress.putExtra("extra_status", 3);
        progress.putExtra("extra_progress", 40);
        activity.sendBroadcast(progress);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", ((TextView) activity.findViewById(R.id.tv_game_bfb)).getText().toString());
    }

    @Test
    public void gameWithoutPackageLinkShowsNetError() {
        GaIdStore.saveGameList(SdkCore.gson.fromJson(
                "{\"gameList\":[{\"gameId\":10,\"gameName\":\"Golf\",\"gameType\":0,\"gameVer\":\"1\"}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        Application app = RuntimeEnvironment.getApplication();

        BattleNavigator.startGame(app, 10, 0, 0);
        GameLoadingActivity activity = Robolectric.buildActivity(GameLoadingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.vs_net_error_container).getVisibility());
        assertEquals(app.getString(R.string.vs_network_error),
                ((TextView) activity.findViewById(R.id.tv_net_error)).getText().toString());
    }

    @Test
    public void leftDownloadGoesOnWhenTheGameIsTappedAgain() throws Exception {
        // the package's server sends 10 of its 1000 bytes, then waits
        CountDownLatch rest = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/golf.zip", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[10]);
                out.flush();
                rest.await(5, TimeUnit.SECONDS);
                out.write(new byte[990]);
            } catch (InterruptedException | IOException e) {
                // the app has gone
            }
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/golf.zip";
            GaIdStore.saveGameList(SdkCore.gson.fromJson("{\"gameList\":[{\"gameId\":11,\"gameName\":\"Golf\","
                    + "\"gameType\":0,\"gameVer\":\"2\",\"gameLinkUrl\":\"" + url + "\"}]}", GameListBean.class));
            GameInfoCache.getInstance().initCache();
            Application app = RuntimeEnvironment.getApplication();

            BattleNavigator.startGame(app, 11, 0, 0);
            GameLoadingActivity first = Robolectric.buildActivity(GameLoadingActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            CPDownloadService service = Robolectric.buildService(CPDownloadService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
            for (int i = 0; i < 100 && lastStatus(app) != 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the user leaves the loading screen: the exit dialog's OK pauses the download
            first.showExitDialog();
            ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
            Intent pause = shadowOf(app).getNextStartedService();
            assertEquals("com.vivo.vs:action_pause", pause.getAction());
            service.onStartCommand(pause, 0, 2);
            rest.countDown();
            Thread.sleep(200);

            // tapped again, the game's package is fetched on instead of the unfinished one opening
            BattleNavigator.startGame(app, 11, 0, 0);
            GameLoadingActivity second = Robolectric.buildActivity(GameLoadingActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            assertFalse(second.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("com.vivo.vs:action_download", shadowOf(app).getNextStartedService().getAction());
        } finally {
            server.stop(0);
        }
    }

    private static int lastStatus(Application app) {
        int status = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.vivo.vs:action_download_broad_cast".equals(intent.getAction())) {
                status = intent.getIntExtra("extra_status", -1);
            }
        }
        return status;
    }
}
