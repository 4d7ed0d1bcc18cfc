package com.cocos.vs.main.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cocos.CocosTestServer;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.module.game.widget.SevenGameView;
import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.login.host.HostLogin;
import com.cocos.vs.manager.module.gameloading.GameLoadingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import framework.core.lib.game.cache.HomeInfoCache;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;
import vsbase.lib.common.core.utils.DebugFlags;

/**
 * The instant games' home lists the server's game modules; a tapped game opens its loading screen. With the
 * server out of reach it shows the last home kept, with no network error over it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CocosTestServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeListsServerGamesAndTapOpensLoading() throws Exception {
        Map<String, byte[]> answers = new HashMap<>();
        answers.put("/api/querygamelist", ("{\"code\":0,\"data\":{\"dataVer\":3,\"gameList\":["
                + "{\"gameId\":9,\"gameName\":\"Snake\",\"gameType\":0},"
                + "{\"gameId\":12,\"gameName\":\"Chess\",\"gameType\":0}]}}").getBytes(StandardCharsets.UTF_8));
        answers.put("/api/homeinfo", ("{\"code\":0,\"data\":{\"bannerList\":[],"
                + "\"playedGamesModule\":{\"gameList\":[{\"gameId\":12}]},"
                + "\"configGameModuleList\":[{\"type\":3,\"moduleId\":\"m1\",\"title\":\"Puzzles\","
                + "\"gameList\":[{\"gameId\":12},{\"gameId\":9}]}]}}").getBytes(StandardCharsets.UTF_8));
        server = new CocosTestServer(answers);
        GaIdStore.saveLoginBean(SdkCore.gson.fromJson("{\"userId\":5,\"authToken\":\"t5\"}", LoginBean.class));
        UserInfoCache.getInstance().initCache();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = null;
        for (int i = 0; i < 100 && (modules == null || modules.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            modules = activity.findViewById(R.id.rv_game_module);
        }
        assertTrue(server.paths.contains("/api/homeinfo"));
        assertEquals(2, modules.getAdapter().getItemCount());
        modules.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        modules.layout(0, 0, 1000, 4000);

        SevenGameView puzzles = null;
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (modules.getChildAt(i) instanceof SevenGameView) {
                puzzles = (SevenGameView) modules.getChildAt(i);
            }
        }
        ListView games = puzzles.lv_game;
        assertEquals("Puzzles", puzzles.tv_fictitious_game.getText().toString());
        assertEquals("Chess", ((TextView) games.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Snake", ((TextView) games.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // intents that the home started while opening
        }
        // the tap guard keeps the last tap's time across tests; this test's clock starts again
        Field lastClick = DebugFlags.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        games.performItemClick(games.getChildAt(1), 1, 1);
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals(9, loading.getIntExtra("gameId", 0));
    }

    @Test
    public void cachedHomeHidesNetError() throws Exception {
        server = new CocosTestServer(new HashMap<>());
        HomeInfoCache.saveHomeInfo(SdkCore.gson.fromJson("{\"bannerList\":[],\"playedGamesModule\":{\"gameList\":[]},"
                + "\"configGameModuleList\":[{\"type\":3,\"title\":\"Puzzles\",\"gameList\":[]}]}", HomeInfoBean.class));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView modules = null;
        for (int i = 0; i < 100 && (modules == null || modules.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            modules = activity.findViewById(R.id.rv_game_module);
        }
        assertEquals(2, modules.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_net_error).getVisibility());
    }

    @Test
    public void aUserWithoutCachedInfoIsSignedInAndTheTabsCallbackRuns() throws Exception {
        server = new CocosTestServer(Collections.singletonMap("/api/login",
                "{\"code\":0,\"data\":{\"userId\":5,\"authToken\":\"t5\"}}".getBytes(StandardCharsets.UTF_8)));
        GaIdStore.saveLoginBean(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ILoginInterface login = FactoryManage.getInstance().iLoginInterface;
        FactoryManage.getInstance().iLoginInterface = new HostLogin();

        boolean[] signedIn = {false};
        try {
            activity.checkLogin(() -> signedIn[0] = true);
            for (int i = 0; i < 100 && !signedIn[0]; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            FactoryManage.getInstance().iLoginInterface = login;
        }
        assertTrue(signedIn[0]);
        assertEquals("t5", UserInfoCache.getInstance().getUserInfo().getAuthToken());
    }
}
