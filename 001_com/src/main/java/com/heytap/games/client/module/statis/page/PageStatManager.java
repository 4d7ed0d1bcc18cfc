/*
 * Tracks UI pages as a forest of StatPageNode trees. Each node is keyed by its owner object's
 * simple class name plus hash code and linked to the page it was opened from. Callers add a page,
 * then report visibility, data responses, hiding and exit, which turn into PageStatHelper
 * visible/gone events timed with SystemClock.elapsedRealtime. pageMap holds a weak reference to
 * each owner, registered with recycleQueue; a background IO transaction drains that queue and
 * forces exit for pages whose owner was collected without onPageExit. Destroyed nodes leave the
 * forest only once childless, and lookups walk every root tree depth-first.
 */
package com.heytap.games.client.module.statis.page;

import android.os.SystemClock;
import android.text.TextUtils;

import com.heytap.games.client.module.statis.exposure.ExposureManager;
import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ToastUtil;
import com.nearme.transaction.BaseTransaction;
import com.nearme.scheduler.ISchedulers;
import com.nearme.transaction.ITransactionManager;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PageStatManager {
    /**
     * Debug logs and quick toasts need this flag, toasts also need toastEnabled; the failure paths
     * of the public callbacks call StatLog.logError regardless of it.
     */
    public static boolean logEnabled;
    public static boolean toastEnabled;
    public static boolean statEnabled;
    private static final String CURRENT_PAGE_TAG = "stat_current_page";
    private static final String TAG = "stat_page";
    private static PageStatManager instance = null;
    private static Object lock = new Object();
    //页面节点到其所属对象弱引用的映射，对象被回收后引用进入回收队列
    private static Map<StatPageNode, KeyedWeakReference<StatPageNode, Object>> pageMap = new ConcurrentHashMap<>();
    private static ReferenceQueue<Object> recycleQueue = new ReferenceQueue<>();
    /**
     * Holds nodes whose getFirstPage() is themselves; every lookup starts from this set, so a node
     * is only found if its root is here.
     */
    private static Set<StatPageNode> rootPages = new CopyOnWriteArraySet<>();

    private PageStatManager() {
        startRecycleTask();
    }

    /**
     * The constructor starts the recycle task, so the first call here is what begins watching for
     * collected owners.
     */
    public static PageStatManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PageStatManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns true only for null, empty text or "null" in any letter case; the parse branch only
     * assigns false, so numeric text such as "0" or "-5" counts as a non-empty id.
     */
    private boolean isEmptyPageId(String pageId) {
        boolean empty = false;
        try {
            if (Integer.parseInt(pageId) > 0) {
                empty = false;
            }
        } catch (Throwable ignored) {
        }
        empty = empty || TextUtils.isEmpty(pageId) || "null".equalsIgnoreCase(pageId);
        return empty;
    }

    /**
     * If the node already has an id and the response carries none or a different one
     * (case-insensitive), page_num is removed from statMap before the caller merges it, so "101"
     * stays when "202" arrives; an empty old id with a present new id passes through and gets
     * stored.
     */
    private void checkPageId(String key, String oldId, Map<String, String> statMap) {
        String newId = statMap == null ? null : statMap.get("page_num");
        if (!this.isEmptyPageId(oldId) && (this.isEmptyPageId(newId) || !oldId.equalsIgnoreCase(newId))) {
            if (statMap != null) {
                statMap.remove("page_num");
            }
            String message = "checkPageId: " + key + " ,old: " + oldId + " ,new: " + newId;

            StatLog.logStat("stat_page", message);
        } else if (this.isEmptyPageId(oldId) && this.isEmptyPageId(newId)) {
            String message = "checkPageId: " + key + " ,old: " + oldId + " ,new: " + newId;
            StatLog.logStat("stat_page", message);
        }

    }

    /**
     * remove() blocks until a reference is enqueued, so this loop keeps an IO thread for as long
     * as it runs; any throwable ends the loop and no further owners are processed.
     */
    private void startRecycleTask() {
        ITransactionManager transactionManager = ComponentManager.getInstance().getTransactionManager();
        ISchedulers schedulers = ComponentManager.getInstance().getSchedulers();
        transactionManager.startTransaction(new BaseTransaction() {
            @Override
            protected Object onTask() {
                try {
                    while (true) {
                        // The key carried by the reference is the node, which lets the page be
                        // found after its owner object is gone.
                        KeyedWeakReference<StatPageNode, Object> reference = (KeyedWeakReference) PageStatManager.recycleQueue.remove();
                        if (reference == null) {
                            break;
                        }

                        StatPageNode statPage = reference.getKey();
                        if (statPage == null) {
                            if (PageStatManager.logEnabled) {
                                StatLog.logDebug("stat_page", "recycle: reference: " + reference.get() + " statPage: " + null);
                            }
                        } else if (!statPage.isDestroyed()) {
                            //所属对象已被回收但页面未注销，补做退出处理
                            if (PageStatManager.logEnabled && PageStatManager.toastEnabled) {
                                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(statPage.getKey() + " has recycled , but not unregister!");
                            }

                            StatLog.logError("stat_page", "recycle: reference: " + reference.get() + " statPage: " + StatPageNode.describe(statPage, true));
                            // Runs the normal exit path on this IO thread: gone event if still
                            // visible, mark destroyed, then unregister.
                            PageStatManager.this.onPageExitById(statPage.getKey());
                        } else if (PageStatManager.logEnabled) {
                            StatLog.logDebug("stat_page", "recycle: reference: " + reference.get() + " statPage: " + StatPageNode.describe(statPage, true));
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                return null;
            }

            @Override
            public int compareTo(Object other) {
                // Ranks this transaction equal to every other one.
                return 0;
            }
        }, schedulers.io());
    }

    private void removePageFromTree(StatPageNode statPage) {
        // pageMap is keyed by the node itself, so removing it drops the weak-reference entry for
        // the owner.
        boolean removePage = pageMap.remove(statPage) != null;

        //根页面同时从根集合中移除
        if (statPage.equals(statPage.getFirstPage())) {
            rootPages.remove(statPage);
        }

        //错误日志
        if (PageStatManager.logEnabled && !removePage) {
            StatLog.logError("stat_page", "removePageFromTree: failed: " + StatPageNode.describe(statPage, true) + " ,not existed");
        }
    }

    /**
     * Only a destroyed node with no children is removed; a destroyed parent with live children
     * stays so children keep their chain. Example: A opens B, A exits first and stays; when B
     * exits, B is removed, detached, and the recursion reaches A, which is destroyed and
     * childless, so A and its root entry go too.
     */
    protected void unregisterPage(StatPageNode statPage) {
        if (statPage != null) {
            if (statPage.isDestroyed()) {
                if (statPage.getNextPageMap().isEmpty()) {
                    removePageFromTree(statPage);
                    if (logEnabled) {
                        StatLog.logDebug("stat_page", "unRegister: " + StatPageNode.describe(statPage, true));
                    }

                    StatPageNode prePage = statPage.getPrePage();
                    statPage.detachFromPrePage();
                    if (prePage != null) {
                        this.unregisterPage(prePage);
                    }
                }
            }
        }
    }

    public void addPageStat(Object object, Map<String, String> map) {
        this.addPageStatById(this.getPageId(object), map);
    }

    /**
     * Only merges stats into an existing node; an unknown key creates nothing and logs an error.
     */
    public void addPageStatById(String key, Map<String, String> map) {
        StatPageNode statPage = this.findPageById(key, false);
        if (statPage == null) {
            String message = "addPageStat: " + key + " failed! , no existed!";
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }

            StatLog.logError("stat_page", message);
        } else {
            statPage.putAllStat(map);
            if (logEnabled) {
                StatLog.logDebug("stat_page", "addPageStat: " + StatPageNode.describe(statPage, true));
            }
        }

    }

    /**
     * The parent is found by matching fromPage.getPageId() against node keys; with no fromPage, an
     * empty id or no match, the new page gets a null parent node.
     */
    public String addPageWithInfo(Object object, StatPage fromPage, Map<String, String> perfMap) {
        String parentId = fromPage == null ? null : fromPage.getPageId();
        Map<String, String> extraMap = fromPage == null ? null : fromPage.getStatMap();
        StatPageNode statPage = !TextUtils.isEmpty(parentId) ? this.findPageById(parentId, false) : null;
        return this.addPageWithParent(object, perfMap, statPage, extraMap);
    }

    /**
     * Returns the key even when the page already existed and nothing was added; the weak reference
     * is registered with recycleQueue so the recycle task sees the owner's collection.
     */
    public String addPageWithParent(Object object, Map<String, String> perfMap, StatPageNode fromNode, Map<String, String> extraMap) {
        String key = this.getPageId(object);
        StatPageNode statPage = this.findPageById(key, false);
        if (statPage == null) {
            statPage = new StatPageNode(key, fromNode, extraMap, perfMap);
            //检测是否为根页面
            if (statPage.equals(statPage.getFirstPage())) {
                rootPages.add(statPage.getFirstPage());
            }
            pageMap.put(statPage, new KeyedWeakReference<>(statPage, object, recycleQueue));
            if (logEnabled) {
                StatLog.logDebug("stat_page", "addPage: " + StatPageNode.describe(statPage, true));
            }
        } else {
            String message = "addPage: " + key + "_" + statPage.getPageId() + " failed! , has existed!";
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }

            StatLog.logError("stat_page", message);
        }

        return key;
    }

    public void beforePageReload(Object object) {
        this.beforePageReloadById(this.getPageId(object));
    }

    /**
     * Clearing the response flag makes the next onPageResponse fire the visible event again with a
     * fresh timestamp.
     */
    public void beforePageReloadById(String key) {
        StatPageNode statPage = this.findPageById(key, false);
        if (statPage != null) {
            statPage.setResponse(false);
            if (logEnabled) {
                StatLog.logDebug("stat_page", "beforePageReload: " + StatPageNode.describe(statPage, true));
            }
        } else {
            String message = "beforePageReload: " + key + " failed! , no add!";
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }
            StatLog.logError("stat_page", message);
        }
    }

    public StatPageNode findPage(Object object, boolean isLog) {
        return this.findPageById(this.getPageId(object), isLog);
    }

    /**
     * Depth-first search with an explicit stack over each root tree, matching keys
     * case-insensitively and returning the first hit; cost grows with the total node count.
     */
    public StatPageNode findPageById(String key, boolean isLog) {
        Iterator rootIterator = rootPages.iterator();

        while(rootIterator.hasNext()) {
            StatPageNode node = (StatPageNode)rootIterator.next();
            Stack<StatPageNode> stack = new Stack<>();
            stack.push(node);

            while(!stack.isEmpty()) {
                StatPageNode statPage = stack.pop();
                if (statPage.getKey().equalsIgnoreCase(key)) {
                    return statPage;
                }

                Map<String, StatPageNode> nextMap = statPage.getNextPageMap();
                if (nextMap != null && !nextMap.isEmpty()) {
                    Iterator nextIterator = nextMap.values().iterator();

                    while(nextIterator.hasNext()) {
                        StatPageNode nextPage = (StatPageNode)nextIterator.next();
                        stack.push(nextPage);
                    }
                }
            }
        }

        if (logEnabled && isLog) {
            StatLog.logError("stat_page", "findPage: failed:  " + key + " failed, no existed");
        }

        return null;
    }

    /**
     * Among visible, non-destroyed nodes, prefers one with a non-empty page_num, else falls back
     * to the last visible node seen without one.
     */
    protected StatPageNode getCurrentPage() {
        StatPageNode bestPage = null;
        StatPageNode statPage = null;
        String message = null;
        int count = 0;
        Set pages = this.getRootPages();
        Iterator rootIterator = pages.iterator();

        while(true) {
            while(rootIterator.hasNext()) {
                StatPageNode node = (StatPageNode)rootIterator.next();
                Stack<StatPageNode> stack = new Stack<>();
                stack.push(node);

                while(!stack.isEmpty()) {
                    StatPageNode bestPage2 = stack.pop();
                    if (bestPage2 != null && !bestPage2.isDestroyed() && bestPage2.isVisible()) {
                        String pageId = bestPage2.getStatMap().get("page_num");
                        if (!this.isEmptyPageId(pageId)) {
                            bestPage = bestPage2;
                            ++count;
                            // Without logging, break leaves only the stack loop of the current
                            // root; the next root is still searched and a later match overwrites
                            // bestPage. With logging every node is visited, the last match wins,
                            // and more than one match is reported as multi page.
                            if (!logEnabled) {
                                break;
                            }

                            String indexMessage = "getCurrentPage: " + bestPage2 + " ,index: " + count;
                            if (count == 1) {
                                StatLog.logDebug("stat_current_page", indexMessage);
                            } else {
                                StatLog.logStat("stat_current_page", indexMessage);
                            }
                        } else {
                            statPage = bestPage2;
                        }
                    }

                    Map<String, StatPageNode> nextMap = bestPage2.getNextPageMap();
                    if (nextMap != null && !nextMap.isEmpty()) {
                        Iterator nextIterator = nextMap.values().iterator();

                        while(nextIterator.hasNext()) {
                            StatPageNode nextPage = (StatPageNode)nextIterator.next();
                            stack.push(nextPage);
                        }
                    }
                }
            }

            if (logEnabled) {
                if (bestPage == null) {
                    message = "getCurrentPage: is empty: " + (statPage == null ? "null" : "no page id: " + statPage.getKey());
                } else if (count > 1) {
                    message = "getCurrentPage: multi page: " + bestPage.getKey() + bestPage.getStatMap().get("page_num");
                }

                if (!TextUtils.isEmpty(message)) {
                    if (toastEnabled) {
                        ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
                    }

                    StatLog.logError("stat_current_page", message);
                }
            }

            // The outer while(true) ends here on its first pass, since this return is always
            // reached.
            if (bestPage == null) {
                bestPage = statPage;
            }

            return bestPage;
        }
    }

    /**
     * When the fallback page without a page id is chosen, its page_num entry is returned as
     * stored, which may be null.
     */
    protected String getCurrentPageId() {
        StatPageNode statPage = this.getCurrentPage();
        return statPage == null ? "" : statPage.getStatMap().get("page_num");
    }

    protected String getCurrentPageName() {
        StatPageNode statPage = this.getCurrentPage();
        return statPage == null ? "" : statPage.getKey();
    }

    protected Map<String, String> getCurrentPageParams() {
        StatPageNode statPage = this.getCurrentPage();
        return statPage == null ? new HashMap<>() : statPage.getStatMap();
    }

    /**
     * Yields the parent's page_num, or an empty string when the current page has no parent.
     */
    protected String getCurrentParentPageId() {
        StatPageNode statPage = this.getCurrentPage();
        if (statPage == null) {
            return "";
        } else {
            StatPageNode prePage = statPage.getPrePage();
            return prePage != null ? prePage.getStatMap().get("page_num") : "";
        }
    }

    public Set<StatPageNode> getRootPages() {
        return rootPages;
    }

    /**
     * Example: a MainFragment with hash code 12345 gives "MainFragment-12345"; null gives
     * "null-null". Two objects with the same class and hash code share a key, so the second add
     * fails as existing.
     */
    public String getPageId(Object object) {
        String hasCode = object == null ? "null" : String.valueOf(object.hashCode());
        Class clazz = object == null ? null : object.getClass();
        return (clazz != null ? clazz.getSimpleName() : "null") + "-" + hasCode;
    }

    /**
     * 退出页面
     */
    public void onPageExit(Object object) {
        this.onPageExitById(this.getPageId(object));
    }

    /**
     * The gone event comes first so dwell time is reported before the node is marked destroyed; a
     * second exit finds it destroyed and only logs an error.
     */
    public void onPageExitById(String key) {
        StatPageNode statPage = this.findPageById(key, false);
        if (statPage != null && statPage.isVisible()) {
            this.onPageGoneById(key);
        }

        if (statPage != null && !statPage.isDestroyed()) {
            statPage.setDestroyed(true);
            if (logEnabled) {
                StatLog.logDebug("stat_page", "onPageExit: " + StatPageNode.describe(statPage, true));
            }

            this.unregisterPage(statPage);
        } else {
            String message = "onPageExit: " + key + " failed! ," + (statPage == null ? "no add!" : "hasDestroyed");
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }

            StatLog.logError("stat_page", message);
        }

    }

    public void onPageGone(Object object) {
        this.onPageGoneById(this.getPageId(object));
    }

    /**
     * 页面不可见时上报停留时长，并触发曝光数据上传
     */
    public void onPageGoneById(String key) {
        StatPageNode statPage = this.findPageById(key, false);
        if (statPage != null) {
            if (statPage.isVisible()) {
                long endVal = SystemClock.elapsedRealtime();
                PageStatHelper.doPageGone(statPage, endVal - statPage.getTimestamp());
                statPage.setVisible(false);
            }

            if (logEnabled) {
                StatLog.logDebug("stat_page", "onPageGone: " + StatPageNode.describe(statPage, true));
            }
        } else {
            String message = "onPageGone: " + key + " failed! , no add!";
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }

            StatLog.logError("stat_page", message);
        }
        ExposureManager.getInstance().uploadDelay(key);
    }

    public void onPageResponse(Object object, Map<String, String> map) {
        this.onPageResponseById(this.getPageId(object), map);
    }

    /**
     * checkPageId runs before putAllStat so a conflicting page_num is dropped first. The first
     * response after add or reload on a visible page resets the timestamp and fires doPageVisible
     * again, so dwell time then counts from data arrival.
     */
    public void onPageResponseById(String key, Map<String, String> map) {
        StatPageNode statPage = this.findPageById(key, false);
        if (statPage != null) {
            this.checkPageId(key, statPage.getPageId(), map);
            statPage.putAllStat(map);
            if (!statPage.isResponse()) {
                statPage.setResponse(true);
                if (statPage.isVisible()) {
                    statPage.setTimestamp(SystemClock.elapsedRealtime());
                    PageStatHelper.doPageVisible(statPage);
                }
            }

            if (logEnabled) {
                StatLog.logDebug("stat_page", "onPageResponse: " + StatPageNode.describe(statPage, true));
            }
        } else {
            String message = "onPageResponse: " + key + " failed! , no add!";
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }

            StatLog.logError("stat_page", message);
        }

    }

    public void onPageVisible(Object object) {
        this.onPageVisibleById(this.getPageId(object));
    }

    /**
     * 页面变为可见时记录开始时间并上报可见事件
     */
    public void onPageVisibleById(String key) {
        StatPageNode statPage = this.findPageById(key, false);
        String message;
        if (statPage != null) {
            if (!statPage.isVisible()) {
                long startVal = SystemClock.elapsedRealtime();
                statPage.setTimestamp(startVal);
                PageStatHelper.doPageVisible(statPage);
                statPage.setVisible(true);
            }

            if (logEnabled) {
                StatLog.logDebug("stat_page", "onPageVisible: " + StatPageNode.describe(statPage, true));
            }
        } else {
            message = "onPageVisible: " + key + " failed! , no add!";
            if (logEnabled && toastEnabled) {
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(message);
            }

            StatLog.logError("stat_page", message);
        }

    }
}
