/*
 * Shows a game data report with three sections: playing-time histograms (today or last 7 days), a
 * most-played list with a ring chart of each game's share, and a power-usage list. onCreate binds
 * every view in initViews and only then creates a DataReportPresenter with this activity as both
 * context and view, so the views are bound before the presenter exists. Spinner choices store the
 * period and call the presenter's setters; the presenter answers through the update methods, which
 * hide the matching progress bar and fill the lists or charts. Every lifecycle callback is
 * forwarded to the presenter.
 */
package com.ixlalor.gamespace.ui.data;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.gamespace.ui.adapter.MostPlayedAdapter;
import com.ixlalor.gamespace.ui.adapter.PowerUsageAdapter;
import com.ixlalor.gamespace.widget.SelfAdaptLinearLayoutManager;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.HistogramViewData;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.TimeUtils;
import com.oplus.games.mygames.widget.DataReportMenu;
import com.oplus.games.mygames.widget.HistogramView;
import com.oplus.games.mygames.widget.RingProportionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataReportActivity extends BaseActivity implements DataReportContract.View2 {
    private static final String TAG4 = "DataReportActivity";

    /**
     * Period codes. The playing-time menu only produces TODAY or LAST_7_DAYS and the most-played
     * menu only TODAY or LAST_30_DAYS; setSelection(PERIOD_TODAY) picks the first spinner entry
     * because TODAY is 0.
     */
    public static final int PERIOD_TODAY = 0;
    public static final int PERIOD_LAST_7_DAYS = 1;
    public static final int PERIOD_LAST_30_DAYS = 2;

    private ProgressBar histogramProgress;
    private HistogramView todayHistogram;
    private HistogramView last7DaysHistogram;

    private DataReportMenu playingTimeMenu;
    /**
     * Current playing-time period, changed only by the spinner listener and read by the presenter
     * through getPlayingTimePeriod.
     */
    private int playingTimePeriod = PERIOD_TODAY;

    private ProgressBar powerUsageProgress;
    private TextView powerUsageEmpty;
    private DataReportMenu powerMenu;
    private RecyclerView powerUsageList;
    /**
     * The PowerUsageAdapter is built on this list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<AppModel> powerUsageApps = new ArrayList<>();
    private PowerUsageAdapter powerUsageAdapter;

    private ProgressBar mostPlayedProgress;
    private TextView mostPlayedEmpty;
    private View mostPlayedLayout;
    private RecyclerView mostPlayedList;
    /**
     * Shared with MostPlayedAdapter the same way; after every change in place the adapter must be
     * notified.
     */
    private List<AppModel> mostPlayedApps = new ArrayList<>();
    private MostPlayedAdapter mostPlayedAdapter;
    private DataReportMenu mostPlayedMenu;
    private int mostPlayedPeriod = PERIOD_TODAY;
    private RingProportionView ringProportion;
    private View shadowTop;
    private View shadowBottom;

    private DataReportContract.Presenter presenter;

    /**
     * On high-density or large-font screens, enlarges the playing-time section by a twelfth with
     * integer division (600 px becomes 650). In portrait it also grows the most-played section by
     * half (600 becomes 900) and places a 135 dp ring 32 dp under the menu, with the list below
     * it. The casts need both sections to sit in a LinearLayout. It reads mostPlayedMenu,
     * ringProportion and mostPlayedLayout, so it must run after they are bound.
     */
    private void adjustLayoutForDevice() {
        if (GameModeUtils.isHighDensityScreen(this) || GameModeUtils.isLargeFontScale(this)) {
            RelativeLayout layout = findViewById(AppResources.Id.layout_playing_time);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            int originHeight = linearLayoutParams.height;
            linearLayoutParams.height = originHeight + originHeight / 12;

            if (!GameModeUtils.isLandscape(this)) {
                layout = findViewById(AppResources.Id.layout_most_played);
                params = layout.getLayoutParams();
                linearLayoutParams = (LinearLayout.LayoutParams) params;
                originHeight = linearLayoutParams.height;
                linearLayoutParams.height = originHeight + originHeight / 2;

                int RING_SIZE = 135;
                int size = GameModeUtils.dpToPx(this, RING_SIZE);
                RelativeLayout.LayoutParams relativeLayoutParams =
                        new RelativeLayout.LayoutParams(size, size);
                relativeLayoutParams.topMargin = GameModeUtils.dpToPx(this, 32);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                relativeLayoutParams.addRule(RelativeLayout.BELOW, mostPlayedMenu.getId());
                ringProportion.setLayoutParams(relativeLayoutParams);

                relativeLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayoutParams.topMargin = GameModeUtils.dpToPx(this, 20);
                relativeLayoutParams.bottomMargin = GameModeUtils.dpToPx(this, 23);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayoutParams.addRule(
                        RelativeLayout.BELOW,
                        ringProportion.getId());
                mostPlayedLayout.setLayoutParams(relativeLayoutParams);
            }
        }
    }

    /**
     * Gives every item 15 dp above and 17 dp below, so neighbouring items are 32 dp apart. Both
     * lists use it.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int INTERVAL1 = 17;
            int INTERVAL2 = 15;
            outRect.bottom = GameModeUtils.dpToPx(DataReportActivity.this, INTERVAL1);
            outRect.top = GameModeUtils.dpToPx(DataReportActivity.this, INTERVAL2);
        }
    }

    /**
     * Picks the ring index passed to setProportions as the second argument. Null or empty gives 0.
     * If the last entry is not the "com.other.apps" package, it is that entry's own index: three
     * ordinary apps give 2. The last app's package name must not be null.
     */
    public static int getLastProportionIndex(List<AppModel> apps) {
        if (apps == null || apps.size() == 0) {
            return 0;
        }
        // A trailing "other apps" entry always takes the last ring color
        int proportionIndex = RingProportionView.getProportionColorSize() - 1;
        if (!apps.get(apps.size() - 1).getPkgName().equals("com.other.apps")) {
            proportionIndex = apps.size() - 1;
        }
        return proportionIndex;
    }

    /**
     * Clears the list, summary and ring and shows the spinner, so the old period's data is not
     * shown while the new period loads.
     */
    private void resetMostPlayedView() {
        mostPlayedApps.clear();
        mostPlayedAdapter.notifyDataSetChanged();
        mostPlayedMenu.setSummary("");
        ringProportion.setProportions(null, 0);
        mostPlayedProgress.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        histogramProgress = findViewById(AppResources.Id.pb_histogram);
        todayHistogram = findViewById(AppResources.Id.histogramView_today);
        last7DaysHistogram = findViewById(AppResources.Id.histogramView_last_7_day);
        playingTimeMenu = findViewById(AppResources.Id.layout_menu_playing_time);
        playingTimeMenu.setTitle(AppResources.StringRes.data_report_playing_time);
        playingTimeMenu.setSpinnerMenu(AppResources.ResArray.playing_time_apps_period);
        playingTimeMenu.setSelection(PERIOD_TODAY);
        // Position 0 means today and any other position means the last 7 days; the choice is then
        // sent to the presenter, which should later call one of the duration update methods.
        playingTimeMenu.setOnItemSelectedListener(new DataReportMenu.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                Log.d(TAG4, "PlayingTime onItemSelected " + position);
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
        mostPlayedEmpty = findViewById(AppResources.Id.tv_empty_most_played_games);
        mostPlayedLayout = findViewById(AppResources.Id.layout_recyclerView_most_played);
        mostPlayedList = findViewById(AppResources.Id.recyclerView_most_played);
        // This list keeps one plain vertical manager, while the power list gets a new one on every
        // update.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mostPlayedList.setLayoutManager(layoutManager);
        mostPlayedList.addItemDecoration(new SpacingItemDecoration());
        mostPlayedAdapter = new MostPlayedAdapter(this, mostPlayedApps);
        mostPlayedList.setAdapter(mostPlayedAdapter);
        shadowTop = findViewById(AppResources.Id.v_shadow_top);
        shadowBottom = findViewById(AppResources.Id.v_shadow_bottom);
        mostPlayedMenu = findViewById(AppResources.Id.layout_menu_most_played_games);
        ringProportion = findViewById(AppResources.Id.ringProportionView);
        mostPlayedMenu.setTitle(AppResources.StringRes.data_report_most_played_games);
        mostPlayedMenu.setSpinnerMenu(AppResources.ResArray.most_played_apps_period);
        mostPlayedMenu.setSelection(PERIOD_TODAY);
        mostPlayedMenu.setOnItemSelectedListener(new DataReportMenu.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                Log.d(TAG4, "MostPlayed onItemSelected " + position);
                // Position 0 means today and anything else the last 30 days.
                if (position == 0) {
                    mostPlayedPeriod = PERIOD_TODAY;
                } else {
                    mostPlayedPeriod = PERIOD_LAST_30_DAYS;
                }
                // Reset comes first so the list and ring are empty, with the spinner visible,
                // until updateMostPlayedGames arrives.
                resetMostPlayedView();
                presenter.setMostPlayedPeriod(mostPlayedPeriod);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        powerUsageProgress = findViewById(AppResources.Id.pb_power_usage);
        powerUsageEmpty = findViewById(AppResources.Id.tv_empty_power_usage);
        powerMenu = findViewById(AppResources.Id.layout_menu_consume_power);
        powerMenu.setTitle(AppResources.StringRes.data_report_apps_consume_power_oos);
        powerMenu.setSummary(AppResources.StringRes.data_report_since_last_full_charge_oos);
        // The power section has no period choice; its summary states a fixed span, so only the
        // spinner is hidden.
        powerMenu.setSpinnerVisibility(View.INVISIBLE);
        powerUsageList = findViewById(AppResources.Id.recyclerView_power_usage);
        powerUsageList.addItemDecoration(new SpacingItemDecoration());
        // The adapter is not attached here; updatePowerUsage attaches it once data exists.
        powerUsageAdapter = new PowerUsageAdapter(this, powerUsageApps);

        // Last step, because it reads the most-played views bound above.
        adjustLayoutForDevice();
    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "201");
        return map;
    }

    @Override
    public void updateTodayGameDuration(HistogramViewData histogramViewData) {
        Log.e(TAG4, "updateTodayGameDurationView");
        if (histogramViewData != null) {
            String timeString = TimeUtils.formatDurationMillis(this, histogramViewData.getTotalDurationTimeMillis());
            playingTimeMenu.setSummary(timeString);

            todayHistogram.setData(histogramViewData);
        } else {
            Log.e(TAG4, "updateTodayGameDurationView no apps");
        }
        histogramProgress.setVisibility(View.GONE);
        todayHistogram.restartAnimation();
        todayHistogram.setVisibility(View.VISIBLE);
        last7DaysHistogram.clearAnimation();
        last7DaysHistogram.setVisibility(View.GONE);
    }

    @Override
    public void updateLastDaysGameDuration(HistogramViewData histogramViewData) {
        Log.e(TAG4, "updateLastDaysGameDurationView ");
        if (histogramViewData != null) {
            String timeString;
            // Uses whole hours when there is at least one and minutes otherwise, so 45 minutes
            // reads in minutes.
            if (histogramViewData.getTotalDurationHours() > 0) {
                timeString = TimeUtils.formatDurationHours(this, histogramViewData.getTotalDurationHours());
            } else {
                timeString = TimeUtils.formatDurationMinutes(this, histogramViewData.getTotalDurationMinutes());
            }
            playingTimeMenu.setSummary(timeString);

            last7DaysHistogram.setData(histogramViewData);
        } else {
            Log.e(TAG4, "updateLastDaysGameDurationView no apps");
        }
        // Same visibility swap as the today update but reversed, so only one histogram is visible
        // at a time.
        histogramProgress.setVisibility(View.GONE);
        last7DaysHistogram.restartAnimation();
        last7DaysHistogram.setVisibility(View.VISIBLE);
        todayHistogram.clearAnimation();
        todayHistogram.setVisibility(View.GONE);
    }

    @Override
    public void updatePowerUsage(List<AppModel> apps) {
        powerUsageProgress.setVisibility(View.GONE);
        powerUsageApps.clear();
        if (apps != null && apps.size() > 0) {
            powerUsageApps.addAll(apps);
            powerUsageEmpty.setVisibility(View.GONE);
            powerUsageList.setVisibility(View.VISIBLE);
        } else {
            powerUsageEmpty.setVisibility(View.VISIBLE);
            powerUsageList.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new SelfAdaptLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        powerUsageList.setLayoutManager(layoutManager);
        // Turns off nested scrolling so the list does not scroll by itself inside the page.
        powerUsageList.setNestedScrollingEnabled(false);
        powerUsageList.setAdapter(powerUsageAdapter);
        powerUsageList.setHasFixedSize(true);
    }

    @Override
    public int getMostPlayedPeriod() {
        return mostPlayedPeriod;
    }

    @Override
    public int getPlayingTimePeriod() {
        return playingTimePeriod;
    }

    @Override
    public void updateMostPlayedGames(List<AppModel> apps) {
        mostPlayedProgress.setVisibility(View.GONE);
        List<Integer> proportions = new LinkedList<>();
        mostPlayedApps.clear();
        if (apps != null && apps.size() > 0) {
            Log.d(TAG4, "updateMostPlayedGamesView " + apps.size());
            mostPlayedApps.addAll(apps);
            mostPlayedEmpty.setVisibility(View.INVISIBLE);
            mostPlayedLayout.setVisibility(View.VISIBLE);
            mostPlayedList.setVisibility(View.VISIBLE);
            shadowTop.setVisibility(View.VISIBLE);
            shadowBottom.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG4, "updateMostPlayedGamesView no apps");
            mostPlayedEmpty.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the section's space, so the layout does not jump
            // when data later appears.
            mostPlayedLayout.setVisibility(View.INVISIBLE);
            mostPlayedList.setVisibility(View.INVISIBLE);
            shadowTop.setVisibility(View.INVISIBLE);
            shadowBottom.setVisibility(View.INVISIBLE);
        }
        mostPlayedAdapter.notifyDataSetChanged();
        float timeTotal = GameModeUtils.totalForegroundHours(apps);
        String timeString;
        if (timeTotal > 0) {
            timeString = TimeUtils.formatDurationHours(this, timeTotal);
        } else {
            timeString = TimeUtils.formatDurationMinutes(this, GameModeUtils.totalForegroundMinutes(apps));
        }
        mostPlayedMenu.setSummary(timeString);

        // Worked out from the incoming apps, not the shared list, so it matches the proportions
        // built next.
        int highlightIndex = getLastProportionIndex(apps);
        if (apps != null) {
            for (AppModel app : apps) {
                proportions.add(app.getTimeInForegroundPercent());
            }
        }
        ringProportion.setProportions(proportions, highlightIndex);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (todayHistogram.getVisibility() == View.VISIBLE) {
                if (todayHistogram != null) {
                    todayHistogram.clearChecked();
                }
            } else {
                if (last7DaysHistogram != null) {
                    last7DaysHistogram.clearChecked();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initViews runs its findViewById calls, and the
        // presenter is created last, once every view field is bound.
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(AppResources.StringRes.data_report_title));
        setContentView(AppResources.Layout2.activity_data_report_oos);
        initViews();

        presenter = new DataReportPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the activity is torn down; the other lifecycle calls reach
        // it after super.
        presenter.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        presenter.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.onStop();
    }
}
