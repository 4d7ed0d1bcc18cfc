/*
 * Declares the two interfaces linking the data report screen and its presenter. The view shows
 * today, multi-day and most-played usage and reports the selected periods; the presenter receives
 * lifecycle events, period changes and usage-access checks.
 */
package com.oplus.games.mygames.ui.data;

import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.HistogramViewData;

import java.util.List;

public class DataReportContract {

    public interface DataReportView {

        void startUsageMonitor();

        void openUsageAccessSettings();

        void showTodayData(HistogramViewData data);

        void showLastDaysData(HistogramViewData data);

        void showMostPlayedGames(List<AppModel> timeApps);

        int getPlayingTimePeriod();

        int getMostPlayedPeriod();

    }

    public interface DataReportPresenter {

        void refresh();

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void setPlayingTimePeriod(int playingTimePeriod);

        void setMostPlayedPeriod(int period);

        void loadUsageData();

        boolean hasUsageAccess();
    }
}
