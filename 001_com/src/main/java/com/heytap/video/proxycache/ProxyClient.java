package com.heytap.video.proxycache;

import annotation.NonNull;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.URLUtil;

import com.heytap.video.proxycache.state.NetworkObserver;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is client-side implement of <b>VideoProxy.</b>
 * Create preload task.
 * Create proxy-url to stream.
 */
public final class ProxyClient {
    private static final String TAG = "VideoProxyClient";

    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final String PARAM_PLAY_TYPE = "playType";
    public static final String PARAM_C_VERSION = "cVersion";
    public static final String PARAM_TRAFFIC_TAG = "TrafficTag";
    public static final String C_VERSION_VALUE = "1.0";
    private static final String PLAY_URL_PATH = "resource/interact/playurl302";

    private static final ProxyClient INSTANCE = new ProxyClient();
    Context context;
    // Communicate with the server process
    private CacheServerClient server;
    // Monitor the state of callbacks from the server process.
    private ProxyCallback callback = new ProxyCallback();
    // Set to true when the proxy is released.
    private AtomicBoolean stopped = new AtomicBoolean(false);
    // When set, the proxy only works on wifi.
    private AtomicBoolean blocked = new AtomicBoolean(false);
    // Whether the proxy is enabled.
    private AtomicBoolean enabled = new AtomicBoolean(false);
    // network type
    private int state = 0;
    public static double rate;
    public static long timestamp;


    /**
     * Lazily creates the server client when init has not run yet; in that case it is built with a
     * null context, since context is only set by init.
     */
    public static ProxyClient getInstance() {
        ProxyClient client = INSTANCE;
        if (client.server == null) {
            client.server = new CacheServerClient(client.context, client.callback);
        }
        return client;
    }

    /**
     * Init ProxyServer.
     *
     * @param context is the app context
     */
    public static void init(Context context) {
        ProxyClient client = INSTANCE;
        // Context is stored before the server client is built so later lazy creation in
        // getInstance sees the same context.
        client.context = context;
        client.server = new CacheServerClient(context, client.callback);
    }

    /**
     * Local address of the ProxyServer
     */
    private String getProxyAddress() {
        return "127.0.0.1" + ":" + getPort();
    }

    /**
     * @param originalUrl original-url of original
     * @param controlSign sign to control server action.
     * @param userId current userId
     * @param traffic current network type
     * @param caching if can cache on disk
     * @param preloadTimeInMillis maxTime in millis of preloading
     * @return proxy-url of initial-url
     */
    private String buildPlayUrl(String originalUrl, String controlSign, String userId, int traffic, boolean caching,
        long preloadTimeInMillis) {
        // Only absolute network URLs not already pointing at a loopback or wildcard host go
        // through the proxy, which prevents a proxy URL from being proxied again.
        final boolean validUrl = !TextUtils.isEmpty(originalUrl) && URLUtil.isNetworkUrl(originalUrl)
            && !originalUrl.contains("127.0.0.1") && !originalUrl.contains("0.0.0.0");
        if (!validUrl) {
            // Rejected URLs are returned as-is for direct playback; only playurl302 URLs get
            // "&playType=1" appended.
            return addCalculateParams(originalUrl, "&", PARAM_PLAY_TYPE, "1");
        }
        Uri.Builder builder = new Uri.Builder().scheme("http").encodedAuthority(getProxyAddress()).appendPath(
                "play") //
            .appendQueryParameter("s", originalUrl) //
            .appendQueryParameter("l", String.valueOf(preloadTimeInMillis)) //
            .appendQueryParameter("p", String.valueOf(traffic)) //
            .appendQueryParameter("c", caching ? FLAG_ON : FLAG_OFF) //
            .appendQueryParameter("id", controlSign);
        // The "t" parameter is omitted entirely for an empty or null userId rather than sent
        // blank.
        if (!TextUtils.isEmpty(userId)) {
            builder.appendQueryParameter("t", userId);
        }
        return builder.toString();
    }

    /**
     * @param url is original-url
     * @return if original-url is for PlayUrl302
     */
    public static boolean isPlayUrl302(String url) {
        return !TextUtils.isEmpty(url) && url.contains(PLAY_URL_PATH);
    }

    /**
     * @param url original-url
     * @param separator characters to split url and params
     * @param paramName parameter's name
     * @param paramValue parameter's value
     * @return original-url contain new param
     */
    public static String addCalculateParams(String url, String separator, String paramName, String paramValue) {
        // Only playurl302 URLs are changed; the separator is inserted verbatim, so callers pass
        // "&" assuming the URL already has a query.
        if (isPlayUrl302(url)) {
            url = String.format("%s%s%s=%s", url, separator, paramName, paramValue);
        }
        ProxyLog.debug(TAG, "after addCalculateParams url = %s", url);
        return url;
    }

    /**
     * Stop proxy and unbind connection
     */
    public void stopProxy() {
        if (isAvailable()) {
            this.server.stopCache();
        }
    }

    /**
     * Cancel all operation
     */
    public void cancelAll() {
        this.server.unbindCacheService();
    }

    /**
     * Invisible a video to cache
     * @param url is original-url
     */
    public void prepareDownload(String url, String userId) {
        // Empty URLs are ignored without triggering a reconnect.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = addCalculateParams(url, "&", PARAM_C_VERSION, C_VERSION_VALUE);
        // When the service is unavailable the request is dropped, not queued; reconnect only
        // restores binding for later calls.
        if (isAvailable() && isReady()) {
            server.markVideoInvisible(url, userId);
        } else {
            reconnect();
        }
    }

    /**
     * @param url original-url to query preloading info
     * @param preloadTimeInMillis maxTime in millis of preloading
     * @param userId current userId
     */
    public void preload(String url, long preloadTimeInMillis, String userId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The tagged URL is sent to the server while the log shows the caller's original URL.
        String requestUrl = addCalculateParams(url, "&", PARAM_C_VERSION, C_VERSION_VALUE);
        ProxyLog.debug(TAG, "preload url = %s", url);
        if (isAvailable() && isReady()) {
            this.server.startPreload(requestUrl, preloadTimeInMillis, userId);
        } else {
            reconnect();
        }
    }

    /**
     * @param items videos to preload
     * @param userId current userId
     */
    public void preloadList(List<PreloadItem> items, String userId) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // URLs are rewritten in place on the caller's items, and only when the request will
        // actually be sent.
        if (isAvailable() && isReady()) {
            for (PreloadItem item : items) {
                item.url = addCalculateParams(item.url, "&", PARAM_C_VERSION, C_VERSION_VALUE);
            }
            this.server.cacheVideoList(items, userId);
        } else {
            reconnect();
        }
    }

    /**
     * Cancel one preloading-task
     * @param url original-url
     */
    public void removeTask(String url) {
        // Cancelling does not depend on the wifi restriction, so tasks can still be removed while
        // blocked off wifi.
        if (isAvailable()) {
            this.server.cancelVideo(url);
        } else {
            reconnect();
        }
    }

    /**
     * Cancel preloading.
     */
    public void cancelPreload() {
        if (isAvailable()) {
            this.server.clearCache();
        }
    }

    /**
     * @param url original-url
     * @param listener listener of proxy state
     */
    public void setListener(String url, IProxyStateCallback listener) {
        if (isAvailable()) {
            this.server.registerCallback(url, listener);
        }
    }

    /**
     * Set flag to block ProxyServer
     */
    public void markBlocked() {
        this.blocked.set(true);
    }

    /**
     * @param url original-url to query state
     * @param position from the position to query cache
     */
    public void readAhead(String url, long position) {
        if (isAvailable()) {
            this.server.reportProgress(url, position);
        }
    }

    /**
     * @param url original-url
     * @param position position passed on to the server
     */
    public void syncPosition(String url, long position) {
        if (isAvailable()) {
            this.server.reportCacheSize(url, position);
        }
    }

    /**
     * Stop ProxyServer
     */
    public void release() {
        // Stopping is one-way here: nothing resets this flag, and once set reconnect never
        // rebinds.
        this.stopped.set(true);
    }

    /**
     * @param url original-url
     * @param userId current userId
     * @param preloadTimeInMillis maxTime in millis of preloading
     * @return proxy-url of original-url
     */
    public String getProxyUrl(String url, String userId, long preloadTimeInMillis) {
        // When the proxy cannot be used the caller plays the original URL directly, tagged as
        // playType 1 if it is playurl302.
        if (!isAvailable() || !isReady()) {
            return addCalculateParams(url, "&", PARAM_PLAY_TYPE, "1");
        }
        // There is no control sign here; the user id goes as "t", traffic is fixed at 10 and
        // caching on.
        return buildPlayUrl(url, null, userId, 10, true, preloadTimeInMillis);
    }

    /**
     * @return the port of ProxyServer
     */
    public int getPort() {
        // Port comes from the bound server client; addresses built before a connection may use
        // whatever port it reports then.
        return this.server.getProxyPort();
    }

    /**
     * @return false if blocked and not on wifi
     */
    public boolean isReady() {
        // Not blocked means any network is allowed; once blocked, only the wifi network type
        // passes.
        return !this.blocked.get() || this.state == NetworkObserver.NETWORK_WIFI;
    }

    /**
     * @return if not stopped, enabled and connected
     */
    public boolean isAvailable() {
        // Every server call is guarded by this; the enabled flag is read through the callback from
        // the shared instance.
        return !this.stopped.get() && this.callback.isEnabled() && this.server.isMonitorConnected();
    }

    /**
     * Reconnect proxy-service
     */
    public void reconnect() {
        if (!this.stopped.get()) {
            this.server.ensureServiceBound();
        }
    }

    public void removeErrorListener(ErrorListener listener) {
        this.callback.removeErrorListener(listener);
    }

    public interface ErrorListener {
        void onError(String url);
    }

    public void addErrorListener(ErrorListener listener) {
        this.callback.addErrorListener(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    /**
     * The state is kept locally even if unavailable, so isReady stays correct, but the server is
     * only told while connected.
     */
    public void setState(int state) {
        this.state = state;
        if (isAvailable()) {
            this.server.setNetworkType(state);
        }
    }

    public void setEventListener(EventListener2 listener) {
        this.callback.setEventListener(listener);
    }

    /**
     * Callback to receive msg from ProxyServer
     */
    private static class ProxyCallback extends IProxyCallback.Stub implements Handler.Callback {

        private ErrorListener errorListener;
        private EventListener2 eventListener;
        /**
         * Binder callbacks arrive on binder threads; errors are posted to the main looper so
         * listeners run on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper(), this);
        private static final int MSG_ERROR = 1;


        @Override
        public void onServerError(String statusMsg) throws RemoteException {
            Log.e(TAG, "onServerError errorMsg = " + statusMsg);
        }

        @Override
        public void onStatus(String statusMsg) throws RemoteException {

        }

        @Override
        public void onPreloadClear(String url) throws RemoteException {

        }

        @Override
        public void onPreloadFinish(String url, long preloadSize, String type, String sourceTag) throws RemoteException {

        }

        public boolean isEnabled() {
            // Reads the singleton directly because this static nested class holds no reference to
            // its ProxyClient.
            return ProxyClient.INSTANCE.enabled.get();
        }

        /**
         * Callback from ProxyServer when error occurs
         * @param url original-url
         * @param errorMsg msg info
         * @throws RemoteException
         */
        @Override
        public void onClientError(String url, String errorMsg) throws RemoteException {
            Log.w(TAG, "onClientError request = " + url + " errorMsg = " + errorMsg);
            Pair<String, String> pair = new Pair<>(url, errorMsg);
            // Only the URL reaches the listener; the error message is carried in the pair but
            // dropped in handleMessage.
            handler.obtainMessage(MSG_ERROR, pair)
                    .sendToTarget();
        }

        public void removeErrorListener(ErrorListener listener) {
            // Only one error listener is held; removing a different listener leaves the current
            // one in place.
            if (listener == errorListener) {
                errorListener = null;
            }
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_ERROR) {
                if (msg.obj instanceof Pair) {
                    Pair<String, String> pair = (Pair<String, String>) msg.obj;
                    // Copied to a local so a concurrent removal cannot null it between the check
                    // and the call.
                    ErrorListener listener = errorListener;
                    if (listener != null) {
                        listener.onError(pair.first);
                    }
                }
                return true;
            }
            return false;
        }

        public void addErrorListener(ErrorListener listener) {
            // Replaces any previous listener rather than adding to a list.
            this.errorListener = listener;
        }

        public void setEventListener(EventListener2 listener) {
            this.eventListener = listener;
        }

        @Override
        public void notifyEvent(String url, long timestamp, String event, String message)
            throws RemoteException {
            // Unlike errors, events are delivered on the calling binder thread, not the main
            // thread.
            EventListener2 eventListener = this.eventListener;
            if (eventListener != null) {
                eventListener.onEvent(url, timestamp, event, message);
            }
        }

    }
}
