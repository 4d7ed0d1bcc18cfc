/*
 * Routes StatApi calls to the page-statistics helpers. Events go to StatsUploader, and page stats
 * are either attached to an object through PageStatManager or carried between screens as a
 * StatPage parcelable stored under "key_stat_action". Except for reportEvent, every method returns
 * "" or null, or does nothing, when DebugFlags.isStatEnabled() is false. When both the saved-state
 * Bundle and the Intent hold a StatPage, the saved state wins.
 */
package app.stat3;

import android.content.Intent;
import android.os.Bundle;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.PageStatManager;
import com.heytap.games.client.module.statis.page.StatPage;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import app.bridge.DebugFlags;

import java.util.HashMap;
import java.util.Map;

public class PushRouter implements StatApi {

    private static PushRouter instance;

    private PushRouter() {
    }

    /**
     * Creates the single instance lazily and rechecks under the class lock, so two threads that
     * both pass the first null test construct only one object.
     */
    public static PushRouter getInstance() {
        if (instance == null) {
            synchronized (PushRouter.class) {
                if (instance == null) {
                    instance = new PushRouter();
                }
            }
        }
        return instance;
    }

    @Override
    public void reportEvent(String type, String subType, Map<String, String> values) {
        StatsUploader.getInstance().recordEvent(type, subType, values);
    }

    @Override
    public String getPrePageId(Intent intent, Bundle savedInstanceState) {
        if (DebugFlags.isStatEnabled()) {
            Map<String, String> values = getStatData(intent, savedInstanceState);
            // An absent or empty map yields "" rather than null. Otherwise the method returns the
            // pre_page_num entry; for example, a map {pre_page_num=10_1003} yields "10_1003".
            if (values != null && values.size() > 0) {
                return values.get(StatKeys.prePageNum);
            }
            return "";
        }
        return "";
    }

    @Override
    public String getPrePageIdFromIntent(Intent intent) {
        // Unlike getPrePageId, the disabled case here returns null, not "".
        if (DebugFlags.isStatEnabled()) {
            return getPrePageId(intent, null);
        }
        return null;
    }

    @Override
    public String attachPageStat(Object object, String pageId, Map<String, String> attributes, Map<String, String> values) {
        if (DebugFlags.isStatEnabled()) {
            // The StatPage is built from the pageId and attributes, and the values go to the
            // manager separately; the returned key is whatever the manager then reports for
            // object.
            StatPage statPage = new StatPage(pageId, attributes);
            PageStatManager.getInstance().addPageWithInfo(object, statPage, values);
            return PageStatManager.getInstance().getPageId(object);
        }
        return null;
    }

    @Override
    public String getPageKey(Object object) {
        if (DebugFlags.isStatEnabled()) {
            return PageStatManager.getInstance().getPageId(object);
        }
        return null;
    }

    @Override
    public String getPageKeyFromIntent(Intent intent, Bundle savedInstanceState) {
        if (DebugFlags.isStatEnabled()) {
            // The saved-state Bundle is consulted first, and the intent only if the Bundle held no
            // StatPage.
            StatPage statPage = PageStatHelper.getPreStatActionFromBundle(savedInstanceState);
            if (statPage == null) {
                statPage = PageStatHelper.getPreStatActionFromIntent(intent);
            }
            if (statPage != null) {
                return statPage.getPageId();
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getStatData(Intent intent, Bundle savedInstanceState) {
        if (DebugFlags.isStatEnabled()) {
            StatPage statPage = null;
            if (savedInstanceState != null) {
                // Any Throwable while unparcelling is printed and swallowed, which leaves statPage
                // null so the intent is tried next; if both fail, the method returns null.
                try {
                    statPage = savedInstanceState.getParcelable("key_stat_action");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (statPage == null && intent != null) {
                try {
                    statPage = intent.getParcelableExtra("key_stat_action");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (statPage != null) {
                return statPage.getStatMap();
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getStatDataFromIntent(Intent intent) {
        return getStatData(intent, null);
    }

    @Override
    public void setPrePageId(Object object, Intent intent, String pageId) {
        if (DebugFlags.isStatEnabled()) {
            // Only the pre_page_num entry is stored, so getPrePageId on the receiving side reads
            // back this pageId; the StatPage's own id is whatever getPageKey reports for object.
            Map<String, String> statData = new HashMap<>();
            statData.put(StatKeys.prePageNum, pageId);
            StatPage statPage = new StatPage(getPageKey(object), statData);
            PageStatHelper.putStatActionToIntent(intent, statPage);
        }
    }

}
