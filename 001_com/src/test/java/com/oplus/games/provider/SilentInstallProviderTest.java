package com.oplus.games.provider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.oplus.games.db.InstallWhiteListDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game installer (a system app) reads the games that it should add to the game space. */
@RunWith(RobolectricTestRunner.class)
public class SilentInstallProviderTest {

    private static final Uri ADD_LIST = Uri.parse("content://" + SilentInstallProvider.AUTHORITY + "/add_to_gamespace");

    private static SilentInstallProvider providerCalledBy(String caller, boolean systemApp) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = caller;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = caller;
        info.applicationInfo.flags = systemApp ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(context.getPackageManager()).installPackage(info);
        SilentInstallProvider provider =
                Robolectric.setupContentProvider(SilentInstallProvider.class, SilentInstallProvider.AUTHORITY);
        // the binder call's caller, which Robolectric's resolver does not pass on
        shadowOf(provider).setCallingPackage(caller);
        return provider;
    }

    @Test
    public void installerReadsTheGamesToAdd() {
        Context context = RuntimeEnvironment.getApplication();
        providerCalledBy("com.ixlalor.gameinstaller", true);
        InstallWhiteListDao.getInstance(context).saveAddToGameSpaceApp("com.example.game");

        List<String> games = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ADD_LIST, null, null, null, null)) {
            while (cursor.moveToNext()) {
                games.add(cursor.getString(cursor.getColumnIndexOrThrow("pkg_name")));
            }
        }
        assertTrue(games.contains("com.example.game"));
    }

    @Test
    public void otherAppsGetNothing() {
        Context context = RuntimeEnvironment.getApplication();
        providerCalledBy("com.example.other", true);
        InstallWhiteListDao.getInstance(context).saveAddToGameSpaceApp("com.example.game");

        assertNull(context.getContentResolver().query(ADD_LIST, null, null, null, null));
    }
}
