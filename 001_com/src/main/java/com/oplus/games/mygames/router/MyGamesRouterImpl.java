/*
 * Holds two router services as static nested classes, each registered under its own key. One
 * updates an H5 app's sort value on a background thread; the other shows the usage-permission
 * dialog. Both return null straight away.
 */
package com.oplus.games.mygames.router;

import android.content.Context;

import androidx.annotation.Keep;

import contract.PermitCallback;

import com.heytap.cdo.component.annotation.RouterService;
import com.oplus.games.mygames.db.H5AppDao;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.ui.main.GameUsageLoader;
import com.oplus.games.mygames.utils.SharedPrefUtil;

import router.RouterBiFunction;
import router.RouterFunction2;
import utils.BradaNexUtils;

public class MyGamesRouterImpl {
    @Keep
    @RouterService(interfaces = RouterBiFunction.class, key = "h5_games_sort")
    public static class BradaNexSortHelper implements RouterBiFunction<String, Context, Object> {

        @Override
        public Object call(String packageName, Context context) {
            // Each call starts a new thread, and null is returned before the work is done. Within
            // the thread, the DAO sort value is updated first, then the model is refreshed, and
            // only after both is need_reload_apps set.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppModel model = BradaNexUtils.getH5App(context, packageName);
                    // When the package is not found as an H5 app, nothing is updated and the
                    // reload flag is left as it was.
                    if (model != null) {
                        H5AppDao.getInstance(context).updateAppSortValue(model.getPkgName());
                        BradaNexUtils.refreshSortValue(context, model);
                        SharedPrefUtil.putBoolean(context, "need_reload_apps", true);
                    }
                }
            }).start();
            return null;
        }
    }

    @Keep
    @RouterService(interfaces = RouterFunction2.class, key = "useage_permit_dialog")
    public static class UseagePermitDlgHelper implements RouterFunction2<String, Context, PermitCallback, Object> {

            @Override
            public Object call(String prePageNum, Context context, PermitCallback listener) {
                // Each call creates a new loader, which then shows the dialog and reports the
                // choice to the given callback.
                GameUsageLoader loader = new GameUsageLoader(context);
                loader.showPermitDialog(prePageNum, listener);
                return null;
            }
        }
}
