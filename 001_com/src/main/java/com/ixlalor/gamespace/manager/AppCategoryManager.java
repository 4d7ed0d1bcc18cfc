/*
 * Finds newly installed game apps among those not yet selected and marks them selected.
 * hasNewGameApps loads the unselected apps through AppLoader, skips any package named in two
 * resource skip-lists, and selects each remaining package that appears in the game category
 * resource list. A lazily created singleton holds the context and system services that AppLoader
 * needs.
 */
package com.ixlalor.gamespace.manager;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.oplus.games.core.utils.CollectionUtils;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用分类管理类
 */
public class AppCategoryManager {
    private static final String TAG = "AppCategoryManager";
    private Context context;
    private AppOpsManager appOpsManager;
    private PackageManager packageManager;
    private AppLoader categoryHelper;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static AppCategoryManager instance;

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static AppCategoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppCategoryManager.class) {
                if (instance == null) {
                    instance = new AppCategoryManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list on each call by joining the two resource arrays in order; duplicates are
     * kept.
     */
    public static List<String> getRemovedAppPackages(Context context) {
        List<String> needRemovedList = new ArrayList<>();
        String[] версия1NeedRemoveAppPackageName =
                context.getResources().getStringArray(R.array.version1_need_remove_app_package_name);
        String[] версия2NeedRemoveAppPackageName =
                context.getResources().getStringArray(R.array.version2_need_remove_app_package_name);
        needRemovedList.addAll(Arrays.asList(версия1NeedRemoveAppPackageName));
        needRemovedList.addAll(Arrays.asList(версия2NeedRemoveAppPackageName));
        return needRemovedList;
    }

    private AppCategoryManager(Context context) {
        this.context = context;
        this.appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        this.packageManager = context.getPackageManager();
        categoryHelper = AppLoader.getInstance(context, appOpsManager, packageManager);
    }


    /**
     * Despite the name, this changes state: every matching app is marked selected, and true is
     * returned if at least one was.
     */
    public boolean hasNewGameApps() {
        boolean isChange = false;
        List<AppModel> unselectedAppList = categoryHelper.loadUnselectedAppList();
        // пакеты, которые нужно пропустить
        List<String> needRemoveAppPackageNames = getRemovedAppPackages(context);
        String[] GAME_CATEGORY = context.getResources().getStringArray(R.array.game_category_list);
        for (AppModel appModel : unselectedAppList) {
            // The skip-list wins: a package in both a skip-list and the game category list is
            // never selected.
            if (needRemoveAppPackageNames.contains(appModel.getPkgName())) {
                Log.v(TAG, "isExistNewGameApps skip:" + appModel.getPkgName());
                continue;
            }
            // Matching is by exact package name against game_category_list.
            if (CollectionUtils.contains(GAME_CATEGORY, appModel.getPkgName())) {
                Log.d(TAG, "isExistNewGameApps add new game:" + appModel.getPkgName());
                AppLoader.setAppSelected(context, appOpsManager, appModel, true);
                isChange = true;
            }
        }
        return isChange;
    }

}
