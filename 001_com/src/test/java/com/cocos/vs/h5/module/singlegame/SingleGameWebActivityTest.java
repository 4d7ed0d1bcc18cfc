package com.cocos.vs.h5.module.singlegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;
import sdk.vs.core.platform.util.BattleNavigator;

/** A started H5 game opens the web game screen, which loads the game's page. */
@RunWith(RobolectricTestRunner.class)
public class SingleGameWebActivityTest {

    /** Stores a signed-in user and the H5 game 7, starts it from a screen and gives the intent it sent. */
    private static Intent startBubbles() {
        GaIdStore.saveGameList(SdkCore.gson.fromJson("{\"gameList\":[{\"gameId\":7,\"gameName\":\"Bubbles\","
                + "\"gameType\":1,\"gameLinkUrl\":\"http://localhost:8080/h5/bubbles/index.html\"}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        GaIdStore.saveLoginBean(SdkCore.gson.fromJson("{\"userId\":5,\"authToken\":\"t5\"}", LoginBean.class));
        UserInfoCache.getInstance().initCache();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BattleNavigator.startGame(host, 7, 0, BattleNavigator.GAME_TYPE_H5);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void h5GameOpensItsPage() {
        Intent started = startBubbles();
        assertEquals(SingleGameWebActivity.class.getName(), started.getComponent().getClassName());

        SingleGameWebActivity activity = Robolectric.buildActivity(SingleGameWebActivity.class, started).create().get();
        assertEquals("http://localhost:8080/h5/bubbles/index.html", activity.webView.getUrl());
    }

    @Test
    public void payWithoutPaymentsLeavesTheGameUsable() {
        SingleGameWebActivity activity = Robolectric.buildActivity(SingleGameWebActivity.class,
                startBubbles()).create().get();
        activity.interpretingData("hideLoadProgress", "{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.interpretingData("pay", "{\"orderId\":\"o1\",\"goodsName\":\"Coins\",\"orderAmount\":100}");

        assertEquals(View.GONE, activity.gameLoading.getVisibility());
    }
}
