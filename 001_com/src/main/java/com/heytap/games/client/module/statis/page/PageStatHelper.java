/*
 * Static helpers for page statistics. One group stores a StatPage under KEY_STAT_ACTION in an
 * Intent, Bundle, ComponentParams or Map and reads it back on the receiving side. Another group
 * walks StatPageNode objects found through the PageStatManager singleton and merges the preceding
 * page's stat map, with every key prefixed "pre_", into the current page's map to build stat maps,
 * log headers and debug strings. Logging is mostly gated by PageStatManager.logEnabled, though
 * several error logs fire regardless.
 */
package com.heytap.games.client.module.statis.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.cdo.component.common.ComponentParams;

import click.ClickInfo;
import app.stats.LaunchStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageStatHelper {
    public static final String PAGE_PRINT_TAG = "stat_page_print";
    public static final String PAGE_ACCESS_TAG = "stat_page_access";
    public static final String PAGE_ACTION_TAG = "stat_page_action";
    public static final String KEY_STAT_ACTION = "key_stat_action";

    /**
     * A null intent does not reach the caller as an error: the action is dropped and only logged,
     * and only when logging is on.
     */
    public static void putStatActionToIntent(Intent intent, StatPage statAction) {
        if (intent != null) {
            intent.putExtra(KEY_STAT_ACTION, statAction);
        } else if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "putStatAction error! statAction: " + StatPage.toStringSafe(statAction));
        }
    }

    /**
     * Same contract as the Intent variant; a failure inside putParcelable is caught and printed,
     * so the caller never sees it.
     */
    public static void putStatActionToBundle(Bundle bundle, StatPage statAction) {
        if (bundle != null) {
            try {
                bundle.putParcelable(KEY_STAT_ACTION, statAction);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "putStatAction error! statAction: " + StatPage.toStringSafe(statAction));
        }
    }

    public static void putStatActionToRequest(ComponentParams request, StatPage statAction) {
        if (request != null) {
            request.putValue(KEY_STAT_ACTION, statAction);
        } else if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "putStatAction error! statAction: " + StatPage.toStringSafe(statAction));
        }
    }

    /**
     * Uses the raw Map type, so the StatPage goes in under the string key without any type check;
     * getPreStatActionFromMap later casts it back.
     */
    public static void putStatActionToMap(Map map, StatPage statAction) {
        if (map != null) {
            map.put(KEY_STAT_ACTION, statAction);
        } else if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "putStatAction error! statAction: " + StatPage.toStringSafe(statAction));
        }
    }

    /**
     * Returns the stored action, or null. A missing key returns null straight from the try without
     * any log; the error log is reached only for a null intent or when the read or the cast
     * throws.
     */
    public static StatPage getPreStatActionFromIntent(Intent intent) {
        if (intent != null) {
            try {
                return (StatPage) intent.getParcelableExtra(KEY_STAT_ACTION);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "getPreStatAction error! intent:" + intent);
        }
        return null;
    }

    public static StatPage getPreStatActionFromBundle(Bundle bundle) {
        if (bundle != null) {
            try {
                return (StatPage) bundle.getParcelable(KEY_STAT_ACTION);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "getPreStatAction error! bundle:" + bundle);
        }
        return null;
    }

    /**
     * A value under the key that is not a StatPage makes the cast throw ClassCastException, which
     * is caught, so the method logs (when enabled) and returns null instead.
     */
    public static StatPage getPreStatActionFromMap(Map<String, Object> map) {
        if (map != null) {
            try {
                return (StatPage) map.get(KEY_STAT_ACTION);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (PageStatManager.logEnabled) {
            StatLog.logError(PAGE_ACTION_TAG, "getPreStatAction error! map:" + map);
        }
        return null;
    }

    /**
     * Builds the pre-page part from the preceding node's own stat map, then from this node's
     * pre-stat map, every key prefixed with "pre_", so on a clash the second wins. Example:
     * preceding page {page_num:10} and pre-stat map {page_num:12} give pre_page_num=12.
     */
    protected static void doPageVisible(StatPageNode pageNode) {
        StatPageNode prePageNode = pageNode.getPrePage();
        Map<String, String> pmap = new HashMap();
        Map<String, String> cmap;
        if (prePageNode != null) {
            cmap = prePageNode.getStatMap();
            Iterator intr = cmap.keySet().iterator();
            while (intr != null && intr.hasNext()) {
                String key = (String) intr.next();
                pmap.put("pre_" + key, cmap.get(key));
            }
            // This node's pre-stat map is read only when a preceding node exists; without one,
            // pmap stays empty even if that map has entries.
            cmap = pageNode.getPreStatMap();
            Iterator itr2 = cmap.keySet().iterator();
            while (itr2 != null && itr2.hasNext()) {
                String key = (String) itr2.next();
                pmap.put("pre_" + key, cmap.get(key));
            }
        }
        cmap = pageNode.getStatMap();
        if (PageStatManager.logEnabled) {
            StatLog.logDebug(PAGE_ACCESS_TAG, "doPageVisible:\npre: " + buildMapLogString(pmap) + "\ncurrent: " + buildMapLogString(cmap));
        }
        Map<String, String> map = new HashMap();
        map.putAll(pmap);
        map.putAll(cmap);
    }

    /**
     * Same pre_ derivation as doPageVisible, plus currentDuration stored as a decimal string under
     * expo_dur, added last so it overrides any expo_dur from either map.
     */
    protected static void doPageGone(StatPageNode pageNode, long currentDuration) {
        StatPageNode prePageNode = pageNode.getPrePage();
        Map<String, String> pmap = new HashMap();
        Map<String, String> cmap;
        if (prePageNode != null) {
            cmap = prePageNode.getStatMap();
            Iterator intr = cmap.keySet().iterator();
            while (intr != null && intr.hasNext()) {
                String key = (String) intr.next();
                pmap.put("pre_" + key, cmap.get(key));
            }
            cmap = pageNode.getPreStatMap();
            Iterator itr2 = cmap.keySet().iterator();
            while (itr2 != null && itr2.hasNext()) {
                String key = (String) itr2.next();
                pmap.put("pre_" + key, cmap.get(key));
            }
        }
        cmap = pageNode.getStatMap();
        if (PageStatManager.logEnabled) {
            StatLog.logDebug("stat_page_access", "doPageGone:\npre: " + buildMapLogString(pmap) + "\ncurrent: " + buildMapLogString(cmap));
        }
        Map<String, String> map = new HashMap();
        map.putAll(pmap);
        map.putAll(cmap);
        map.put("expo_dur", String.valueOf(currentDuration));
    }

    /**
     * Logs this node, then recurses through the getNextPageMap values depth-first, so one call on
     * a root prints its whole subtree; recursion stops at nodes whose next-page map is empty.
     */
    public static void printPage(StatPageNode pageNode) {
        StatPageNode prePageNode = pageNode.getPrePage();
        if (PageStatManager.logEnabled) {
            StatLog.logDebug(PAGE_PRINT_TAG, "page" + "\npre: key: " + (prePageNode == null ? null : prePageNode.getKey()) + " , " + buildMapLogString(prePageNode != null ? prePageNode.getStatMap() : null) + "\n ,pre action: " + pageNode.getPrePage() + "\n" + "current: key" + pageNode.getKey() + " , " + buildMapLogString(pageNode.getStatMap()));
        }
        for (StatPageNode childNode : pageNode.getNextPageMap().values()) {
            printPage(childNode);
        }
    }

    /**
     * Logs an action against the page its pageId names. The error logs here and at the end are
     * written even when logEnabled is false.
     */
    public static void doAction(StatPage action) {
        if (action == null || TextUtils.isEmpty(action.getPageId())) {
            StatLog.logError(PAGE_ACTION_TAG, "doAction failed, " + (action == null ? null : action.getPageId()) + " not existed! ");
            return;
        }
        StatPageNode pageNode = PageStatManager.getInstance().findPageById(action.getPageId(), true);
        if (pageNode != null) {
            Map<String, String> pmap = new HashMap();
            StatPageNode prePageNode = pageNode.getPrePage();
            Map<String, String> cmap;
            if (prePageNode != null) {
                cmap = prePageNode.getStatMap();
                Iterator intr = cmap.keySet().iterator();
                while (intr != null && intr.hasNext()) {
                    String key = (String) intr.next();
                    pmap.put("pre_" + key, cmap.get(key));
                }
                cmap = pageNode.getPreStatMap();
                Iterator itr2 = cmap.keySet().iterator();
                while (itr2 != null && itr2.hasNext()) {
                    String key = (String) itr2.next();
                    pmap.put("pre_" + key, cmap.get(key));
                }
            }
            // The node's map is copied before the action's map is laid over it, so action values
            // win on clashes and the node's stored map is left untouched. Example: node
            // {page_num:5, pos:1} plus action {pos:3} gives {page_num:5, pos:3}.
            cmap = new HashMap();
            cmap.putAll(pageNode.getStatMap());
            if (action.getStatMap() != null) {
                cmap.putAll(action.getStatMap());
            }
            Map<String, String> map = new HashMap();
            map.putAll(pmap);
            map.putAll(cmap);
            if (PageStatManager.logEnabled) {
                StatLog.logDebug(PAGE_ACTION_TAG, "doAction:" + "\npre: " + buildMapLogString(pmap) + "\ncurrent: " + buildMapLogString(cmap));
            }
            return;
        }
        StatLog.logError(PAGE_ACTION_TAG, "doAction failed, " + (action == null ? null : action.getPageId()) + " not existed! ");
    }

    public static void doNothing() {
    }

    /**
     * Flattens a ClickInfo into one map: click_type, click_pos and url first, then params, then
     * extras, each later step overwriting earlier keys. String.valueOf turns a null url into the
     * text "null". A null clickInfo yields an empty map, never null.
     */
    public static Map<String, String> getClickParams(ClickInfo clickInfo) {
        Map<String, String> pageParams = new HashMap();
        if (clickInfo != null) {
            pageParams.put("click_type", String.valueOf(clickInfo.clickType));
            pageParams.put("click_pos", String.valueOf(clickInfo.clickPos));
            pageParams.put("url", String.valueOf(clickInfo.url));
            Map<String, String> params = clickInfo.params;
            if (params != null) {
                pageParams.putAll(params);
            }
            params = clickInfo.extras;
            if (params != null) {
                pageParams.putAll(params);
            }
        }
        return pageParams;
    }

    /**
     * Starts from the full stat map, pre_ entries included, of the page named by the action's
     * pageId, then lays the action's own stat map on top. A null action or an empty pageId skips
     * the page lookup; the result is never null.
     */
    public static Map<String, String> getActionParams(StatPage action) {
        Map<String, String> pageParams = new HashMap();
        if (action != null) {
            if (!TextUtils.isEmpty(action.getPageId())) {
                Map<String, String> params = buildPageStatMapByKey(action.getPageId());
                if (params != null) {
                    pageParams.putAll(params);
                }
            }
            if (action.getStatMap() != null) {
                pageParams.putAll(action.getStatMap());
            }
        }
        return pageParams;
    }

    /**
     * buildPageStatMapByKey always returns a map, so the gets below cannot hit a null map; a
     * missing page_num or pre_page_num becomes an empty string. With enter false, launch id L, no
     * push, page 10, no previous page, card 3, code 5 and pos 0, the result is
     * [l:L][page:10][pre:][card:3][code:5][pos:0]; with enter true every bracket group but the
     * last is followed by a newline.
     */
    public static String buildStatLogHeader(String pageId, int cardNum, int itemCode, int itemPos, boolean enter) {
        Map<String, String> pageParams = buildPageStatMapByKey(pageId);
        String curPageId = pageParams.get("page_num");
        if (TextUtils.isEmpty(curPageId)) {
            curPageId = "";
        }
        String prePageId = pageParams.get("pre_page_num");
        if (TextUtils.isEmpty(prePageId)) {
            prePageId = "";
        }
        StringBuilder sb = new StringBuilder();
        Map<String, String> launchParams = LaunchStats.getLaunchParams();
        String launchId = LaunchStats.getLaunchId();
        sb.append("[l:").append(launchId).append("]").append(enter ? "\n" : "");
        // The push tag is added only when launch params exist and carry a non-empty push_num.
        if (!(launchParams == null || launchParams.isEmpty())) {
            String pushId = launchParams.get("push_num");
            if (!TextUtils.isEmpty(pushId)) {
                sb.append("[push:").append(pushId).append("]").append(enter ? "\n" : "");
            }
        }
        return sb.append("[page:").append(curPageId).append("]").append(enter ? "\n" : "").append("[pre:").append(prePageId).append("]").append(enter ? "\n" : "").append("[card:").append(cardNum).append("]").append(enter ? "\n" : "").append("[code:").append(itemCode).append("]").append(enter ? "\n" : "").append("[pos:").append(itemPos).append("]").toString();
    }

    /**
     * Unlike buildStatLogHeader, the launch id is written only when launch params are non-empty,
     * and missing ids come from getPageId ("-1") and getPrePageId ("") rather than as empty
     * strings. A newline also follows the pre group when enter is true.
     */
    public static String buildPageLogString(String pageId, boolean enter) {
        String prePageId;
        String curPageId = getPageId(pageId);
        prePageId = getPrePageId(pageId);
        StringBuilder sb = new StringBuilder();
        Map<String, String> launchParams = LaunchStats.getLaunchParams();
        if (!(launchParams == null || launchParams.isEmpty())) {
            String launchId = LaunchStats.getLaunchId();
            String pushId = launchParams.get("push_num");
            sb.append("[1:").append(launchId).append("]").append(enter ? "\n" : "");
            if (!TextUtils.isEmpty(pushId)) {
                sb.append("[push:").append(pushId).append("]").append(enter ? "\n" : "");
            }
        }
        return sb.append("[page:").append(curPageId).append("]").append(enter ? "\n" : "").append("[pre:").append(prePageId).append("]").append(enter ? "\n" : "").toString();
    }

    /**
     * These four read the current page from the PageStatManager singleton; getCurrentPageStatMap
     * also adds the pre_ entries through buildPageStatMap.
     */
    public static Map<String, String> getCurrentPageParams() {
        return PageStatManager.getInstance().getCurrentPageParams();
    }

    public static String getCurrentPageKey() {
        return PageStatManager.getInstance().getCurrentPageName();
    }

    public static String getCurrentPageId() {
        return PageStatManager.getInstance().getCurrentPageId();
    }

    public static Map<String, String> getCurrentPageStatMap() {
        return buildPageStatMap(PageStatManager.getInstance().getCurrentPage());
    }

    /**
     * Returns "-1" when the page is not found or its map lacks page_num; a page_num key mapped to
     * null returns null. The not-found error is logged regardless of logEnabled.
     */
    public static String getPageId(String pageId) {
        String pid = "-1";
        StatPageNode pageNode = PageStatManager.getInstance().findPageById(pageId, true);
        if (pageNode != null) {
            Map<String, String> params = pageNode.getStatMap();
            if (params != null && params.containsKey("page_num")) {
                pid = params.get("page_num");
            }
        } else {
            StatLog.logError(PAGE_ACTION_TAG, "getPageId failed, " + pageId + " not existed! ");
        }
        return pid;
    }

    /**
     * Returns "" when the page, its preceding page, or that page's page_num is missing; the debug
     * log here is gated by logEnabled.
     */
    public static String getPrePageId(String pageId) {
        String pid = "";
        StatPageNode pageNode = PageStatManager.getInstance().findPageById(pageId, true);
        StatPageNode prePageNode = pageNode == null ? null : pageNode.getPrePage();
        if (prePageNode != null) {
            Map<String, String> params = prePageNode.getStatMap();
            if (params != null && params.containsKey("page_num")) {
                pid = params.get("page_num");
            }
        } else if (PageStatManager.logEnabled) {
            StatLog.logDebug(PAGE_ACTION_TAG, "getPrePageId failed, " + pageId + " not existed! ");
        }
        return pid;
    }

    /**
     * Copy of the node's own stat map only, with no pre_ entries; a null node gives an empty map
     * and an unconditional error log. Edits to the result do not reach the node's stored map.
     */
    protected static Map<String, String> getPageStatMap(StatPageNode pageNode) {
        Map<String, String> pmap = new HashMap();
        if (pageNode != null) {
            pmap.putAll(pageNode.getStatMap());
        } else {
            StatLog.logError(PAGE_ACTION_TAG, "getPageStatMap failed, " + null + " not existed! ");
        }
        return pmap;
    }

    /**
     * Same pre_ derivation as doPageVisible, but the node's own map is put last so its keys win.
     * Example: preceding {page_num:10} and own {page_num:11} give {pre_page_num:10, page_num:11}.
     * A null node gives an empty map, never null.
     */
    protected static Map<String, String> buildPageStatMap(StatPageNode pageNode) {
        Map<String, String> pmap = new HashMap();
        if (pageNode != null) {
            Map<String, String> ppmap = new HashMap();
            StatPageNode prePageNode = pageNode.getPrePage();
            Map<String, String> cmap;
            if (prePageNode != null) {
                cmap = prePageNode.getStatMap();
                Iterator intr = cmap.keySet().iterator();
                while (intr != null && intr.hasNext()) {
                    String key = (String) intr.next();
                    ppmap.put("pre_" + key, cmap.get(key));
                }
                cmap = pageNode.getPreStatMap();
                Iterator itr2 = cmap.keySet().iterator();
                while (itr2 != null && itr2.hasNext()) {
                    String key = (String) itr2.next();
                    ppmap.put("pre_" + key, cmap.get(key));
                }
            }
            pmap.putAll(ppmap);
            pmap.putAll(pageNode.getStatMap());
        } else {
            StatLog.logError(PAGE_ACTION_TAG, "getPageStatMap failed, " + null + " not existed! ");
        }
        return pmap;
    }

    public static Map<String, String> buildPageStatMapByKey(String pageKey) {
        return buildPageStatMap(PageStatManager.getInstance().findPageById(pageKey, true));
    }

    public static Map<String, String> getPageStatMapByKey(String pageKey) {
        return getPageStatMap(PageStatManager.getInstance().findPageById(pageKey, true));
    }

    /**
     * Fixed keys are emitted first in the listed order and removed from the key list, so each
     * appears once; the rest follow alphabetically. Each entry ends with a comma. Example: {b:2,
     * page_num:1, a:3} gives [page_num:1],[a:3],[b:2],. A null map returns null, not an empty
     * string.
     */
    public static String buildMapLogString(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        List<String> keys = new ArrayList();
        keys.addAll(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        appendEntryIfPresent(sb, keys, "page_num", map);
        appendEntryIfPresent(sb, keys, "card_num", map);
        appendEntryIfPresent(sb, keys, "card_pos", map);
        appendEntryIfPresent(sb, keys, "click_type", map);
        appendEntryIfPresent(sb, keys, "extra", map);
        appendEntryIfPresent(sb, keys, "pos", map);
        appendEntryIfPresent(sb, keys, "pre_page_num", map);
        appendEntryIfPresent(sb, keys, "pre_card_num", map);
        appendEntryIfPresent(sb, keys, "pre_card_pos", map);
        appendEntryIfPresent(sb, keys, "pre_click_type", map);
        appendEntryIfPresent(sb, keys, "pre_extra", map);
        appendEntryIfPresent(sb, keys, "pre_pos", map);
        appendEntryIfPresent(sb, keys, "enter_from", map);
        appendEntryIfPresent(sb, keys, "exact_source", map);
        appendEntryIfPresent(sb, keys, "pos", map);
        appendEntryIfPresent(sb, keys, "pre_pos", map);
        // remaining keys are appended in sorted order
        Iterator<String> intr = keys.iterator();
        while (intr != null && intr.hasNext()) {
            appendAndRemoveEntry(sb, intr, map);
        }
        return sb.toString();
    }

    /**
     * Removing the key from the list keeps the later loop from printing it a second time.
     */
    private static StringBuilder appendEntryIfPresent(StringBuilder sb, List<String> keys, String key, Map<String, String> map) {
        if (keys.contains(key)) {
            keys.remove(key);
            sb.append("[").append(key).append(":").append(map.get(key)).append("],");
        }
        return sb;
    }

    /**
     * Calls next() before remove(), as Iterator requires; the caller must have checked hasNext,
     * otherwise next() throws NoSuchElementException. The removal shrinks the caller's key list.
     */
    public static StringBuilder appendAndRemoveEntry(StringBuilder sb, Iterator<String> intr, Map<String, String> map) {
        String key = intr.next();
        intr.remove();
        sb.append("[").append(key).append(":").append(map.get(key)).append("],");
        return sb;
    }
}
