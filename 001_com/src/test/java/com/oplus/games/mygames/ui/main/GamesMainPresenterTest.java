package com.oplus.games.mygames.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.MyGamesModule;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.module.app.manager.AppLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import router.RouterFunction;

/** The My games presenter loads the games the user added and hands them to its view. */
@RunWith(RobolectricTestRunner.class)
public class GamesMainPresenterTest {

    private static final String GAME = "com.example.racing";

    /** The cloud config of H5 games, answering with none. */
    public static class NoCloudGames implements RouterFunction<Object, Object> {
        @Override
        public Object call(Object listener) {
            return true;
        }
    }

    @Test
    public void addedGameReachesTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the application sets up at its start.
        AppUtil.setApplicationContext(app);
        MyGamesModule.init(app);
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.nonLocalizedLabel = "Racing";
        shadowOf(app.getPackageManager()).installPackage(info);
        AppLoader.getInstance(app).setPkgGameMode(app, GAME, true);
        ServiceRegistry.register(RouterFunction.class, "get_cloud_config_h5_games_data", NoCloudGames.class, true);

        RecordingView view = new RecordingView(app);
        GamesMainPresenter presenter = new GamesMainPresenter(app, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int i = 0; i < 200 && view.recent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(view.recent);
        assertEquals(1, view.recent.size());
        assertEquals(GAME, view.recent.get(0).getPkgName());
        presenter.onDestroy();
    }

    private static class RecordingView implements MainContract.MainView {
        private final Context context;
        List<AppModel> recent;

        RecordingView(Context context) {
            this.context = context;
        }

        @Override public void setRefreshing(boolean refreshing) { }
        @Override public void hideEmptyView() { }
        @Override public Context getContext4() { return context; }
        @Override public void updateDuration(long durationMillis) { }
        @Override public void setLoading(boolean loading) { }
        @Override public void showMessage(String message) { }
        @Override public void hideLoading() { }
        @Override public void showError(String packageName) { }
        @Override public void showApps(List<AppModel> apps) { }
        @Override public void showAppsAndScrollTo(List<AppModel> apps, int scrollToPosition) { }
        @Override public void showRecentApps(List<AppModel> apps) { recent = new ArrayList<>(apps); }
        @Override public void showToast(String message) { }
        @Override public void showToast(String content, boolean unused) { }
        @Override public void showStatus(boolean display, int forceUpdate, String versionName, String versionDesc,
                                         String appStoredUrl, String googlePlayUrl) { }
        @Override public String getPageName() { return "101"; }
        @Override public void notifyDataChanged() { }
        @Override public void showAppDetail(AppModel app) { }
    }
}
