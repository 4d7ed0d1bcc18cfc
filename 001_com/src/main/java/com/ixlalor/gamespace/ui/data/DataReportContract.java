/*
 * Defines how the data report screen and its presenter talk: the view receives histogram data and
 * app lists and reports its selected periods, and the presenter takes period changes and lifecycle
 * events.
 */
package com.ixlalor.gamespace.ui.data;

import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.HistogramViewData;

import java.util.List;

public class DataReportContract {
    /**
     * Package-private, so only classes in this package can implement or call it.
     */
    interface View2 {
        void updateTodayGameDuration(HistogramViewData histogramViewData);

        void updateLastDaysGameDuration(HistogramViewData histogramViewData);

        void updatePowerUsage(List<AppModel> apps);

        void updateMostPlayedGames(List<AppModel> apps);

        int getMostPlayedPeriod();

        int getPlayingTimePeriod();
    }

    /**
     * Takes the period codes defined on DataReportActivity and the activity's lifecycle events.
     */
    public interface Presenter {
        void setMostPlayedPeriod(int period);

        void setPlayingTimePeriod(int period);

        void onRestart();

        void onDestroy();

        void onPause();

        void onResume();

        void onStart();

        void onStop();
    }
}
