/*
 * Shows pages from an index.html in the app's files directory instead of a remote address. The
 * query part comes from the intent's "web" extra, and a local error route is the fallback for
 * reloadDefaultUrl.
 */
package com.ixlalor.gamespace.webview;

import android.content.Intent;

import com.nearme.common.util.AppUtil;
import com.ixlalor.gamespace.ui.StatPageProvider;

public class TemplateWebViewActivity extends HybridWebViewActivity implements StatPageProvider {
    /**
     * Computed once, when the class loads, from the application context's files directory.
     */
    private static String htmlBaseUrl = AppUtil.getAppContext().getFilesDir().getAbsolutePath() + "/html";

    public static String getTemplateBaseUrl(){
        return "file://" + htmlBaseUrl + "/index.html?";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent != null){
            this.url = getTemplateBaseUrl() + intent.getStringExtra("web");
        }
        this.defaultUrl = "file://" + htmlBaseUrl + "/index.html#/error?retry=0&et=1";
    }

    @Override
    public boolean isTemplateEnabled() {
        return true;
    }

    @Override
    public int getLayoutType() {
        return 3;
    }
}
