/*
 * Builds the game space's app lists from launcher activities and splits them into selected and
 * unselected apps. The split uses an app-op map whose keys are the uid followed by the package
 * name. One shared instance, created by getInstance, holds the package manager, app-ops manager,
 * icon loader and a lazily loaded exclusion array. Its constructor also sets the static
 * sAppOpsCode that the map lookups use. Each candidate first passes a fixed package skip list and
 * then the map test, and becomes an AppModel with an icon, a full icon and pinyin before
 * PINYIN_COMPARATOR orders it. Hidden-app keys read from a launcher content provider can then be
 * stripped from a list, and setAppSelected writes both the app-op mode and the user-removed
 * package record.
 */
package com.ixlalor.gamespace.manager;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.core.utils.PinYinUtils;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.iconloader.IconLoader;

import app.bridge.PackageOps;
import app.bridge.UserHandleUtils;
import icons.IconUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppLoader {
    private static final String TAG = "AppLoader";

    private static final String GAME_CENTER_PACKAGE = "com.nearme.gamecenter";

    private static final String GAMESPACE_PACKAGE = "com.ixlalor.gamespace";
    private static final String SETTINGS_PACKAGE = "com.android.settings";
    private static final String GALLERY_PACKAGE = "com.ixlalor.gallery";
    private static final String DIALER_PACKAGE = "com.android.dialer";
    private static final String ONEPLUS_DIALER_PACKAGE = "com.ixlalor.dialer";
    private static final String ONEPLUS_CONTACTS_PACKAGE = "com.ixlalor.contacts";
    private static final String FILE_MANAGER_PACKAGE = "com.ixlalor.filemanager";
    private static final String CALCULATOR_PACKAGE = "com.ixlalor.calculator";
    private static final String CARD_PACKAGE = "com.ixlalor.card";
    private static final String MARKET_PACKAGE = "com.ixlalor.market";
    private static final String HEYTAP_MARKET_PACKAGE = "com.heytap.market";
    private static final String WEATHER_PACKAGE = "com.ixlalor.weather";
    private static final String NET_WEATHER_PACKAGE = "net.oneplus.weather";
    private static final String DESKCLOCK_PACKAGE = "com.ixlalor.deskclock";

    private static final String GOOGLE_SEARCH_PACKAGE = "com.google.android.googlequicksearchbox";
    private static final String GOOGLE_CONTACTS_PACKAGE = "com.google.android.contacts";
    private static final String GOOGLE_DIALER_PACKAGE = "com.google.android.dialer";
    private static final String GOOGLE_MESSAGES_PACKAGE = "com.google.android.apps.messaging";

    private static final String EPIC_GAMES_PORTAL_PACKAGE = "com.epicgames.portal";
    public static final String GOOGLE_CALENDAR_PACKAGE = "com.google.android.calendar";
    public static final String ONEPLUS_CALENDAR_PACKAGE = "com.ixlalor.calendar";
    public static final String BRICKMODE_PACKAGE = "com.ixlalor.brickmode";

    private static final String MMS_PACKAGE = "com.ixlalor.mms";
    private static final String NOTE_PACKAGE = "com.ixlalor.note";

    /**
     * Static, so it stays 0 until the first instance is built; loadSelectedGameAppMap and
     * loadSelectedGameApps pass it on to PackageOps.
     */
    public static int sAppOpsCode;
    private Context context;
    private PackageManager packageManager;
    private AppOpsManager appOpsManager;
    private IconLoader iconLoader;

    /**
     * Filled from the exclude_parallel_app_list resource the first time isExcludedParallelApp
     * needs it, then reused for every later check.
     */
    private String[] excludedParallelApps;

    private final UserManager userManager;
    /**
     * Starts true and is not reassigned in this class, so launcher queries go through
     * PackageOps.queryResolveInfo with the user manager rather than the plain package manager
     * query.
     */
    private boolean useUserAwareQuery = true;

    private AppLoader(Context context, AppOpsManager appOpsManager, PackageManager packageManager) {
        // Keeps the application context because the instance outlives the caller; the user manager
        // is still fetched from the context passed in.
        this.context = context.getApplicationContext();
        this.appOpsManager = appOpsManager;
        this.packageManager = packageManager;
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        iconLoader = IconLoader.getInstance(this.context);

        // App-op code that marks an app as selected for the game space
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sAppOpsCode = 1004;
        } else {
            sAppOpsCode = 68;
        }
    }

    private static AppLoader sInstance;

    /**
     * Returns a model for the Epic Games portal, or null when the package is not found. An
     * explicit component resolve is tried first; if that activity does not resolve, the installed
     * packages are scanned for the package name instead. Both paths load the icon for the current
     * user and mark the model unselected.
     */
    public static AppModel findEpicGamesApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent resolveIntent = new Intent();
        resolveIntent.setComponent(new ComponentName(EPIC_GAMES_PORTAL_PACKAGE, "com.epicgames.portal.activities.main.MainActivity"));
        ResolveInfo resolveInfo = packageManager.resolveActivity(resolveIntent, 0);
        IconLoader iconLoader = IconLoader.getInstance(context.getApplicationContext());
        UserHandle userHandle = UserHandleUtils.getMyUser();
        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String label = (String) resolveInfo.loadLabel(packageManager);
            int uid = resolveInfo.activityInfo.applicationInfo.uid;
            AppModel appModel = new AppModel(packageName, label, "", uid, false);
            Bitmap bitmap = iconLoader.loadIcon(packageName, userHandle);
            appModel.setAppIcon(bitmap);
            appModel.setFullIcon(IconUtils.createFullIcon(bitmap));
            appModel.setPinYin(PinYinUtils.toPinYin(label));
            return appModel;
        }

        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            String packageName = info.applicationInfo.packageName;
            if (EPIC_GAMES_PORTAL_PACKAGE.equals(packageName)) {
                String label = packageManager.getApplicationLabel(info.applicationInfo).toString();
                AppModel appModel = new AppModel(packageName, label, "", info.applicationInfo.uid, false);
                Bitmap bitmap = iconLoader.loadIcon(packageName, userHandle);
                appModel.setAppIcon(bitmap);
                appModel.setFullIcon(IconUtils.createFullIcon(bitmap));
                appModel.setPinYin(PinYinUtils.toPinYin(label));
                return appModel;
            }
        }
        return null;
    }

    /**
     * Double-checked creation: only the first call's context and managers are used and later
     * arguments are ignored, although setAppOpsManager can swap the app-ops manager afterwards.
     */
    public static AppLoader getInstance(
            Context context, AppOpsManager appOpsManager, PackageManager packageManager) {
        if (sInstance == null) {
            synchronized (AppLoader.class) {
                if (sInstance == null) {
                    sInstance = new AppLoader(context, appOpsManager, packageManager);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when pkgName exactly equals an entry of the exclusion array; a null or
     * empty name returns false without loading the resource.
     */
    private boolean isExcludedParallelApp(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        if (excludedParallelApps == null) {
            excludedParallelApps = context.getResources().getStringArray(R.array.exclude_parallel_app_list);
        }
        for (int i = 0; i < excludedParallelApps.length; ++i) {
            if (excludedParallelApps[i].equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    public static final Uri CATEGORY_URI =
            Uri.parse(
                    "content://net.oneplus.provider.appcategoryprovider.AppCategoryContentProvider/app_category");

    public static final Uri HIDDEN_APPS_URI =
            Uri.parse("content://net.oneplus.launcher.AppProviderHidden/hiddenApps");

    public static final int DEFAULT_LIMIT = 30;

    public static final String CATEGORY_PROVIDER_AUTHORITY =
            "net.oneplus.provider.appcategoryprovider.AppCategoryContentProvider";

    /**
     * Support here means only that the query did not throw, so a provider that returns a null
     * cursor still counts as supported. Any cursor returned is closed right away, since only the
     * probe matters.
     */
    public static boolean isHiddenAppsSupported(Context context) {
        boolean supported = true;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(HIDDEN_APPS_URI, null, "hidden = 1", null, null);
        } catch (Exception e) {
            supported = false;
            Log.w(TAG, "isSupportGetHiddenApps not support:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return supported;
    }

    /**
     * Reads the package_name column of every matching row. Only SQLiteException is caught, and on
     * it the packages read so far are returned; a query with no rows or a null cursor gives an
     * empty list.
     */
    private List<String> loadGameAppPackages(Context context) {
        Log.e(TAG, "loadGameApp");
        final List<String> packages = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(CATEGORY_URI, null, "category_id = 7", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    packages.add(packageName);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "ex " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packages;
    }

    /**
     * Orders by pinyin, then label, then package name, using the default-locale Collator, and
     * finally by ascending uid. This keeps two entries of one package under different uids in a
     * fixed order.
     */
    public static final Comparator<AppModel> PINYIN_COMPARATOR =
            new Comparator<AppModel>() {
                private final Collator collator = Collator.getInstance();

                @Override
                public int compare(AppModel object1, AppModel object2) {
                    int compare = collator.compare(object1.getPinYin(), object2.getPinYin());
                    if (compare != 0) {
                        return compare;
                    }
                    compare = collator.compare(object1.getLabel(), object2.getLabel());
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
     * Packages in the first group are always dropped. The second group is dropped only when
     * building the unselected list (isSelected false). For example, NOTE_PACKAGE gives true for
     * isSelected false but false for isSelected true, so a note app that is already selected still
     * shows in the selected list.
     */
    private boolean shouldSkipApp(String pkgName, boolean isSelected) {
        boolean isSkipped =
                DESKCLOCK_PACKAGE.equals(pkgName)
                        || MARKET_PACKAGE.equals(pkgName)
                        || HEYTAP_MARKET_PACKAGE.equals(pkgName)
                        || SETTINGS_PACKAGE.equals(pkgName)
                        || GOOGLE_SEARCH_PACKAGE.equals(pkgName)
                        || DIALER_PACKAGE.equals(pkgName)
                        || ONEPLUS_DIALER_PACKAGE.equals(pkgName)
                        || ONEPLUS_CONTACTS_PACKAGE.equals(pkgName)
                        || WEATHER_PACKAGE.equals(pkgName)
                        || NET_WEATHER_PACKAGE.equals(pkgName)
                        || GOOGLE_CALENDAR_PACKAGE.equals(pkgName)
                        || ONEPLUS_CALENDAR_PACKAGE.equals(pkgName)
                        || GALLERY_PACKAGE.equals(pkgName)
                        || FILE_MANAGER_PACKAGE.equals(pkgName)
                        || CALCULATOR_PACKAGE.equals(pkgName)
                        || CARD_PACKAGE.equals(pkgName)
                        || GAMESPACE_PACKAGE.equals(pkgName)
                        || GOOGLE_CONTACTS_PACKAGE.equals(pkgName)
                        || GOOGLE_MESSAGES_PACKAGE.equals(pkgName)
                        || GOOGLE_DIALER_PACKAGE.equals(pkgName)
                        || BRICKMODE_PACKAGE.equals(pkgName);

        if (!isSelected) {
            isSkipped |=
                    MMS_PACKAGE.equals(pkgName)
                            || NOTE_PACKAGE.equals(pkgName)
                            || GAME_CENTER_PACKAGE.equals(pkgName);
        }
        return isSkipped;
    }

    /**
     * Writes the app op for the app's uid and package, with mode 0 when enabling and 1 when
     * disabling, using the same SDK split as sAppOpsCode but without needing an instance. The app
     * op is written in every case, but the removed-packages string changes only in edit mode,
     * which is forced on when GameModeUtils reports the app as removed by the user.
     */
    public static void setAppSelected(
            Context context, AppOpsManager appOpsManager, AppModel app, boolean enableSpace) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PackageOps.setAppOpsMode(
                    appOpsManager, 1004, app.getUid(), app.getPkgName(), enableSpace ? 0 : 1);
        } else {
            PackageOps.setAppOpsMode(
                    appOpsManager,
                    68,
                    app.getUid(),
                    app.getPkgName(),
                    enableSpace ? 0 : 1);
        }

        StringBuilder removedPackages = new StringBuilder(GameModeUtils.getRemovedPackages(context));
        String appKey = GameModeUtils.getPackageKey(app);
        if (GameModeUtils.isRemovedByUser(context,app)) {
            app.setEditMode(true);
        }

        if (app.isEditMode()) {
            if (enableSpace) {
                // Enabling deletes the first occurrence of the key. For example, with the string
                // "XkeyY" and key "key", indexOf gives 1 and delete(1, 4) leaves "XY"; if the key
                // is absent nothing changes.
                int spaceId = removedPackages.indexOf(appKey);
                if (spaceId != -1) {
                    removedPackages.delete(spaceId, spaceId + appKey.length());
                }
            } else {
                // Disabling appends the key directly with no separator, so the removal above
                // depends on finding the same key text again with indexOf.
                removedPackages.append(appKey);
            }
            GameModeUtils.setRemovedPackages(context, removedPackages.toString());
        }
    }

    /**
     * Resolves every ACTION_MAIN activity in CATEGORY_LAUNCHER with flags 0; both selected and
     * unselected lists start from this set.
     */
    public List<ResolveInfo> queryLauncherActivities() {
        final Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        return useUserAwareQuery
                ? PackageOps.queryResolveInfo(userManager, packageManager, i, 0)
                : packageManager.queryIntentActivities(i, 0);
    }

    /**
     * Collects the componentKey column of rows marked hidden = 1. Any exception is logged and the
     * keys read before it are returned, so a missing provider gives an empty list.
     */
    public List<String> loadHiddenAppKeys(Context context) {
        final List<String> hiddenAppKeys = new ArrayList<>();
        Cursor cursor = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(HIDDEN_APPS_URI, null, "hidden = 1", null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String appKey = cursor.getString(cursor.getColumnIndex("componentKey"));
                    Log.d(TAG, "loadHiddenApp:" + appKey);
                    hiddenAppKeys.add(appKey);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "loadHiddenApp error:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hiddenAppKeys;
    }


    /**
     * Returns null, not an empty list, when no app is selected or no launcher activity is found;
     * otherwise returns the selected apps sorted by PINYIN_COMPARATOR.
     */
    public List<AppModel> loadSelectedGameAppList() {

        Log.d(TAG, "loadSelectedGameAppList");
        Map<String, String> selectedGameAppList = loadSelectedGameAppMap();
        List<ResolveInfo> launcherActivityList = queryLauncherActivities();
        if (selectedGameAppList == null
                || selectedGameAppList.size() < 1
                || launcherActivityList == null
                || launcherActivityList.size() < 1) {
            return null;
        }

        final List<AppModel> selectedGameApps = buildSelectedAppModels(selectedGameAppList, launcherActivityList);

        Collections.sort(selectedGameApps, PINYIN_COMPARATOR);
        return selectedGameApps;
    }

    public Map<String, String> loadSelectedGameAppMap() {
        Log.d(TAG, "loadSelectedGameAppMap");
        return PackageOps.getAppOpsMap(userManager, appOpsManager, sAppOpsCode);

    }

    public ArrayList<String> loadSelectedGameApps() {
        Log.d(TAG, "loadSelectedGameApps");
        return PackageOps.getAppOpsList(userManager, appOpsManager, sAppOpsCode);
    }

    /**
     * An activity counts as selected when the map has the key made of the uid followed by the
     * package name (uid 10123 and com.foo give "10123com.foo") and some value equals the package
     * name. Launcher activities are visited in order with no de-duplication, so a package with two
     * launcher activities yields two models. An exception ends the loop, and the models built so
     * far are returned.
     */
    public List<AppModel> buildSelectedAppModels(Map<String, String> selectedGameAppList, List<ResolveInfo> launcherActivityList) {
        if (selectedGameAppList == null
                || selectedGameAppList.size() < 1
                || launcherActivityList == null
                || launcherActivityList.size() < 1) {
            return null;
        }
        final List<AppModel> selectedApps = new ArrayList<>();
        try {
            for (ResolveInfo info : launcherActivityList) {
                String packageName = info.activityInfo.packageName;
                String label = (String) info.loadLabel(packageManager);

                if (shouldSkipApp(packageName, true)) {
                    continue;
                }
                int uid = info.activityInfo.applicationInfo.uid;
                boolean isGameApp = selectedGameAppList.containsKey(uid + packageName) && selectedGameAppList.containsValue(packageName);
                if (isGameApp) {
                    AppModel model = new AppModel(packageName, label, "", uid, true);
                    // The icon is loaded for the current user whatever the activity's uid.
                    Bitmap bitmap = iconLoader.loadIcon(packageName, UserHandleUtils.getMyUser());
                    model.setAppIcon(bitmap);
                    Bitmap fullIcon = IconUtils.createFullIcon(bitmap);
                    model.setFullIcon(fullIcon);
                    model.setPinYin(PinYinUtils.toPinYin(label));
                    selectedApps.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selectedApps;
    }

    /**
     * Builds the complement of the selected list from the same launcher query and skip list, with
     * isSelected false. It also drops work-profile uids whose package is in the exclusion array.
     * Unlike loadSelectedGameAppList, it returns an empty list rather than null.
     */
    public List<AppModel> loadUnselectedAppList() {

        Log.d(TAG, "loadUnSelectedAppList");
        final List<AppModel> unselectedGameApps = new ArrayList<>();
        final Map<String, String> selectedAppsList = loadSelectedGameAppMap();
        try {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> allAppList = useUserAwareQuery ?
                    PackageOps.queryResolveInfo(userManager, packageManager, mainIntent, 0) :
                    packageManager.queryIntentActivities(mainIntent, 0);
            if (allAppList.isEmpty()) {
                return unselectedGameApps;
            }
            for (ResolveInfo info : allAppList) {
                String packageName = info.activityInfo.packageName;
                String label = (String) info.loadLabel(packageManager);

                if (shouldSkipApp(packageName, false)) {
                    continue;
                }

                int uid = info.activityInfo.applicationInfo.uid;
                boolean isParallelApp = GameModeUtils.isWorkProfileUid(uid);
                if (isParallelApp && isExcludedParallelApp(packageName)) {
                    continue;
                }

                // Uses the same uid-plus-package key test as buildSelectedAppModels; an app is
                // kept here only when it fails that test.
                boolean isGameApp =
                        selectedAppsList.containsKey(uid + packageName)
                                && selectedAppsList.containsValue(packageName);
                if (!isGameApp) {
                    AppModel model = new AppModel(packageName, label, "", uid, false);
                    Bitmap bitmap = iconLoader.loadIcon(packageName, UserHandleUtils.getMyUser());
                    model.setAppIcon(bitmap);
                    Bitmap fullIcon = IconUtils.createFullIcon(bitmap);
                    model.setFullIcon(fullIcon);
                    model.setPinYin(PinYinUtils.toPinYin(label));
                    unselectedGameApps.add(model);
                }
            }

            // Sorting happens inside the try, so an exception in the loop returns the apps
            // gathered so far, unsorted.
            Collections.sort(unselectedGameApps, AppLoader.PINYIN_COMPARATOR);
        } catch (Exception e) {
            Log.e(TAG, "some unknown error happened.");
            e.printStackTrace();
        }
        return unselectedGameApps;
    }

    /**
     * Removes hidden apps from appModels in place and returns the removed apps, not the remaining
     * ones. Returns null and leaves the input untouched when appModels is empty or no hidden key
     * is found.
     */
    public List<AppModel> removeHiddenApps(Context context, List<AppModel> appModels) {
        if (appModels == null || appModels.size() < 1) {
            return null;
        }
        List<String> hideApps = loadHiddenAppKeys(context);
        if (hideApps == null || hideApps.size() < 1) {
            return null;
        }
        return filterHiddenApps(appModels, hideApps);
    }

    /**
     * Each hidden key is split twice. The text before the first "/" is compared with the package
     * name, and the segment after the first "#" is tested against "0". For
     * "com.foo/com.foo.Main#0" these parts are "com.foo" and "0", so a non-parallel com.foo on a
     * supported platform is removed. A parallel com.foo, or any app on an unsupported platform, is
     * removed only by a key whose segment is not "0", such as "#10".
     */
    public List<AppModel> filterHiddenApps(List<AppModel> appModels, List<String> hideApps) {
        if (appModels == null || appModels.size() < 1 || hideApps == null || hideApps.size() < 1) {
            return null;
        }

        List<AppModel> removedPackages = new ArrayList<>();
        Iterator<AppModel> it = appModels.iterator();
        while (it.hasNext()) {
            AppModel removedApp = it.next();
            for (String app : hideApps) {
                String[] appStrings = app.split("/");
                String[] appStrings1 = app.split("#");
                if (appStrings == null || appStrings1 == null || appStrings.length < 1 || appStrings1.length < 1) {
                    continue;
                }

                if (appStrings1.length > 1) {
                    if (!removedApp.isParallelApp() && GameModeUtils.isPlatformSupported()) {
                        if (removedApp.getPkgName().equals(appStrings[0]) && appStrings1[1].equals("0")) {
                            removedPackages.add(removedApp);
                            it.remove();
                            // The break stops scanning keys once the app is removed, so each app
                            // is removed and reported at most once.
                            break;
                        }
                    } else {
                        if (removedApp.getPkgName().equals(appStrings[0]) && !appStrings1[1].equals("0")) {
                            removedPackages.add(removedApp);
                            it.remove();
                            break;
                        }
                    }
                } else {
                    // Keys without "#" match on the package name alone, whether the app is
                    // parallel or not.
                    if (removedApp.getPkgName().equals(appStrings[0])) {
                        removedPackages.add(removedApp);
                        it.remove();
                        break;
                    }
                }
            }
        }

        for (AppModel appModel : removedPackages) {
            Log.w(TAG, "removeHideSpaceApps remove:" + appModel.getPkgName() + " " + appModel.getUid());
        }
        return removedPackages;
    }

    /**
     * Filters the list in place, keeping only packages that appear as a value in the selected
     * app-op map. A null or empty list is left as is, and the map is not loaded.
     */
    public void retainInstalledPackages(List<String> loadedPackages) {
        if (loadedPackages != null && loadedPackages.size() > 0) {
            Map<String, String> loadSlectedAppList = loadSelectedGameAppMap();
            Iterator<String> iterator = loadedPackages.iterator();
            while (iterator.hasNext()) {
                String packageName = iterator.next();
                if (!loadSlectedAppList.containsValue(packageName)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Replaces the manager used by later selected-map lookups; otherwise the singleton keeps the
     * manager from its first getInstance call.
     */
    public void setAppOpsManager(AppOpsManager mAppOpsManager) {
        this.appOpsManager = mAppOpsManager;
    }
}
