/*
 * Builds the usage figures behind the games data report: total play time, per-game event groups
 * and a ranked most-played list. It gets usage windows from the shared AppUsageEventManager and
 * matches each non-parallel app in the caller's list to its events or stats. The matches go to
 * buildMostPlayedApps, which ranks them by foreground time, assigns percentages and adds an
 * other-apps entry for the remainder. Each pass over the caller's list holds that list's monitor,
 * so code that locks the same list cannot change it mid-pass. The most-played methods write play
 * time onto the given AppModel objects themselves.
 */
package com.oplus.games.mygames.manager;

import android.app.usage.UsageStats;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.navigation.NavigatorHolder;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppUsageData;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.utils.TimeUtils;

import icon.IconUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DataReportManager {
    private static final String TAG = "DataReportManager";
    private static DataReportManager instance;
    private Context context;
    private AppUsageEventManager usageEventManager;
    /**
     * Cap on the ranked apps that get their own share. Apps past the ninth count only toward the
     * total, so their time ends up in the other-apps share.
     */
    private static final int MAX_PLAYED_APPS = 9;

    /**
     * App played for at least this duration will be kept.
     */
    public static final long MIN_PLAY_DURATION_MS = 60_000L;

    /**
     * The context is stored exactly as given; only AppUsageEventManager converts it to the
     * application context.
     */
    private DataReportManager(Context context) {
        this.context = context;
        this.usageEventManager = AppUsageEventManager.getInstance(context);
    }

    /**
     * Creates the shared instance lazily; contexts passed on later calls are ignored.
     */
    public static DataReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataReportManager.class) {
                if (instance == null) {
                    instance = new DataReportManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty input. Apps are sorted by foreground time, highest first, and each
     * of the top nine gets an integer percent of the total over all inputs. Only apps at 10% or
     * more are returned, with their hour figure filled in, or minutes when the hours round to
     * zero.
     */
    private List<AppModel> buildMostPlayedApps(List<AppModel> mostPlayedApps) {
        if (mostPlayedApps.size() == 0) {
            return null;
        }
        List<AppModel> displayMostPlayedApps = new ArrayList<>();
        Collections.sort(mostPlayedApps, (o1, o2) -> compareByForegroundTime(o1, o2));
        long totalPlayedTime = 0L;
        for (AppModel appModel : mostPlayedApps) {
            totalPlayedTime += appModel.getTotalTimeInForeground();
        }
        Log.w(TAG, "handleMostPlayedApps totalTime:" + TimeUtils.getTotalPlayedText(context, totalPlayedTime));
        int size = Math.min(MAX_PLAYED_APPS, mostPlayedApps.size());
        for (int i = 0; i < size; i++) {
            AppModel appModel = mostPlayedApps.get(i);
            float percent = appModel.getTotalTimeInForeground() / (totalPlayedTime * 1.0f);
            appModel.setTimeInForegroundPercent((int)(percent * 100));
            if (percent >= 0.1f) {
                displayMostPlayedApps.add(appModel);
                Log.d(TAG, "handleMostPlayedApps app played time percent: # " +
                        TimeUtils.getTotalPlayedText(context, appModel.getTotalTimeInForeground()) +
                        " # " + percent + " " + appModel.getLabel());
            }
        }
        long displayTotalPlayedTime = 0L;
        int totalPercent = 0;
        for (AppModel appModel : displayMostPlayedApps) {
            totalPercent += appModel.getTimeInForegroundPercent();
            displayTotalPlayedTime += appModel.getTotalTimeInForeground();
            appModel.setTimeInForegroundHour(TimeUtils.millisToHours(appModel.getTotalTimeInForeground()));
            if (appModel.getTimeInForegroundHour() == 0) {
                appModel.setTimeInForegroundMinutes(TimeUtils.millisToMinutes(appModel.getTotalTimeInForeground()));
            }
        }
        Log.w(TAG, "handleMostPlayedApps displayTotalPlayedTime:" +
                TimeUtils.getTotalPlayedText(context, displayTotalPlayedTime));
        // Worked example: times of 50, 30, 15 and 5 minutes give 50%, 30%, 15% and 5%, and the
        // first three are shown. Since 95 < 100 minutes, an other-apps entry gets 100 - 95 = 5%
        // and 0.05 × 100 = 5 minutes. Because its share is 100 minus truncated percents, it also
        // absorbs the rounding lost on the shown apps.
        if (displayTotalPlayedTime < totalPlayedTime) {
            AppModel appModel = new AppModel();
            appModel.setLabel(context.getString(AppResources.StringRes.data_report_other_apps));
            // Fixed package name that marks this made-up entry.
            appModel.setPkgName("com.other.apps");
            Drawable icon = ContextCompat.getDrawable(context, AppResources.DrawableIds.ic_other_apps);
            Bitmap iconBmp = null;
            // The icon is set only when both the drawable and its bitmap conversion are non-null;
            // otherwise the entry has no icon.
            if (icon != null) {
                iconBmp = NavigatorHolder.getNavigator().getMyGamesApi().drawToBitmap(context, icon);
            }
            if (iconBmp != null) {
                appModel.setAppIcon(iconBmp);
                appModel.setFullIcon(IconUtils.createFullIcon(iconBmp));
            }
            int percent = 100 - totalPercent;
            appModel.setTimeInForegroundPercent(percent);
            appModel.setTotalTimeInForeground((int)(percent * 0.01f * totalPlayedTime));
            appModel.setTimeInForegroundHour(TimeUtils.millisToHours(appModel.getTotalTimeInForeground()));
            if (appModel.getTimeInForegroundHour() == 0) {
                appModel.setTimeInForegroundMinutes(TimeUtils.millisToMinutes(appModel.getTotalTimeInForeground()));
            }
            displayMostPlayedApps.add(appModel);
        }
        return displayMostPlayedApps;
    }

    /**
     * Orders by foreground time, highest first, with the long difference reduced to its sign
     * rather than narrowed to int.
     */
    private static int compareByForegroundTime(AppModel app1, AppModel app2) {
        long result = app2.getTotalTimeInForeground() - app1.getTotalTimeInForeground();
        if (result > 0) {
            return 1;
        } else if (result < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Sums use time over non-parallel apps whose matched group has positive use time in the
     * window. Returns 0 for a null or empty list. The usage query runs before the list is locked.
     */
    public long getGameDuration(List<AppModel> apps, long startTime, long endTime) {
        if (apps == null || apps.size() == 0) {
            Log.d(TAG, "getGameDuration apps is null!");
            return 0L;
        }
        long totalDuration = 0;
        AppUsageData appUsageData = usageEventManager.getAppUsageDataBetween(startTime, endTime);
        synchronized (apps) {
            for (AppModel appModel : apps) {
                if (!appModel.isParallelApp()) {
                    AppUsageEvents appEvents = usageEventManager.getAppUsageEvents(appModel.getPkgName(),
                            appModel.getUid(), appUsageData.getAppUsageEvents(), appUsageData.getAppUsageEventsForParallel());
                    if (appEvents != null && appEvents.getUseTime() > 0) {
                        totalDuration += appEvents.getUseTime();
                    }
                }
            }
        }
        return totalDuration;
    }

    /**
     * Collects the matched event group for each non-parallel app and skips apps without one. It
     * always returns a list, empty when apps is null or empty.
     */
    public List<AppUsageEvents> getGameUsageEvents(List<AppModel> apps, long startTime, long endTime) {
        List<AppUsageEvents> gameUsageEvents = new LinkedList<>();
        if (apps == null || apps.size() == 0) {
            Log.d(TAG, "getGameDuration apps is null!");
            return gameUsageEvents;
        }
        AppUsageData appUsageData = usageEventManager.getAppUsageDataBetween(startTime, endTime);

        synchronized (apps) {
            for (AppModel appModel : apps) {
                if (!appModel.isParallelApp()) {
                    AppUsageEvents appEvents = usageEventManager.getAppUsageEvents(appModel.getPkgName(),
                            appModel.getUid(), appUsageData.getAppUsageEvents(), appUsageData.getAppUsageEventsForParallel());
                    if (appEvents != null) {
                        gameUsageEvents.add(appEvents);
                    }
                }
            }
        }
        return gameUsageEvents;
    }

    /**
     * Here the usage query runs inside the lock on apps, so the list stays locked while events
     * since startTime are read. Only apps with at least MIN_PLAY_DURATION_MS of use are ranked.
     * Returns null when apps is empty or no app qualifies.
     */
    public List<AppModel> getMostPlayedAppsSince(List<AppModel> apps, long startTime) {
        if (apps == null || apps.size() == 0) {
            return null;
        }
        List<AppModel> mostPlayedApps = new LinkedList<>();
        synchronized (apps) {
            AppUsageData appUsageData = usageEventManager.getAppUsageDataSince(startTime);
            for (AppModel app : apps) {
                if (!app.isParallelApp()) {
                    AppUsageEvents appEvents = usageEventManager.
                        getAppUsageEvents(app.getPkgName(), app.getUid(), appUsageData.getAppUsageEvents(),
                        appUsageData.getAppUsageEventsForParallel());
                    if (appEvents != null && appEvents.getUseTime() >= MIN_PLAY_DURATION_MS) {
                        app.setTotalTimeInForeground(appEvents.getUseTime());
                        app.setTotalTimeInForegroundStr(TimeUtils.getPlayedDurationText(context,
                                appEvents.getUseTime()));
                        mostPlayedApps.add(app);
                    }
                }
            }
        }
        return buildMostPlayedApps(mostPlayedApps);
    }

    /**
     * Get most played apps in recent `days`
     */
    public List<AppModel> getMostPlayedAppsInDays(List<AppModel> apps, int days) {
        if (apps == null || apps.size() == 0) {
            return null;
        }
        // Stats come from queryUsageStats, whose interval type depends on days.
        List<UsageStats> usageStats = usageEventManager.queryUsageStats(days);
        List<AppModel> mostPlayedApps = new LinkedList<>();
        synchronized (apps) {
            for (AppModel app : apps) {
                if (app.isParallelApp()) {
                    continue;
                }
                for (UsageStats stats : usageStats) {
                    if (app.getPkgName().equals(stats.getPackageName())) {
                        // The continue skips only this stats entry, so a later entry for the same
                        // package can still match.
                        if (stats.getTotalTimeInForeground() < MIN_PLAY_DURATION_MS) {
                            // usage time short than 1 min will be filtered
                            continue;
                        }
                        app.setTotalTimeInForeground(stats.getTotalTimeInForeground());
                        String playTime = TimeUtils.getPlayedDurationText(context, stats.getTotalTimeInForeground());
                        app.setTotalTimeInForegroundStr(playTime);
                        Log.d(TAG, "getLastMonthsMostPlayedApps " + stats.getPackageName() +
                            "  FirstTime:" + TimeUtils.formatDateTime(stats.getFirstTimeStamp()) +
                            ", totalTime:" + playTime + ", " + app.getLabel());
                        mostPlayedApps.add(app);
                        // The first qualifying entry for an app is used, and the break ends the
                        // scan for that app.
                        break;
                    }
                }
            }
        }
        return buildMostPlayedApps(mostPlayedApps);
    }

    /**
     * Returns null for empty input. Otherwise it behaves like getMostPlayedAppsInDays, which can
     * also return null when no app reaches one minute.
     */
    public List<AppModel> getMostPlayedApps(List<AppModel> apps, int days) {
        if (apps == null || apps.size() == 0) {
            return null;
        }
        return getMostPlayedAppsInDays(apps, days);
    }

}
