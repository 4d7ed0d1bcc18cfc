package com.oplus.games.operateconfig;

import com.nearme.transaction.TransactionEndListener;

public interface ConfigLoader {

    /**
     * Do the config loading.
     *
     * @param listener Listener notified when the config loading process has been performed
     */
    void load(TransactionEndListener<Void> listener);

}
