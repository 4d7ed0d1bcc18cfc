/*
 * Static helpers that build a network transaction for a relative URL, optionally with a POST body
 * and an Android Lifecycle, attach the caller's end listener and queue it on the shared
 * transaction manager's io scheduler. The four async variants return at once and report only
 * through the TransactionEndListener, while requestSync calls fetch directly on the calling thread
 * and returns its NetResponse2.
 */
package com.oplus.games.explore.webview;

import annotation.NonNull;

import response.NetResponse2;

import androidx.lifecycle.Lifecycle;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.ComponentManager;
import com.nearme.transaction.BaseTransaction;
import com.nearme.scheduler.ISchedulers;
import com.nearme.transaction.ITransactionManager;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.explore.remote.transaction.HybridLifecycleTransaction;
import com.oplus.games.explore.remote.transaction.HybridNetworkDataTransaction;
import com.oplus.games.explore.remote.transaction.RawUrlTransaction;

public class HybridRequests {

    /**
     * The one-argument HybridNetworkDataTransaction constructor carries no body. The listener is
     * attached before startOnIo, so it is in place before the transaction can run.
     */
    public static void requestString(String urlRelative, TransactionEndListener<ResponseDto<String>> callback) {
        BaseTransaction<ResponseDto<String>> request = new HybridNetworkDataTransaction(urlRelative);
        request.setEndListener(callback);
        startOnIo(request);
    }

    /**
     * Same as requestString, except that the lifecycle, which must be non-null, is also passed to
     * the transaction.
     */
    public static void requestWithLifecycle(@NonNull Lifecycle lifecycle, String urlRelative,
                                            TransactionEndListener<ResponseDto<String>> callback) {
        BaseTransaction<ResponseDto<String>> request = new HybridLifecycleTransaction(lifecycle, urlRelative);
        request.setEndListener(callback);
        startOnIo(request);
    }

    /**
     * Only the bodyParams constructor argument separates this from requestString.
     */
    public static void requestPost(String urlRelative, String bodyParams,final
    TransactionEndListener<ResponseDto<String>> callback) {
        BaseTransaction<ResponseDto<String>> request = new HybridNetworkDataTransaction(urlRelative, bodyParams);
        request.setEndListener(callback);
        startOnIo(request);
    }

    /**
     * Combines the lifecycle binding of requestWithLifecycle with the body of requestPost.
     */
    public static void requestPostWithLifecycle(@NonNull Lifecycle lifecycle, String urlRelative, String bodyParams,
                                                final TransactionEndListener<ResponseDto<String>> callback) {
        BaseTransaction<ResponseDto<String>> request = new HybridLifecycleTransaction(lifecycle, urlRelative,
                bodyParams);
        request.setEndListener(callback);
        startOnIo(request);
    }

    /**
     * Nothing is queued and no listener is used: the caller waits for fetch and gets its result
     * directly.
     */
    public static NetResponse2 requestSync(String url){
        RawUrlTransaction rawUrlTransaction = new RawUrlTransaction(url);
        return rawUrlTransaction.fetch();
    }

    /**
     * Looks up the manager and schedulers from ComponentManager on each call, so all four async
     * helpers share this one dispatch path onto io.
     */
    private static void startOnIo(BaseTransaction request) {
        ITransactionManager tm = ComponentManager.getInstance().getTransactionManager();
        ISchedulers sch = ComponentManager.getInstance().getSchedulers();
        tm.startTransaction(request, sch.io());
    }

}
