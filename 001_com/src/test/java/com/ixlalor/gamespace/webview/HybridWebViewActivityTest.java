package com.ixlalor.gamespace.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen: the url of its intent is loaded in its web view. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebViewActivityTest {

    @Test
    public void opensTheUrlOfItsIntent() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(context);
        LanreLinConfigurator.init(context);
        String url = "http://localhost/games/page.html?id=7";
        Intent intent = new Intent(context, HybridWebViewActivity.class).putExtra(HybridWebViewActivity.EXTRA_URL, url);

        HybridWebViewActivity activity = Robolectric.buildActivity(HybridWebViewActivity.class, intent).setup().get();

        assertEquals(url, activity.getWebView().getMainUrl());
        assertEquals(url, shadowOf(activity.getWebView().getSystemWebView()).getLastLoadedUrl());
    }
}
