package com.cocos.vs.game.module.gamelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.manager.module.gameloading.GameLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;
import vsbase.lib.common.core.utils.DebugFlags;

/** The game list shows the games of a module by their names; a tapped game opens its loading screen. */
@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    @Test
    public void listShowsGamesAndTapOpensLoading() throws Exception {
        GaIdStore.saveGameList(SdkCore.gson.fromJson(
                "{\"gameList\":[{\"gameId\":9,\"gameName\":\"Snake\",\"gameType\":0},"
                        + "{\"gameId\":12,\"gameName\":\"Chess\",\"gameType\":0}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        GaIdStore.saveLoginBean(SdkCore.gson.fromJson("{\"userId\":5,\"authToken\":\"t5\"}", LoginBean.class));
        UserInfoCache.getInstance().initCache();

        GameIdBean first = new GameIdBean();
        first.setGameId(12);
        GameIdBean second = new GameIdBean();
        second.setGameId(9);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameListActivity.start(host, Arrays.asList(first, second), "m1", "2");
        Intent started = shadowOf(host).getNextStartedActivity();
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class, started).setup().get();

        ListView list = activity.findViewById(R.id.lv_game);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("Chess", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Snake", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // the tap guard keeps the last tap's time across tests (MainActivityTest's tap); this test's clock starts again
        Field lastClick = DebugFlags.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(1).findViewById(R.id.brl_view).performClick();
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals(9, loading.getIntExtra("gameId", 0));
        assertEquals(2, loading.getIntExtra("where", 0));
    }
}
