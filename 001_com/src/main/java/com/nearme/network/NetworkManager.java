/*
 * Builds a configured NetworkClient and holds process-wide network settings. The Builder collects
 * a Context, optional caches or a CacheFactory, a logger, an event listener, a serializer and
 * flags. build() fills any missing caches with adapters over named memory-file caches, and the
 * constructor pushes flags and listeners into static helpers before creating the client. The
 * static fields reflect the most recently built manager and are shared by every instance.
 */
package com.nearme.network;

import android.content.Context;

import app.cache.CacheManager;
import com.nearme.cache.Cache;
import com.nearme.network.cache.Cache2;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;
import com.nearme.network.util.StatUtil;

import java.util.Map;

public class NetworkManager {

    /**
     * Names passed to getMemoryFileCache; each default cache adapter reads and writes the store
     * with one of these names.
     */
    public static final String NETWORK_CACHE = "network";
    public static final String OFFLINE_CACHE = "offline";
    public static final String CERTIFICATE_CACHE = "certificate";

    /**
     * Static and overwritten by each build(), so getCacheManager returns the builder-owned manager
     * of the last constructed instance.
     */
    private static CacheManager cacheManager;
    private NetworkClient client;
    private static boolean debug;
    private static Serializer listener;

    public static interface Logger extends LogUtility.Logger {

        void d(String tag, String msg);

        void d(String tag, String msg, boolean flag);

        void i(String tag, String msg);

        void i(String tag, String msg, boolean flag);

        void w(String tag, String msg);

        void w(String tag, String msg, boolean flag);
    }

     public static interface Serializer {

        <T> T deserialize(byte[] data, Class<T> dataClass, T defaultValue);

        <T> byte[] serialize(T data);
    }

    public static interface EventListener2{

        boolean onEvent(String category, String event, long elapse, Map<String, String> otherParams);

    }

    /**
     * Adapts a Cache to Cache2 by delegating get and both put forms, including the expiry
     * argument. get casts its result to whatever V the caller expects, so a wrong type surfaces as
     * ClassCastException at the call site. createNetCache and createOfflineCache do the same for
     * their own names.
     */
    private static Cache2 createCertificateCache(final CacheManager cacheManager){
        final Cache cache = cacheManager.getMemoryFileCache(CERTIFICATE_CACHE);
        return new Cache2(){

            @Override
            public <K, V> V get(K key) {
                return (V) cache.get(key);
            }

            @Override
            public <K, V> void put(K key, V value) {
                cache.put(key,value);
            }

            @Override
            public <K> void put(K key, K value, int expiredTime){
                cache.put(key,value,expiredTime);
            }
        };
    }

    public static CacheManager getCacheManager(){
        return cacheManager;
    }

    private static Cache2 createNetCache(final CacheManager cacheManager){
        final Cache cache = cacheManager.getMemoryFileCache(NETWORK_CACHE);
        return new Cache2(){

            @Override
            public <K, V> V get(K key) {
                return (V) cache.get(key);
            }

            @Override
            public <K, V> void put(K key, V value) {
                cache.put(key,value);
            }

            @Override
            public <K> void put(K key, K value, int expiredTime){
                cache.put(key,value,expiredTime);
            }
        };
    }


    private static Cache2 createOfflineCache(final CacheManager cacheManager){
        final Cache cache = cacheManager.getMemoryFileCache(OFFLINE_CACHE);
        return new Cache2(){

            @Override
            public <K, V> V get(K key) {
                return (V) cache.get(key);
            }

            @Override
            public <K, V> void put(K key, V value) {
                cache.put(key,value);
            }

            @Override
            public <K> void put(K key, K value, int expiredTime){
                cache.put(key,value,expiredTime);
            }
        };
    }

    public static Serializer getListener() {
        return listener;
    }

    public static boolean isDebug() {
        return debug;
    }

    public NetworkClient getClient(){
        return client;
    }

    /**
     * A null builder returns early, leaving client null and all static settings unchanged.
     */
    private NetworkManager(Builder builder) throws Exception {
        if(builder == null){
            return;
        }

        // A Boolean left null by the builder leaves the matching NetAppUtil setting untouched.
        // needPublicDns is inverted, so setNeedPublicDns(true) calls setMonitorStrict(false).
        if(builder.needHttpDns != null) {
            NetAppUtil.setMonitorWifiOnly(builder.needHttpDns);
        }

        if(builder.needPublicDns != null){
            NetAppUtil.setMonitorStrict(!builder.needPublicDns);
        }

        if(builder.needDeserializeWithJson != null){
            NetAppUtil.setMonitorCellular(builder.needDeserializeWithJson);
        }

        // The logger, stat listener and statics are set before the client is created, so a failing
        // NetworkClient constructor still leaves them changed.
        LogUtility.setLogger(builder.logger);

        StatUtil.setStatListener(builder.eventListener);
        cacheManager = builder.cacheManager;
        debug = builder.debug;
        listener = builder.listener;

        // A CacheFactory wins over explicit caches; caches given through setCaches are ignored
        // when a factory is also set.
        if(builder.cacheFactory != null){
            this.client = new NetworkClient(builder.context, builder.cacheFactory);
        }else{
            this.client = new NetworkClient(builder.context, builder.netCache, builder.offlineCache, builder.certificateCache);
        }

    }

    public static class Builder {

        private CacheManager cacheManager;
        private Cache2 netCache;
        private Cache2 certificateCache;
        private Cache2 offlineCache;
        private Logger logger;
        private EventListener2 eventListener;
        private boolean debug;
        private Serializer listener;
        private Context context;
        private NetworkClient.CacheFactory cacheFactory;

        /**
         * Boxed so that null can mean "not set", as distinct from false.
         */
        private Boolean needHttpDns = null;
        private Boolean needPublicDns = null;
        private Boolean needDeserializeWithJson = null;


        /**
         * Creates and initialises its own CacheManager, which is used for the default caches.
         */
        public Builder(Context context) throws Exception {

            if(context == null){
                throw new Exception("context cannot be null");
            }
            this.context = context;
            cacheManager = new CacheManager();
            cacheManager.initial(context);
        }

        /**
         * Defaults are filled only when no factory is set, and only for caches still null. For
         * example, setCaches(myNet, null, null) keeps myNet and creates offline and certificate
         * adapters from this builder's CacheManager.
         */
        private Builder fillDefaultCaches(){

            if(cacheFactory == null && (netCache == null || offlineCache == null || certificateCache == null)){
                if(netCache == null){
                    netCache = createNetCache(cacheManager);
                }
                if(offlineCache == null){
                    offlineCache = createOfflineCache(cacheManager);
                }
                if(certificateCache == null){
                    certificateCache = createCertificateCache(cacheManager);
                }
            }
            return this;
        }

        /**
         * Propagates any exception thrown while creating the NetworkClient.
         */
        public NetworkManager build() throws Exception{
            return new NetworkManager(fillDefaultCaches());
        }

        public Builder setNeedHttpDns(boolean needHttpDns) {
            this.needHttpDns = needHttpDns;
            return this;
        }

        public Builder setDeserializeWithJson(boolean deserialize) {
            this.needDeserializeWithJson = deserialize;
            return this;
        }

        public Builder setNeedPublicDns(boolean publicDns) {
            this.needPublicDns = publicDns;
            return this;
        }

        public Builder setLogger(Logger logger){
            this.logger = logger;
            return this;
        }

        public Builder setDebug(boolean debug){
            this.debug = debug;
            return this;
        }

        public Builder setCacheFactory(NetworkClient.CacheFactory cacheFactory){
            this.cacheFactory = cacheFactory;
            return this;
        }

        public Builder setCaches(Cache2 netCache, Cache2 offlineCache, Cache2 certificateCache){
            this.netCache = netCache;
            this.offlineCache = offlineCache;
            this.certificateCache = certificateCache;
            return this;
        }

        public Builder setListener(Serializer listener){
            this.listener = listener;
            return this;
        }

        public Builder setEventListener(EventListener2 eventListener){
            this.eventListener = eventListener;
            return this;
        }

    }

}
