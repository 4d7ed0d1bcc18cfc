package com.oplus.games.mygames.ui.addgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nearme.common.util.AppUtil;
import com.oplus.games.core.BaseOpApp;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.module.app.manager.AppLoader;
import com.oplus.games.mygames.ui.main.MainContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.navigation.Navigator;
import app.navigation.NavigatorHolder;

/** Add games: an installed app not yet among the games is listed, picked, saved and returned. */
@RunWith(RobolectricTestRunner.class)
public class AppPickActivityTest {

    private static final String APP = "com.example.puzzle";

    @Test
    public void pickedAppIsSavedAsGameAndReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        BaseOpApp.Companion.init(app);
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP;
        info.applicationInfo.nonLocalizedLabel = "Puzzle";
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = APP;
        launcher.activityInfo.name = APP + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        NavigatorHolder.setNavigator(new TestNavigator());

        AppPickActivity activity = Robolectric.buildActivity(AppPickActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.op_app_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_container).getVisibility());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_select_done_layout).getVisibility());

        activity.findViewById(R.id.app_select_done_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(APP, shadowOf(activity).getResultIntent()
                .getStringArrayListExtra("selected_packages").get(0));
        assertTrue(AppLoader.getInstance(app).getSelectedPackageNames().contains(APP));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Names no screens; the add games presenter comes from the navigator's default factory. */
    private static class TestNavigator implements Navigator {
        @Override
        public <T> T createMainView(Context context, MainContract.MainView view) {
            return null;
        }

        @Override
        public <T> T createView(Activity activity, View view) {
            return null;
        }

        @Override
        public Class<?> getNotificationWayClass() {
            return null;
        }

        @Override
        public Class<?> getMomentsSingleClass() {
            return null;
        }

        @Override
        public Class<?> getDataReportClass() {
            return null;
        }

        @Override
        public Class<?> getSettingsClass() {
            return null;
        }

        @Override
        public Class<?> getAppPickClass() {
            return AppPickActivity.class;
        }

        @Override
        public Class<?> getMomentsMainClass() {
            return null;
        }
    }
}
