/*
 * Keeps PageStatData per object without keeping the object alive. register wraps the object in a
 * KeyedWeakReference whose key comes from buildKey and records it in two static maps, key to
 * reference and reference to data; getResource looks the data up by the same key. A background
 * transaction started by the singleton's constructor drains the reference queue and removes both
 * entries once the object has been collected. Both maps are touched only while holding lock.
 */
package com.heytap.games.client.module.statis.page;

import com.nearme.ComponentManager;
import com.nearme.transaction.BaseTransaction;
import com.nearme.scheduler.ISchedulers;
import com.nearme.transaction.ITransactionManager;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

public class StatResourceManager {
    private static final String TAG = "StatResourceManager";
    private static StatResourceManager instance;
    private static Object lock = new Object();
    private static Map<String, KeyedWeakReference<String, Object>> resourcesByName = new HashMap();
    private static Map<KeyedWeakReference<String, Object>, PageStatData> refToResource = new HashMap();
    private static ReferenceQueue<Object> referenceQueue = new ReferenceQueue();

    private StatResourceManager() {
        startRecycling();
    }

    public static StatResourceManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StatResourceManager();
                }
            }
        }
        return instance;
    }

    // Drops entries whose resources have been garbage collected.
    private void startRecycling() {
        ITransactionManager transactionManager = ComponentManager.getInstance().getTransactionManager();
        ISchedulers schedulers = ComponentManager.getInstance().getSchedulers();
        transactionManager.startTransaction(new BaseTransaction() {
            @Override
            protected Object onTask() {
                try {
                    while (true) {
                        // remove() blocks this io-scheduler task until the collector enqueues a
                        // reference, so the task keeps waiting; the loop ends only on the break or
                        // a thrown exception.
                        KeyedWeakReference ref = (KeyedWeakReference) StatResourceManager.referenceQueue.remove();
                        if (ref == null) {
                            break;
                        }
                        synchronized (StatResourceManager.lock) {
                            StatResourceManager.resourcesByName.remove(ref.getKey());
                            StatResourceManager.refToResource.remove(ref);
                        }
                        if (PageStatManager.logEnabled) {
                            StatLog.logDebug(StatResourceManager.TAG, "recycle: " + ((String) ref.getKey()) + " , referent: " + ref.get());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public int compareTo(Object o) {
                return 0;
            }
        }, schedulers.io());
    }

    /**
     * The data is held strongly in refToResource until the reference is dequeued, while the
     * resource itself stays collectible.
     */
    public void register(Object resource, PageStatData resourceData) {
        String key = buildKey(resource);
        KeyedWeakReference<String, Object> ref = new KeyedWeakReference(key, resource, referenceQueue);
        synchronized (lock) {
            resourcesByName.put(key, ref);
            refToResource.put(ref, resourceData);
        }
    }

    /**
     * Logs an error whenever nothing is found, regardless of logEnabled.
     */
    public PageStatData getResource(Object resource) {
        String key = buildKey(resource);
        PageStatData resourceData;
        synchronized (lock) {
            KeyedWeakReference<String, Object> ref = (KeyedWeakReference) resourcesByName.get(key);
            resourceData = ref == null ? null : refToResource.get(ref);
        }
        if (resourceData == null) {
            StatLog.logError(TAG, "getResource: " + resource + " , is null!");
        }
        return resourceData;
    }

    /**
     * Simple class name plus hashCode; for example, a Foo whose hashCode is 42 gives Foo-42. A
     * null resource throws NullPointerException, and two objects of the same class with equal hash
     * codes share a key.
     */
    public String buildKey(Object resource) {
        return resource.getClass().getSimpleName() + "-" + String.valueOf(resource.hashCode());
    }
}
