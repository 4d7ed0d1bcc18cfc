package com.cocos.vs.manager.module.gameloading;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
