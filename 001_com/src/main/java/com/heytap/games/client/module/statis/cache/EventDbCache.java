/*
 * Buffers statistics events in a SQLite table and later replays them through a StatsUploader.
 * saveEvent and uploadCachedEvents each wrap their work in a transaction on the computation
 * scheduler, so both return at once and the database work runs off the caller's thread. Both tasks
 * lock the shared StatCacheStorage, so an insert cannot fall between the upload pass's query and
 * its delete.
 */
package com.heytap.games.client.module.statis.cache;

import com.heytap.games.client.module.statis.cache.storage.StatCacheStorage;
import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.nearme.ComponentManager;
import com.nearme.common.util.TimeUtil;
import com.nearme.network.util.LogUtility;
import com.nearme.transaction.DeprecatedPrioritizedTransaction;

import java.util.Map;

public class EventDbCache {
    private final static String LOG_TAG = "StatCacheWhenCta";
    /**
     * Receives each cached event again when uploadCachedEvents runs.
     */
    private StatsUploader uploader;
    private StatCacheStorage storage;
    public EventDbCache(StatsUploader uploader) {
        this.uploader = uploader;
        storage = new StatCacheStorage();
    }

    /**
     * Hands the task to the transaction manager on the computation scheduler; the caller does not
     * wait for it.
     */
    private void runTask(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction) {
        ComponentManager.getInstance().getTransactionManager().startTransaction(deprecatedPrioritizedTransaction, ComponentManager.getInstance().getSchedulers().computation());
    }

    /**
     * extMap must be non-null and writable, because the task adds a client_time entry to it before
     * serializing it; the boolean is stored as 1 or 0.
     */
    public void saveEvent(final String category, final String name, final int duration, final Map<String, String> extMap, final boolean isPlatformStat) {
        runTask(new DeprecatedPrioritizedTransaction<Object>() {
            @Override
            protected Object onTask() {
                extMap.put("client_time", TimeUtil.getDate(System.currentTimeMillis()));
                StatEvent statEvent = new StatEvent();
                statEvent.setCategory(category);
                statEvent.setName(name);
                statEvent.setDuration(duration);
                statEvent.setPlatformStat(isPlatformStat ? 1 : 0);
                statEvent.setExtMap(extMap);
                synchronized (storage) {
                    storage.insertEvent(0, statEvent);
                }
                return null;
            }

            @Override
            public int compareTo(Object o) {
                return 0;
            }
        });
    }

    public void uploadCachedEvents() {
        runTask(new DeprecatedPrioritizedTransaction<Object>() {
            @Override
            protected Object onTask() {
                // The lock spans query, upload and delete, so rows inserted meanwhile wait and are
                // not removed unsent.
                synchronized (storage) {
                    Map<Integer, StatEvent> listMap = storage.queryAllEvents();
                    if (listMap != null && listMap.size() > 0) {
                        LogUtility.info(LOG_TAG, "statCacheManager event size = " + listMap.size());
                        // Collects the ids sent in this pass; exactly listMap.size() slots get
                        // filled, so the delete receives no null entries.
                        Integer[] boundId = new Integer[listMap.size()];
                        int i = 0;
                        for (Integer key : listMap.keySet()) {
                            // getExtMap parses a fresh map from the stored JSON, and the stored 1
                            // or 0 is turned back into the boolean flag for sendEvent.
                            StatEvent statEvent = listMap.get(key);
                            LogUtility.info(LOG_TAG, "statCacheManager event name = " + statEvent.getName());
                            //isPlatformStat 对应 PlatformStat
                            EventDbCache.this.uploader.sendEvent(statEvent.getCategory(), statEvent.getName(), statEvent.getDuration(), statEvent.getExtMap(), statEvent.getPlatformStat() == 1);
                            boundId[i] = key;
                            i++;
                        }
                        // Rows are deleted only after sendEvent has been called for all of them;
                        // if a send throws, the loop ends before this line and every row stays for
                        // the next pass.
                        storage.deleteByIds(boundId);
                    } else {
                        LogUtility.info(LOG_TAG, "statCacheManager event no data");
                    }
                }
                return null;
            }

            @Override
            public int compareTo(Object o) {
                return 0;
            }
        });
    }
}
