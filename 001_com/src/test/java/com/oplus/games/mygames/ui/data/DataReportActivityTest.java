package com.oplus.games.mygames.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.navigation.Navigator;
import app.navigation.NavigatorHolder;

import com.ixlalor.gamespace.R;
import com.nearme.common.util.AppUtil;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.manager.DataReportManager;
import com.oplus.games.mygames.ui.main.MainContract;
import com.oplus.games.mygames.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the data report screen the way the navigator hands it out: the presenter comes from the
 * navigator's card factory, and the two menus show their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class DataReportActivityTest {

    @Test
    public void opensWithPresenterFromNavigator() throws Exception {
        // What the application's start sets before any screen opens.
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication());
        NavigatorHolder.setNavigator(new TestNavigator());
        DataReportActivity activity = Robolectric.buildActivity(DataReportActivity.class)
                .setup().get();

        View playingTime = activity.findViewById(R.id.layout_menu_playing_time);
        TextView title = playingTime.findViewById(R.id.tv_menu_title);
        assertEquals(activity.getString(R.string.data_report_playing_time), title.getText().toString());
        assertNotNull(activity.findViewById(R.id.recyclerView_most_played));
        assertEquals(DataReportActivity.PERIOD_TODAY, activity.getMostPlayedPeriod());

        // The presenter loads on a background task; its result hides the chart's progress.
        View progress = activity.findViewById(R.id.pb_histogram);
        for (int i = 0; i < 100 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        // One of the two charts is shown in its place.
        boolean today = activity.findViewById(R.id.histogramView_today).getVisibility() == View.VISIBLE;
        boolean week = activity.findViewById(R.id.histogramView_last_7_day).getVisibility() == View.VISIBLE;
        assertEquals(true, today ^ week);
        // And it is the one that the menu's selected first entry names.
        String first = activity.getResources().getStringArray(R.array.playing_time_apps_period)[0];
        assertEquals(first.equals("Today"), today);
    }

    /** A game played from 23:30 to 00:20 counts all 50 minutes among the week's most played. */
    @Test
    public void playAcrossMidnightCountsBothDays() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(app);
        long midnight = TimeUtils.startOfDaysAgo(1);
        ShadowUsageStatsManager usage = Shadows.shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addEvent("com.example.racing", midnight - 30 * 60_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        usage.addEvent("com.example.racing", midnight + 20 * 60_000L, UsageEvents.Event.MOVE_TO_BACKGROUND);
        List<AppModel> games = new ArrayList<>(Collections.singletonList(
                new AppModel("com.example.racing", "Racing", "", 10001, true)));

        List<AppModel> played = DataReportManager.getInstance(app)
                .getMostPlayedAppsSince(games, TimeUtils.startOfDaysAgo(6));
        assertEquals(50, Math.round(played.get(0).getTotalTimeInForeground() / 60_000.0));
    }

    /** The navigator's screen classes; the card factory stays the interface's default. */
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
            return DataReportActivity.class;
        }

        @Override
        public Class<?> getSettingsClass() {
            return null;
        }

        @Override
        public Class<?> getAppPickClass() {
            return null;
        }

        @Override
        public Class<?> getMomentsMainClass() {
            return null;
        }
    }
}
