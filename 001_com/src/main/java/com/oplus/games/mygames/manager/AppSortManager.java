/*
 * Orders app lists for display. sortApps compares the given apps with rows stored through
 * AppListDao2 and writes a row for each app not yet stored, skipping H5 games. It then re-reads
 * the rows, copies each stored sort value onto the matching AppModel and sorts the list by that
 * value, highest first. updateApp and updateApps hand their writes to ThreadUtils2.execute, while
 * sortApps writes on the caller's thread. sortApps and sortByForegroundTime are synchronized on
 * the class. The three comparators are shared public instances.
 */
package com.oplus.games.mygames.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.db.AppListDao2;
import com.oplus.games.mygames.entity.AppDbEntity;
import com.oplus.games.mygames.entity.AppModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class AppSortManager {

    private static final String TAG = "AppSortManager";
    private static Context appContext;
    private static boolean debugEnabled = false;
    /**
     * Orders by sort value, highest first: for apps with 5 and 2, compareBySortValue returns 2 - 5
     * = -3, so the app with 5 goes first.
     */
    public static final Comparator<AppModel> SORT_VALUE_COMPARATOR = (o1, o2) ->
            compareBySortValue(o1, o2);

    /**
     * Alphabetical order by a Collator for the default locale. Pinyin is used only when both apps
     * have one; a tie or a missing pinyin falls through to label, then package name, then uid.
     */
    public static final Comparator<AppModel> PINYIN_COMPARATOR =
        new Comparator<AppModel>() {
            private final Collator collator = Collator.getInstance();
        @Override
        public int compare(AppModel o1, AppModel o2) {
            if (!TextUtils.isEmpty(o1.getPinYin()) && !TextUtils.isEmpty(o2.getPinYin())) {
                int pinYinResult = collator.compare(o1.getPinYin(), o2.getPinYin());
                if (pinYinResult != 0) {
                    return pinYinResult;
                }
            }
            int labelResult = collator.compare(o1.getLabel(), o2.getLabel());
            if (labelResult != 0) {
                return labelResult;
            }
            labelResult = collator.compare(o1.getPkgName(), o2.getPkgName());
            if (labelResult != 0) {
                return labelResult;
            }
            return o1.getUid() - o2.getUid();
        }
    };

    public static final Comparator<AppModel> USAGE_TIME_COMPARATOR = (o1, o2) ->
            compareByForegroundTime(o1, o2);

    private static int compareBySortValue(AppModel app1, AppModel app2) {
        return app2.getSortValue() - app1.getSortValue();
    }

    /**
     * Orders by foreground time, highest first. The long difference is reduced to -1, 0 or 1
     * rather than cast to int, because a gap such as 3,000,000,000 ms would lose its sign when
     * narrowed.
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

    private static void saveAppEntity(Context context, AppDbEntity appEntity) {
        AppListDao2.getInstance(context).addApp(appEntity);
    }

    private static void saveAppEntities(Context context, List<AppDbEntity> appEntities) {
        AppListDao2.getInstance(context).saveApps(appEntities);
    }

    /**
     * Debug listing of the last-used time, sort value and package for each app. It prints nothing
     * unless debugEnabled is set.
     */
    private static void printApps(List<AppModel> apps, String tag) {
        if (!debugEnabled) {
            return;
        }
        Log.i(TAG,"printApp apps " + tag + " :");
        for (AppModel appModel : apps) {
            Log.d(TAG, appModel.getLastTimeUsed() + "  " + appModel.getSortValue() + "  " +
                appModel.getPkgName());
        }
    }

    public synchronized static void sortApps(Context context, List<AppModel> apps) {
        Log.i(TAG,"sortApps");
        if (apps == null || apps.size() < 1) {
            Log.w(TAG,"sortApps apps is empty!");
            return;
        }
        appContext = context;
        AppListDao2 userLogDao = AppListDao2.getInstance(context);
        List<AppDbEntity> appUserLogs = userLogDao.getAllApps();
        List<AppModel> newAddedApps = new ArrayList<>();
        // When stored rows exist, an app is new only if no row has its package. H5 games are never
        // new here, because any row with another package also clears the flag.
        if (appUserLogs != null && appUserLogs.size() >= 1) {
            for (AppModel appInfo : apps) {
                boolean isNewApp = true;
                for (AppDbEntity appUserLog : appUserLogs) {
                    if (appInfo.getPkgName().equals(appUserLog.getPkgName())) {
                        isNewApp = false;
                    } else if (appInfo.isH5Game()) {
                        isNewApp = false;
                    }
                }
                if (isNewApp) {
                    newAddedApps.add(appInfo);
                }
            }
        } else {
            // With no stored rows yet, every non-H5 app counts as new.
            for (AppModel appInfo : apps) {
                if (!appInfo.isH5Game()) {
                    newAddedApps.add(appInfo);
                }
            }
        }
        if (newAddedApps.size() > 0) {
            // New apps are sorted alphabetically and then saved from last to first, so the row for
            // the alphabetically first app is written last.
            Collections.sort(newAddedApps, PINYIN_COMPARATOR);
            for (int i = newAddedApps.size() - 1; i >= 0; i--) {
                Log.v(TAG, "updateApp:" + newAddedApps.get(i).getLabel());
                // Apps without a package name get no row.
                if (TextUtils.isEmpty(newAddedApps.get(i).getPkgName())) {
                    continue;
                }
                AppDbEntity appEntity = new AppDbEntity();
                appEntity.setPkgName(newAddedApps.get(i).getPkgName());
                saveAppEntity(context, appEntity);
            }
            // Re-read so new rows can supply sort values; the saves above have completed.
            appUserLogs = userLogDao.getAllApps();
        }
        // Apps with no matching row keep whatever sort value they already had.
        if (appUserLogs != null) {
            for (AppModel appInfo : apps) {
                for (AppDbEntity appUserLog : appUserLogs) {
                    if (appInfo.getPkgName().equals(appUserLog.getPkgName())) {
                        appInfo.setSortValue(appUserLog.getSortValue());
                    }
                }
            }
        }
        printApps(newAddedApps, "newAddedApps");
        Collections.sort(apps, SORT_VALUE_COMPARATOR);
    }

    public synchronized static void sortByForegroundTime(List<AppModel> apps) {
        Collections.sort(apps, USAGE_TIME_COMPARATOR);
    }

    /**
     * Stores a row for one package through ThreadUtils2.execute rather than on the caller's
     * thread. An empty or null name is ignored.
     */
    public static void updateApp(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        Log.d(TAG, "updateApp app:" + pkgName);
        AppDbEntity appEntity = new AppDbEntity();
        appEntity.setPkgName(pkgName);
        ThreadUtils2.execute(() -> saveAppEntity(context, appEntity));
    }

    public static void updateApps(Context context, List<AppModel> appInfos) {
        if (appInfos == null || appInfos.size() < 1) {
            return;
        }
        List<AppDbEntity> appEntities = new LinkedList<>();
        // Entities are built from the last app to the first, the same reverse order sortApps uses,
        // and are saved together in one saveApps call.
        for (int i = appInfos.size() - 1; i >= 0; i--) {
            AppDbEntity entity = new AppDbEntity();
            entity.setPkgName(appInfos.get(i).getPkgName());
            appEntities.add(entity);
        }
        ThreadUtils2.execute(() -> saveAppEntities(context, appEntities));
    }
}
