/*
 * Sends one HTTP DNS query at a time through the transaction framework and hands the result to a
 * callback. query checks a static in-flight flag, and if it is clear, startQuery raises it and
 * schedules a DnsQueryTransaction on the io scheduler. That transaction's constructor packs app
 * id, channel, mode, network state and history into a ProtoBody request. onTask runs the request
 * synchronously on HttpDnsManager's network engine and reports success or failure. The listener
 * then passes the result, or null on failure, to the callback and clears the flag so the next
 * query can start.
 */
package com.nearme.network.httpdns;

import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.proto.ProtoBody;
import com.nearme.network.proto.ProtoRequst;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;
import com.nearme.transaction.BaseTransaction;
import com.nearme.transaction.TransactionListener;
import com.nearme.transaction.TransactionManager;
import com.nearme.network.monitor.NetStateMonitor;
import com.nearme.network.NetworkClient;
import response.NetResponse2;
import dnsquery.DnsQueryBody;
import dnsquery.DnsQueryParam;
import dnsquery.DnsQueryResult;

import java.util.List;

class HttpDnsQuerier {
    /**
     * These mode values are copied unchanged into the request body's mode field.
     */
    public static int MODE_NORMAL = 1;
    public static int MODE_FORCE = 2;
    public static int queryCount = 0;

    interface QueryCallback {
        void onResult(DnsQueryResult result);
    }

    private static class DnsQueryTransaction extends HttpDnsTransaction<DnsQueryResult> {

        /**
         * Shared by every transaction; it is set in startQuery and cleared only in the listener
         * methods, after the callback has run.
         */
        private static boolean inFlight = false;
        private static final String EMPTY = "";
        TransactionListener<DnsQueryResult> listener = new TransactionListener<DnsQueryResult>() {
            @Override
            public void onTransactionSucess(int taskId, int requestId, int responseCode, DnsQueryResult obj) {
                if (callback != null) {
                    callback.onResult(obj);
                }
                // Cleared after the callback, so a query started from inside onResult still sees
                // the flag set and is skipped.
                inFlight = false;
            }

            @Override
            public void onTransactionFailed(int taskId, int requestId, int responseCode, Object error) {
                if (callback != null) {
                    String message = (String) error;
                    // The callback learns of a failure only as a null result; the error object is
                    // not passed on.
                    callback.onResult(null);
                }
                inFlight = false;
            }
        };
        HttpDnsRequest queryRequest;
        QueryCallback callback;

        private static boolean isInFlight() {
            return inFlight;
        }

        private DnsQueryTransaction(int mode, List<DnsQueryParam> history, QueryCallback cb) {
            super(0, BaseTransaction.TransactionPriority.HIGH);
            this.callback = cb;
            // The listener is attached in the constructor, before startQuery hands the transaction
            // to TransactionManager, so no result can arrive without it.
            setListener(listener);
            int networkType = NetStateMonitor.getInstance().getNetworkType();
            String extraInfo = NetStateMonitor.getInstance().getNetworkExtraInfo();
            // Network type and extra info are read when the transaction is built, not when it
            // runs.
            queryRequest = new HttpDnsRequest(EMPTY, NetAppUtil.getAppId(), NetAppUtil.getChannel(), mode, networkType, extraInfo, history);
        }

        public static void startQuery(int mode, List<DnsQueryParam> history, QueryCallback callback) {
            LogUtility.warn("httpdns", "HttpDnsQuerier::query");
            // Raised before the transaction is built, so any later query call, which goes through
            // the synchronized query method, sees it at once.
            DnsQueryTransaction.inFlight = true;
            if (history != null) {
                for (DnsQueryParam q : history) {
                    LogUtility.warn("httpdns", "HttpDnsQuerier::query history: " + q);
                }
            }

            DnsQueryTransaction transaction = new DnsQueryTransaction(mode, history, callback);
            // Runs asynchronously; startQuery returns before any result is available.
            TransactionManager.getInstance().startTransaction(transaction, TransactionManager.getSchedulers().io());
        }

        /**
         * 请求的网络引擎
         */
        @Override
        public NetworkClient getNetworkEngine() {
            return HttpDnsManager.getInstance().getNetworkEngine();
        }

        @Override
        protected DnsQueryResult onTask() {
            boolean b = true;
            DnsQueryResult result = null;
            try {
                // Blocking call on the io thread; a null result is handled the same way as an
                // exception.
                result = getNetworkEngine().executeSync(queryRequest);
                b = result != null ? true: false;
            } catch (Exception e) {
                LogUtility.warn("httpdns", "HttpDnsTransaction, Fail, exception: " + e);
                e.printStackTrace();
                result = null;
                b = false;
            }

            if (b) {
                // The listener receives the value passed here; onTask itself returns null.
                this.notifySuccess(result, 0);
            } else {
                this.notifyFailed(0, EMPTY);
            }

            return null;
        }

        /**
         * 请求的自定义实体
         */
        private static class HttpDnsRequest extends ProtoRequst<DnsQueryResult> {
            /**
             * 构造函数
             *
             * @param url UrlString
             */
            public HttpDnsRequest(String url, String appId, String channel, int mode, int networkType, String extraInfo, List<DnsQueryParam> history) {
                super(url);
                this.setCacheStragegy(CacheStrategy.FORCE_NETWORK);
                setMethod(1);
                DnsQueryBody body = new DnsQueryBody();
                body.setAppId(appId);
                body.setChannel(channel);
                body.setMode(mode);
                body.setNetworkType(networkType);
                body.setExtraInfo(extraInfo);
                body.setHistory(history);

                setRequestBody(new ProtoBody(body));
                // setClazz tells the superclass parser which type to decode, and
                // parseNetworkResponse just delegates to that parser.
                this.setClazz(DnsQueryResult.class);
            }

            @Override
            public DnsQueryResult parseNetworkResponse(NetResponse2 response) {
                return super.parseNetworkResponse(response);
            }
        }
    }

    /**
     * synchronized makes the check and the start one atomic step, so two callers cannot both find
     * the flag clear. A call made while a query is pending is dropped, and its callback is never
     * invoked.
     */
    public static synchronized void query(int mode, List<DnsQueryParam> history, QueryCallback callback) {
        if (!DnsQueryTransaction.isInFlight()) {
            DnsQueryTransaction.startQuery(mode, history, callback);
        }
    }
}
