/*
 * Starts network transactions that fetch web page data. The two load methods wrap a
 * FetchUrlTransaction, attach the caller's listener and hand it to the shared transaction manager
 * on the IO scheduler, so results come back through the listener. requestSync instead fetches
 * directly on the calling thread and returns the response.
 */
package com.ixlalor.gamespace.webview;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.ComponentManager;
import com.nearme.transaction.BaseTransaction;
import com.nearme.transaction.TransactionEndListener;
import com.ixlalor.gamespace.domain.transaction.FetchUrlTransaction;
import com.ixlalor.gamespace.domain.transaction.PageFetchTransaction;

import response.NetResponse2;

public class WebTransactions {
    
    public static void loadWithUrl(String url, TransactionEndListener<ResponseDto<String>> listener) {
        BaseTransaction<ResponseDto<String>> transaction = new FetchUrlTransaction(url);
        // The listener is attached before the transaction is started, so it is in place when the
        // result is delivered.
        transaction.setEndListener(listener);
        execute(transaction);
    }

    public static void loadWithUrlAndParam(String url, String param, TransactionEndListener<ResponseDto<String>> listener) {
        BaseTransaction<ResponseDto<String>> transaction = new FetchUrlTransaction(url, param);
        transaction.setEndListener(listener);
        execute(transaction);
    }

    public static NetResponse2 requestSync(String url) {
        PageFetchTransaction ev = new PageFetchTransaction(url);
        // Runs synchronously and blocks the caller until fetchPage returns.
        return ev.fetchPage();
    }

    private static void execute(BaseTransaction t) {
        // Every async transaction started by this class runs on the shared IO scheduler.
        ComponentManager.getInstance().getTransactionManager()
                .startTransaction(t, ComponentManager.getInstance().getSchedulers().io());
    }

}
