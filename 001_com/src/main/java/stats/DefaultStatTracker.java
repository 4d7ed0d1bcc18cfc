/*
 * Singleton StatTracker that forwards events to StatsUploader and tracks page IDs through
 * PageStatManager. It carries a StatPage under key_stat_action in Intents and saved Bundles, so
 * the previous page number travels between screens. Every method except recordEvent is gated on
 * DebugFlags.isStatEnabled, directly or through delegation. When statistics are off, a gated
 * method returns null or an empty string, or does nothing.
 */
package stats;

import android.content.Intent;
import android.os.Bundle;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.PageStatManager;
import com.heytap.games.client.module.statis.page.StatPage;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import app.bridge.DebugFlags;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计
 */
public class DefaultStatTracker implements StatTracker {

    private static DefaultStatTracker INSTANCE = null;

    private DefaultStatTracker() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static DefaultStatTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (DefaultStatTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DefaultStatTracker();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void recordEvent(String eventId, String pageId, Map<String, String> opt) {
        StatsUploader.getInstance().recordEvent(eventId,pageId,opt);
    }

    @Override
    public String getPrePageId(Intent intent, Bundle savedInstanceState){
        // Reads pre_page_num from the StatPage map. Returns an empty string when statistics are
        // off or no map is found, but returns null if the map exists without that key.
        if(DebugFlags.isStatEnabled()){
            Map<String,String> statMap = getStatMap(intent,savedInstanceState);
            if(statMap != null && statMap.size()>0){
                return statMap.get("pre_page_num");
            }
        }
        return "";
    }

    @Override
    public String getPrePageId(Intent intent){
        if(DebugFlags.isStatEnabled()){
            // Passes no bundle, so only the Intent extra is consulted. The check here means that
            // with statistics off this form returns null, whereas the two-argument form returns an
            // empty string.
            return getPrePageId(intent,null);
        }
        return null;
    }

    @Override
    public String addPage(Object page, String pageId, Map<String, String> customStatMap, Map<String, String> privateMap){
        // Registers the page object with a new StatPage and the private map, then returns the ID
        // the manager assigned to that object.
        if(DebugFlags.isStatEnabled()){
            StatPage statPage = new StatPage(pageId,customStatMap);
            PageStatManager.getInstance().addPageWithInfo(page,statPage,privateMap);
            return PageStatManager.getInstance().getPageId(page);
        }
        return null;
    }

    @Override
    public String getPageId(Object object){
        if(DebugFlags.isStatEnabled()){
            return PageStatManager.getInstance().getPageId(object);
        }
        return null;
    }

    @Override
    public String getPageId(Intent intent,Bundle savedInstanceState){
        if(DebugFlags.isStatEnabled()){
            // The saved state is checked before the Intent, so a restored bundle's StatPage wins
            // over the launch extra.
            StatPage statPage = PageStatHelper.getPreStatActionFromBundle(savedInstanceState);
            if(statPage == null){
                statPage = PageStatHelper.getPreStatActionFromIntent(intent);
            }
            if(statPage != null){
                return statPage.getPageId();
            }
        }
        return null;
    }

    @Override
    public Map<String,String> getStatMap(Intent intent,Bundle savedInstanceState){
        if(!DebugFlags.isStatEnabled()){
            return null;
        }
        StatPage statPage = null;
        try{
            // Each lookup is wrapped because a missing or mismatched Parcelable can throw. A
            // failure prints a trace and falls through to the Intent or to null.
            statPage = savedInstanceState != null ? (StatPage) savedInstanceState.getParcelable("key_stat_action") : null;
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        if(statPage == null && intent != null){
            try{
                statPage = (StatPage) intent.getParcelableExtra("key_stat_action");
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }
        Map<String,String> statMap = null;
        if (statPage != null) {
            statMap = statPage.getStatMap();
        }
        return statMap;
    }

    @Override
    public Map<String,String> getStatMap(Intent intent){
        return getStatMap(intent,null);
    }

    @Override
    public void setPrePageId(Object activity, Intent intent, String prePageId){
        if(DebugFlags.isStatEnabled()){
            String pageId = getPageId(activity);
            // Example: prePageId "12" attaches to the Intent a StatPage keyed by this activity's
            // page ID and carrying {pre_page_num=12}.
            Map<String,String> extraMap = new HashMap<>();
            extraMap.put("pre_page_num",prePageId);
            StatPage statPage = new StatPage(pageId,extraMap);
            PageStatHelper.putStatActionToIntent(intent,statPage);
        }
    }

}
