package com.cocos.vs.game.module.game.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.game.ToGameSuccessListener;
import com.cocos.vs.game.module.gamelist.GameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;

/** A home list module shows its first three games; "more" opens the game list with all of them. */
@RunWith(RobolectricTestRunner.class)
public class FictitiousGameViewTest {

    @Test
    public void moduleShowsThreeGamesAndMoreOpensList() {
        GaIdStore.saveGameList(SdkCore.gson.fromJson("{\"gameList\":[{\"gameId\":1,\"gameName\":\"A\"},"
                + "{\"gameId\":2,\"gameName\":\"B\"},{\"gameId\":3,\"gameName\":\"C\"},{\"gameId\":4,\"gameName\":\"D\"}]}",
                GameListBean.class));
        GameInfoCache.getInstance().initCache();
        GameModuleBean module = SdkCore.gson.fromJson("{\"moduleId\":\"m7\",\"seqNum\":2,\"title\":\"Puzzles\","
                + "\"gameList\":[{\"gameId\":1},{\"gameId\":2},{\"gameId\":3},{\"gameId\":4}]}", GameModuleBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FictitiousGameView view = new FictitiousGameView(host);
        host.setContentView(view);

        view.setData(module, new OnGameItemClickListener() {
            @Override
            public void onGameModuleClick(int gameModuleId) {
            }

            @Override
            public void onGameModuleClick(int gameModuleId, ToGameSuccessListener toGameSuccessListener) {
            }

            @Override
            public void onBannerClick(int bannerId, String linkUrl) {
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1000, view.getMeasuredHeight());

        assertEquals("Puzzles", view.tv_fictitious_game.getText().toString());
        assertEquals(View.VISIBLE, view.tv_more.getVisibility());
        assertEquals(3, view.lv_game.getChildCount());
        assertEquals("C", ((TextView) view.lv_game.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

        view.tv_more.performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 2, 3, 4), list.getIntegerArrayListExtra("gameList"));
        assertEquals("m7", list.getStringExtra("moduleId"));
    }

    @Test
    public void refreshedModuleShowsAndOpensTheNewGames() {
        GaIdStore.saveGameList(SdkCore.gson.fromJson("{\"gameList\":[{\"gameId\":1,\"gameName\":\"A\"},"
                + "{\"gameId\":2,\"gameName\":\"B\"},{\"gameId\":5,\"gameName\":\"E\"}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FictitiousGameView view = new FictitiousGameView(host);
        host.setContentView(view);
        final int[] opened = {0};
        OnGameItemClickListener listener = new OnGameItemClickListener() {
            @Override
            public void onGameModuleClick(int gameModuleId) {
                opened[0] = gameModuleId;
            }

            @Override
            public void onGameModuleClick(int gameModuleId, ToGameSuccessListener toGameSuccessListener) {
            }

            @Override
            public void onBannerClick(int bannerId, String linkUrl) {
            }
        };
        view.setData(SdkCore.gson.fromJson("{\"moduleId\":\"m7\",\"seqNum\":2,\"title\":\"Puzzles\","
                + "\"gameList\":[{\"gameId\":1},{\"gameId\":2}]}", GameModuleBean.class), listener);
        view.setData(SdkCore.gson.fromJson("{\"moduleId\":\"m7\",\"seqNum\":2,\"title\":\"Puzzles\","
                + "\"gameList\":[{\"gameId\":5}]}", GameModuleBean.class), listener);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1000, view.getMeasuredHeight());

        assertEquals(1, view.lv_game.getChildCount());
        assertEquals("E", ((TextView) view.lv_game.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        view.lv_game.performItemClick(view.lv_game.getChildAt(0), 0, 0);
        assertEquals(5, opened[0]);
    }
}
