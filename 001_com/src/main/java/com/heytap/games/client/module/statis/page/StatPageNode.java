/*
 * A node in a graph of visited pages. Each node holds its own statMap, a preStatMap of values
 * inherited from its predecessor and the caller, a back link prePage, child nodes in nextPageMap
 * keyed by their key, and firstPage, the head of its chain. The constructor and reset both link
 * the node into its predecessor's children and derive firstPage from it, while detachFromPrePage
 * removes that link. The visible, response and destroyed flags and the timestamp are plain fields
 * that callers set.
 */
package com.heytap.games.client.module.statis.page;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟踪页面统计情况
 *
 */
public class StatPageNode {

    private String key; // 页面内唯一标志
    private StatPageNode prePage; // 前一个页面
    private StatPageNode firstPage; // 做为新链的首页出现时的首页

    private Map<String, String> statMap; // 统计信息
    private Map<String, String> preStatMap; // 来自前一个页面的统计信息
    /**
     * Children are keyed by getKey(), so a second child with the same key replaces the first.
     */
    private Map<String, StatPageNode> nextPageMap;
    private long timestamp;
    private boolean visible = false;
    /**
     * 标记页面是否已经产生过response字段
     */
    private boolean response;
    /**
     * 标记页面是否已经彻底销毁
     */
    private boolean destroyed;

    public StatPageNode(String key, StatPageNode prePage, Map<String, String> preStatMap, Map<String, String> statMap) {
        this.timestamp = 0;
        this.key = key;
        this.preStatMap = new HashMap<>();
        // prePage must be assigned before the branch below, which reads this.prePage.
        setPrePage(prePage);
        if (this.prePage != null) {
            this.prePage.addNextPage(this);
            this.preStatMap.putAll(this.prePage.getStatMap());
            // The head is inherited, so every node in a chain shares its root's firstPage, and a
            // root points to itself.
            this.firstPage = this.prePage.firstPage;
        } else {
            this.firstPage = this;
        }
        if (preStatMap != null) {
            this.preStatMap.putAll(preStatMap);
        }
        this.statMap = new HashMap<>();
        if (statMap != null) {
            this.statMap.putAll(statMap);
        }
        this.nextPageMap = new HashMap<>();
    }

    public void clearStatMap() {
        this.statMap.clear();
    }

    public StatPageNode getFirstPage() {
        return this.firstPage;
    }

    public String getKey() {
        return this.key;
    }

    public Map<String, StatPageNode> getNextPageMap() {
        return this.nextPageMap;
    }

    protected String getPageId() {
        // Reads "page_num" from statMap. The result is null when that entry is absent, for
        // instance after clearStatMap.
        return this.statMap.get("page_num");
    }

    public StatPageNode getPrePage() {
        return this.prePage;
    }

    protected Map<String, String> getPreStatMap() {
        return this.preStatMap;
    }

    protected Map<String, String> getStatMap() {
        return this.statMap;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    protected boolean isDestroyed() {
        return this.destroyed;
    }

    protected boolean isResponse() {
        return this.response;
    }

    protected boolean isVisible() {
        return this.visible;
    }


    public void putPreStatParam(String key, String value) {
        this.preStatMap.put(key, value);
    }

    public void putAllPreStat(Map<String, String> stat) {
        // Null or empty input leaves the map unchanged. The same rule applies in putAllStat.
        if (stat != null && !stat.isEmpty()) {
            this.preStatMap.putAll(stat);
        }
    }

    public void putStatParam(String key, String value) {
        this.statMap.put(key, value);
    }

    public void putAllStat(Map<String, String> stat) {
        if (stat != null && !stat.isEmpty()) {
            this.statMap.putAll(stat);
        }
    }

    protected void addNextPage(StatPageNode nextPage) {
        this.nextPageMap.put(nextPage.getKey(), nextPage);
    }

    protected void detachFromPrePage() {
        // With no predecessor this does nothing. firstPage is left as it was, even after the link
        // is cut.
        if (this.prePage != null) {
            this.prePage.removeNextPage(this);
            this.prePage = null;
            this.preStatMap.clear();
        }
    }

    protected void removeNextPage(StatPageNode nextPage) {
        String key = nextPage.getKey();
        // Removes whatever child is stored under this key, even if it is a different node object
        // with the same key.
        this.nextPageMap.remove(key);
    }

    protected void setPrePage(StatPageNode prePage) {
        this.prePage = prePage;
    }

    public void removeStat(String key) {
        this.statMap.remove(key);
    }

    public void removeStatKey(String key) {
        this.statMap.remove(key);
    }

    /**
     * A null node gives an empty string. detailNode true gives a short form with the ids, the
     * predecessor and only the flags that are true, and false falls back to toString.
     */
    public static String describe(StatPageNode statPageNode, boolean detailNode) {
        if (statPageNode == null) {
            return "";
        } else if (detailNode) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            builder.append("pageId: ").append(statPageNode.getPageId());
            builder.append(" ");
            builder.append(", ").append("moduleId: ").append(" ");
            builder.append(", ").append("key: ").append(statPageNode.getKey());
            builder.append(" ");
            builder.append(", ").append("mPrePage: ");
            if (statPageNode.prePage != null) {
                builder.append("pageId: ")
                        .append(statPageNode.prePage.getPageId())
                        .append(" ")
                        .append(", ").append("moduleId: ").append(" ")
                        .append(", ").append("key: ").append(statPageNode.prePage.getKey());
            } else {
                builder.append("null");
            }
            if (statPageNode.response) {
                builder.append(" ")
                        .append(", ").append("isResponse: ").append(statPageNode.response);
            }
            if (statPageNode.destroyed) {
                builder.append(" ")
                        .append(", ").append("mDesdroyed: ").append(statPageNode.destroyed);
            }
            if (statPageNode.visible) {
                builder.append(" ")
                        .append(", ").append("isVisible: ").append(statPageNode.visible);
            }
            builder.append("]");
            return builder.toString();
        } else {
            return statPageNode.toString();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("pageId: ").append(getPageId());
        builder.append(" ");
        builder.append(", ").append("moduleId: ").append("");
        builder.append(" ");
        builder.append(", ").append("key: ").append(this.key);
        builder.append(" ");
        builder.append(", ").append("mPrePage: ");
        // The predecessor is shown as key_pageId, for example "k1_5013". A null predecessor
        // appends "null".
        builder.append(this.prePage == null ? null : this.prePage.getKey() + "_" + this.prePage.getPageId());
        builder.append(" ");
        builder.append(", ").append("mFirstPage: ");
        builder.append(this.firstPage != null ? this.firstPage.getKey() + "_" + this.firstPage.getPageId() : null);
        builder.append(" ");
        builder.append(", ").append("mStatMap: ").append(PageStatHelper.buildMapLogString(this.statMap));
        builder.append(" ");
        builder.append(", ").append("mPreStatMap: ").append(PageStatHelper.buildMapLogString(this.preStatMap));
        builder.append(" ");
        builder.append(", ").append("mNextPageMap: ");
        // Child keys are listed in HashMap iteration order, each followed by "、".
        for (String key : this.nextPageMap.keySet()) {
            builder.append(key).append("、");
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Re-links a node in place. The caller's preStatMap goes in first and the predecessor's
     * statMap after, so here the predecessor wins on shared keys, the reverse of the constructor.
     * For example, caller {"a":"1"} and predecessor {"a":"2"} give {"a":"2"}. The previous
     * predecessor's nextPageMap is not touched, and the children, flags and timestamp are kept.
     */
    public void reset(StatPageNode prePage, Map<String, String> preStatMap, Map<String, String> statMap) {
        setPrePage(prePage);
        this.preStatMap.clear();
        if (preStatMap != null) {
            this.preStatMap.putAll(preStatMap);
        }
        if (this.prePage != null) {
            this.prePage.addNextPage(this);
            this.preStatMap.putAll(this.prePage.getStatMap());
            this.firstPage = this.prePage.firstPage;
        } else {
            this.firstPage = this;
        }
        // A new map object replaces the old one, so references taken earlier through getStatMap no
        // longer reflect this node's statistics.
        this.statMap = new HashMap<>();
        if (statMap != null) {
            this.statMap.putAll(statMap);
        }
    }

    protected void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    protected void setResponse(boolean response) {
        this.response = response;
    }

    protected void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
