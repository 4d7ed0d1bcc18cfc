package com.nearme.jumper.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nearme.lanrelin.webview.HybridWebView;
import com.oplus.games.explore.webview.GamesJS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A jump to an app (as a web page asks for it through GamesJS) opens its page in the installed store, else through a market link. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreJumperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void jumpOpensTheStoreDetailPage() {
        install("com.heytap.market", 1);
        assertTrue(AppStoreJumper.jumpToApp(app, "com.example.game", 0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("oaps://mk/dt?pkg=com.example.game", intent.getDataString());
        assertEquals("com.heytap.market", intent.getPackage());
    }

    @Test
    public void withoutStoreTheMarketLinkIsOpened() {
        assertTrue(AppStoreJumper.jumpToApp(app, "com.example.game", 0));
        assertEquals("market://details?id=com.example.game", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDisabledStoreIsPassedOverForTheMarketLink() {
        install("com.heytap.market", 1);
        app.getPackageManager().setApplicationEnabledSetting("com.heytap.market",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertTrue(AppStoreJumper.jumpToApp(app, "com.example.game", 0));
        assertEquals("market://details?id=com.example.game", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWebPagesDownloadCallOpensTheStorePage() {
        install("com.heytap.market", 1);
        GamesJS js = new GamesJS(new HybridWebView(app));
        assertEquals(AppStoreStatus.STATUS_UNAVAILABLE, js.checkIfNeedDownloadOrUpdate("com.example.game", 1));
        js.downloadOrUpdate("com.example.game");
        assertEquals("oaps://mk/dt?pkg=com.example.game", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void statusFollowsInstalledVersion() {
        install("com.example.game", 5);
        assertEquals(AppStoreStatus.STATUS_OK, AppStoreJumper.resolveStatus(app, "com.example.game", 5));
        assertEquals(AppStoreStatus.STATUS_LOW_VERSION, AppStoreJumper.resolveStatus(app, "com.example.game", 6));
        assertEquals(AppStoreStatus.STATUS_UNAVAILABLE, AppStoreJumper.resolveStatus(app, "com.example.other", 0));
    }
}
