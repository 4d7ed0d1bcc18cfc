/*
 * Builds gaming-time statistics for a data report screen on background AsyncTasks and pushes them
 * to a view. Construction fetches the managers, registers the presenter as the power-usage
 * listener and starts a full LoadDataTask. That task builds today's hourly histogram, then the
 * 7-day daily histogram, which reuses today's total, then two most-played lists, trimming the
 * 7-day list to match the histogram total, and finally asks for power usage, whose result arrives
 * through onPowerUsageLoaded. Later period switches from the view reuse the cached results or
 * start a single-period task, and are ignored while the full load runs.
 */
package com.ixlalor.gamespace.ui.data;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.gamespace.manager.AppLoader;
import com.ixlalor.gamespace.manager.AppPowerUsageManager;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.entity.HistogramData;
import com.oplus.games.mygames.entity.HistogramViewData;
import com.oplus.games.mygames.manager.DataReportManager;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataReportPresenter implements DataReportContract.Presenter, AppPowerUsageManager.OnAppPowerUsageListener{
    private static final String TAG = "DataReportPresenter";

    private AppOpsManager appOpsManager;
    private AppLoader appInfoManager;
    private DataReportManager usageStatsManager;
    private AppPowerUsageManager powerUsageManager;
    private PackageManager packageManager;
    private Context context;
    private DataReportContract.View2 view;

    /**
     * Filled by loadMostPlayedApps on a worker thread and reused by setMostPlayedPeriod until a
     * later load replaces them.
     */
    private List<AppModel> last7DaysMostPlayed;
    private List<AppModel> lastYearMostPlayed;
    /**
     * Written in doInBackground on a worker thread and read by main-thread callbacks.
     * todayHistogram is also read while the 7-day histogram is built.
     */
    private volatile HistogramViewData last7DaysHistogram;
    private volatile HistogramViewData todayHistogram;

    /**
     * One reference per task kind; each task clears its own running flag in onPostExecute, and the
     * start and period methods check that flag.
     */
    private LoadDataTask loadDataTask;
    private MostPlayedLoadTask mostPlayedTask;
    private HistogramLoadTask histogramTask;


    /**
     * Loading starts from here through initServices, so the view may receive update calls as soon
     * as the first task publishes.
     */
    public DataReportPresenter(Context context, DataReportContract.View2 view) {
        this.view = view;
        this.context = context;

        initServices();
    }

    /**
     * Makes the per-app 7-day totals add up to the histogram total by absorbing the difference
     * into the last list entry. Both inputs must already be built, which is why LoadDataTask
     * builds the histogram before the most-played list.
     */
    private void reconcileTotalDuration(List<AppModel> last7Days) {
        if (last7DaysHistogram == null || last7Days == null) {
            return;
        }

        float checkValue = last7DaysHistogram.getTotalDurationHours();
        float realTotalValue = checkValue;
        float totalSumOfApps;

        // A zero hour total means the histogram stored only minutes, so the comparison switches to
        // minute units on both sides.
        if (realTotalValue == 0) {
            checkValue = last7DaysHistogram.getTotalDurationMinutes();
            totalSumOfApps = GameModeUtils.totalForegroundMinutes(last7Days);
        } else {
            totalSumOfApps = GameModeUtils.totalForegroundHours(last7Days);
        }

        if (checkValue != totalSumOfApps) {
            AppModel bottom = last7Days.get(last7Days.size() - 1);

            float bottomFgTime = realTotalValue == 0 ? bottom.getTimeInForegroundMinutes() : bottom.getTimeInForegroundHour();
            // The bottom entry's new value is its own time plus the gap. Histogram 10 h, apps 9.5
            // h, bottom 1.5 h gives 0.5 + 1.5 = 2.0 h. Apps 12 h with bottom 1 h gives -2 + 1 = -1
            // h.
            float missingFgTime = (checkValue - totalSumOfApps) + bottomFgTime;
            Log.i(TAG, "checkTotalLast7DaysTime " + checkValue + "  " +
                    totalSumOfApps + " " +missingFgTime);

            // A non-positive result means the bottom entry cannot absorb the excess, so it is
            // dropped, but only when another entry remains.
            if (missingFgTime <= 0 && last7Days.size() > 1) {
                Log.e(TAG, "checkTotalLast7DaysTime remove other");
                last7Days.remove(bottom);
            } else {
                if (realTotalValue == 0) {
                    bottom.setTimeInForegroundMinutes((int) missingFgTime);
                } else {
                    bottom.setTimeInForegroundHour(TimeUtils.roundHours(missingFgTime));
                }
            }
        }
    }

    /**
     * Every manager is obtained from the application context, so the long-lived singletons do not
     * hold the caller's context.
     */
    private void initServices() {
        appOpsManager = (AppOpsManager) context.getSystemService(
                Context.APP_OPS_SERVICE);
        packageManager = context.getPackageManager();
        appInfoManager = AppLoader.getInstance(context.getApplicationContext(),
                appOpsManager, packageManager);
        usageStatsManager = DataReportManager.getInstance(context.getApplicationContext());
        powerUsageManager = AppPowerUsageManager.getInstance(context.getApplicationContext());
        powerUsageManager.setOnAppPowerUsageListener(this);

        startLoadData();
    }

    /**
     * Only the full load counts here; the single-period tasks are checked separately by the period
     * setters.
     */
    private boolean isLoadRunning() {
        return loadDataTask != null && loadDataTask.running;
    }

    /**
     * A second call while the full load runs does nothing, so onRestart cannot start overlapping
     * full loads.
     */
    private void startLoadData() {
        if (loadDataTask == null || !loadDataTask.running) {
            Log.i(TAG, "loadData");
            loadDataTask = new LoadDataTask();
            loadDataTask.execute();
        }
    }

    /**
     * Makes seven daily bars, oldest first, plus a y-axis scale and a total. For the current day
     * it reuses todayHistogram's total when present, so today's histogram must be built first.
     */
    private void buildLast7DaysHistogram() {
        List<AppModel> gameList = appInfoManager.loadSelectedGameAppList();
        String formatter = context.getResources().getString(
                AppResources.StringRes.data_report_played_minutes);

        //Last 7days gaming time:
        List<HistogramData> datas = new ArrayList<>();
        String[] timeArray = new String[7];
        String[] dayOfWeek  =
                GameModeUtils.isLargeFontScale(context) && GameModeUtils.isHighDensityScreen(context) ?
                context.getResources().getStringArray(AppResources.ResArray.week_day_big_font)
                : context.getResources().getStringArray(AppResources.ResArray.week_day);
        long maxTime = 0;
        float totalLast7DaysTime = 0;

        for (int i = 6; i >= 0; i--) {
            long timeAgo = TimeUtils.getDayStartMillis(i);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeAgo);
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives indexes 0 to 6 into the
            // weekday label array.
            int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            long endTime;

            if (i == 0) {
                //refresh today.
                timeArray[i] = dayOfWeek[day];
                endTime = System.currentTimeMillis();
            } else {
                timeArray[i] = dayOfWeek[day];
                // Past days end one second before the next midnight, at 23:59:59. The current day
                // ends now.
                endTime = timeAgo + 86400000L - 1000;
            }

            long gameTime;

            if (i == 0 && todayHistogram != null) {
                gameTime = todayHistogram.getTotalDurationTimeMillis();
            } else {
                gameTime= usageStatsManager.getGameDuration(gameList, timeAgo, endTime);
            }
            //avoid too long time issue error.
            gameTime = Math.min(gameTime, 24 * 60 * 60 * 1000 - 1000); //23:59:59
            Log.i(TAG, "Last Days startTime:" + (TimeUtils.formatDateTime(timeAgo)) + ", endTime:" +
                    (TimeUtils.formatDateTime(endTime)) + ", total time:" +
                    (TimeUtils.formatDuration(context, gameTime)) + "  " + gameTime);

            if (gameTime > maxTime) {
                maxTime = gameTime;
            }

            float displayTime = TimeUtils.millisToHours(gameTime);
            Log.v(TAG, "displayTime " + displayTime);
            totalLast7DaysTime += displayTime;
            HistogramData data = new HistogramData(timeArray[i], gameTime, false);

            data.setTime(timeAgo);
            data.setTimeStr(TimeUtils.formatDate(timeAgo));

            // Amounts under the hour text threshold are shown in minutes instead.
            if (displayTime > 0) {
                data.setDurationStr(TimeUtils.formatHoursText(context, displayTime));
            } else {
                int minutes = TimeUtils.millisToMinutes(gameTime);
                data.setDurationStr(TimeUtils.formatMinutesText(context, minutes));
            }
            datas.add(data);
        }

        //build right x labels
        String[] timeArray4Right = null;
        String hoursFormatter = context.getResources().getString(
                AppResources.StringRes.data_report_played_hours);
        // Longest bar in hours. For example, 19,800,000 ms gives 5.5.
        final float hour = (float) (maxTime / 3600f / 1000);
        int maxHistogramValue = 0;
        Log.d(TAG, "hour:" + hour + ", maxTime:" + maxTime);

        // The first step strictly above the longest bar sets the axis: 5.5 h picks 6, giving
        // labels "hour_6" and a maximum of 21,600,000 ms. Exactly 1.0 h picks 2.
        int[] timeFlag = {1, 2, 4, 6, 8, 12, 24};

        int i;
        for (i = 0; i < timeFlag.length; i++) {
            int flag = timeFlag[i];
            if (hour < flag){
                timeArray4Right = context.getResources().getStringArray(
                        GameModeUtils.getArrayResourceId(context, "hour_" + flag));
                maxHistogramValue = flag * 3600 * 1000;//ms
                Log.d(TAG, "hour:" + hour + ", timeArray[i]:" + flag + ", maxHistogramValue:" + maxHistogramValue);
                break;
            }
        }

        for (i = 0; i < timeArray4Right.length; i++) {
            if (!TextUtils.isEmpty(timeArray4Right[i])) {
                // Axis labels use the minutes format only when the longest bar is under an hour,
                // matching the 1-hour scale.
                String c = hour < 1 ? formatter : hoursFormatter;
                timeArray4Right[i] = String.format(c, timeArray4Right[i]);
            }
        }

        last7DaysHistogram = new HistogramViewData();
        last7DaysHistogram.setHistogramDatas(datas);
        last7DaysHistogram.setMaxHistogramValue(maxHistogramValue);
        last7DaysHistogram.setRightTextArray(timeArray4Right);
        // When the summed hours are zero, the total is stored in minutes from the bars, which
        // reconcileTotalDuration detects as a zero hour total.
        if (totalLast7DaysTime > 0) {
            last7DaysHistogram.setTotalDurationHours(TimeUtils.roundHours(totalLast7DaysTime));
        } else {
            int totalMinutes = 0;
            for (HistogramData h : datas) {
                Log.v(TAG, "onPostExecute h " + h.getHistogramValue());
                totalMinutes += TimeUtils.millisToMinutes(h.getHistogramValue());
            }
            Log.v(TAG, "onPostExecute totalMinutes " + totalMinutes);
            last7DaysHistogram.setTotalDurationMinutes(totalMinutes);
        }
    }

    /**
     * Position 0 means the period starting six day-starts ago, and position 2 means 90 days. Any
     * other position returns null and changes no cache.
     */
    private List<AppModel> loadMostPlayedApps(int position) {
        List<AppModel> gameList = appInfoManager.loadSelectedGameAppList();
        List<AppModel> mostPlayedList = null;

        if (position == 0) {
            mostPlayedList = usageStatsManager.getMostPlayedAppsSince(gameList, TimeUtils.getDayStartMillis(6));
            last7DaysMostPlayed = mostPlayedList;
            reconcileTotalDuration(last7DaysMostPlayed);
        } else if (position == 2) {
            mostPlayedList = usageStatsManager.getMostPlayedAppsInDays(gameList, 3*30);
            lastYearMostPlayed = mostPlayedList;
        }
        return mostPlayedList;
    }

    /**
     * Splits today into 24 hourly bars by summing how much of each usage event falls inside each
     * hour.
     */
    private void buildTodayHistogram() {
        List<AppModel> gameList = appInfoManager.loadSelectedGameAppList();
        String formatter = context.getResources().getString(
                AppResources.StringRes.data_report_played_minutes);

        //Today gaming time:
        List<HistogramData> datas = new ArrayList<>();
        List<AppUsageEvents> events = usageStatsManager.getGameUsageEvents(gameList,
                TimeUtils.getTodayStartMillis(),
                System.currentTimeMillis());

        // With no events the method leaves todayHistogram as it was, which may still be null when
        // the view is updated.
        if (events == null) {
            return;
        }

        // Today's axis is fixed at one hour, because each bar is capped just below it.
        int maxGameTimeMills = 60*60*1000;//1h
        long todayGameTimeTotal = 0;

        for (int i=0; i<24; i++) {
            String timeStr = String.valueOf(i);
            // Afternoon hours are shifted into 12-hour form: 13 becomes 1 and 23 becomes 11, while
            // 12 stays 12.
            String timeStr12 = String.valueOf(i>12 ? i-12 : i);

            //24hours display
            long startTime = TimeUtils.getTodayTimeMillis(i, 0, 0, 0);
            long endTime = TimeUtils.getTodayTimeMillis(i, 59, 59, 999);

            long gameTime = 0;
            for (AppUsageEvents event : events) {
                gameTime += event.getEventTimeLength(startTime, endTime);
            }
            //avoid too long time issue error.
            gameTime = Math.min(gameTime, 60 * 60 * 1000 - 1000); //59:59
            Log.i(TAG, "Today startTime:" + (TimeUtils.formatDateTime(startTime)) + ", endTime:" +
                    (TimeUtils.formatDateTime(endTime)) + ", total time:" +
                    (TimeUtils.formatDuration(context, gameTime)));

            todayGameTimeTotal += gameTime;

            String wholetime = context.getResources().getString(
                    AppResources.StringRes.data_report_game_time_am, timeStr);
            String wholetime12 = context.getResources().getString(
                    AppResources.StringRes.data_report_game_time_pm, timeStr12);
            boolean amZone = i < 12;

            wholetime = amZone ? wholetime : wholetime12;// 10:30am  and 3:20pm

            boolean bigDentisy = false;
            // Large font or high density drops the segment wording and keeps only the number, so
            // labels fit under the bars.
            if (GameModeUtils.isLargeFontScale(context) || GameModeUtils.isHighDensityScreen(context)) {
                bigDentisy = true;
            }
            String segmentAm = context.getResources().getString(
                    AppResources.StringRes.data_report_game_time_line_segment_am, timeStr);
            String segmentPm = context.getResources().getString(
                    AppResources.StringRes.data_report_game_time_line_segment_pm, timeStr12);
            String timeLine = bigDentisy ? timeStr : segmentAm;
            segmentPm = bigDentisy ? timeStr12 : segmentPm;
            // 24-hour format shows the plain hour, otherwise the am/pm segment label
            String label = TimeUtils.is24Hours(context) ? timeStr : (amZone ? timeLine : segmentPm);
            HistogramData data = new HistogramData(label, gameTime, false);
            data.setTime(startTime);
            data.setTimeStr(wholetime);
            data.setDurationStr(TimeUtils.formatHourDuration(context, gameTime));
            datas.add(data);
        }

        //build right x labels
        String[] timeArray = context.getResources().getStringArray(
                AppResources.ResArray.minute_1);
        for (int i = 0; i < timeArray.length; i++) {
            if (!TextUtils.isEmpty(timeArray[i])) {
                timeArray[i] = String.format(formatter, timeArray[i]);
            }
        }

        todayHistogram = new HistogramViewData();
        todayHistogram.setHistogramDatas(datas);
        todayHistogram.setMaxHistogramValue(maxGameTimeMills);
        todayHistogram.setRightTextArray(timeArray);
        // Stored as the raw millisecond sum of the capped hourly bars; buildLast7DaysHistogram
        // reads it for the current day.
        todayHistogram.setTotalDurationTimeMillis(todayGameTimeTotal);
    }

    /**
     * Any earlier power-usage load is stopped before a new one starts, and the list comes back
     * later through onPowerUsageLoaded. With no selected games, the view is cleared directly.
     */
    private void refreshPowerUsageList() {
        List<AppModel> gameList = appInfoManager.loadSelectedGameAppList();

        if (gameList != null && gameList.size() > 0) {
            powerUsageManager.stopLoading();
            powerUsageManager.loadPowerUsage(gameList);
        } else {
            view.updatePowerUsage(null);
        }
    }

    /**
     * Position 1 is today and 0 is the last 7 days. Other values update nothing.
     */
    private void updateHistogramView(int position) {
        Log.i(TAG, "updateHistogramView " + position);
        if (position == 1) {
            view.updateTodayGameDuration(todayHistogram);
        } else if (position == 0) {
            view.updateLastDaysGameDuration(last7DaysHistogram);
        }
    }

    private void updateMostPlayedView(int position) {
        Log.i(TAG, "updateMostPlayedView " + position);
        if (position == 0) {
            view.updateMostPlayedGames(last7DaysMostPlayed);
        } else if (position == 2) {
            view.updateMostPlayedGames(lastYearMostPlayed);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    /**
     * Detaching the listener first keeps a late power-usage result from reaching a destroyed view.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        powerUsageManager.setOnAppPowerUsageListener(null);
        powerUsageManager.reset();
    }

    /**
     * Reloads every period, so cached histograms and lists are replaced with fresh data after
     * returning to the screen.
     */
    @Override
    public void onRestart() {
        Log.i(TAG, "onRestart");
        startLoadData();
    }

    @Override
    public void onResume() {

    }
    
    
    @Override
    public void setMostPlayedPeriod(int position) {
        Log.d(TAG, "updateMostPlayedGames position:" + position);
        // While the full load runs the request is dropped. That load later publishes the list for
        // whatever period the view reports then.
        if (isLoadRunning()) {
            Log.w(TAG, "updateMostPlayedGames LoadDataTask is Running");
            return;
        }

        // An empty cached list is treated as missing and reloaded.
        if (position == 0 && last7DaysMostPlayed != null &&
                last7DaysMostPlayed.size() > 0) {
            Log.d(TAG, "updateMostPlayedGames last 7 days MostPlayedData exist");
            view.updateMostPlayedGames(last7DaysMostPlayed);
            return;

        } else if (position == 2 && lastYearMostPlayed != null &&
                lastYearMostPlayed.size() > 0) {
            Log.d(TAG, "updateMostPlayedGames last 1 year MostPlayedData exist");
            view.updateMostPlayedGames(lastYearMostPlayed);
            return;
        }

        // cancel(false) lets the old doInBackground finish, but AsyncTask then skips its
        // onPostExecute, so only the new task updates the view.
        if (mostPlayedTask != null && mostPlayedTask.running) {
            mostPlayedTask.cancel(false);
        }
        mostPlayedTask = new MostPlayedLoadTask();
        mostPlayedTask.execute(position);
    }

    @Override
    public void setPlayingTimePeriod(int position) {
        Log.d(TAG, "updateGameDuration position:" + position);
        if (isLoadRunning()) {
            Log.w(TAG, "updateGameDuration LoadDataTask is Running");
            return;
        }

        // Position 0 uses the 7-day histogram and 1 uses today's. Either cached value is shown
        // without rebuilding.
        if (position == 0 && last7DaysHistogram != null) {
            Log.d(TAG, "updateGameDuration Last 7 days HistogramViewData exist");
            view.updateLastDaysGameDuration(last7DaysHistogram);
            return;
        } else if (position == 1 && todayHistogram != null) {
            Log.d(TAG, "updateGameDuration Today HistogramViewData exist");
            view.updateTodayGameDuration(todayHistogram);
            return;
        }

        // As with most-played, the superseded task's result is not delivered; only the new task
        // calls updateHistogramView.
        if (histogramTask != null && histogramTask.running) {
            histogramTask.cancel(false);
        }
        histogramTask = new HistogramLoadTask();
        histogramTask.execute(position);
    }

    /**
     * Runs when the power-usage manager delivers results for the list passed in
     * refreshPowerUsageList.
     */
    @Override
    public void onPowerUsageLoaded(List<AppModel> appList) {
        Log.d(TAG, "updateAppPowerUsageList " + appList.size());
        view.updatePowerUsage(appList);
    }

    class HistogramLoadTask extends AsyncTask<Integer, Void, List<HistogramData>> {
        boolean running = true;
        int position = 0;

        @Override
        protected void onPreExecute() {
            running = true;
        }

        @Override
        protected List<HistogramData> doInBackground(Integer... integers) {
            // The position is kept in a field because onPostExecute receives no argument carrying
            // it.
            position = integers[0];
            if (position == 1) {
                buildTodayHistogram();
            } else if (position == 0) {
                buildLast7DaysHistogram();
            }


            // The result is returned through the histogram fields, not the return value.
            return null;
        }

        @Override
        protected void onPostExecute(List<HistogramData> def) {
            updateHistogramView(position);
            running = false;
        }
    }

    class MostPlayedLoadTask extends AsyncTask<Integer, Void, List<AppModel>> {
        boolean running = true;

        @Override
        protected void onPreExecute() {
            running = true;
        }

        @Override
        protected List<AppModel> doInBackground(Integer... integers) {
            Log.d(TAG, "LoadMostPlayedAppsTask doInBackground:" + integers[0]);
            return loadMostPlayedApps(integers[0]);
        }

        @Override
        protected void onPostExecute(List<AppModel> def) {
            // Delivers the returned list directly, which is null for an unsupported position.
            view.updateMostPlayedGames(def);
            running = false;
        }
    }

    /**
     * Full reload of every period, reporting progress so the view can redraw in stages: 1 for
     * histograms and 2 for a finished most-played list.
     */
    class LoadDataTask extends AsyncTask<Void, Integer, Void> {
        boolean running = true;

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "LoadDataTask onPreExecute");
            running = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Order matters: today first because the 7-day build reuses today's total, and the
            // 7-day histogram before loadMostPlayedApps(0), which reconciles against it.
            buildTodayHistogram();
            buildLast7DaysHistogram();
            // Published on the main thread. The view is asked for its current period, so only the
            // visible histogram is pushed.
            publishProgress(1);

            try {
                // Pauses 240 ms between the histogram update and the most-played loading.
                Thread.sleep((long) (4 * 60f));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadMostPlayedApps(0);
            publishProgress(2);

            // Progress 2 is published after each list, so the view is refreshed if it currently
            // shows either period.
            loadMostPlayedApps(2);
            publishProgress(2);

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.d(TAG, "onProgressUpdate " + values[0]);
            if (values[0] == 1) {
                updateHistogramView(view.getPlayingTimePeriod());
            }
            if (values[0] == 2) {
                updateMostPlayedView(view.getMostPlayedPeriod());
            }
        }

        @Override
        protected void onPostExecute(Void def) {
            // The flag is cleared before power usage loads, so period changes are accepted again
            // from this point.
            running = false;

            refreshPowerUsageList();
        }
    }
}
