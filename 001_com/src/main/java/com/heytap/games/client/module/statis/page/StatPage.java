/*
 * Parcelable carrier for a page id and its statistics map, sent between pages. The id constructor
 * starts from the statistics of the live node PageStatManager finds for that id, then copies the
 * caller's map on top. writeToParcel and the Parcel constructor must keep the same field order:
 * the id string first, then a Bundle of string entries.
 */
package com.heytap.games.client.module.statis.page;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 辅助传递pageId和与之关联的统计信息
 */
public class StatPage implements Parcelable {
    private String pageId;
    private Map<String, String> statMap;

    public StatPage(String pageId, Map<String, String> statMap) {
        this.pageId = pageId;
        this.statMap = new HashMap<>();
        // An empty or null pageId skips the manager lookup, leaving only the caller's entries.
        StatPageNode statPageNode = TextUtils.isEmpty(pageId) ? null : PageStatManager.getInstance().findPageById(pageId, false);
        if (statPageNode != null) {
            Map<String, String> pageStatMap = statPageNode.getStatMap();
            if (pageStatMap != null) {
                this.statMap.putAll(pageStatMap);
            }
        }
        if (statMap != null) {
            // Caller entries are copied last and win on shared keys. For example, node
            // {"page_num":"5013","a":"1"} plus caller {"a":"2"} gives {"page_num":"5013","a":"2"}.
            this.statMap.putAll(statMap);
        }
    }

    public static String toStringSafe(StatPage statPage) {
        return statPage == null ? null : statPage.toString();
    }

    public Map<String, String> getStatMap() {
        return statMap;
    }

    public String getPageId() {
        return pageId;
    }

    public void setStatMap(Map<String, String> statMap) {
        // Stores the given map itself, not a copy. If it is null, writeToParcel sends an empty
        // Bundle and toString prints "statMap: null".
        this.statMap = statMap;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("statPage").append(": ").append(pageId);
        builder.append(" ");
        // Checks statMap, so a null statMap prints "null".
        builder.append(",").append("statMap").append(": ").append(statMap == null ? null : statMap.toString());
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null pageId is written as an empty string, so after a round trip the id reads back as
        // empty, not null.
        parcel.writeString(pageId == null ? "" : pageId);
        Bundle bundle = new Bundle();
        if (statMap != null) {
            for (Map.Entry<String, String> item : statMap.entrySet()) {
                bundle.putString(item.getKey(), item.getValue());
            }
        }
        parcel.writeBundle(bundle);
    }

    public static final Parcelable.Creator<StatPage> CREATOR = new Parcelable.Creator<StatPage>() {
        @Override
        public StatPage createFromParcel(Parcel parcel) {
            return new StatPage(parcel);
        }

        @Override
        public StatPage[] newArray(int size) {
            return new StatPage[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes. Unlike the id constructor, it does not consult
     * PageStatManager, so the map holds exactly the sent entries.
     */
    public StatPage(Parcel parcel) {
        pageId = parcel.readString();
        statMap = new HashMap<>();
        Bundle bundle = parcel.readBundle(StatPage.class.getClassLoader());
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                statMap.put(key, bundle.getString(key));
            }
        }
    }
}
