/*
 * Starts a HomeNewsTransaction for one package on the io scheduler of the shared transaction
 * manager. The lifecycle and listener go straight to the transaction, which decides on cancelling
 * and delivers the result.
 */
package com.ixlalor.gamespace.feature.toolbox.req;

import androidx.lifecycle.Lifecycle;

import com.nearme.ComponentManager;
import com.nearme.transaction.BaseTransaction;

/**
 * 工具箱资讯加载入口
 *
 */
public class HomeNewsLauncher {
    public static void loadHomeNews(Lifecycle lifecycle,
                                    String pkgName, com.ixlalor.gamespace.feature.toolbox.req.HomeNewsTransaction.HomeNewsEndListener listener) {
        execute(new com.ixlalor.gamespace.feature.toolbox.req.HomeNewsTransaction(lifecycle, pkgName, listener));
    }

    private static void execute(BaseTransaction<?> transaction) {
        ComponentManager.getInstance().getTransactionManager().startTransaction(transaction,
                ComponentManager.getInstance().getSchedulers().io());
    }
}
