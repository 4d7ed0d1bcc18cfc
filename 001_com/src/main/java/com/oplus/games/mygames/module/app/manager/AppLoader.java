/*
 * Builds the app lists behind a game/non-game selection screen from the selected and unselected
 * package names that AppSelectionStore keeps. loadApps reads both name lists and keeps one of
 * them. filterApps then drops packages that are hidden, already listed, in the static hide list or
 * not installed, and turns each remaining package into an AppModel carrying its label, icon and
 * pinyin key. The public getters either return that list as is or sort it with APP_COMPARATOR, and
 * setPkgGameMode writes a selection change back to the store. One instance is kept in a static
 * field; hideAppSet and LOCK are static and so shared by every caller.
 */
package com.oplus.games.mygames.module.app.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Process;
import android.text.TextUtils;

import com.oplus.games.core.helper.PrivateSafeModeHelper;
import com.oplus.games.core.utils.AppInfoUtils;
import com.oplus.games.core.utils.PinYinUtils;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.iconloader.IconLoader;

import epic.EpicHelper;
import gamespace.applist.AppListUpdateUtil;
import icon.IconUtils;
import log.Logger;
import selection.AppSelectionStore;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AppLoader {
    private static final String TAG = "AppLoader";

    /**
     * Used twice: filterApps leaves this package out of the non-game list when
     * EpicHelper.shouldHideEpic() is true, and findEpicPortalApp looks it up directly.
     */
    private static final String EPIC_PACKAGE_NAME = "com.epicgames.portal";

    /**
     * Holds the application context, so the long-lived singleton does not keep the caller's
     * Activity alive.
     */
    private Context mContext;

    private IconLoader mIconLoader;

    private static AppLoader sInstance;

    /**
     * Public so that other code can synchronize on the same monitor that filterApps holds while it
     * queries the package manager and loads icons.
     */
    public static final Object LOCK = new Object();

    private AppLoader(Context context) {
        mContext = context.getApplicationContext();
        mIconLoader = IconLoader.getInstance(mContext);
    }

    /**
     * Starts as the default hide list and is replaced as a whole by setHideApps; a null or empty
     * list turns this filter off in filterApps.
     */
    private static List<String> hideAppSet = AppListUpdateUtil.getDefaultHideList();

    /**
     * Only the current user's icon is loaded, and the full icon is built from that same bitmap.
     * The pinyin form of the label becomes the first sort key in APP_COMPARATOR.
     */
    private AppModel createAppModel(String name, String pkg, int uid, boolean inGame) {
        AppModel appModel = new AppModel(pkg, name, "", uid, inGame);
        Bitmap icon = mIconLoader.getIcon(pkg, Process.myUserHandle());
        appModel.setAppIcon(icon);
        appModel.setFullIcon(IconUtils.createFullIcon(icon));
        String pinYin = PinYinUtils.identity(name);
        appModel.setPinYin(pinYin);
        return appModel;
    }

    /**
     * The checks run in a fixed order: privately hidden, already in the app list, the special
     * package (non-game list only), the hide list, and finally the package-manager lookup. Because
     * the try wraps the whole loop, an unexpected exception ends the loop but still returns the
     * models built before it.
     */
    private List<AppModel> filterApps(Context context, List<String> appList, boolean isGame) {

        List<AppModel> appModels = new ArrayList<>();
        try {
            synchronized (LOCK) {
                PackageManager manager = context.getPackageManager();
                for (String pkgName : appList) {
                    if (PrivateSafeModeHelper.getInstance().isAppHidden(pkgName)) {
                        continue;
                    }
                    if (AppInfoUtils.isInAppList(pkgName)) {
                        continue;
                    }
                    if (!isGame && EpicHelper.shouldHideEpic() && EPIC_PACKAGE_NAME.equals(pkgName)) {
                        Logger.debug(TAG, "filterGameApps EPIC_PACKAGE_NAME: " + pkgName);
                        continue;
                    }
                    if (hideAppSet != null && hideAppSet.size() > 0 && hideAppSet.contains(pkgName)) {
                        continue;
                    }
                    ApplicationInfo info;
                    try {
                        // A package named in the selection store but no longer installed throws
                        // NameNotFoundException here; it is skipped and the loop goes on to the
                        // next name.
                        info = manager.getApplicationInfo(pkgName, 0);
                    } catch (PackageManager.NameNotFoundException ape) {
                        Logger.error(TAG, "filterGameApps NameNotFoundException: " + ape.toString());
                        continue;
                    }
                    // Work-profile uids are dropped only from the non-game list, so a selected
                    // game installed in a work profile still appears.
                    if (!isGame && GameModeUtils.isWorkProfileUid(info.uid)) {
                        Logger.debug(TAG, "filterGameApps isParallelApp: " + pkgName);
                        continue;
                    }
                    String appName = String.valueOf(info.loadLabel(context.getPackageManager()));
                    AppModel appModel = createAppModel(appName, pkgName, info.uid, isGame);
                    appModels.add(appModel);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "filterGameApps Exception: " + e.toString());
        }
        Logger.debug(TAG, "filterGameApps appModels:" + appModels.size());
        return appModels;
    }

    /**
     * Tries the explicit main activity first. If that does not resolve, it scans every installed
     * package for EPIC_PACKAGE_NAME instead, so the app can be found even when that activity
     * cannot be resolved. Returns null when both ways fail. Both paths build a non-game AppModel
     * just as createAppModel does, but use a static IconLoader because this method runs without an
     * instance.
     */
    public static AppModel findEpicPortalApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(EPIC_PACKAGE_NAME,
                "com.epicgames.portal.activities.main.MainActivity"));
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        IconLoader iconLoader = IconLoader.getInstance(context.getApplicationContext());
        if (resolveInfo != null) {
            String pkg = resolveInfo.activityInfo.packageName;
            String name = (String) resolveInfo.loadLabel(packageManager);
            int uid = resolveInfo.activityInfo.applicationInfo.uid;
            AppModel appModel = new AppModel(pkg, name, "", uid, false);
            Bitmap icon = iconLoader.getIcon(pkg, Process.myUserHandle());
            appModel.setAppIcon(icon);
            appModel.setFullIcon(IconUtils.createFullIcon(icon));
            String pinYin = PinYinUtils.identity(name);
            appModel.setPinYin(pinYin);
            return appModel;
        } else {
            // Fallback path, reached only when resolveActivity returned null.
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo packageInfo = packageInfoList.get(i);
                String packageName = packageInfo.applicationInfo.packageName;
                if (EPIC_PACKAGE_NAME.equals(packageName)) {
                    String name = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                    AppModel appModel = new AppModel(packageInfo.applicationInfo.packageName,
                            name, "", packageInfo.applicationInfo.uid, false);
                    Bitmap icon = iconLoader.getIcon(packageName, Process.myUserHandle());
                    appModel.setAppIcon(icon);
                    appModel.setFullIcon(IconUtils.createFullIcon(icon));
                    String pinYin = PinYinUtils.identity(name);
                    appModel.setPinYin(pinYin);
                    return appModel;
                }
            }
        }
        return null;
    }


    /**
     * Always reports false, whatever context it is given.
     */
    @Deprecated
    public static boolean isSupported(Context context) {
        return false;
    }

    /**
     * The context matters only on the first call, which creates the instance; every later call
     * returns that instance and ignores its argument.
     */
    public static AppLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppLoader.class) {
                if (sInstance == null) {
                    sInstance = new AppLoader(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The store is read again on every call, so a change made by setPkgGameMode shows up the next
     * time a list is loaded. isGame true keeps the selected names and false keeps the unselected
     * ones.
     */
    private List<AppModel> loadApps(Context context, boolean isGame) {
        ArrayList<String> selected = new ArrayList<String>();
        ArrayList<String> unselected = new ArrayList<String>();
        AppSelectionStore.INSTANCE.fillSelection(selected, unselected);
        List<String> appList = isGame ? selected : unselected;
        return filterApps(context, appList, isGame);
    }

    /**
     * Replaces the shared list that filterApps checks for every caller. apps must not be null,
     * because the log line calls toString on it.
     */
    public static void setHideApps(List<String> apps) {
        hideAppSet = apps;
        Logger.debug(TAG, "setAppHideSet:" + apps.toString());
    }

    /**
     * Always returns null.
     */
    @Deprecated
    public List<String> getHideApps(Context context) {
        return null;
    }

    /**
     * Same data as getSelectedApps, sorted with APP_COMPARATOR. Note that the list is sorted in
     * place.
     */
    public List<AppModel> getSelectedGameApps() {
        Logger.debug(TAG, "loadSelectedGameAppList");
        List<AppModel> appModels = getSelectedApps();
        Collections.sort(appModels, APP_COMPARATOR);
        return appModels;
    }

    public List<AppModel> getSelectedApps() {
        return loadApps(mContext, true);
    }

    /**
     * Returns the raw selected names without any of the filterApps checks, so hidden or
     * uninstalled packages can still be in it.
     */
    public List<String> getSelectedPackageNames() {
        ArrayList<String> selected = new ArrayList<String>();
        ArrayList<String> unselected = new ArrayList<String>();
        AppSelectionStore.INSTANCE.fillSelection(selected, unselected);
        return selected;
    }

    public List<AppModel> getUnselectedApps() {
        List<AppModel> appModels = loadApps(mContext, false);
        Collections.sort(appModels, APP_COMPARATOR);
        return appModels;
    }

    /**
     * Returns null when the input is empty or getHideApps gives no entries; otherwise it returns
     * the models that removeHiddenApps took out.
     */
    public List<AppModel> filterHiddenApps(Context context, List<AppModel> allAppModels) {
        if (allAppModels == null || allAppModels.size() < 1) {
            return null;
        }
        List<String> list = this.getHideApps(context);
        if (list == null || list.size() < 1) {
            return null;
        }
        return removeHiddenApps(allAppModels, list);
    }

    /**
     * Changes allAppModels in place by removing matching models, and returns those models in a new
     * list. Returns null if either input is null or empty. Entries take the form "pkg", "pkg/x" or
     * "pkg#n"; for example "com.a/x#0" gives pgk_id ["com.a","x","0"] and pgk_id_multiple
     * ["com.a/x","0"].
     */
    public List<AppModel> removeHiddenApps(List<AppModel> allAppModels, List<String> list) {
        List<AppModel> remove = null;
        if (allAppModels == null || allAppModels.size() < 1 || list == null || list.size() < 1) {
            return remove;
        }
        remove = new ArrayList<>();
        Iterator<AppModel> it = allAppModels.iterator();
        while (it.hasNext()) {
            AppModel model = it.next();
            for (String pkg : list) {
                // The package is taken from the text before "/" or "#".
                String[] pgk_id = pkg.split("[/#]");
                // Splitting on "#" alone tells whether a suffix is present. A trailing empty part
                // is dropped by String.split, so "com.a#" gives length 1 and is handled like a
                // plain "com.a".
                String[] pgk_id_multiple = pkg.split("#");
                // An entry made only of separators, such as "#", splits into an empty array and is
                // skipped here.
                if (pgk_id == null || pgk_id_multiple == null
                        || pgk_id.length < 1 || pgk_id_multiple.length < 1) {
                    continue;
                }
                // When the platform supports parallel apps, a "#0" suffix matches only the main
                // (non-parallel) model, and any other suffix matches only parallel models. When it
                // does not, only non-"0" suffixes match, for any model. For example, "com.a#0"
                // removes a non-parallel com.a on a supported platform.
                if (pgk_id_multiple.length > 1) {
                    if (!model.isParallelApp() && GameModeUtils.isPlatformSupported()) {
                        if (model.getPkgName().equals(pgk_id[0]) && pgk_id_multiple[1].equals("0")) {
                            remove.add(model);
                            it.remove();
                            // The break is needed: it.remove() may be called only once for each
                            // next(), and without the break a second matching entry would throw
                            // IllegalStateException.
                            break;
                        }
                    } else {
                        if (model.getPkgName().equals(pgk_id[0]) && !pgk_id_multiple[1].equals("0")) {
                            remove.add(model);
                            it.remove();
                            break;
                        }
                    }
                } else {
                    // A plain entry with no "#" removes every model with this package, parallel or
                    // not.
                    if (model.getPkgName().equals(pgk_id[0])) {
                        remove.add(model);
                        it.remove();
                        break;
                    }
                }
            }
        }
        for (AppModel removeApp : remove) {
            Logger.info(TAG, "removeHideSpaceApps remove:" + removeApp.getPkgName() + " " + removeApp.getUid() );
        }
        return remove;
    }

    /**
     * Only the package name is passed on, so the selection is made per package and not per uid.
     */
    public void setGameModeApp(Context context, AppModel appModel, boolean isGame) {
        Logger.debug(TAG, "setToGameModeApp appModel " + appModel.toString());
        setPkgGameMode(context, appModel.getPkgName(), isGame);
    }

    /**
     * A null context or an empty package name returns without touching the store. Cached lists are
     * not refreshed here; callers must load them again.
     */
    public void setPkgGameMode(Context context, String pkgName, boolean isGame) {
        Logger.debug(TAG, "setToGameModeApp pkgName " + pkgName + " selected:" + isGame );
        if (context == null) {
            Logger.debug(TAG, "setToGameModeApp context is null!");
            return;
        }
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }

        AppSelectionStore.INSTANCE.setSelected(context, pkgName, isGame);

    }

    /**
     * Orders by pinyin key, then label, then package name, all compared with the default-locale
     * Collator, and finally by ascending uid. For example, a main app and its clone that share a
     * label and package are ordered by uid.
     */
    public static final Comparator<AppModel> APP_COMPARATOR = new Comparator<AppModel>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppModel o1, AppModel o2) {
            int result = collator.compare(o1.getPinYin(), o2.getPinYin());
            if (result != 0) {
                return result;
            }
            result = collator.compare(o1.getLabel(), o2.getLabel());
            if (result != 0) {
                return result;
            }
            result = collator.compare(o1.getPkgName(), o2.getPkgName());
            if (result != 0) {
                return result;
            }
            return o1.getUid() - o2.getUid();
        }
    };
}
