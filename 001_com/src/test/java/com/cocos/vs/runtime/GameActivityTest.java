package com.cocos.vs.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.R;
import com.cocos.vs.core.RuntimeMessageService;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;
import sdk.vs.core.platform.util.BattleNavigator;

/**
 * A downloaded game opens in the runtime's game screen: the screen installs the package through
 * the engine, shows the game's view, binds the message service, and handles the game's init,
 * pause and resume and the battle's end.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void downloadedGameRunsAndEndsOnBattleEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.init(app);
        GaIdStore.saveGameList(SdkCore.gson.fromJson(
                "{\"gameList\":[{\"gameId\":9,\"gameName\":\"Snake\",\"gameType\":0,\"gameVer\":\"3\"}]}", GameListBean.class));
        GameInfoCache.getInstance().initCache();
        File dir = new File(app.getCacheDir(), "snake");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "game.js"))) {
            out.write("main();".getBytes("UTF-8"));
        }
        RuntimeMessageService service = Robolectric.setupService(RuntimeMessageService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RuntimeMessageService.class), service.binder);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BattleNavigator.launch(host, dir.getAbsolutePath(), 9);
        Intent intent = shadowOf(host).getNextStartedActivity();
        intent.putExtra("user-id", "5");
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity activity = controller.get();
        for (int i = 0; i < 250 && activity.mGameHandle == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        assertNotNull(activity.mGameHandle);
        assertEquals(2, activity.mFrameLayout.getChildCount());
        assertEquals(app.getString(R.string.runtime_tip_run_game), ((LoadingView) activity.mLoadingView).tvGameBfb.getText().toString());
        assertTrue(service.qzStatistics.containsKey("loadGameEnd"));

        activity.interpretingData("init", "{}");
        assertEquals(1, activity.lifecycleStatus);
        controller.pause();
        assertEquals(2, activity.lifecycleStatus);
        controller.resume();
        assertEquals(1, activity.lifecycleStatus);

        service.battleListener.onBattleGameEndNotice(1);
        assertTrue(activity.endNotice);
        assertTrue(activity.isFinishing());
    }
}
