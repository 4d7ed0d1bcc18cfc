package com.cocos.vs.core.widget.giftview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.CocosTestServer;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.giftview.moregame.MoreGameFragment;
import com.cocos.vs.core.widget.giftview.moregame.MoreGameItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;

/** The in-game panel lists the games that the server recommends, by their names in the game list. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamePanelTest {
    private CocosTestServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void panelListsRecommendedGames() throws Exception {
        server = new CocosTestServer(Collections.singletonMap("/api/recommendgamelist",
                "{\"code\":0,\"data\":{\"gameList\":[{\"gameId\":9}]}}".getBytes(StandardCharsets.UTF_8)));
        GaIdStore.saveGameList(SdkCore.gson.fromJson(
                "{\"gameList\":[{\"gameId\":9,\"gameName\":\"Snake\"}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameCoreView panel = new GameCoreView(activity);
        activity.setContentView(panel);

        panel.initView(activity.getSupportFragmentManager(), 7, null, gameId -> { });
        panel.showGiftView();
        for (int i = 0; i < 100 && (panel.moreGameFragment.recyclerview == null
                || panel.moreGameFragment.recyclerview.getAdapter() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = panel.moreGameFragment.recyclerview;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        assertEquals(1, list.getAdapter().getItemCount());
        MoreGameItem row = (MoreGameItem) list.getChildAt(0);
        assertEquals("Snake", ((TextView) row.tv_name).getText().toString());
    }

    @Test
    public void aRecreatedPanelAsksForItsOwnGame() throws Exception {
        server = new CocosTestServer(new HashMap<>());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(MoreGameFragment.instance(7, null, null, false, null), "more").commitNow();

        controller.recreate();

        MoreGameFragment more = (MoreGameFragment) controller.get().getSupportFragmentManager().findFragmentByTag("more");
        assertEquals(7, more.gameId);
    }
}
