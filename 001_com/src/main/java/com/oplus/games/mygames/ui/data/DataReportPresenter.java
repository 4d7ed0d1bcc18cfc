/*
 * Builds game playtime reports: an hourly histogram for today, a daily histogram for the last
 * seven days, and most-played game lists for a seven-day and a 90-day period. Construction checks
 * usage-stats access and either starts a full background load or asks the view to start monitoring
 * for it. LoadDataTask builds both histograms, publishes progress so the histogram shows first,
 * then loads the most-played list and refreshes both views on the main thread. Period switches
 * reuse results cached in fields and otherwise start a per-period task; each task holds the
 * presenter weakly and is cancelled in onDestroy.
 */
package com.oplus.games.mygames.ui.data;

import annotation.Nullable;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.entity.HistogramData;
import com.oplus.games.mygames.entity.HistogramViewData;
import com.oplus.games.mygames.manager.DataReportManager;
import com.oplus.games.mygames.module.app.manager.AppLoader;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataReportPresenter implements DataReportContract.DataReportPresenter {
    private static final String TAG = "DataReportPresenter";

    /**
     * A new task of each kind is started only when the field is null or its isRunning flag is
     * false, so a request made while one is running is dropped.
     */
    private LoadDataTask loadDataTask;
    private HistogramLoadTask histogramTask;
    private MostPlayedLoadTask mostPlayedTask;

    private Context context;
    private DataReportContract.DataReportView view;
    private AppLoader appListManager;

    private AppOpsManager appOpsManager;
    private DataReportManager usageManager;

    // last 7 Days History data
    private volatile HistogramViewData lastWeekHistogramData;

    // Today history data
    private volatile HistogramViewData todayHistogramData;

    // Last Week Most Played Apps Cache
    private List<AppModel> mostPlayedLastWeekApps;

    // Last Year Most Played Apps Cache
    private List<AppModel> mostPlayedLastYearApps;

    /**
     * initialize runs inside the constructor, so the view must already accept startUsageMonitor or
     * show calls at this point.
     */
    public DataReportPresenter(Context context, DataReportContract.DataReportView view) {
        this.view = view;
        this.context = context;

        initialize();
    }

    private void initialize() {
        appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        appListManager = AppLoader.getInstance(context.getApplicationContext());
        usageManager = DataReportManager.getInstance(context.getApplicationContext());

        // Without usage access nothing is loaded here; the view is told to watch for the
        // permission, and refresh later starts the load once access is granted.
        if (hasUsageAccess()) {
            loadUsageData();
        } else {
            view.startUsageMonitor();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * cancel(true) interrupts the background thread, and a cancelled AsyncTask skips
     * onPostExecute, so no view update arrives after destroy.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (loadDataTask != null) {
            loadDataTask.cancel(true);
            loadDataTask = null;
        }

        if (mostPlayedTask != null) {
            mostPlayedTask.cancel(true);
            mostPlayedTask = null;
        }

        if (histogramTask != null) {
            histogramTask.cancel(true);
            histogramTask = null;
        }
    }

    /**
     * The flag is true from task creation and is cleared only in onPostExecute.
     */
    private boolean isLoadDataTaskRunning() {
        return loadDataTask != null && loadDataTask.isRunning;
    }

    /**
     * Unlike initialize, this does nothing when access is still missing and does not call
     * startUsageMonitor again.
     */
    @Override
    public void refresh() {
        Log.i(TAG, "onRestart");
        if (hasUsageAccess()) {
            loadUsageData();
        }
    }

    /**
     * Skipped while a full load is in progress, so repeated refresh calls do not stack loads.
     */
    @Override
    public void loadUsageData() {
        if (loadDataTask == null || !loadDataTask.isRunning) {
            Log.i(TAG, "loadData");
            loadDataTask = new LoadDataTask(this);
            loadDataTask.execute();
        }
    }

    /**
     * Last 7 Days playtime data
     */
    private void loadLastWeekHistogram() {
        // Runs on a background thread. The loop goes from six days ago down to today, so dataList
        // is ordered oldest day first.
        final List<AppModel> appList = appListManager.getSelectedGameApps();
        String displayPlayedMinutes = context.getResources().getString(AppResources.StringRes.data_report_played_minutes);
        ArrayList<HistogramData> dataList = new ArrayList<>();
        long maxPlayDuration = 0;
        String[] histogramDataLabel = new String[7];// 7 days labels
        String[] weekdayName = context.getResources().getStringArray(AppResources.ResArray.week_day); //weekdayName
        float totalDurationHours = 0;

        // for Playing time data
        for (int i = histogramDataLabel.length - 1; i >= 0; i--) {
            // last Days
            long startTime = TimeUtils.startOfDaysAgo(i);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting one indexes the seven-entry
            // week_day array.
            histogramDataLabel[i] = weekdayName[cal.get(Calendar.DAY_OF_WEEK) - 1];
            // Past days end at their last second, and today ends at the current time.
            long endTime = (i == 0) ? System.currentTimeMillis() : (startTime + DateUtils.DAY_IN_MILLIS - DateUtils.SECOND_IN_MILLIS);

            long totalTimeInForeground = 0;
            // Today's bar reuses the total from todayHistogramData, which LoadDataTask builds
            // first. When that is null, today is queried like the other days.
            if (i == 0 && todayHistogramData != null) {
                // Today data already exist
                totalTimeInForeground = todayHistogramData.getTotalDurationTimeMillis();
            } else {
                totalTimeInForeground = usageManager.getGameDuration(appList, startTime, endTime);
            }

            // up to 23 hours 59 minutes 59 seconds a day
            totalTimeInForeground = Math.min(totalTimeInForeground, DateUtils.DAY_IN_MILLIS - DateUtils.SECOND_IN_MILLIS);
            Log.i(TAG, "Last Days startTime:" + TimeUtils.formatDateTime(startTime) + ", endTime:" + TimeUtils.formatDateTime(endTime) + ", total time:" + TimeUtils.getTotalPlayedText(context, totalTimeInForeground) + "  " + totalTimeInForeground);
            // The largest capped day total picks the scale of the right-hand axis below.
            if (totalTimeInForeground > maxPlayDuration) {
                maxPlayDuration = totalTimeInForeground;
            }

            float displayTime = TimeUtils.millisToHours(totalTimeInForeground);
            Log.v(TAG, "displayTime " + displayTime);
            totalDurationHours += displayTime;

            HistogramData data = new HistogramData(histogramDataLabel[i], totalTimeInForeground, false);
            data.setTime(startTime);
            data.setTimeStr(TimeUtils.formatShortDate(startTime));
            // When the converted hour value is zero, the bar text falls back to whole minutes.
            if (displayTime > 0) {
                data.setDurationStr(TimeUtils.getPlayedHoursShortText(context, displayTime));
            } else {
                int displayMinutes = TimeUtils.millisToMinutes(totalTimeInForeground);
                data.setDurationStr(TimeUtils.getPlayedMinutesShortText(context, displayMinutes));
            }
            dataList.add(data);
        }

        // Histogram right-hand label word
        float hour = maxPlayDuration / 3600f / 1000f;
        // Picks the first step strictly above the longest day's hours, for example 3.5 h gives
        // step 4, resource "hour_4" and a maximum of 14,400,000 ms. Each day is capped at
        // 23:59:59, so the hour value stays below 24 and a step is always found.
        int[] timeArray = {1, 2, 4, 6, 8, 12, 24};
        String[] histogramRightTextArray = null;
        int maxHistogramValue = 0;
        for (int i = 0; i < timeArray.length; i++) {
            if (hour < timeArray[i]) {
                histogramRightTextArray = context.getResources().getStringArray(GameModeUtils.getArrayResourceId(context, "hour_" + timeArray[i]));
                maxHistogramValue = timeArray[i] * 60 * 60 * 1000;
                Log.d(TAG, "hour:" + hour + ", timeArray[i]:" + timeArray[i] + ", maxHistogramValue:" + maxHistogramValue);
                break;
            }
        }

        String displayPlayedHours = context.getResources().getString(AppResources.StringRes.data_report_played_hours);
        // Non-empty axis labels are filled into the minutes format when the longest day is under
        // an hour, and into the hours format otherwise. Empty entries stay blank.
        for (int i = 0; i < histogramRightTextArray.length; i++) {
            if (!TextUtils.isEmpty(histogramRightTextArray[i])) {
                if (hour < 1) { // hour <1
                    histogramRightTextArray[i] = String.format(displayPlayedMinutes, histogramRightTextArray[i]);
                } else {
                    histogramRightTextArray[i] = String.format(displayPlayedHours, histogramRightTextArray[i]);
                }
            }
        }

        lastWeekHistogramData = new HistogramViewData();
        lastWeekHistogramData.setHistogramDatas(dataList);
        lastWeekHistogramData.setMaxHistogramValue(maxHistogramValue);
        lastWeekHistogramData.setRightTextArray(histogramRightTextArray);

        // The total is the sum of the converted per-day hours. When that is zero, a minute total
        // is summed from each bar's milliseconds instead.
        if (totalDurationHours > 0) {
            lastWeekHistogramData.setTotalDurationHours(TimeUtils.roundToOneDecimal(totalDurationHours));
        } else {
            // Total Duration Minutes
            int totalDurationMinutes = 0;

            for (HistogramData h : dataList) {
                Log.v(TAG, "onPostExecute h " + h.getHistogramValue());
                totalDurationMinutes += TimeUtils.millisToMinutes(h.getHistogramValue());
            }
            Log.v(TAG, "onPostExecute totalMinutes " + totalDurationMinutes);

            lastWeekHistogramData.setTotalDurationMinutes(totalDurationMinutes);
        }
    }

    /**
     * Index 0 is the last seven days and index 1 is today. Requests are ignored during a full
     * load, because LoadDataTask refreshes using the view's current period when it finishes.
     */
    @Override
    public void setPlayingTimePeriod(int menuIndex) {
        Log.d(TAG, "updateGameDuration position:" + menuIndex);
        if (isLoadDataTaskRunning()) {
            // Load Task is running
            Log.w(TAG, "updateGameDuration LoadDataTask is Running");
            return;
        }
        if (menuIndex == 0) {
            // Last Week PlayingTime Data exist
            if (lastWeekHistogramData != null) {
                Log.d(TAG, "updateGameDuration Last 7 days HistogramViewData exist");
                view.showLastDaysData(lastWeekHistogramData);

                return;
            }
        } else if (menuIndex == 1) {
            // Today PlayingTime Data exist
            if (todayHistogramData != null) {
                Log.d(TAG, "updateGameDuration Today HistogramViewData exist");
                view.showTodayData(todayHistogramData);
                return;
            }
        }

        // Nothing is cached for the period, so it is built in the background. A request arriving
        // while a histogram task runs is dropped.
        if (histogramTask == null || !histogramTask.isRunning) {
            histogramTask = new HistogramLoadTask(this);
            histogramTask.execute(menuIndex);
        }
    }

    /**
     * Called from LoadDataTask's background thread. The return value is unused there, and the call
     * only fills the cache for the view's current period.
     */
    private List<AppModel> getMostPlayedApps() {
        return loadMostPlayedApps(view.getMostPlayedPeriod());
    }

    /**
     * Index 0 counts from the start of the day six days ago, which covers seven calendar days
     * including today. Index 2 covers 90 days. Any other index returns null and leaves both caches
     * unchanged.
     */
    private List<AppModel> loadMostPlayedApps(int menuIndex) {
        List<AppModel> mostPlayedApps = null;
        final List<AppModel> appList = appListManager.getSelectedGameApps();

        if (menuIndex == 0) {
            // last 7 days
            long fromTime = TimeUtils.startOfDaysAgo(6);
            mostPlayedApps = usageManager.getMostPlayedAppsSince(appList, fromTime);
            mostPlayedLastWeekApps = mostPlayedApps;
        } else if (menuIndex == 2) {
            mostPlayedApps = usageManager.getMostPlayedAppsInDays(appList, 90);
            mostPlayedLastYearApps = mostPlayedApps;
        }
        return mostPlayedApps;
    }

    /**
     * A cached list is reused only when it is non-empty, so an empty result triggers a new load on
     * every selection.
     */
    @Override
    public void setMostPlayedPeriod(int menuIndex) {
        Log.d(TAG, "updateMostPlayedGames position:" + menuIndex);
        if (isLoadDataTaskRunning()) {
            // Load Task is running
            Log.w(TAG, "updateMostPlayedGames LoadDataTask is Running");
            return;
        }
        if (menuIndex == 0) {
            // Last Week Most Played Data exist
            if (mostPlayedLastWeekApps != null && mostPlayedLastWeekApps.size() > 0) {
                Log.d(TAG, "updateMostPlayedGames last 7 days MostPlayedData exist");
                view.showMostPlayedGames(mostPlayedLastWeekApps);
                return;
            }
        } else if (menuIndex == 2) {
            // Last Year Most Played Data exist
            if (mostPlayedLastYearApps != null && mostPlayedLastYearApps.size() > 0) {
                Log.d(TAG, "updateMostPlayedGames last 1 year MostPlayedData exist");
                view.showMostPlayedGames(mostPlayedLastYearApps);
                return;
            }
        }
        if (mostPlayedTask == null || !mostPlayedTask.isRunning) {
            mostPlayedTask = new MostPlayedLoadTask(this);
            mostPlayedTask.execute(menuIndex);
        }
    }

    @Override
    public boolean hasUsageAccess() {
        // Only MODE_ALLOWED counts as access, so MODE_DEFAULT or MODE_IGNORED both lead to the
        // no-access path.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Today histogram data
     */
    private void loadTodayHistogram() {
        // Runs on a background thread. When the usage events are null it returns early, and
        // todayHistogramData keeps its previous value, possibly null.
        final List<AppModel> appList = appListManager.getSelectedGameApps();
        String displayPlayedMinutes = context.getResources().getString(AppResources.StringRes.data_report_played_minutes);
        ArrayList<HistogramData> dataList = new ArrayList<>();
        long totalDurationTimeMillis = 0;

        List<AppUsageEvents> appUsageEvents = usageManager.getGameUsageEvents(appList, TimeUtils.startOfToday(),
                System.currentTimeMillis());
        if (appUsageEvents == null) {
            return;
        }

        // 24 hour
        for (int index = 0; index < 24; index++) {
            // Each bucket spans h:00:00.000 to h:59:59.999 of today, and every app's events add
            // their overlap with that span.
            long startTime = TimeUtils.getTimeOfDayMillis(index, 0, 0, 0);
            long endTime = TimeUtils.getTimeOfDayMillis(index, 59, 59, 999);

            long totalTimeInForeground = 0;
            for (AppUsageEvents event : appUsageEvents) {
                totalTimeInForeground += event.getEventTimeLength(startTime, endTime);
            }

            // up to 59 minutes 59 seconds an hour
            totalTimeInForeground = Math.min(totalTimeInForeground, DateUtils.HOUR_IN_MILLIS - DateUtils.SECOND_IN_MILLIS);
            Log.i(TAG, "Today startTime:" + TimeUtils.formatDateTime(startTime) + ", endTime:" + TimeUtils.formatDateTime(endTime)
                    + ", total time:" + TimeUtils.getTotalPlayedText(context, totalTimeInForeground));
            totalDurationTimeMillis += totalTimeInForeground;

            int hour = index;
            // Hours 13 to 23 become 1 to 11, while 0 and 12 stay as they are. For example, index
            // 15 gives "15" and "3".
            int hourIn12 = index > 12 ? index - 12 : index;

            String histogramLabel = String.valueOf(hour);
            String timeDot_an = String.valueOf(hourIn12);
            String displayDataLabel = context.getResources().getString(AppResources.StringRes.data_report_game_time_am, histogramLabel);
            String displayDataLabel_pm = context.getResources().getString(AppResources.StringRes.data_report_game_time_pm, timeDot_an);
            // The tooltip text uses the PM string from hour 12 on, and the AM string with the
            // 24-hour number before that.
            String displayDataLabelPM = (hour >= 12) ? displayDataLabel_pm : displayDataLabel;

            boolean displayLineSegments = GameModeUtils.isLargeFontScale(context)
                    || GameModeUtils.isHighDensityScreen(context);

            String displayLineSegmentLabel = context.getResources().getString(AppResources.StringRes.data_report_game_time_line_segment_am, histogramLabel);
            String displayLineSegmentLabel_pm = context.getResources().getString(AppResources.StringRes.data_report_game_time_line_segment_pm, timeDot_an);

            // On large font scales or dense screens, the axis labels drop the AM/PM wording and
            // show the bare number to save space.
            if (displayLineSegments) {
                displayLineSegmentLabel = histogramLabel;
                displayLineSegmentLabel_pm = timeDot_an;
            }
            // 12:00 AM or 00:00
            String lineSegment = histogramLabel;
            // In 24-hour format the axis shows 0 to 23. Otherwise hours before noon use the AM
            // label with the raw hour, and later hours use the PM label with the 12-hour value.
            if (!TimeUtils.is24HourFormat(context)) {
                lineSegment = (index < 12) ? displayLineSegmentLabel : displayLineSegmentLabel_pm;
            }

            HistogramData data = new HistogramData(lineSegment, totalTimeInForeground, false);
            data.setTime(startTime);
            data.setTimeStr(displayDataLabelPM);
            data.setDurationStr(TimeUtils.getPlayedDurationText(context, totalTimeInForeground));
            dataList.add(data);
        }

        // The axis uses the one-minute-based label set, with a maximum of 3,600,000 ms to match
        // the per-hour cap above.
        String[] histogramRightTextArray = context.getResources().getStringArray(AppResources.ResArray.minute_1);
        for (int i = 0; i < histogramRightTextArray.length; i++) {
            if (!TextUtils.isEmpty(histogramRightTextArray[i])) {
                histogramRightTextArray[i] = String.format(displayPlayedMinutes, histogramRightTextArray[i]);
            }
        }
        todayHistogramData = new HistogramViewData();
        todayHistogramData.setHistogramDatas(dataList);
        todayHistogramData.setMaxHistogramValue(3600000);
        todayHistogramData.setRightTextArray(histogramRightTextArray);
        // The stored total is what loadLastWeekHistogram reuses for today's bar.
        todayHistogramData.setTotalDurationTimeMillis(totalDurationTimeMillis);
    }

    /**
     * This goes through setMostPlayedPeriod, so the cached list is shown, or a MostPlayedLoadTask
     * starts when the cache is empty.
     */
    private void refreshMostPlayedView() {
        setMostPlayedPeriod(view.getMostPlayedPeriod());
    }

    private void updateMostPlayedView(int position) {
        Log.i(TAG, "updateMostPlayedView " + position);
        if (position == 0) {
            view.showMostPlayedGames(mostPlayedLastWeekApps);
        } else if (position == 2) {
            view.showMostPlayedGames(mostPlayedLastYearApps);
        }
    }

    private void refreshHistogramView() {
        updateHistogramView(view.getPlayingTimePeriod());
    }

    /**
     * The cached field is passed as it is, which is null when the matching load produced no data.
     */
    private void updateHistogramView(int position) {
        Log.i(TAG, "updateHistogramView " + position);
        if (position == 1) {
            view.showTodayData(todayHistogramData);
        } else if (position == 0) {
            view.showLastDaysData(lastWeekHistogramData);
        }
    }

    private void showMostPlayedApps(List<AppModel> mostPlayedApps) {
        view.showMostPlayedGames(mostPlayedApps);
    }

    /**
     * The task is static and holds a weak reference, so it does not keep the presenter alive.
     * Every step checks for a cleared reference before use.
     */
    private static class LoadDataTask extends AsyncTask<Void, Integer, Void> {

        private WeakReference<DataReportPresenter> presenterRef;

        boolean isRunning = true;

        public LoadDataTask(DataReportPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Nullable
        private DataReportPresenter getPresenter() {
            if (presenterRef == null) {
                return null;
            }
            return presenterRef.get();
        }

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "LoadDataTask onPreExecute");
            isRunning = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Load Histogram
            if (getPresenter() != null) {
                // Today is built before the week because the week's last bar reads today's total.
                getPresenter().loadTodayHistogram();
                getPresenter().loadLastWeekHistogram();
            }

            // onProgressUpdate runs on the main thread and shows the histogram before the slower
            // most-played query.
            publishProgress(1);

            try {
                // An interrupt here, as from cancel(true), is only logged, and the loading
                // continues.
                Thread.sleep(240L);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            // Load Most Played Apps
            // Just Load Data, Not Need Return Value
            if (getPresenter() != null) {
                getPresenter().getMostPlayedApps();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The flag is cleared before the refreshes, so setMostPlayedPeriod's running check
            // lets the most-played view update.
            isRunning = false;
            if (getPresenter() != null) {
                getPresenter().refreshHistogramView();
                getPresenter().refreshMostPlayedView();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.d(TAG, "onProgressUpdate ");
            if (getPresenter() != null) {
                getPresenter().refreshHistogramView();
            }
        }
    }

    /**
     * Loads the list for the requested index and shows it. The result is null for indexes other
     * than 0 and 2.
     */
    private static class MostPlayedLoadTask extends AsyncTask<Integer, Void, List<AppModel>> {

        boolean isRunning = true;
        private WeakReference<DataReportPresenter> presenterRef;

        public MostPlayedLoadTask(DataReportPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Nullable
        private DataReportPresenter getPresenter() {
            if (presenterRef == null) {
                return null;
            }
            return presenterRef.get();
        }

        @Override
        protected void onPreExecute() {
            isRunning = true;
        }

        @Override
        protected List<AppModel> doInBackground(Integer... integers) {
            Log.d(TAG, "LoadMostPlayedAppsTask doInBackground:" + integers[0]);
            List<AppModel> mostPlayedApps = null;
            if (getPresenter() != null) {
                mostPlayedApps = getPresenter().loadMostPlayedApps(integers[0]);
            }
            return mostPlayedApps;
        }

        @Override
        protected void onPostExecute(List<AppModel> mostPlayedApps) {
            if (getPresenter() != null) {
                getPresenter().showMostPlayedApps(mostPlayedApps);
            }
            isRunning = false;
        }

    }

    /**
     * The position is recorded in doInBackground and read back in onPostExecute. The histogram
     * itself goes into the presenter's cache fields, so the returned list is always null.
     */
    private static class HistogramLoadTask extends AsyncTask<Integer, Void, List<HistogramData>> {

        boolean isRunning = true;
        int position = 0;
        private WeakReference<DataReportPresenter> presenterRef;

        public HistogramLoadTask(DataReportPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Nullable
        private DataReportPresenter getPresenter() {
            if (presenterRef == null) {
                return null;
            }
            return presenterRef.get();
        }

        @Override
        protected void onPreExecute() {
            isRunning = true;
        }

        @Override
        protected List<HistogramData> doInBackground(Integer... integers) {
            position = integers[0];
            if (position == 1) {
                if (getPresenter() != null) {
                    getPresenter().loadTodayHistogram();
                }
            } else if (position == 0) {
                if (getPresenter() != null) {
                    getPresenter().loadLastWeekHistogram();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<HistogramData> mostPlayedApps) {
            if (getPresenter() != null) {
                // The view is updated from the cached field for the recorded position, not from
                // the task's result.
                getPresenter().updateHistogramView(position);
            }

            isRunning = false;
        }

    }
}
