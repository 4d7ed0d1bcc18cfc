/*
 * Registers a plain object as a statistics page, using this instance as the page and a parameter
 * map whose "page_num" is set by the constructors. send adds the page to PageStatManager, and
 * scheduleRemoval reports its exit five seconds later.
 */
package com.heytap.games.client.module.statis.page;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PageReport {
    private Map<String, String> params = new HashMap<>();

    public PageReport() {
        params.put("page_num", String.valueOf(5013));
    }


    public void send() {
        PageStatManager.getInstance().addPageWithInfo(this, null, params);
    }

    public void scheduleRemoval() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The handler is bound to the main looper, so run executes on the main thread whichever
        // thread calls this. It keeps this instance reachable until it fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageStatManager.getInstance().onPageExit(PageReport.this);
            }
        }, 5000L);
    }

    public PageReport(String pageNum, String moduleId) {
        params.put("page_num", pageNum);
    }

    public PageReport(String pageNum, String moduleId, Map<String, String> extraParams) {
        this(pageNum, moduleId);
        if (extraParams != null) {
            // Extra params are added after page_num, so an extra "page_num" entry overrides the
            // pageNum argument.
            params.putAll(extraParams);
        }
    }
}
