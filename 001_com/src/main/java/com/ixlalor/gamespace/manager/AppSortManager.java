/*
 * Orders game app models by a sort value stored in AppDao, adding a record for each app seen for
 * the first time. sortApps matches apps to SortRecords by package name and uid, writes records for
 * new apps, reloads them and notifies GamesAppProvider. It then copies each record's sort value
 * onto its app, fills last-used times from usage events and sorts by descending sort value.
 * saveSortedApps writes a whole ordered list back. sortApps and sortByForegroundTime are
 * synchronized on the class, so they never run at the same time.
 */
package com.ixlalor.gamespace.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import gamespace.data.AppDao;
import com.ixlalor.gamespace.provider.GamesAppProvider;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.AppUsageEvents;
import com.oplus.games.mygames.manager.AppUsageEventManager;

import entity.SortRecord;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class AppSortManager {
    private static final String TAG = "AppSortManager";
    private static Context sContext;
    private static boolean sDebugEnabled = false;

    /**
     * Sorts by descending sort value: for 5 and 3 the result is 3 - 5 = -2, so the app with 5
     * comes first.
     */
    public static final Comparator<AppModel> SORT_VALUE_COMPARATOR =
            new Comparator<AppModel>() {
                @Override
                public int compare(AppModel object1, AppModel object2) {
                    return object2.getSortValue() - object1.getSortValue();
                }
            };

    private static void printApps(List<AppModel> newAddedApps, String tag) {
        if (!sDebugEnabled) {
            return;
        }
        Log.i(TAG, "printApp apps " + tag + " :") ;
        for (AppModel app : newAddedApps) {
            Log.d(TAG, app.getLastTimeUsed()+ "  " + app.getSortValue() + "  " + app.getPkgName());
        }
    }

    /**
     * Pinyin decides the order only when both apps have it; if either is empty, the order falls to
     * label, then package name, then ascending uid.
     */
    public static final Comparator<AppModel> PINYIN_COMPARATOR =
            new Comparator<AppModel>() {
                private final Collator collator = Collator.getInstance();

                @Override
                public int compare(AppModel object1, AppModel object2) {
                    if (!TextUtils.isEmpty(object1.getPinYin()) && !TextUtils.isEmpty(object2.getPinYin())) {
                        final int compare = collator.compare(object1.getPinYin(), object2.getPinYin());
                        if (compare != 0) {
                            return compare;
                        }
                    }
                    int compare = collator.compare(object1.getLabel(), object2.getLabel());
                    if (compare != 0) {
                        return compare;
                    }
                    compare = collator.compare(object1.getPkgName(), object2.getPkgName());
                    if (compare != 0) {
                        return compare;
                    }
                    return object1.getUid() - object2.getUid();
                }
            };

    /**
     * Sorts by descending foreground time; the long difference is reduced to its sign so that a
     * large gap cannot overflow an int return value.
     */
    public static final Comparator<AppModel> FOREGROUND_TIME_COMPARATOR =
            new Comparator<AppModel>() {
                @Override
                public int compare(AppModel object1, AppModel object2) {
                    long diff = object2.getTotalTimeInForeground() - object1.getTotalTimeInForeground();
                    if (diff > 0) {
                        return 1;
                    } else if (diff < 0) {
                        return -1;
                    }
                    return 0;
                }
            };

    /**
     * An app is new when no record has its package and uid. H5 games are never new, in either
     * branch, and with no stored records every non-H5 app counts as new.
     */
    public static synchronized void sortApps(
            Context context, List<AppModel> apps, List<AppUsageEvents> appEvents,
            List<AppUsageEvents> workProfileAppEvents) {
        sContext = context;
        Log.i(TAG, "sortApps");
        if (apps == null || apps.size() < 1) {
            return;
        }

        AppDao appDao = AppDao.getInstance(context);
        List<SortRecord> record = appDao.getAllApps();
        final List<AppModel> newAddedApps = new ArrayList<>();
        if (record != null && record.size() >= 1) {
            for (AppModel app : apps) {
                boolean isNewApp = true;
                for (SortRecord mi : record) {
                    if (app.getPkgName().equals(mi.getPkgName()) && app.getUid() == mi.getUid() || app.isH5Game()) {
                        isNewApp = false;
                    }
                }
                if (isNewApp) {
                    newAddedApps.add(app);
                }
            }
        } else {
            for (AppModel app : apps) {
                if (!app.isH5Game()) {
                    newAddedApps.add(app);
                }
            }
        }

        if (newAddedApps.size() > 0) {
            Collections.sort(newAddedApps, PINYIN_COMPARATOR);
            // New apps are sorted by pinyin and written from last to first, one updateApp call
            // each. The records are then reloaded so that the new apps' sort values can be applied
            // below.
            for (int i = newAddedApps.size() - 1; i >= 0; --i) {
                Log.v(TAG, "updateApp:" + newAddedApps.get(i).getLabel());
                AppSortManager.updateAppSortRecord(context, newAddedApps.get(i));
            }
            record = appDao.getAllApps();
            GamesAppProvider.notifyAppListChanged(context);
        }

        // An app without a matching record keeps whatever sort value it already had.
        for (AppModel app : apps) {
            for (SortRecord mi : record) {
                if (app.getPkgName().equals(mi.getPkgName()) && app.getUid() == mi.getUid()) {
                    app.setSortValue(mi.getSortValue());
                }
            }
        }
        printApps(newAddedApps, "newAddedApps");
        printApps(apps, "getLastTimeUsed before");
        // Last-used times are filled after the sort values are set, and the list is then sorted in
        // place by descending sort value.
        AppUsageEventManager.getInstance(context).fillLastTimeUsedWithParallel(apps, appEvents, workProfileAppEvents);
        printApps(apps, "getLastTimeUsed after");
        Collections.sort(apps, SORT_VALUE_COMPARATOR);
    }

    public static synchronized void sortByForegroundTime(List<AppModel> gameApps) {
        Collections.sort(gameApps, FOREGROUND_TIME_COMPARATOR);
    }

    /**
     * Stores only the package name and uid; setting the sort value is left to AppDao.
     */
    public static void updateAppSortRecord(Context context, AppModel app) {
        if (app == null) {
            return;
        }
        Log.d(TAG, "updateApp app:" + app.getPkgName());
        SortRecord record = new SortRecord();
        record.setPkgName(app.getPkgName());
        record.setUid(app.getUid());
        AppDao appDao = AppDao.getInstance(context);
        appDao.updateApp(record);
    }

    /**
     * Records are built from the last list item to the first and written in a single updateApps
     * call; a null or empty list writes nothing.
     */
    public static void saveSortedApps(Context context, List<AppModel> list) {
        if (list == null || list.size() < 1) {
            return;
        }
        List<SortRecord> miList = new LinkedList<>();
        for (int i = list.size() - 1; i >= 0; --i) {
            SortRecord mi = new SortRecord();
            mi.setPkgName(list.get(i).getPkgName());
            mi.setUid(list.get(i).getUid());
            miList.add(mi);
        }
        AppDao appDao = AppDao.getInstance(context);
        appDao.updateApps(miList);
    }
}
