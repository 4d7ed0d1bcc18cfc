/*
 * Records analytics events. A caller passes a category, a name and a parameter map to recordEvent
 * or recordEventWithType, which rejects an empty category or name, copies the map and adds shared
 * parameters. The event is then either stored in the EventDbCache or sent, as the CtaStateProvider
 * decides: while isCtaPassed is false, events go to the cache on the provider's database, and
 * notifyCtaPassed2 later hands them to the cache for upload. setCtaProvider must be called before
 * events are recorded, because with no provider an event is neither cached nor sent. A sent event
 * gets a real_version_name entry and goes to StatsManager.
 */
package com.heytap.games.client.module.statis.upload;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.games.client.module.statis.cache.EventDbCache;
import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.nearme.common.util.AppUtil;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.Singleton;

import app.stats.LaunchStats;
import app.stats2.StatsManager;
import statsdb.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StatsUploader
{
    public static String TAG = "games_stat";

    /**
     * Read once when the class loads; while it is false, logEvent returns at once and nothing is
     * logged.
     */
    public static boolean DEBUG = AppUtil.isDebuggable(AppUtil.getAppContext());

    /**
     * Creates the single instance lazily; getInstance passes null because creation needs no
     * argument.
     */
    private static Singleton<StatsUploader, Void> instanceHolder = new Singleton<StatsUploader, Void>()
    {
        @Override
        protected StatsUploader create(Void aVoid)
        {
            return new StatsUploader();
        }
    };

    /**
     * Set from outside through setCtaProvider. isCtaPassed chooses between caching and sending,
     * and getDatabase gives the database the cache writes to while that check is false.
     */
    public interface CtaStateProvider
    {
        boolean isCtaPassed();

        SQLiteDatabase getDatabase();
    }

    private CtaStateProvider ctaProvider;

    /**
     * Filled by putCommonParam; fillCommonParams copies these into each recorded event whose map
     * lacks the key.
     */
    private Map<String, String> commonParams = new HashMap<>();

    private EventDbCache cache = new EventDbCache(this);

    public static StatsUploader getInstance()
    {
        return instanceHolder.get(null);
    }

    private void logEvent(String category, String name, Map<String, String> map,
                          String tag)
    {
        if (!DEBUG)
            return;
        StringBuilder sb = new StringBuilder();
        sb.append("[category:");
        sb.append(category);
        sb.append("]");
        sb.append("[name:");
        sb.append(name);
        sb.append("]");
        if (map != null && !map.isEmpty())
        {
            String logStr = PageStatHelper.buildMapLogString(map);
            sb.append(logStr);
            // Drops the final character of the text appended from buildMapLogString.
            sb.delete(sb.length() - 1, sb.length());
        }
        LogUtility.info(tag, sb.toString());
    }

    private void fillCommonParams(Map<String, String> targetMap)
    {
        if (targetMap == null)
        {
            return;
        }
        Map<String, String> initParamsMap = LaunchStats.getExtraParams();
        // commonParams is put over the launch parameters, so when both hold a key, the value from
        // putCommonParam wins.
        initParamsMap.putAll(commonParams);
        if (!initParamsMap.isEmpty())
        {
            //  fill only when param key is absent in targetMap
            Set<Map.Entry<String, String>> entrySet = initParamsMap.entrySet();
            if (entrySet != null)
            {
                for (Map.Entry<String, String> entry : entrySet)
                {
                    // Keys already in the event map keep their values: with an event of {a=1} and
                    // shared parameters {a=2, b=3}, the event ends as {a=1, b=3}.
                    if (entry != null && !targetMap.containsKey(entry.getKey()))
                    {
                        targetMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    public void putCommonParam(String key, String value)
    {
        commonParams.put(key, value);
    }

    public void checkParams(Map map)
    {
        if (map != null)
        {
            map.size();
        }
    }

    /**
     * Returns true when the event was written to the cache because the CTA check is not passed,
     * or when the check or the write fails. Any throwable, including a null ctaProvider, is
     * caught and gives true, so the caller does not send the event.
     */
    private boolean cacheEventToDb(String category, String name, int type, Map<String, String> map, boolean isImmediate)
    {
        try
        {
            if (!ctaProvider.isCtaPassed())
            {
                DatabaseHelper.setDatabase(ctaProvider.getDatabase());
                cache.saveEvent(category, name, type, map, isImmediate);
                return true;
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    private StatsUploader()
    {

    }

    public CtaStateProvider getCtaProvider()
    {
        return ctaProvider;
    }

    public void setCtaProvider(CtaStateProvider ctaProvider)
    {
        this.ctaProvider = ctaProvider;
    }

    /**
     * Only logs and hands off to the cache; it does not touch ctaProvider, so recordEventWithType
     * keeps caching until isCtaPassed returns true.
     */
    public void notifyCtaPassed2()
    {
        Log.i(TAG, "notifyCtaPassed()");
        cache.uploadCachedEvents();
    }

    public void recordEvent(String category, String name, Map<String, String> map)
    {
        // Type 0 is used when the caller gives none.
        this.recordEventWithType(category, name, 0, map);
    }

    public void recordEventWithType(String category, String name, int type, Map<String, String> map)
    {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(name))
        {
            LogUtility.info(TAG, "Exception: category or name is empty!!!");
            return;
        }

        // Copying leaves the caller's map without the shared parameters and the version entry
        // added later.
        Map<String, String> targetMap = new HashMap<>();
        if (map != null && !map.isEmpty())
        {
            targetMap.putAll(map);
        }
        fillCommonParams(targetMap);
        checkParams(targetMap);
        //  判断cta是否同意了
        if (cacheEventToDb(category, name, type, targetMap, false))
        {
            Log.i(TAG, "Cta is not yet passed, cache events to db");
            return;
        }

        sendEvent(category, name, type, targetMap, false);
    }

    public void sendEvent(String category, String name, int type, Map<String, String> targetMap, boolean isImmediate)
    {
        if (targetMap == null)
        {
            targetMap = new HashMap<>();
        }
        // Replaces any real_version_name the caller supplied, since this put runs after the
        // caller's entries were copied in.
        targetMap.put("real_version_name", AppUtil.getAppVersionName(AppUtil.getAppContext()));
        logEvent(category, name, targetMap, TAG);
        StatsManager.getInstance().logEvent(category, name, type, targetMap);
    }
}
