package com.oplus.games.mygames.module.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.entity.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The games the user adds are the installed apps the My games list shows. */
@RunWith(RobolectricTestRunner.class)
public class AppLoaderTest {

    private static final String GAME = "com.example.racing";

    @Test
    public void addedInstalledGameIsListedAndRemovedOneIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.nonLocalizedLabel = "Racing";
        shadowOf(app.getPackageManager()).installPackage(info);

        AppLoader loader = AppLoader.getInstance(app);
        loader.setPkgGameMode(app, GAME, true);
        loader.setPkgGameMode(app, "com.example.gone", true);

        List<AppModel> games = loader.getSelectedGameApps();
        assertEquals(1, games.size());
        assertEquals(GAME, games.get(0).getPkgName());
        assertEquals("Racing", games.get(0).getLabel());

        loader.setPkgGameMode(app, GAME, false);
        assertTrue(loader.getSelectedGameApps().isEmpty());
    }
}
