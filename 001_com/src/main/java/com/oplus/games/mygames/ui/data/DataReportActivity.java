/*
 * Builds a game-usage report screen with two sections: a playing-time histogram for today or the
 * last 7 days, and a most-played games list with a ring chart of each game's share. The presenter
 * is resolved in onCreate, after the views exist, and receives every lifecycle event. It pushes
 * results back through showTodayData, showLastDaysData and showMostPlayedGames. Spinner selections
 * store the chosen period, which the presenter reads back through the getters, and then ask it to
 * reload. Without usage access, startUsageMonitor shows a permit dialog. Granting opens the system
 * usage-access settings, and the return is handled in onActivityResult; cancelling closes the
 * screen.
 */
package com.oplus.games.mygames.ui.data;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.NavigatorHolder;
import contract.PermitCallback;

import com.oplus.games.core.utils.DeviceUtils;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.HistogramViewData;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.ui.main.GameUsageLoader;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.TimeUtils;
import com.ixlalor.gamespace.widget.DataReportMenu;
import com.oplus.games.mygames.widget.HistogramView;
import com.oplus.games.mygames.widget.RingProportionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataReportActivity extends BaseActivity implements DataReportContract.DataReportView {
    private final static String TAG12 = "DataReportActivity";

    /**
     * Period codes. Value 0 matches spinner position 0 in both menus; the playing-time menu maps
     * every other position to 1 and the most-played menu maps it to 2.
     */
    public final static int PERIOD_TODAY = 0;
    public final static int PERIOD_LAST_7_DAYS = 1;
    public final static int PERIOD_LAST_30_DAYS = 2;

    /**
     * Request code for the usage-access settings screen; onActivityResult acts only on results
     * carrying it.
     */
    public final static int REQUEST_USAGE_ACCESS = 10;

    /**
     * Page id passed to the permit dialog on every call of startUsageMonitor.
     */
    private static final String PAGE_ID = "249";

    private DataReportContract.DataReportPresenter presenter;

    // playing time view
    private ProgressBar chartProgress;
    private HistogramView todayChart;
    private HistogramView last7DaysChart;
    private DataReportMenu playingTimeMenu;
    /**
     * Current playing-time period, read by the presenter through getPlayingTimePeriod.
     */
    private int playingTimePeriod = PERIOD_TODAY;

    // most played games view
    private ProgressBar mostPlayedProgress;
    private View mostPlayedContainer;
    private RecyclerView mostPlayedList;
    private View topShadow;
    private View bottomShadow;
    private TextView emptyMostPlayedText;
    private DataReportMenu mostPlayedMenu;
    private RingProportionView ringProportion;
    private MostPlayedAdapter mostPlayedAdapter;
    /**
     * Backing list handed to the adapter in initViews; it is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<AppModel> mostPlayedApps = new ArrayList<>();
    private int mostPlayedPeriod = PERIOD_TODAY;

    /**
     * One callback instance is reused for every permit dialog this screen shows.
     */
    private ReportActionListener loadListener = new ReportActionListener();
    /**
     * Created lazily on the first startUsageMonitor call and reused afterwards.
     */
    private GameUsageLoader gameUsageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(AppResources.StringRes.data_report_title));
        setContentView(AppResources.Layout2.activity_data_report);

        initViews();

        // Must come after initViews and before onStart, because every lifecycle method below
        // dereferences presenter.
        presenter = NavigatorHolder.getNavigator().resolveDataCard(DataReportActivity.this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart also follows a return from the settings screen, so the data is reloaded
        // whenever the screen comes back to the foreground.
        presenter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelPendingLoads();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the activity's own onDestroy runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted; access is re-checked through the presenter instead.
        if (requestCode == REQUEST_USAGE_ACCESS) {
            if (presenter.hasUsageAccess()) {
                presenter.loadUsageData();
            } else {
                // Access is still missing, so the permit dialog is shown again; the user can only
                // leave this loop by granting access or cancelling, which finishes the activity.
                startUsageMonitor();
            }
        }
    }

    /**
     * Enlarges the sections only on large screens or tablets, using the fixed pixel heights from
     * the layout. The playing-time height grows by a twelfth with integer division, so 600 becomes
     * 650. In landscape it stops there. In portrait the most-played section grows by half, so 400
     * becomes 600. The ring is then set to a 135 dp square placed below the menu, and the list
     * container is placed below the ring.
     */
    private void adjustLayoutForScreen() {
        if (!GameModeUtils.isLargeScreen(DataReportActivity.this)
            && !DeviceUtils.isTablet(DataReportActivity.this)) {
            return;
        }
        RelativeLayout playingTimeContainer = findViewById(AppResources.Id.layout_playing_time);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)
            playingTimeContainer.getLayoutParams();
        int height = params1.height;
        params1.height = height + height / 12;

        if (GameModeUtils.isLandscape(this)) {
            return;
        }
        RelativeLayout mostPlayedSection = findViewById(AppResources.Id.layout_most_played);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)
            mostPlayedSection.getLayoutParams();
        height = params2.height;
        params2.height = height + height / 2;

        int w = GameModeUtils.dpToPx(DataReportActivity.this, 135.0F);
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(w, w);
        params.topMargin = GameModeUtils.dpToPx(DataReportActivity.this, 32.0F);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.BELOW, mostPlayedMenu.getId());
        ringProportion.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = GameModeUtils.dpToPx(DataReportActivity.this, 20.0F);
        params.bottomMargin = GameModeUtils.dpToPx(DataReportActivity.this, 23.0F);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.BELOW, ringProportion.getId());
        mostPlayedContainer.setLayoutParams(params);
    }

    /**
     * Empties the list, summary and ring, and shows the progress bar while the presenter loads the
     * newly chosen period.
     */
    private void resetMostPlayedView() {
        mostPlayedApps.clear();
        mostPlayedAdapter.notifyDataSetChanged();
        mostPlayedMenu.setSummary("");
        ringProportion.setProportions(null, 0);
        mostPlayedProgress.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        chartProgress = findViewById(AppResources.Id.pb_histogram);
        todayChart = findViewById(AppResources.Id.histogramView_today);
        last7DaysChart = findViewById(AppResources.Id.histogramView_last_7_day);

        playingTimeMenu = findViewById(AppResources.Id.layout_menu_playing_time);
        playingTimeMenu.setTitle(AppResources.StringRes.data_report_playing_time);
        playingTimeMenu.setSpinnerMenu(AppResources.ResArray.playing_time_apps_period);
        playingTimeMenu.setSelection(PERIOD_TODAY);
        playingTimeMenu.setOnItemSelectedListener(new DataReportMenu.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                Log.d(TAG12, "PlayingTime onItemSelected " + position);
                // Any position other than 0 is treated as last 7 days.
                if (position == 0) {
                    playingTimePeriod = PERIOD_TODAY;
                } else {
                    playingTimePeriod = PERIOD_LAST_7_DAYS;
                }
                presenter.setPlayingTimePeriod(playingTimePeriod);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        mostPlayedProgress = findViewById(AppResources.Id.pb_most_played_games);
        emptyMostPlayedText = findViewById(AppResources.Id.tv_empty_most_played_games);
        mostPlayedContainer = findViewById(AppResources.Id.layout_recyclerView_most_played);
        mostPlayedList = findViewById(AppResources.Id.recyclerView_most_played);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mostPlayedList.setLayoutManager(layoutManager);
        mostPlayedList.addItemDecoration(new SpacingItemDecoration());
        mostPlayedAdapter = new MostPlayedAdapter(this, mostPlayedApps);
        mostPlayedList.setAdapter(mostPlayedAdapter);
        topShadow = findViewById(AppResources.Id.v_shadow_top);
        bottomShadow = findViewById(AppResources.Id.v_shadow_bottom);

        mostPlayedMenu = findViewById(AppResources.Id.layout_menu_most_played_games);
        ringProportion = findViewById(AppResources.Id.ringProportionView);
        mostPlayedMenu.setTitle(AppResources.StringRes.data_report_most_played_games);
        mostPlayedMenu.setSpinnerMenu(AppResources.ResArray.most_played_apps_period);
        mostPlayedMenu.setSelection(PERIOD_TODAY);
        mostPlayedMenu.setOnItemSelectedListener(new DataReportMenu.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                Log.d(TAG12, "MostPlayed onItemSelected " + position);
                // Any position other than 0 is treated as last 30 days.
                if (position == 0) {
                    mostPlayedPeriod = PERIOD_TODAY;
                } else {
                    mostPlayedPeriod = PERIOD_LAST_30_DAYS;
                }
                // Resetting first keeps the previous period's games from showing while the new
                // data loads.
                resetMostPlayedView();
                presenter.setMostPlayedPeriod(mostPlayedPeriod);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Runs last because it needs mostPlayedMenu and ringProportion, which are looked up just
        // above.
        adjustLayoutForScreen();
    }

    @Override
    public void startUsageMonitor() {
        // Both branches show the same dialog; only the first call constructs the loader.
        if (gameUsageLoader != null) {
            gameUsageLoader.showPermitDialog(PAGE_ID, loadListener);
        } else {
            gameUsageLoader = new GameUsageLoader(DataReportActivity.this);
            gameUsageLoader.showPermitDialog(PAGE_ID, loadListener);
        }
    }

    @Override
    public void showTodayData(HistogramViewData data) {
        Log.e(TAG12, "updateTodayGameDurationView");
        if (data != null) {
            String summaryText;
            // The summary is derived from the total duration in milliseconds.
            summaryText = TimeUtils.getTotalPlayedText(this, data.getTotalDurationTimeMillis());
            playingTimeMenu.setSummary(summaryText);
            todayChart.setData(data);
        } else {
            // no usage data today.
            Log.e(TAG12, "updateTodayGameDurationView no apps");
        }
        // Even with null data the charts are switched: the progress bar hides, the today chart is
        // shown with whatever data it already held, and the 7-day chart is hidden.
        chartProgress.setVisibility(View.GONE);
        todayChart.restartAnimation();
        todayChart.setVisibility(View.VISIBLE);
        last7DaysChart.clearAnimation();
        last7DaysChart.setVisibility(View.GONE);
    }

    @Override
    public void showLastDaysData(HistogramViewData data) {
        Log.e(TAG12, "updateLastDaysGameDurationView ");
        if (data != null) {
            String summaryText;
            // Whole hours are shown when there is at least one; otherwise the total falls back to
            // minutes.
            if (data.getTotalDurationHours() > 0) {
                summaryText = TimeUtils.getTotalPlayedHoursText(this, data.getTotalDurationHours());
            } else {
                summaryText = TimeUtils.getPlayedMinutesText(
                    this,data.getTotalDurationMinutes());
            }
            playingTimeMenu.setSummary(summaryText);
            last7DaysChart.setData(data);
        } else {
            // no usage data last 7 days.
            Log.e(TAG12, "updateLastDaysGameDurationView no apps");
        }
        // Mirrors showTodayData: this chart becomes visible and animates, and the today chart is
        // hidden.
        chartProgress.setVisibility(View.GONE);
        last7DaysChart.restartAnimation();
        last7DaysChart.setVisibility(View.VISIBLE);
        todayChart.clearAnimation();
        todayChart.setVisibility(View.GONE);
    }

    @Override
    public void showMostPlayedGames(List<AppModel> apps) {
        mostPlayedProgress.setVisibility(View.GONE);
        List<Integer> percents = new LinkedList<>();
        mostPlayedApps.clear();
        // A null or empty list shows the empty-state text and hides the list, container and both
        // shadows.
        if (apps != null && apps.size() > 0) {
            Log.d(TAG12, "updateMostPlayedGamesView " + apps.size());
            mostPlayedApps.addAll(apps);
            emptyMostPlayedText.setVisibility(View.INVISIBLE);
            mostPlayedContainer.setVisibility(View.VISIBLE);
            mostPlayedList.setVisibility(View.VISIBLE);
            topShadow.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG12, "updateMostPlayedGamesView no apps");
            emptyMostPlayedText.setVisibility(View.VISIBLE);
            mostPlayedContainer.setVisibility(View.INVISIBLE);
            mostPlayedList.setVisibility(View.INVISIBLE);
            topShadow.setVisibility(View.INVISIBLE);
            bottomShadow.setVisibility(View.INVISIBLE);
        }
        // Uses mostPlayedApps, which now holds the same entries as apps, or none.
        mostPlayedAdapter.setLastProportionColorIndex(getProportionIndex(mostPlayedApps));
        mostPlayedAdapter.notifyDataSetChanged();
        String summaryText;
        float hours = GameModeUtils.totalForegroundHours(apps);
        // Hours are preferred when the total is above zero; otherwise minutes are shown.
        if (hours > 0f) {
            summaryText = TimeUtils.getTotalPlayedHoursText(this, hours);
        } else {
            summaryText = TimeUtils.getPlayedMinutesText(
                this, GameModeUtils.totalForegroundMinutes(apps));
        }
        mostPlayedMenu.setSummary(summaryText);

        // The ring receives one percentage per app in list order; with null input it gets an empty
        // list and index 0.
        int skipIndex = getProportionIndex(apps);
        if (apps != null) {
            for (AppModel app : apps) {
                percents.add(app.getTimeInForegroundPercent());
            }
        }
        ringProportion.setProportions(percents, skipIndex);
    }

    /**
     * Returns 0 for a null or empty list. Otherwise it returns the last index unless the last
     * entry is the "com.other.apps" package, which gets the last palette slot instead. For
     * example, 4 ordinary apps give 3, while a list ending in "com.other.apps" with a palette of 6
     * colors gives 5.
     */
    public int getProportionIndex(List<AppModel> apps) {
        if (apps == null || apps.size() == 0) {
            return 0;
        }
        int skipIndex = RingProportionView.getProportionColorSize() - 1;
        if (!apps.get(apps.size() - 1).getPkgName().equals(
            "com.other.apps")) {
            skipIndex = apps.size() - 1;
        }
        return skipIndex;
    }

    @Override
    public void openUsageAccessSettings() {
        // The result comes back to onActivityResult under REQUEST_USAGE_ACCESS.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivityForResult(intent, REQUEST_USAGE_ACCESS);
    }

    private void cancelPendingLoads() {
    }

    @Override
    public int getPlayingTimePeriod() {
        return playingTimePeriod;
    }

    @Override
    public Map<String, String> getExtraParams() {
        // A new map is built on each call, always holding page_num "201".
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "201");
        return map;
    }

    @Override
    public int getMostPlayedPeriod() {
        return mostPlayedPeriod;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a finger lifts anywhere on the screen, the selected bar of whichever chart is
        // visible is cleared: the today chart if it is visible, otherwise the 7-day chart. The
        // event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (todayChart.getVisibility() == View.VISIBLE) {
                if (todayChart != null) {
                    todayChart.clearChecked();
                }
            } else {
                if (last7DaysChart != null) {
                    last7DaysChart.clearChecked();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the permit dialog: granting leads to the system settings screen, and cancelling
     * finishes the activity.
     */
    private class ReportActionListener implements PermitCallback {

        @Override
        public void onGrant() {
            openUsageAccessSettings();
        }

        @Override
        public void onCancel() {
            finish();
        }
    }

    /**
     * Gives every list item 15 dp of space above and 17 dp below, converted to pixels on each
     * call.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = GameModeUtils.dpToPx(
                DataReportActivity.this, 17.0F);
            outRect.top = GameModeUtils.dpToPx(DataReportActivity.this, 15.0F);
        }
    }
}
