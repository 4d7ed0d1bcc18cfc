/*
 * Process-wide singleton that decides whether a URL may be treated as safe, using hosts supplied
 * by a CacheStorage set through setHostWhiteList. URLs not starting with "http" pass, and http or
 * https URLs pass only if their host is in the set.
 */
package com.nearme.lanrelin.util;

import android.content.Context;
import android.text.TextUtils;

import com.nearme.common.util.Singleton;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

public class WhiteListManager {
    public static final String SAFE_HOST_WHITE_LIST_KEY = "SafeHostWhiteList";

    private static Singleton<WhiteListManager, Context> SINGLETON = new Singleton<WhiteListManager, Context>() {
        @Override
        protected WhiteListManager create(Context context) {
            return new WhiteListManager();
        }
    };

    public static WhiteListManager getInstance() {
        // The Singleton's create ignores its argument, so passing null is enough.
        return SINGLETON.getInstance(null);
    }

    private CacheStorage hostWhiteList;

    public boolean isSafeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Case-insensitive prefix test; schemes not starting with "http", such as file, return
        // true without a host check.
        if (!url.regionMatches(true, 0, "http", 0, 4)) {
            return true;
        }

        try {
            URI uri = new URI(url);
            Set<String> hostWhiteList = new HashSet<>();
            // With no storage or null hosts, the empty set makes every http URL unsafe; a URI
            // syntax error returns false.
            if (this.hostWhiteList != null && this.hostWhiteList.getHosts() != null) {
                hostWhiteList = this.hostWhiteList.getHosts();
            }
            //只有 host 在白名单内的链接才视为安全
            return hostWhiteList.contains(uri.getHost());
        } catch (Exception e) {
        }
        return false;
    }

    public void setHostWhiteList(CacheStorage hostWhiteList) {
        this.hostWhiteList = hostWhiteList;
    }
}
