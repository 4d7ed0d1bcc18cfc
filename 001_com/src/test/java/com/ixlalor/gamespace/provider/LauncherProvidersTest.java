package com.ixlalor.gamespace.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.db.AppListDao2;
import com.oplus.games.mygames.entity.AppDbEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import selection.AppSelectionStore;

/** The launcher asks for the games of My games and moves a game to their top. */
@RunWith(RobolectricTestRunner.class)
public class LauncherProvidersTest {

    private static void installSystemApp(Context context, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void launcherGetsTheSelectedGames() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(context);
        installSystemApp(context, "net.oneplus.launcher");
        GamesAppProvider provider = Robolectric.setupContentProvider(GamesAppProvider.class,
                GamesAppProvider.CONTENT_URI.getAuthority());
        // the binder call's caller, which Robolectric's resolver does not pass on
        shadowOf(provider).setCallingPackage("net.oneplus.launcher");
        AppSelectionStore.INSTANCE.setSelected(context, "com.example.picked", true);

        Bundle result = context.getContentResolver().call(GamesAppProvider.CONTENT_URI, "getGameAppList", null, null);

        assertTrue(((List<?>) result.getSerializable("GameAppList")).contains("com.example.picked"));
    }

    @Test
    public void systemCallerMovesTheGameToTheTop() {
        Context context = RuntimeEnvironment.getApplication();
        installSystemApp(context, "com.example.launcher");
        AppContentProvider provider =
                Robolectric.setupContentProvider(AppContentProvider.class, AppContentProvider.AUTHORITY);
        // the binder call's caller, which Robolectric's resolver does not pass on
        shadowOf(provider).setCallingPackage("com.example.launcher");

        AppListDao2 dao = AppListDao2.getInstance(context);
        for (String pkg : new String[] {"com.example.first", "com.example.second"}) {
            AppDbEntity app = new AppDbEntity();
            app.setPkgName(pkg);
            app.setCreateTime(System.currentTimeMillis());
            dao.addApp(app);
        }
        List<String> sorted = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sorted.add(intent.getAction());
            }
        }, new IntentFilter("oneplus.intent.action.update_app_list_sort"));

        int rows = context.getContentResolver().update(AppContentProvider.CONTENT_URI, new ContentValues(), null,
                new String[] {"com.example.first"});
        ShadowLooper.idleMainLooper();

        assertEquals(1, rows);
        assertEquals("com.example.first", dao.getApps(1).get(0).getPkgName());
        assertEquals(1, sorted.size());
    }
}
