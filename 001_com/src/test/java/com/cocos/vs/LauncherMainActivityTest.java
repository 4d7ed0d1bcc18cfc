package com.cocos.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cocos.vs.core.bean.cache.HostInfoCache;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.GaIdStore;

/**
 * The host opens the instant games' launcher with its channel's extras: once the permissions are
 * granted and the policy agreed, the launcher keeps the channel and, for a game id that the game list does
 * not hold, opens the instant games' home.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherMainActivityTest {

    @Test
    public void launcherOpensTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SdkCore.init(app);
        GaIdStore.setPolicyAgreed(true);
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("cocosgame_channel_id", "channel7");
        intent.putExtra("cocosgame_game_id", "77");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(com.cocos.vs.main.module.main.MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("channel7", HostInfoCache.getInstance().getChannelId());
        assertTrue(activity.isFinishing());
    }
}
