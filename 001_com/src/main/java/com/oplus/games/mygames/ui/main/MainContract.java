package com.oplus.games.mygames.ui.main;

import android.content.Context;
import android.content.Intent;

import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the My games page ({@link MainView}) and its presenter ({@link MainPresenter}).
 */
public interface MainContract {

    /**
     * The My games page.
     */
    interface MainView {
        /** Shows the played-time text when false, its placeholder while true. */
        void setRefreshing(boolean refreshing);

        void hideEmptyView();

        /** The context the page runs in (its activity). */
        Context getContext4();

        /** Shows the total play time, in milliseconds. */
        void updateDuration(long durationMillis);

        /** Shows (true) or hides (false) the new-version tip under the header. */
        void setLoading(boolean loading);

        void showMessage(String message);

        void hideLoading();

        /** Opens the rating page of the given package. */
        void showError(String packageName);

        /** Shows the sorted list of games as cards. */
        void showApps(List<AppModel> apps);

        /** Shows the list of games as cards and scrolls to the given position. */
        void showAppsAndScrollTo(List<AppModel> apps, int scrollToPosition);

        /** Shows the selected games in the grid. */
        void showRecentApps(List<AppModel> apps);

        void showToast(String message);

        void showToast(String content, boolean unused);

        /** Shows the version-update dialog. */
        void showStatus(boolean display, int forceUpdate, String versionName, String versionDesc,
                        String appStoredUrl, String googlePlayUrl);

        /** The page number of the page that opened this one, for tracking. */
        String getPageName();

        /** Opens the usage access settings. */
        void notifyDataChanged();

        /** Removes the given game from the page. */
        void showAppDetail(AppModel app);
    }

    /**
     * The presenter of the My games page.
     */
    interface MainPresenter {
        float getScrollRatio();

        void onDestroy();

        void onResume();

        void onStart();

        void onStop();

        void onPause();

        /** Launches the given game. */
        void onAppClick(AppModel appModel);

        /** Whether the app may read the usage stats. */
        boolean isEditing();

        /** Loads the list of games. */
        void setEditing(boolean isJustUpdateFromLocal);

        /** Opens this app's own page, for the version update. */
        void clearSelection();

        /** Launches the given instant (H5) game. */
        void onAppPin(AppModel appModel);

        /** Removes the given game from the list. */
        void onAppLaunch(AppModel appModel);

        void onAppRemove(AppModel appModel);

        /** Creates a shortcut for the given game. */
        void addShortcut(AppModel appModel);

        /** Uninstalls the given game. */
        void onAppDetail(AppModel appModel);

        /** Reloads the scores, after the rating of the given package. */
        void onSearch(String dlPkgName);

        /** Reloads the list when the page comes back. */
        void loadApps();

        /** Sorts the list again. */
        void refresh();

        /** Stores the "always Fnatic" flag of the given game. */
        void onAppSelect(AppModel appModel);

        /** Puts what the add-games page needs into its intent. */
        void fillAddAppIntent(Intent intent);

        /** Adds the packages picked on the add-games page. */
        void addApps(ArrayList<String> packages);
    }
}
