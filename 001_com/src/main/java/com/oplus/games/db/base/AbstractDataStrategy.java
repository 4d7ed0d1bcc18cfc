/*
 * Base for data strategies that hold a Context and can refresh the local app-list whitelist from a
 * bundled assets file, then refresh the clearing list.
 */
package com.oplus.games.db.base;

import android.content.Context;

import com.oplus.games.module.app.ruslistupdate.RusListUpdateHelper;
import com.oplus.games.utils.LogUtil2;
import gamespace.applist.AppListUpdateUtil;

public abstract class AbstractDataStrategy implements DataLoader {
    /**
     * This field is static, so each constructor call overwrites it for every strategy, and log
     * lines carry the name of the most recently constructed subclass.
     */
    private static String strategyName = "SubDataStrategy";

    /**
     * Nothing here assigns this field; subclasses must set it before updateWhiteList, which passes
     * it to the builder and to AppListUpdateUtil.
     */
    protected Context context;

    public AbstractDataStrategy() {
        setStrategyName(this.getClass().getSimpleName());
    }

    public static void setStrategyName(String name) {
        strategyName = name;
    }

    protected void updateWhiteList() {
        String path = "sys_gamespace_applist_whitelist_assets_exp.xml";
        LogUtil2.debugWithTag(strategyName, "updateAppListWhiteList assetsListPathName =" + path);
        new RusListUpdateHelper.RusListUpdateBuilder(AppListUpdateUtil.ROM_UPDATE_URI, "sys_gamespace_applist_whitelist", context)
                .setAssetsPath(path)
                .build()
                .updateLocal();
        AppListUpdateUtil.getInstance(context).refreshClearingList(context);
    }
}
