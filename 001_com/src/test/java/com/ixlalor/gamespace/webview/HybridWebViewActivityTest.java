package com.ixlalor.gamespace.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nearme.common.util.AppUtil;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen: the url of its intent is loaded in its web view, and its pages reach the app through prompt(). */
@RunWith(RobolectricTestRunner.class)
public class HybridWebViewActivityTest {

    private HybridWebViewActivity open(String url) {
        Context context = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(context);
        LanreLinConfigurator.init(context);
        Intent intent = new Intent(context, HybridWebViewActivity.class).putExtra(HybridWebViewActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(HybridWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheUrlOfItsIntent() {
        String url = "http://localhost/games/page.html?id=7";
        HybridWebViewActivity activity = open(url);

        assertEquals(url, activity.getWebView().getMainUrl());
        assertEquals(url, shadowOf(activity.getWebView().getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void onlyALocalOrWhitelistedPageIsAnsweredByTheBridge() throws Exception {
        WebView platformView = open("http://localhost/games/page.html").getWebView().getSystemWebView();
        WebChromeClient chrome = platformView.getWebChromeClient();
        String message = "{\"method\":\"getEnv\",\"args\":{\"key\":\"model\"}}";

        JsPromptResult local = new JsPromptResult(result -> { });
        assertTrue(chrome.onJsPrompt(platformView, "file:///android_asset/index.html", message, "", local));
        assertEquals(URLEncoder.encode(Build.MODEL, "UTF-8"), local.getStringResult());

        JsPromptResult remote = new JsPromptResult(result -> { });
        assertTrue(chrome.onJsPrompt(platformView, "http://localhost/games/page.html", message, "", remote));
        assertNull(remote.getStringResult());
    }

    @Test
    public void orientationForcedByThePageIsRequestedBackWhenTheDeviceTurns() {
        HybridWebViewActivity activity = open("http://localhost/games/page.html");
        activity.setLandscape();

        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(portrait);

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
