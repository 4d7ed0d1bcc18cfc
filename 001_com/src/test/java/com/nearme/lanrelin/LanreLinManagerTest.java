package com.nearme.lanrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.nearme.lanrelin.util.WhiteListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The config set at start is what the web views read, and its hosts make the white list. */
@RunWith(RobolectricTestRunner.class)
public class LanreLinManagerTest {

    @Test
    public void theAppsStartSetsTheConfig() {
        RuntimeEnvironment.getApplication();
        LanreLinConfig config = LanreLinManager.getInstance().getConfig();
        assertEquals(Build.BRAND + " Games", config.getUserAgent());
        assertEquals(7L * 24 * 3600 * 1000, config.getDefaultCacheDuration());
        assertFalse(WhiteListManager.getInstance().isSafeUrl("https://games.example/page.html"));
    }

    @Test
    public void configSetAtStartIsReadAndItsHostsAreSafe() {
        LanreLinManager.getInstance().setConfig(new LanreLinConfig.Builder()
                .setCacheExpireTime(7000L)
                .setUserAgent("Brand Games")
                .setCacheStorage(() -> Collections.singleton("games.example"))
                .setCacheEnabled(true)
                .build());
        LanreLinConfig config = LanreLinManager.getInstance().getConfig();
        assertEquals("Brand Games", config.getUserAgent());
        assertEquals(7000L, config.getDefaultCacheDuration());
        assertTrue(WhiteListManager.getInstance().isSafeUrl("https://games.example/page.html"));
        assertFalse(WhiteListManager.getInstance().isSafeUrl("https://other.example/page.html"));
    }
}
