/*
 * Transaction that runs DeviceInfoHelper.initialize on the io scheduler, discards any exception
 * and returns null.
 */
package com.oplus.games.explore.remote.net;

import annotation.NonNull;

import com.nearme.ComponentManager;
import com.nearme.transaction.BaseTransaction;

public class DeviceInfoTransaction extends BaseTransaction {
    public static void startFetch() {
        DeviceInfoTransaction transaction = new DeviceInfoTransaction();
        ComponentManager.getInstance().getTransactionManager().startTransaction(transaction, ComponentManager.getInstance().getSchedulers().io());
    }

    @Override
    protected Object onTask() {
        try {
            DeviceInfoHelper.getInstance().initialize();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returning 0 ranks every instance equal to any other object.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }
}
