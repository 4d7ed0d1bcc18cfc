/*
 * Adapts a NetworkClient to INetRequestEngine, and also acts as that client's cache factory,
 * serializer, logger and event listener. Blocking calls go straight to the client. Asynchronous
 * calls build or take a request, attach a retry strategy and run it as a RequestTransaction, which
 * yields a plain result, or a SyncRequestTransaction, which yields a NetResponse. Configuration
 * setters write to static NetAppUtil or ProtostuffSerializer state, or to the client. Log and stat
 * services are looked up from ComponentManager on each call and skipped when absent.
 */
package com.nearme.network.extend;

import android.content.Context;

import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.ComponentManager;
import com.nearme.IComponent;
import com.nearme.cache.Cache;
import com.nearme.cache.ICacheManager;
import com.nearme.common.util.AppUtil;
import com.nearme.log.ILogService;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.NetworkClient;
import com.nearme.network.NetworkManager;
import com.nearme.network.DefaultRetryHandler;
import com.nearme.network.cache.Cache2;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.request.IRequest;
import com.nearme.network.util.NetAppUtil;
import com.nearme.stat.ICdoStat;
import com.nearme.transaction.BaseTransaction;
import com.nearme.transaction.ITagable;
import com.nearme.transaction.TransactionListener;
import network.request.ObjectRequest;
import provider.ProviderLocator;
import response.NetResponse;
import response.NetResponse2;
import response.RetryStrategy;
import serialization.ProtostuffSerializer;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

@RouterService(interfaces = { INetRequestEngine.class })
public class NetEngineComponent implements IComponent, INetRequestEngine, NetworkClient.CacheFactory,
        NetworkManager.Serializer, NetworkManager.Logger, NetworkManager.EventListener2 {

    // Client that all requests are delegated to. setNetRequestEngine can replace it, and it stays
    // null if the builder in the Context constructor throws.
    private NetworkClient engine;

    // Cache name passed to getMemoryFileCache for ordinary responses; it is public and non-final,
    // so its value when a cache is created decides which cache is used.
    public static String NET_CAHCE_DIR = "network";

    // Cache name used for the offline cache.
    public static String NET_OFFLINE_CACHE = "offline";

    // Cache name used for the certificate cache.
    public static String CERTIFICATE_CACHE = "certificate";

    public NetEngineComponent(NetworkClient engine) {
        this.engine = engine;
    }

    // Passes this object to the builder as cache factory, logger, listener and event listener, so
    // the callback methods below serve the built client. Debug is always on, and a failure is only
    // printed.
    public NetEngineComponent(Context ctx) {
        try {
            engine = new NetworkManager.Builder(ctx).setCacheFactory(this).setLogger(this).setDebug(true)
                    .setListener(this).setEventListener(this).build().getClient();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public <T> T request(BaseRequest<T> request) throws BaseDALException {
        // Blocking call that returns the request's result or throws BaseDALException.
        return engine.executeSync(request);
    }

    @Override
    public <T> T request(ITagable t, IRequest request, HashMap<String, String> headers) throws BaseDALException {
        // A null ITagable gives the request a null tag.
        return engine.request((null == t ? null : t.getTag()), request, headers);
    }

    @Override
    public <T> void request(ITagable t, IRequest request, RetryStrategy retry, HashMap<String, String> headers,
            TransactionListener<T> listener) {
        // Builds the request, applies the given retry strategy, then queues it. A null strategy
        // from the overload below gets the default retry handler.
        ObjectRequest<T> request1 = engine.buildRequest((null == t ? null : t.getTag()), request, headers);
        request1.setRetryHandler(null != retry ? retry : new DefaultRetryHandler());
        enqueue(request1, listener);
    }

    @Override
    public <T> void request(ITagable t, IRequest request, HashMap<String, String> headers,
            TransactionListener<T> listener) {
        request(t, request, null, headers, listener);
    }

    @Override
    public <T> void request(BaseRequest<T> request, TransactionListener<T> listener) {
        // Replaces any retry handler with a default one before queuing.
        DefaultRetryHandler retry = new DefaultRetryHandler();
        request.setRetryHandler(retry);
        enqueue(request, listener);
    }

    private <T> void enqueue(BaseRequest<T> request, TransactionListener<T> listener) {
        // Stamps the app version from the client context before queuing.
        request.setVersion(AppUtil.getAppVersionCode(engine.getContext()), AppUtil.getAppVersionName(engine.getContext()));
        // The client itself fills the CacheManager slot, so RequestTransaction's
        // CacheRequestExecutor caches through it; the transaction runs at HIGH priority.
        BaseTransaction<T> ts = new RequestTransaction<T>(request, engine.getEngine(), engine,
                BaseTransaction.TransactionPriority.HIGH);
        ts.setListener(listener);
        ts.setTag(request.getTag());
        // The listener receives the result or failure from RequestTransaction.onTask.
        ts.executeAsIO();
    }

    @Override
    public <T> NetResponse<T> compoundRequest(ITagable t, IRequest request, HashMap<String, String> headers)
            throws BaseDALException {
        return engine.compoundRequest(t != null ? t.getTag() : null, request, headers);
    }

    @Override
    public <T> NetResponse<T> compoundRequest(BaseRequest<T> request) throws BaseDALException {
        return engine.executeCompound(request);
    }

    @Override
    public <T> void compoundRequest(String tag, IRequest request, RetryStrategy retry, HashMap<String, String> headers,
            TransactionListener<NetResponse<T>> listener) {
        // Unlike the plain asynchronous overloads, the retry strategy goes to
        // SyncRequestTransaction instead of onto the request, and neither the app version nor a
        // transaction tag is set.
        ObjectRequest<T> request1 = engine.buildRequest(tag, request, headers);
        BaseTransaction<NetResponse<T>> ts = new SyncRequestTransaction<T>(request1, engine,
                null != retry ? retry : new DefaultRetryHandler());
        ts.setListener(listener);
        ts.executeAsIO();
    }

    @Override
    public <T> void compoundRequest(IRequest request, TransactionListener<NetResponse<T>> listener) {
        // Sends no tag, retry strategy or headers, so a DefaultRetryHandler is used.
        compoundRequest(null, request, null, null, listener);
    }

    @Override
    public <T> void compoundRequest(BaseRequest<T> request, TransactionListener<NetResponse<T>> listener) {
        // The two-argument constructor gives the transaction a new DefaultRetryHandler.
        BaseTransaction<NetResponse<T>> ts = new SyncRequestTransaction<T>(request, engine);
        ts.setListener(listener);
        ts.executeAsIO();
    }

    @Override
    public NetResponse2 execute(Request request) throws BaseDALException {
        return engine.execute(request);
    }

    @Override
    public List<String> dnsLookup(String hostname) throws UnknownHostException {
        return engine.dnsLookup(hostname);
    }

    @Override
    public void setNeedHttpDns(boolean param) {
        // This setter and the four below write through static NetAppUtil methods, not the client:
        // HTTP DNS maps to monitor logging, public DNS to monitor strict, app version to channel,
        // and server environment type to monitor level.
        NetAppUtil.setMonitorLogging(param);
    }

    @Override
    public void setNeedPublicDns(boolean param) {
        NetAppUtil.setMonitorStrict(param);
    }

    @Override
    public void setAppId(String param) {
        NetAppUtil.setAppId(param);
    }

    @Override
    public void setAppVersion(String param) {
        NetAppUtil.setChannel(param);
    }

    @Override
    public void setServerEnvType(int param) {
        NetAppUtil.setMonitorLevel(param);
    }

    @Override
    public void setInterceptor(RequestInterceptor param) {
        engine.setInterceptor(param);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        engine.setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public void setDeserializeWithJson(boolean param) {
        // This writes a static field, so it affects every use of ProtostuffSerializer in the
        // process, not just this component.
        ProtostuffSerializer.useFallback = param;
    }

    // Affects only later calls; transactions already created keep the client they were given.
    public void setNetRequestEngine(NetworkClient netRequestEngine) {
        this.engine = netRequestEngine;
    }

    @Override
    public void setDefaultMimeType(String param) {
        NetAppUtil.setContentType(param);
    }

    @Override
    public void destroy() {
        engine.shutdown();
    }

    private ILogService getLogService() {
        // Looked up on every call, so a log service registered after construction is still used.
        return ComponentManager.getInstance().getLogService();
    }

    /** NetworkManager.Serializer 序列化框架实现 **/
    @Override
    public <T> T deserialize(byte[] bytes, Class<T> clazz, T instance) {
        // Serialization in both directions uses whichever provider ProviderLocator returns at call
        // time.
        return ProviderLocator.getProvider().deserialize(bytes, clazz, instance);
    }

    @Override
    public <T> byte[] serialize(T instance) {
        return ProviderLocator.getProvider().serialize(instance);
    }

    /** NetworkClient.CacheFactory 缓存实现 **/
    private ICacheManager getCacheManager() {
        return ComponentManager.getInstance().getCacheManager();
    }

    @Override
    public Cache2 createNetCache() {
        // Each call looks up the cache manager and returns a new adapter.
        return getNetCache(getCacheManager());
    }

    @Override
    public Cache2 createOfflineCache() {
        return getOfflineCache(getCacheManager());
    }

    @Override
    public Cache2 createCertificateCache() {
        return getCertificateCache(getCacheManager());
    }

    // Wraps the named memory/file Cache as a Cache2. get uses an unchecked cast, so a type
    // mismatch surfaces as ClassCastException where the caller assigns the value. The
    // three-argument put forwards a lifetime in seconds.
    public static Cache2 getNetCache(ICacheManager cm) {
        final Cache cache = cm.getMemoryFileCache(NET_CAHCE_DIR);
        return new Cache2() {
            @Override
            public <K, V> V get(K key) {
                return (V) cache.get(key);
            }

            @Override
            public <K, V> void put(K key, V value) {
                cache.put(key, value);
            }

            @Override
            public <K> void put(K key, K value, int duration_seconds) {
                cache.put(key, value, duration_seconds);
            }
        };
    }

    // Same adapter as getNetCache, over the offline cache name.
    public static Cache2 getOfflineCache(ICacheManager cm) {
        final Cache cache = cm.getMemoryFileCache(NET_OFFLINE_CACHE);
        return new Cache2() {
            @Override
            public <K, V> V get(K key) {
                return (V) cache.get(key);
            }

            @Override
            public <K, V> void put(K key, V value) {
                cache.put(key, value);
            }

            @Override
            public <K> void put(K key, K value, int duration_seconds) {
                cache.put(key, value, duration_seconds);
            }
        };
    }

    // Same adapter as getNetCache, over the certificate cache name.
    public static Cache2 getCertificateCache(ICacheManager cm) {
        final Cache cache = cm.getMemoryFileCache(CERTIFICATE_CACHE);
        return new Cache2() {
            @Override
            public <K, V> V get(K key) {
                return (V) cache.get(key);
            }

            @Override
            public <K, V> void put(K key, V value) {
                cache.put(key, value);
            }

            @Override
            public <K> void put(K key, K value, int duration_seconds) {
                cache.put(key, value, duration_seconds);
            }
        };
    }

    /** NetworkManager.Logger log实现 **/
    @Override
    public void d(String tag, String msg) {
        // When no log service is registered the message is dropped; the flag overloads pass their
        // boolean through unchanged.
        if (getLogService() != null) {
            getLogService().d(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, boolean flag) {
        if (getLogService() != null) {
            getLogService().d(tag, msg, flag);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (getLogService() != null) {
            getLogService().i(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg, boolean flag) {
        if (getLogService() != null) {
            getLogService().i(tag, msg, flag);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (getLogService() != null) {
            getLogService().w(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, boolean flag) {
        if (getLogService() != null) {
            getLogService().w(tag, msg, flag);
        }
    }

    /** NetworkManager.EventListener2 事件实现 **/
    @Override
    public boolean onEvent(String eventID, String tag, long duration, Map<String, String> params) {
        if (getCdoStat() != null) {
            getCdoStat().onEvent(eventID, tag, duration, params);
        }
        // Returns true even when no stat service is registered and the event is not recorded.
        return true;
    }

    private ICdoStat getCdoStat() {
        return ComponentManager.getInstance().getCdoStat();
    }



    /** IComponent 以下实现 **/
    @Override
    public String getComponentName() {
        return "netengine";
    }

    // Needs no setup, because the client is built or injected in a constructor; isInitialed always
    // reports true.
    @Override
    public void initial(Context ctx) {

    }

    @Override
    public boolean isInitialed() {
        return true;
    }
}
