package com.nearme.widget.viewadapter;

import android.view.View;

import com.nearme.common.util.Singleton;
import com.nearme.widget.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ViewRecycler {
    private static Singleton<ViewRecycler, Void> singleton = new Singleton<ViewRecycler, Void>() {
        @Override
        protected ViewRecycler create(Void param) {
            return new ViewRecycler();
        }
    };
    private Map<Integer, LinkedList<View>> cachedViews = new HashMap();
    private int maxCachedPerType = 50;

    public static ViewRecycler getInstance() {
        return singleton.getInstance(null);
    }

    private void logCache(String info) {
        LogUtil.logDebug(info);
    }

    public void cacheView(int type, View view) {
        if (view == null || isFull(type)) {
            return;
        }
        LinkedList<View> list = this.cachedViews.get(Integer.valueOf(type));
        if (list == null) {
            list = new LinkedList<>();
            this.cachedViews.put(Integer.valueOf(type), list);
        }
        if (list.size() < this.maxCachedPerType && !list.contains(view)) {
            list.offer(view);
        }
        logCache("cacheView type: " + type + " view: " + view.hashCode() + " cached size: " + list.size());
    }

    public void clear() {
        this.cachedViews.clear();
    }

    public int getMaxCachedPerType() {
        return this.maxCachedPerType;
    }

    public int getAvailableCount(int type) {
        LinkedList<View> list = this.cachedViews.get(Integer.valueOf(type));
        if (list == null) {
            return this.maxCachedPerType;
        }
        return this.maxCachedPerType - list.size();
    }

    public View getCachedView(int type) {
        LinkedList<View> list = this.cachedViews.get(Integer.valueOf(type));
        View view = null;
        if (list != null && (view = list.poll()) != null) {
            logCache("getView from cache type: " + type + " view:" + view.hashCode() + " cached size: " + list.size());
            return view;
        }
        return view;
    }

    public boolean isFull(int type) {
        return getAvailableCount(type) <= 0;
    }

    public void setMaxCachedPerType(int maxCached) {
        this.maxCachedPerType = maxCached;
    }
}
